/*
 * Fills the card store with one pinned card of each type plus the detail row for that type. It
 * then starts the main screen on its first page and checks that every row uses the view holder
 * written for its type and shows the fields written for it. Cards are gathered in a list and
 * inserted in one batch after their detail rows. Their create times fall one millisecond per card,
 * so the list shows them in the order they are written here. A few rows are also checked for a
 * picture, an emoji drawable and a quadrant marker, and screenshots are saved along the way.
 */
package com.eltetor.card.main;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.DaoSession;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.dao.data.card.AudioCard;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.data.card.MoodCard;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.DataCategoryManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.MainPagerAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.eltetor.card.main.MainScreens.row;
import static com.eltetor.card.main.MainScreens.start;
import static com.eltetor.card.main.MainScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Every card type shows in the card list from the rows written for it. */
public class CardListTest extends AppTest {

    /**
     * Cards built by card(), inserted together once every detail row is written.
     */
    private final List<Card> mCards = new ArrayList<>();
    /**
     * Starts at the current time and drops by one for each card.
     */
    private long mTime = System.currentTimeMillis();

    /** A pinned card of the type; its detail row is written by the caller with the returned id. */
    private String card(int type, String title, String content) {
        Card card = new Card();
        // The id is derived from the type, so each type has one card, and the detail rows point at
        // it through setRelativeid.
        card.setId("card-" + type);
        card.setType(type);
        card.setTitle(title);
        card.setContent(content);
        // Newest first in the list: the cards show in the order they are written here.
        card.setCreateTime(mTime--);
        // mTime-- hands out its old value, so the update time is one less than the create time.
        // For example, from 1000 a card gets create 1000 and update 999, and the next card is
        // created at 999.
        card.setUpdateTime(mTime);
        // Collected cards are the ones listed on the main screen's first page.
        card.setCollected(true);
        // Only the text card gets quadrant 1, which the last assertion checks as the visible level
        // marker on its row.
        card.setQuadrantType(type == 0 ? 1 : 0);
        mCards.add(card);
        return card.getId();
    }

