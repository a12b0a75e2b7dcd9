/*
 * Seeds the local database and preferences with built-in content on the first launch, then runs
 * one-time data upgrades on every later launch. onCreate reads a preference flag and, when it is
 * unset, stores default shortcut flags, starter cards, background images and categories, then sets
 * the flag. After that step, whether or not seeding ran, it re-adds backgrounds or categories if
 * their tables are empty, or else runs flag-guarded migrations that drop built-in backgrounds on
 * an old host and add the audio category if it is missing. Database work goes through the manager
 * singletons and the inherited sDaoSession.
 */
package com.eltetor.card;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.MoodCard;
import com.eltetor.component_base.dao.manager.CategoryManage;
import com.eltetor.component_base.dao.manager.CustomManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.UUIDUtil;

import java.util.ArrayList;
import java.util.List;

public class App extends BaseApplication {

    /**
     * Preference key whose true value means initial seeding finished. It is written only after all
     * four seeding calls return, so an exception partway through leaves it unset and the whole
     * seeding block runs again on the next launch.
     */
    private static final String ADD_INTERNAL_CARDS = "add_internal_cards";

    /**
     * Copy of the seeding flag as read at startup: true when seeding happened in an earlier
     * launch, false on the launch that performs it.
     */
    private boolean mAdded;

    @Override
    public void onCreate() {
        // Runs the base application's startup before any preference or database access below.
        super.onCreate();
        boolean added = PreferencesUtils.getBoolean(ADD_INTERNAL_CARDS,false);
        mAdded = added;
        // Order of the seeding steps is shortcuts, cards, backgrounds, categories; the flag is set
        // only once all of them have run.
        if(!added) {
            addDefaultShortcut();
            addInternalCards();
            addInternalCustom();
            addCategory();
            PreferencesUtils.setBoolean(ADD_INTERNAL_CARDS,true);
        }

        // On a first launch addInternalCustom has just inserted twenty rows, so the count is
        // positive and the else branch runs; the cleanup below then finds only new entries, which
        // use a different host, so nothing is deleted and the cleanup flag is set.
        if(CustomManager.newInstance().getCount()<=0){
            addInternalCustom();
        }else{
            // Guarded by its own flag so the delete scan happens at most once. If the table is
            // empty it is refilled instead, and this scan waits for a later launch when the count
            // is positive.
            if(!PreferencesUtils.getBoolean("delete_internal_no_working_image")) {
                // Remove built-in backgrounds that point to the old, no longer reachable file host
                List<Custom> customs = CustomManager.newInstance().loadDefaultAll();
                if (customs != null && customs.size() > 0) {
                    for (Custom custom : customs) {
                        // Only entries whose URL starts with this prefix are removed; entries
                        // created by addInternalCustom use another host and are kept.
                        if (custom.getUrl().startsWith("http://old-files.example/")) {
                            CustomManager.newInstance().delete(custom);
                        }
                    }
                }
                // Set even when no entry matched, so the scan is not repeated.
                PreferencesUtils.setBoolean("delete_internal_no_working_image",true);
            }
        }

        if(CategoryManage.getInstance().getCount()<=0) {
            addCategory();
        }else {
            // One-time check for installs whose categories were stored before the audio entry
            // existed in addCategory.
            if(!PreferencesUtils.getBoolean("add_audio_type",false)){
                List<Category> categories = CategoryManage.getInstance().loadDefaultAll();
                // If loadDefaultAll returns null or empty the flag stays unset and the check
                // repeats on the next launch.
                if(categories!=null&&categories.size()>0){
                    boolean find = false;
                    for(Category category : categories) {
                        // Stops at the first category with card type 17, so a duplicate audio row
                        // is never inserted.
                        if(category.getCardType()==17){
                            find = true;
                            break;
                        }
                    }
                    if(!find){
                        // Uses the same arguments as the audio entry in addCategory, so both paths
                        // yield an identical row.
                        CategoryManage.getInstance().insert(new Category(getString(R.string.type_audio), 17,14,true,true));
                    }
                    PreferencesUtils.setBoolean("add_audio_type",true);
                }
            }
        }
    }

