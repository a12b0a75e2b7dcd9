/*
 * Reads, searches and deletes the per-type detail rows behind a card, where each row points to its
 * card through a Relativeid column. Every method fetches its DAO from BaseApplication's session at
 * call time, so the class holds no state beyond the singleton reference. Single-row loaders fetch
 * all matching rows, sort them newest first, and return the first row or null. List loaders return
 * the whole result. Keyword searches OR together LIKE '%keyword%' tests over a type's text
 * columns. The delete helpers first load the matching entities and then remove them in one
 * transaction.
 */
package com.eltetor.component_base.dao.manager;

import android.database.Cursor;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.AccountCardDao;
import com.eltetor.component_base.dao.AddressCardDao;
import com.eltetor.component_base.dao.AudioCardDao;
import com.eltetor.component_base.dao.BankCardDao;
import com.eltetor.component_base.dao.CardDao;
import com.eltetor.component_base.dao.ContactCardDao;
import com.eltetor.component_base.dao.DataCardDao;
import com.eltetor.component_base.dao.DayCardDao;
import com.eltetor.component_base.dao.DrawCardDao;
import com.eltetor.component_base.dao.ImageCardDao;
import com.eltetor.component_base.dao.MoodCardDao;
import com.eltetor.component_base.dao.PomodoroCardDao;
import com.eltetor.component_base.dao.QuestionCardDao;
import com.eltetor.component_base.dao.ToDoCardDao;
import com.eltetor.component_base.dao.UrlCardDao;
import com.eltetor.component_base.dao.data.Card;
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
import com.eltetor.component_base.dao.data.card.PomodoroCard;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CardInfoManager {

    private static CardInfoManager mCardInfoManager;

    private CardInfoManager(){}

    /**
     * The outer null test skips the lock once the instance exists, and the inner test stops two
     * threads that both passed the outer test from each building one.
     */
    public static CardInfoManager newInstance() {
        if (mCardInfoManager == null) {
            synchronized (CardInfoManager.class) {
                if (mCardInfoManager == null) {
                    mCardInfoManager = new CardInfoManager();
                }
            }
        }
        return mCardInfoManager;
    }

    /**
     * 通过 CardId 查询出 AccountCard
     */
    public AccountCard loadAccountCard(String cardId) {
        // When several AccountCard rows share the card id, the one with the latest UpdatedAt wins.
        // For example, rows updated at 100 and 250 return the 250 row. An id with no rows gives
        // null.
        List<AccountCard> accountCards = BaseApplication.getDaoSession().getAccountCardDao().queryBuilder()
                .where(AccountCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(AccountCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (accountCards != null && accountCards.size() > 0) return accountCards.get(0);
        else return null;
    }

    /**
     * 通过 CardId 查询出 AddressCard
     */
    public AddressCard loadAddressCard(String cardId) {
        // Uses the same latest-UpdatedAt selection as the account loader, applied to address rows.
        List<AddressCard> addressCards = BaseApplication.getDaoSession().getAddressCardDao().queryBuilder()
                .where(AddressCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(AddressCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (addressCards != null && addressCards.size() > 0) return addressCards.get(0);
        else return null;
    }

    /**
     * 通过 CardId 查询出 BankCard
     */
    public BankCard loadBankCard(String cardId) {
        // Bank rows follow the same rule: newest UpdatedAt first, first row returned, null if none
        // match.
        List<BankCard> bankCards = BaseApplication.getDaoSession().getBankCardDao().queryBuilder()
                .where(BankCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(BankCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (bankCards != null && bankCards.size() > 0) return bankCards.get(0);
        else return null;
    }

    /**
     * 通过 CardId 查询出 ContactCard
     */
    public ContactCard loadContactCard(String cardId) {
        // Contact rows are picked the same way, so older contact rows for the card are ignored but
        // not removed.
        List<ContactCard> contactCards = BaseApplication.getDaoSession().getContactCardDao().queryBuilder()
                .where(ContactCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(ContactCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (contactCards != null && contactCards.size() > 0) return contactCards.get(0);
        else return null;
    }

    /**
     * 通过 CardId 查询出 DayCard
     */
    public DayCard loadDayCard(String cardId) {
        // Day rows are selected newest UpdatedAt first, with null for an unmatched id.
        List<DayCard> dayCards = BaseApplication.getDaoSession().getDayCardDao().queryBuilder()
                .where(DayCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(DayCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (dayCards != null && dayCards.size() > 0) return dayCards.get(0);
        else return null;
    }

    /**
     * 通过 CardId 查询出相应的 PomodoroCard
     */
    public PomodoroCard loadPomodoroCard(String cardId) {
        // Unlike most loaders here, this one orders by CreatedAt, so it returns the most recently
        // created pomodoro row for the card rather than the most recently edited one.
        List<PomodoroCard> pomodoroCards = BaseApplication.getDaoSession().getPomodoroCardDao().queryBuilder()
                .where(PomodoroCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(PomodoroCardDao.Properties.CreatedAt)
                .build()
                .list();

        if (pomodoroCards != null && pomodoroCards.size() > 0) return pomodoroCards.get(0);
        else return null;
    }

    /**
     * 用来查询获取番茄清单的总数
     */
    public long loadPomodoroCount() {
        // Counts every pomodoro row in the table across all cards, not those of a single card.
        return BaseApplication.getDaoSession().getPomodoroCardDao().count();
    }

    /**
     * 用来获取番茄清单的总时间
     */
    public long loadPomodoroDuration() {

        // Totals CompleteTime over the whole table. The column name comes from the generated
        // property, but the table name is written literally, so the literal must match the table
        // greenDAO creates.
        Cursor c = BaseApplication.getDaoSession().getPomodoroCardDao().getDatabase().rawQuery(
                "SELECT SUM(" + PomodoroCardDao.Properties.CompleteTime.columnName + ")"
                        + " FROM POMODORO_CARD", new String[]{});
        try {
            // An aggregate query without GROUP BY returns exactly one row, so moveToFirst lands on
            // it.
            c.moveToFirst();

            return c.getLong(0);
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            c.close();
        }
    }

    /**
     * 通过 CardId 查询出相应的 DrawCard
     */
    public DrawCard loadDrawCard(String cardId) {
        List<DrawCard> drawCards = BaseApplication.getDaoSession().getDrawCardDao().queryBuilder()
                .where(DrawCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(DrawCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (drawCards != null && drawCards.size() > 0) return drawCards.get(0);
        else return null;
    }

    public void deleteDrawCards(String cardId) {
        // Loads the matching entities first because deleteInTx takes entities; the ordering does
        // not change which rows are removed.
        List<DrawCard> list = BaseApplication.getDaoSession().getDrawCardDao().queryBuilder()
                .where(DrawCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(DrawCardDao.Properties.UpdatedAt)
                .build()
                .list();

        // An empty result skips the delete, so an unknown card id does nothing.
        if (list != null && list.size() > 0) {
            BaseApplication.getDaoSession().getDrawCardDao().deleteInTx(list);
        }
    }

    /**
     * 通过 CardId 查询出相应的 ImageCards
     */
    public List<ImageCard> loadImageCards(String cardId) {
        // No ordering is applied, so image rows come back in whatever order the database yields,
        // and an unmatched id gives an empty list.
        List<ImageCard> imageCards = BaseApplication.getDaoSession().getImageCardDao().queryBuilder()
                .where(ImageCardDao.Properties.Relativeid.eq(cardId))
                .build()
                .list();
        return imageCards;
    }

    public void deleteImageCards(String cardId) {
        // Reuses loadImageCards so the delete removes exactly the rows that loader would return.
        List<ImageCard> list = loadImageCards(cardId);
        if (list != null && list.size() > 0) {
            BaseApplication.getDaoSession().getImageCardDao().deleteInTx(list);
        }
    }

    /**
     * 通过 CardId 查询出相应的 ToDoCards
     */
    public List<ToDoCard> loadToDoCards(String cardId) {
        // Items are sorted by their Order column ascending, so index 0 is the first entry of the
        // checklist.
        List<ToDoCard> ToDoCards = BaseApplication.getDaoSession().getToDoCardDao().queryBuilder()
                .where(ToDoCardDao.Properties.Relativeid.eq(cardId))
                .orderAsc(ToDoCardDao.Properties.Order)
                .build()
                .list();
        return ToDoCards;
    }

    public void deleteToDoCards(String cardId) {
        // Deletes every to-do row of the card in one transaction, using the same rows
        // loadToDoCards returns.
        List<ToDoCard> list = loadToDoCards(cardId);
        if (list != null && list.size() > 0) {
            BaseApplication.getDaoSession().getToDoCardDao().deleteInTx(list);
        }
    }

    /**
     * 通过 CardId 查询出 UrlCard
     */
    public UrlCard loadUrlCard(String cardId) {
        List<UrlCard> urlCards = BaseApplication.getDaoSession().getUrlCardDao().queryBuilder()
                .where(UrlCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(UrlCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (urlCards != null && urlCards.size() > 0) return urlCards.get(0);
        else return null;
    }

    /**
     * 通过 CardId 查询出 AudioCard
     */
    public AudioCard loadAudioCard(String cardId) {
        List<AudioCard> audioCards = BaseApplication.getDaoSession().getAudioCardDao().queryBuilder()
                .where(AudioCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(AudioCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (audioCards != null && audioCards.size() > 0) return audioCards.get(0);
        else return null;
    }

    /**
     * 通过 CardId 查询出 QuestionCard
     */
    public QuestionCard loadQuestionCard(String cardId) {
        List<QuestionCard> questionCards = BaseApplication.getDaoSession().getQuestionCardDao().queryBuilder()
                .where(QuestionCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(QuestionCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (questionCards != null && questionCards.size() > 0) return questionCards.get(0);
        else return null;
    }

    /**
     * 通过 CardId 查询出 MoodCard
     */
    public MoodCard loadMoodCard(String cardId) {
        List<MoodCard> moodCards = BaseApplication.getDaoSession().getMoodCardDao().queryBuilder()
                .where(MoodCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(MoodCardDao.Properties.UpdatedAt)
                .build()
                .list();

        if (moodCards != null && moodCards.size() > 0) return moodCards.get(0);
        else return null;
    }

    public void deleteMoodCard(String cardId) {
        // Removes only the single newest MoodCard for the card, so older mood rows with the same
        // card id remain.
        MoodCard moodCard = loadMoodCard(cardId);
        if (moodCard != null) {
            BaseApplication.getDaoSession().getMoodCardDao().delete(moodCard);
        }
    }

    public MoodCard loadMoodCardByCreateTime(long milliseconds) {
        // Builds a one-day window from the timestamp's calendar date: the first and last second of
        // that day are appended to the date text and parsed back to milliseconds. The date text
        // from TimeUtil.DATE must parse under the pattern below once the time is added.
        String date = TimeUtil.getTime(milliseconds, TimeUtil.DATE);
        String timeStart = date + " 00:00:00";
        String timeEnd = date + " 23:59:59";
        long timeStartLong = TimeUtil.string2Millis(timeStart, "yyyy-MM-dd HH:mm:ss");
        long timeEndLong = TimeUtil.string2Millis(timeEnd, "yyyy-MM-dd HH:mm:ss");

        // This filter ignores card id and matches mood rows of any card. Both bounds are
        // inclusive, so CreatedAt from 00:00:00.000 through 23:59:59.000 of that day qualifies,
        // and among several matches the latest UpdatedAt wins.
        List<MoodCard> moodCards = BaseApplication.getDaoSession().getMoodCardDao().queryBuilder()
                .where(MoodCardDao.Properties.CreatedAt.ge(timeStartLong),
                        MoodCardDao.Properties.CreatedAt.le(timeEndLong))
                .orderDesc(MoodCardDao.Properties.UpdatedAt)
                .build()
                .list();
        if (moodCards != null && moodCards.size() > 0) return moodCards.get(0);
        else return null;
    }

    public Card loadMoodCard(long milliseconds) {
        String date = TimeUtil.getTime(milliseconds, TimeUtil.DATE);
        String timeStart = date + " 00:00:00";
        String timeEnd = date + " 23:59:59";
        long timeStartLong = TimeUtil.string2Millis(timeStart, "yyyy-MM-dd HH:mm:ss");
        long timeEndLong = TimeUtil.string2Millis(timeEnd, "yyyy-MM-dd HH:mm:ss");

        // Searches the Card table rather than MoodCard, keeping rows with type code 14 and status
        // 0 whose CreateTime falls in the same day window, and returns the card with the latest
        // UpdateTime.
        List<Card> cards = BaseApplication.getDaoSession().getCardDao().queryBuilder()
                .where(CardDao.Properties.CreateTime.ge(timeStartLong),
                        CardDao.Properties.CreateTime.le(timeEndLong),
                        CardDao.Properties.Type.eq(14),
                        CardDao.Properties.CardStatus.eq(0))
                .orderDesc(CardDao.Properties.UpdateTime)
                .build()
                .list();
        if (cards != null && cards.size() > 0) {
            return cards.get(0);
        }else return null;
    }

    /**
     * 通过 CardId 查询出 DataCard
     */
    public DataCard loadDataCard(String cardId) {
        // Picks the newest row by CreatedAt, as the pomodoro loader does, rather than by
        // UpdatedAt.
        List<DataCard> dataCards = BaseApplication.getDaoSession().getDataCardDao().queryBuilder()
                .where(DataCardDao.Properties.Relativeid.eq(cardId))
                .orderDesc(DataCardDao.Properties.CreatedAt)
                .build()
                .list();

        if (dataCards != null && dataCards.size() > 0) return dataCards.get(0);
        else return null;
    }

    /**
     * 通过 DataCategoryId 查询出 DataCards
     */
    public List<DataCard> loadDataCards(String dataCategoryId) {
        // Filters by category id instead of card id and returns every data row in that category,
        // newest created first, or an empty list.
        List<DataCard> dataCards = BaseApplication.getDaoSession().getDataCardDao().queryBuilder()
                .where(DataCardDao.Properties.DataCategoryId.eq(dataCategoryId))
                .orderDesc(DataCardDao.Properties.CreatedAt)
                .build()
                .list();
        return dataCards;

    }

    /**
     * 删除全部的相关联卡片的数据
     */
    public void deleteCardInfo() {
        // Each deleteAll runs as its own statement, so a failure partway leaves the earlier tables
        // already emptied. PomodoroCard and AudioCard are not in this sequence, so their rows
        // stay.
        BaseApplication.getDaoSession().getAccountCardDao().deleteAll();
        BaseApplication.getDaoSession().getAddressCardDao().deleteAll();
        BaseApplication.getDaoSession().getBankCardDao().deleteAll();
        BaseApplication.getDaoSession().getContactCardDao().deleteAll();
        BaseApplication.getDaoSession().getDayCardDao().deleteAll();
        BaseApplication.getDaoSession().getDrawCardDao().deleteAll();
        BaseApplication.getDaoSession().getImageCardDao().deleteAll();
        BaseApplication.getDaoSession().getToDoCardDao().deleteAll();
        BaseApplication.getDaoSession().getUrlCardDao().deleteAll();
        BaseApplication.getDaoSession().getMoodCardDao().deleteAll();
        BaseApplication.getDaoSession().getQuestionCardDao().deleteAll();
        BaseApplication.getDaoSession().getDataCardDao().deleteAll();
    }

    /**
     * 通过关键字查询出匹配的 AccountCards
     */
    public List<AccountCard> loadAccountCardsByKeyword(String keyword) {
        List<AccountCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getAccountCardDao().queryBuilder();
        // A row matches if any of the three account columns contains the keyword. Because the
        // keyword is pasted into the pattern, '%' or '_' inside it act as LIKE wildcards, and a
        // null keyword becomes the text "null".
        builder.whereOr(AccountCardDao.Properties.Accountaccount.like("%" + keyword + "%"),
                AccountCardDao.Properties.Accountname.like("%" + keyword + "%"),
                AccountCardDao.Properties.Accountpassword.like("%" + keyword + "%"));
        builder.orderDesc(AccountCardDao.Properties.UpdatedAt);
        return builder.list();
    }

    /**
     * 通过关键字查询出匹配的 DataCards
     */
    public List<DataCard> loadDataCardsByKeyword(String keyword) {
        List<DataCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getDataCardDao().queryBuilder();
        // Matches a data row when either its Name or its Value contains the keyword, with the most
        // recently updated rows first.
        builder.whereOr(DataCardDao.Properties.Name.like("%" + keyword + "%"),
                DataCardDao.Properties.Value.like("%" + keyword + "%"));
        builder.orderDesc(DataCardDao.Properties.UpdatedAt);
        return builder.list();
    }

    /**
     * 通过关键字查询出匹配的 AddressCards
     */
    public List<AddressCard> loadAddressCardsByKeyword(String keyword) {
        List<AddressCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getAddressCardDao().queryBuilder();
        // Only Addressinfo is searched, so a single where clause is used instead of whereOr.
        builder.where(AddressCardDao.Properties.Addressinfo.like("%" + keyword + "%"));
        builder.orderDesc(AddressCardDao.Properties.UpdatedAt);
        return builder.list();
    }

    /**
     * 通过关键字查询出匹配的 BankCard
     */
    public List<BankCard> loadBankCardsByKeyword(String keyword) {
        List<BankCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getBankCardDao().queryBuilder();
        // Any of the four bank columns containing the keyword is enough for a match, for example a
        // fragment of the card number or the holder's name.
        builder.whereOr(BankCardDao.Properties.Bankname.like("%" + keyword + "%"),
                BankCardDao.Properties.Bankholdername.like("%" + keyword + "%"),
                BankCardDao.Properties.Banknumber.like("%" + keyword + "%"),
                BankCardDao.Properties.Bankcardtype.like("%" + keyword + "%"));
        builder.orderDesc(BankCardDao.Properties.UpdatedAt);
        return builder.list();
    }

    /**
     * 通过关键字查询出匹配的 ContactCard
     */
    public List<ContactCard> loadContactCardsByKeyword(String keyword) {
        List<ContactCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getContactCardDao().queryBuilder();
        // Checks all six contact text columns, so one keyword can hit a name, phone, address,
        // email, company or the other field.
        builder.whereOr(ContactCardDao.Properties.Contactname.like("%" + keyword + "%"),
                ContactCardDao.Properties.Contactphone.like("%" + keyword + "%"),
                ContactCardDao.Properties.Contactaddress.like("%" + keyword + "%"),
                ContactCardDao.Properties.Contactemail.like("%" + keyword + "%"),
                ContactCardDao.Properties.Contactcompany.like("%" + keyword + "%"),
                ContactCardDao.Properties.Contactother.like("%" + keyword + "%"));
        builder.orderDesc(ContactCardDao.Properties.UpdatedAt);
        return builder.list();
    }

    /**
     * 通过关键字查询出匹配的 DayCard
     */
    public List<DayCard> loadDayCardsByKeyword(String keyword) {
        List<DayCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getDayCardDao().queryBuilder();
        // Searches only the Dayevent text of day rows.
        builder.where(DayCardDao.Properties.Dayevent.like("%" + keyword + "%"));
        builder.orderDesc(DayCardDao.Properties.UpdatedAt);
        return builder.list();
    }

    /**
     * 通过关键字查询出匹配的 ToDoCard
     */
    public List<ToDoCard> loadToDoCardsByKeyword(String keyword) {
        List<ToDoCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getToDoCardDao().queryBuilder();
        // Matches individual to-do items by Itemname, so one card with several matching items
        // contributes several rows.
        builder.where(ToDoCardDao.Properties.Itemname.like("%" + keyword + "%"));
        builder.orderDesc(ToDoCardDao.Properties.UpdatedAt);
        return builder.list();
    }

    /**
     * 通过关键字查询出匹配的 UrlCard
     */
    public List<UrlCard> loadUrlCardsByKeyword(String keyword) {
        List<UrlCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getUrlCardDao().queryBuilder();
        // Matches a keyword found in either the title or the URL itself.
        builder.whereOr(UrlCardDao.Properties.Title.like("%" + keyword + "%"),
                UrlCardDao.Properties.Url.like("%" + keyword + "%"));
        builder.orderDesc(UrlCardDao.Properties.UpdatedAt);
        return builder.list();
    }

    /**
     * 通过关键字查询出匹配的 MoodCard
     */
    public List<MoodCard> loadMoodCardsByKeyword(String keyword) {
        List<MoodCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getMoodCardDao().queryBuilder();
        // Searches the Content column of mood rows, newest update first.
        builder.where(MoodCardDao.Properties.Content.like("%" + keyword + "%"));
        builder.orderDesc(MoodCardDao.Properties.UpdatedAt);
        return builder.list();
    }

    /**
     * 通过关键字查询出匹配的 QuestionCard
     */
    public List<QuestionCard> loadQuestionCardsByKeyword(String keyword) {
        List<QuestionCard> cards = new ArrayList<>();
        QueryBuilder builder = BaseApplication.getDaoSession().getQuestionCardDao().queryBuilder();
        // Matches the keyword in either the question text or the answer text.
        builder.whereOr(QuestionCardDao.Properties.Question.like("%" + keyword + "%"),
                QuestionCardDao.Properties.Answer.like("%" + keyword + "%"));
        builder.orderDesc(QuestionCardDao.Properties.UpdatedAt);
        return builder.list();
    }
}