    @Test
    public void everyCardTypeShowsItsOwnRowInTheList() {
        PreferencesUtils.setBoolean("show_privacy", true);
        // home_main 0 makes the main screen open on page 0, the pinned-card list.
        PreferencesUtils.setInt("home_main", 0);
        DaoSession dao = BaseApplication.getDaoSession();
        // Clears the cards the first start seeded, so the list holds only those written here.
        dao.getCardDao().deleteAll();

        card(0, "Shopping", "Milk and bread");
        BankCard debit = new BankCard();
        // card() returns the new card's id, which links the detail row to it. Title and content
        // may be null when the detail row supplies the shown text.
        debit.setRelativeid(card(1, null, null));
        debit.setBankname("First Savings");
        debit.setBanknumber("6222020000001234");
        dao.getBankCardDao().insert(debit);
        BankCard credit = new BankCard();
        credit.setRelativeid(card(2, null, null));
        credit.setBankname("Second Credit");
        credit.setBanknumber("4000123412341234");
        dao.getBankCardDao().insert(credit);
        AddressCard address = new AddressCard();
        address.setRelativeid(card(3, null, "Near the park"));
        address.setAddressinfo("1 Main Street");
        dao.getAddressCardDao().insert(address);
        ContactCard contact = new ContactCard();
        contact.setRelativeid(card(4, null, null));
        contact.setContactname("Ada Lovelace");
        contact.setContactphone("555 0100");
        dao.getContactCardDao().insert(contact);
        AccountCard account = new AccountCard();
        account.setRelativeid(card(5, null, null));
        account.setAccountname("Mail account");
        account.setAccountaccount("ada@mail.example");
        dao.getAccountCardDao().insert(account);
        ImageCard image = new ImageCard();
        image.setRelativeid(card(7, null, null));
        image.setImageurl("/data/pictures/garden.jpg");
        dao.getImageCardDao().insert(image);
        DayCard day = new DayCard();
        day.setRelativeid(card(8, null, null));
        day.setDayevent("Holiday");
        // A day ten days ahead of now.
        day.setDaydate(System.currentTimeMillis() + 10L * 24 * 3600 * 1000);
        dao.getDayCardDao().insert(day);
        UrlCard url = new UrlCard();
        url.setRelativeid(card(9, null, null));
        url.setUrl("https://example.org/page");
        url.setTitle("Example page");
        dao.getUrlCardDao().insert(url);
        DrawCard draw = new DrawCard();
        draw.setRelativeid(card(10, null, null));
        draw.setImageurl("/data/drawings/cat.png");
        dao.getDrawCardDao().insert(draw);
        ToDoCard todo = new ToDoCard();
        todo.setRelativeid(card(11, "Errands", null));
        todo.setItemname("Buy stamps");
        dao.getToDoCardDao().insert(todo);
        QuestionCard question = new QuestionCard();
        question.setRelativeid(card(13, null, "Light scatters"));
        question.setQuestion("Why is the sky blue");
        dao.getQuestionCardDao().insert(question);
        MoodCard mood = new MoodCard();
        mood.setRelativeid(card(14, null, null));
        mood.setMoodId(19);
        mood.setContent("A good day");
        dao.getMoodCardDao().insert(mood);
        // The data category with id "weight" supplies the name and unit that the data row is
        // expected to show.
        DataCategoryManager.getInstance().insert(new DataCategory("weight", "Weight", "kg", mTime));
        DataCard data = new DataCard();
        data.setRelativeid(card(15, null, null));
        data.setDataCategoryId("weight");
        data.setName("Morning");
        data.setValue("70.5");
        dao.getDataCardDao().insert(data);
        AudioCard audio = new AudioCard();
        audio.setRelativeid(card(17, null, null));
        audio.setName("Voice memo");
        audio.setDuration("00:12");
        dao.getAudioCardDao().insert(audio);
        // A single batch insert of every card, after all the detail rows exist.
        CardManager.newInstance().insert(mCards);

        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // The pager adapter's first fragment holds the card list.
        RecyclerView list = ((MainPagerAdapter) pager.getAdapter()).getFragmentList().get(0).getView()
                .findViewById(R.id.card_list_rv);
        assertEquals(mCards.size(), list.getAdapter().getItemCount());
        Screens.save(main, "main-focus-card-types");

        // Each line gives the card type, used as the assertion message, then the expected view
        // holder's simple name, then strings the row's text must contain. The question row is
        // expected to add " ?" after the question.
        String[][] expected = {
                {"0", "CardTextViewHolder", "Shopping", "Milk and bread"},
                {"1", "CardBankViewHolder", "First Savings", "1234"},
                {"2", "CardBankViewHolder", "Second Credit", "1234"},
                {"3", "CardAddressViewHolder", "Near the park", "1 Main Street"},
                {"4", "CardContactViewHolder", "Ada Lovelace", "555 0100"},
                {"5", "CardAccountViewHolder", "Mail account", "ada@mail.example"},
                {"7", "CardPictureViewHolder"},
                {"8", "CardDayViewHolder", "Holiday"},
                {"9", "CardUrlViewHolder", "Example page", "https://example.org/page"},
                {"10", "CardDrawViewHolder"},
                {"11", "CardTodoViewHolder", "Errands"},
                {"13", "CardQuestionViewHolder", "Why is the sky blue ?", "Light scatters"},
                {"14", "CardEmojiViewHolder", "A good day"},
                {"15", "CardDataViewHolder", "Weight", "Morning", "70.5", "kg"},
                {"17", "CardAudioViewHolder", "Voice memo", "00:12"},
        };
        for (int i = 0; i < expected.length; i++) {
            // Row i lines up with expected[i] because the create times descend in writing order.
            RecyclerView.ViewHolder holder = row(list, i);
            assertNotNull("row " + i, holder);
            assertEquals(expected[i][0], expected[i][1], holder.getClass().getSimpleName());
            String shown = texts(holder.itemView);
            for (int j = 2; j < expected[i].length; j++) {
                assertTrue(expected[i][0] + " shows " + expected[i][j] + " in:\n" + shown, shown.contains(expected[i][j]));
            }
            // Screenshots are saved after rows 5 and 10 and the last row.
            if (i == 5 || i == 10 || i == expected.length - 1) {
                Screens.save(main, "main-focus-card-types-" + i);
            }
        }
        // The picture row lays out one picture; the mood row shows its face; the quadrant shows on the text row.
        assertEquals(1, ((ViewGroup) row(list, 6).itemView.findViewById(R.id.nine_image_layout)).getChildCount());
        assertNotNull(((ImageView) row(list, 12).itemView.findViewById(R.id.iv_emoji)).getDrawable());
        assertEquals(android.view.View.VISIBLE, row(list, 0).itemView.findViewById(R.id.iv_level).getVisibility());
    }
}