    /**
     * Builds fifteen categories and stores them in one insertList call. The third constructor
     * argument runs 0 through 14 in list order; the audio entry last must stay in step with the
     * migration in onCreate.
     */
    private void addCategory() {
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(getString(R.string.card_text), 0, 0, true, true));
        categories.add(new Category(getString(R.string.todo), 11, 1, true, true));
        categories.add(new Category(getString(R.string.card_picture), 7, 2, true, true));
        categories.add(new Category(getString(R.string.draw), 10, 3, true, true));
        categories.add(new Category(getString(R.string.card_address), 3, 4, true, true));
        categories.add(new Category(getString(R.string.card_time), 8, 5, true, true));
        categories.add(new Category(getString(R.string.card_link), 9, 6, true, true));
        categories.add(new Category(getString(R.string.card_bank), 2, 7, true, true));
        categories.add(new Category(getString(R.string.card_contact), 4, 8, true, true));
        categories.add(new Category(getString(R.string.card_account), 5, 9, true, true));
        categories.add(new Category(getString(R.string.type_noti), 12, 10, true, true));
        categories.add(new Category(getString(R.string.type_question), 13, 11, true, true));
        categories.add(new Category(getString(R.string.type_mood), 14, 12, true, true));
        categories.add(new Category(getString(R.string.type_data), 15, 13, true, true));
        categories.add(new Category(getString(R.string.type_audio), 17, 14, true, true));
        CategoryManage.getInstance().insertList(categories);
    }

    /**
     * Creates twenty background entries with consecutive numbered image URLs, each passed as both
     * of the first two arguments, and inserts them in one call. The resulting positive count is
     * what keeps onCreate from adding them a second time.
     */
    private void addInternalCustom() {
        List<Custom> customs = new ArrayList<>();
        Custom mCustom1 = new Custom("http://files.example/backgrounds/background-01.jpg", "http://files.example/backgrounds/background-01.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom2 = new Custom("http://files.example/backgrounds/background-02.jpg", "http://files.example/backgrounds/background-02.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom3 = new Custom("http://files.example/backgrounds/background-03.jpg", "http://files.example/backgrounds/background-03.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom4 = new Custom("http://files.example/backgrounds/background-04.jpg", "http://files.example/backgrounds/background-04.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom5 = new Custom("http://files.example/backgrounds/background-05.jpg", "http://files.example/backgrounds/background-05.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom6 = new Custom("http://files.example/backgrounds/background-06.jpg", "http://files.example/backgrounds/background-06.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom7 = new Custom("http://files.example/backgrounds/background-07.jpg", "http://files.example/backgrounds/background-07.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom8 = new Custom("http://files.example/backgrounds/background-08.jpg", "http://files.example/backgrounds/background-08.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom9 = new Custom("http://files.example/backgrounds/background-09.jpg", "http://files.example/backgrounds/background-09.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom10 = new Custom("http://files.example/backgrounds/background-10.jpg", "http://files.example/backgrounds/background-10.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom11 = new Custom("http://files.example/backgrounds/background-11.jpg", "http://files.example/backgrounds/background-11.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom12 = new Custom("http://files.example/backgrounds/background-12.jpg", "http://files.example/backgrounds/background-12.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom13 = new Custom("http://files.example/backgrounds/background-13.jpg", "http://files.example/backgrounds/background-13.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom14 = new Custom("http://files.example/backgrounds/background-14.jpg", "http://files.example/backgrounds/background-14.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom15 = new Custom("http://files.example/backgrounds/background-15.jpg", "http://files.example/backgrounds/background-15.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom16 = new Custom("http://files.example/backgrounds/background-16.jpg", "http://files.example/backgrounds/background-16.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom17 = new Custom("http://files.example/backgrounds/background-17.jpg", "http://files.example/backgrounds/background-17.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom18 = new Custom("http://files.example/backgrounds/background-18.jpg", "http://files.example/backgrounds/background-18.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom19 = new Custom("http://files.example/backgrounds/background-19.jpg", "http://files.example/backgrounds/background-19.jpg", "", false, true,System.currentTimeMillis());
        Custom mCustom20 = new Custom("http://files.example/backgrounds/background-20.jpg", "http://files.example/backgrounds/background-20.jpg", "", false, true,System.currentTimeMillis());

        customs.add(mCustom1);
        customs.add(mCustom2);
        customs.add(mCustom3);
        customs.add(mCustom4);
        customs.add(mCustom5);
        customs.add(mCustom6);
        customs.add(mCustom7);
        customs.add(mCustom8);
        customs.add(mCustom9);
        customs.add(mCustom10);
        customs.add(mCustom11);
        customs.add(mCustom12);
        customs.add(mCustom13);
        customs.add(mCustom14);
        customs.add(mCustom15);
        customs.add(mCustom16);
        customs.add(mCustom17);
        customs.add(mCustom18);
        customs.add(mCustom19);
        customs.add(mCustom20);
        CustomManager.newInstance().insert(customs);
    }

    /**
     * Sets four preference flags whose keys are "shortcut_id_" followed by a number; nothing else
     * is stored here.
     */
    private void addDefaultShortcut() {
        PreferencesUtils.setBoolean("shortcut_id_-1", true);
        PreferencesUtils.setBoolean("shortcut_id_0", true);
        PreferencesUtils.setBoolean("shortcut_id_11", true);
        PreferencesUtils.setBoolean("shortcut_id_14", true);
    }

    /**
     * Creates three built-in cards. Two of them get a detail row in a separate table, joined by
     * setting the detail's relativeid to the card's id.
     */
    private void addInternalCards() {

        List<Card> cards = new ArrayList<>();

        Card card1 = new Card();
        // Each call to System.currentTimeMillis below is separate, so a card's create and update
        // times can differ by a millisecond.
        card1.setId(UUIDUtil.generateUUID());
        card1.setTitle(getString(R.string.greetings_hello));
        card1.setContent(getString(R.string.greeting_words));
        card1.setCreateTime(System.currentTimeMillis());
        card1.setUpdateTime(System.currentTimeMillis());
        card1.setType(0);
        card1.setIsInternal(true);
        card1.setIsModify(0);
        card1.setEncrypt(false);

        Card card2 = new Card();
        // The id must be assigned before moodCard.setRelativeid reads card2.getId(); otherwise the
        // mood row would link to no card.
        card2.setId(UUIDUtil.generateUUID());
        card2.setCreateTime(System.currentTimeMillis());
        card2.setUpdateTime(System.currentTimeMillis());
        card2.setType(14);
        card2.setIsInternal(true);
        card2.setIsModify(0);
        card2.setEncrypt(false);

        MoodCard moodCard = new MoodCard();
        moodCard.setRelativeid(card2.getId());
        moodCard.setMoodId(19);
        moodCard.setCreatedAt(System.currentTimeMillis());
        moodCard.setUpdatedAt(System.currentTimeMillis());
        moodCard.setContent(getString(R.string.nice_to_meet_you));
        // The detail row is written at once, before the card itself is stored by insertInTx at the
        // end.
        sDaoSession.getMoodCardDao().insertOrReplace(moodCard);

        Card card3 = new Card();
        // As with card2, the id is set first so dayCard can link to it.
        card3.setId(UUIDUtil.generateUUID());
        card3.setType(8);
        card3.setIsInternal(true);
        card3.setIsModify(0);
        card3.setEncrypt(false);
        card3.setCreateTime(System.currentTimeMillis());
        card3.setUpdateTime(System.currentTimeMillis());

        DayCard dayCard = new DayCard();
        dayCard.setRelativeid(card3.getId());
        dayCard.setDayevent(getString(R.string.day_event));
        // Parses a fixed date string with the date-only format and keeps it as epoch milliseconds
        // via getTime().
        dayCard.setDaydate(TimeUtil.getDateWithDateString("2022-01-01",TimeUtil.DATE_FORMAT_DATE).getTime());
        dayCard.setDaybg("http://files.example/backgrounds/day-background.jpeg");
        // Plain insert, unlike the insertOrReplace used for the mood row.
        sDaoSession.getDayCardDao().insert(dayCard);

        // Cards are added in the order card2, card3, card1 and written in that order.
        cards.add(card2);
        cards.add(card3);
        cards.add(card1);

        // Writes all three cards in a single transaction; the two detail rows were written earlier
        // outside it.
        sDaoSession.getCardDao().insertInTx(cards);
    }

}
