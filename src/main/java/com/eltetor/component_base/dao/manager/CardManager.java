/*
 * Reads and writes Card rows through one shared greenDAO CardDao: inserts, updates, deletes,
 * listings, counts and keyword search. Each write wraps a single DAO call and turns an android
 * SQLException into a false return instead of throwing. Most listings keep only CardStatus 0,
 * while the trash queries use CardStatus 1. Paged queries treat the int offset as a page index
 * with 15 rows per page. Label and board listings join through link tables, then filter and sort
 * in memory. Keyword search merges text matches on cards with matches on per-type detail records
 * found through CardInfoManager.
 */
package com.eltetor.component_base.dao.manager;

import android.database.Cursor;
import android.database.SQLException;

import com.eltetor.component_base.annotations.CardType;
import com.eltetor.component_base.annotations.QuadrantType;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.dao.CardDao;
import com.eltetor.component_base.dao.CardJoinBoardDao;
import com.eltetor.component_base.dao.CardJoinLabelDao;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.CardJoinBoard;
import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.MoodCard;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CardManager implements DatabaseHelper<Card> {
    /**
     * Static DAO handle, assigned only by the private constructor, so it stays null until
     * newInstance has run once; every method below depends on it.
     */
    private static CardDao sCardDao;
    /**
     * Volatile so that the double-checked locking in newInstance never hands another thread a
     * reference to a partly built instance.
     */
    private static volatile CardManager sCardManager;

    private CardManager() {
        sCardDao = BaseApplication.getDaoSession().getCardDao();
    }

    /**
     * Double-checked locking: the first null check avoids taking the lock on later calls, and the
     * second, inside the lock, stops two threads that both passed the first check from each
     * building an instance.
     */
    public static CardManager newInstance() {
        if (sCardManager == null) {
            synchronized (CardManager.class) {
                if (sCardManager == null) {
                    sCardManager = new CardManager();
                }
            }
        }
        return sCardManager;
    }

    @Override
    public boolean insert(Card... cards) {
        try {
            sCardDao.insertOrReplaceInTx(cards);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean insert(List<Card> list) {
        try {
            sCardDao.insertOrReplaceInTx(list);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean update(Card card) {
        try {
            sCardDao.update(card);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean update(List<Card> list) {
        try {
            sCardDao.updateInTx(list);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean remove(Card card) {
        try {
            sCardDao.update(card);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean delete(Card card) {
        try {
            sCardDao.delete(card);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes by primary key; a missing id raises no SQLException, so the method still returns
     * true.
     */
    public boolean delete(String id) {
        try {
            sCardDao.deleteByKey(id);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteList(List<Card> list) {
        try {
            sCardDao.deleteInTx(list);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes every Card row, including those with CardStatus 1.
     */
    public boolean deleteAll() {
        try {
            sCardDao.deleteAll();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<Card> loadDefaultAll() {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0));
        queryBuilder.orderDesc(CardDao.Properties.Collected,CardDao.Properties.CreateTime);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Page example: offset 2 skips 15 * 2 = 30 rows and returns rows 31 to 45. Unlike
     * loadDefaultAll, this ordering ignores Collected.
     */
    public List<Card> loadDefaultAllByPage(int offset) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0));
        queryBuilder.orderDesc(CardDao.Properties.CreateTime);
        queryBuilder.offset(15 * offset);
        queryBuilder.limit(15);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Same paging as loadDefaultAllByPage, but cards whose Type is 16 are left out.
     */
    public List<Card> loadAllWithoutPomodoroByPage(int offset) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0),CardDao.Properties.Type.notEq(16));
        queryBuilder.orderDesc(CardDao.Properties.CreateTime);
        queryBuilder.offset(15 * offset);
        queryBuilder.limit(15);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Pages through status-0 cards whose Type matches the card type of any category returned by
     * CategoryManage.loadTimeLineList.
     */
    public List<Card> loadCardByCategory(int offset){
        List<WhereCondition> conditions = new ArrayList<>();
        List<Category> categories = CategoryManage.getInstance().loadTimeLineList();
        // With no categories the method returns an empty list without querying, since there would
        // be no type to match.
        if (categories == null || categories.size() == 0) {
            return new ArrayList<>();
        }
        for (Category category : categories) {
            conditions.add(CardDao.Properties.Type.eq(category.getCardType()));
        }
        // greenDAO's whereOr takes its conditions as two fixed arguments plus varargs, so the list
        // is copied into an array to fill those slots.
        WhereCondition[] conditionsAll = new WhereCondition[conditions.size()];
        for (int i = 0; i < conditions.size(); i++) {
            conditionsAll[i] = conditions.get(i);
        }
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        // The where condition and the whereOr group are joined with AND, so the result is status 0
        // and one of the listed types.
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0));
        // whereOr needs at least two conditions, so a single condition is passed twice; A OR A
        // equals A. With three or more, the first two appear again inside the varargs. For types
        // t0, t1, t2 that gives t0 OR t1 OR t0 OR t1 OR t2, which selects the same rows as t0 OR
        // t1 OR t2.
        if (conditionsAll.length == 1) {
            queryBuilder.whereOr(conditionsAll[0], conditionsAll[0]);
        } else if (conditionsAll.length == 2) {
            queryBuilder.whereOr(conditionsAll[0], conditionsAll[1]);
        } else {
            queryBuilder.whereOr(conditionsAll[0], conditionsAll[1], conditionsAll);
        }
        queryBuilder.orderDesc(CardDao.Properties.CreateTime);
        queryBuilder.offset(15 * offset);
        queryBuilder.limit(15);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Paged, status-0 cards of one type, collected first and then newest first, 15 rows per page.
     */
    public List<Card> loadTypeDefaultAll(@CardType int cardType, int offset) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0),CardDao.Properties.Type.eq(cardType));
        queryBuilder.orderDesc(CardDao.Properties.Collected,CardDao.Properties.CreateTime);
        queryBuilder.offset(15 * offset);
        queryBuilder.limit(15);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Unpaged form of the type listing above, with the same filter and ordering.
     */
    public List<Card> loadTypeDefaultAll(@CardType int cardType) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0),CardDao.Properties.Type.eq(cardType));
        queryBuilder.orderDesc(CardDao.Properties.Collected,CardDao.Properties.CreateTime);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Counts in SQL with the same filter as loadTypeDefaultAll, without loading any rows.
     */
    public long loadTypeDefaultCount(@CardType int cardType) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0),CardDao.Properties.Type.eq(cardType));
        return queryBuilder.count();
    }

    /**
     * Paged, status-0 cards in one quadrant, ordered collected first and then newest first.
     */
    public List<Card> loadDefaultAllByQuadrantType(@QuadrantType int quadrantType, int offset) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0),CardDao.Properties.QuadrantType.eq(quadrantType));
        queryBuilder.orderDesc(CardDao.Properties.Collected,CardDao.Properties.CreateTime);
        queryBuilder.offset(15 * offset);
        queryBuilder.limit(15);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Unpaged form of the quadrant listing above.
     */
    public List<Card> loadDefaultAllByQuadrantType(@QuadrantType int quadrantType) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0),CardDao.Properties.QuadrantType.eq(quadrantType));
        queryBuilder.orderDesc(CardDao.Properties.Collected,CardDao.Properties.CreateTime);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Cards with IsModify 1 that are not internal, most recently updated first. There is no
     * CardStatus filter, so modified trash cards are included.
     */
    public List<Card> loadModifyAll() {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.IsModify.eq(1),CardDao.Properties.IsInternal.eq(false));
        queryBuilder.orderDesc(CardDao.Properties.UpdateTime);
        return queryBuilder.list();
    }

    /**
     * Modified cards of one type, most recently updated first. Unlike loadModifyAll, this query
     * does not filter on IsInternal.
     */
    public List<Card> loadModifyTypeAll(@CardType int cardType) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.IsModify.eq(1),CardDao.Properties.Type.eq(cardType));
        queryBuilder.orderDesc(CardDao.Properties.UpdateTime);
        return queryBuilder.list();
    }

    /**
     * Takes no page index; the caller moves through the trash by passing a CreateTime, and each
     * call returns at most 15 rows.
     */
    public List<Card> loadTrashAll(long updateTime) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        // Returns up to 15 trashed cards whose CreateTime is strictly earlier than the given
        // value, so a card exactly at that time is not included.
        queryBuilder.where(CardDao.Properties.CardStatus.eq(1)
                ,CardDao.Properties.CreateTime.lt(updateTime));
        queryBuilder.orderDesc(CardDao.Properties.CreateTime);
        queryBuilder.limit(15);
        return queryBuilder.list();
    }

    /**
     * Every trashed card, ordered by UpdateTime rather than CreateTime.
     */
    public List<Card> loadTrashAll() {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(1));
        queryBuilder.orderDesc(CardDao.Properties.UpdateTime);
        return queryBuilder.list();
    }

    /**
     * Loads every trashed row only to test whether any exist; getTrashDataCount returns the number
     * instead.
     */
    public boolean hasTrashData() {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(1));
        List<Card> cards = queryBuilder.list();
        return cards.size() > 0;
    }

    @Override
    public Card loadByKey(String key) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.ObjectId.eq(key));
        List<Card> cards = queryBuilder.list();
        if (cards != null && cards.size() > 0) {
            return cards.get(0);
        } else {
            return null;
        }
    }

    @Override
    public Card loadById(String key) {
        return sCardDao.load(key);
    }

    /**
     * True when at least one card has status 0 and IsInternal 0.
     */
    public boolean hasData() {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0)
                ,CardDao.Properties.IsInternal.eq(0));
        List<Card> cards = queryBuilder.list();
        return cards != null && cards.size() > 0;
    }

    /**
     * Counts every Card row, whatever its status, so trashed cards count too.
     */
    public long getDataCounts(){
        return sCardDao.count();
    }

    public long getTrashDataCount(){
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(1));
        return queryBuilder.count();
    }

    /**
     * Remaining room is a fixed cap minus the total row count: 300 for premium accounts and 100
     * otherwise. Example: a non-premium user with 40 rows gets 100 - 40 = 60. Because the count
     * includes trashed cards and is not clamped, the result can be negative.
     */
    public long getAddDataCount(){
        long count;
        if (CloudService.isPremium()) {
            count = 300L - getDataCounts();
        } else {
            count = 100L - getDataCounts();
        }
        return count;
    }

    /**
     * Joins each card's primary key to CardJoinLabel.Relativeid and keeps the links whose Tagid is
     * this label's id. Cards are then filtered to status 0 and sorted in memory.
     */
    public List<Card> loadCardsByLabel(Label label,int offset){
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.join(CardJoinLabel.class,CardJoinLabelDao.Properties.Relativeid)
                .where(CardJoinLabelDao.Properties.Tagid.eq(label.getId()));
        // The page is taken in SQL before the status-0 filter runs in memory, so a page can hold
        // fewer than 15 cards even when later pages are not empty.
        queryBuilder.offset(15 * offset);
        queryBuilder.limit(15);
        Query<Card> query = queryBuilder.build().forCurrentThread();
        // forCurrentThread returns a query instance bound to the calling thread. Parameter 0 is
        // the Tagid value from the where clause, set again to the same id.
        query.setParameter(0,label.getId());
        List<Card> cards = query.list();
        List<Card> availableCards = new ArrayList<>();
        if (cards!=null && cards.size()>0){
            for (Card card: cards){
                if (card.getCardStatus() == 0){
                    availableCards.add(card);
                }
            }
        }
        // First pass: newest CreateTime first. Comparing the sign of the long difference avoids
        // the overflow that casting it to int could cause.
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                long rc = o2.getCreateTime() - o1.getCreateTime();
                if(rc>0) {
                    return 1;
                }else if(rc<0){
                    return -1;
                }
                return 0;
            }
        });
        // Second pass: collected cards first. Collections.sort is stable, so within each group the
        // newest-first order from the first pass holds. Example: A (uncollected, t=3), B
        // (collected, t=1), C (collected, t=2) end as C, B, A.
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                int b1 = o1.getCollected()?1:0;
                int b2 = o2.getCollected()?1:0;
                return b2 - b1;
            }
        });
        return availableCards; 
    }

    /**
     * Unpaged form of the label listing, with the same join, status-0 filter and two-pass sort.
     */
    public List<Card> loadCardsByLabel(Label label){
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.join(CardJoinLabel.class,CardJoinLabelDao.Properties.Relativeid)
                .where(CardJoinLabelDao.Properties.Tagid.eq(label.getId()));
        Query<Card> query = queryBuilder.build().forCurrentThread();
        query.setParameter(0,label.getId());
        List<Card> cards = query.list();
        List<Card> availableCards = new ArrayList<>();
        if (cards!=null && cards.size()>0){
            for (Card card: cards){
                if (card.getCardStatus() == 0){
                    availableCards.add(card);
                }
            }
        }
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                long rc = o2.getCreateTime() - o1.getCreateTime();
                if(rc>0) {
                    return 1;
                }else if(rc<0){
                    return -1;
                }
                return 0;
            }
        });
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                int b1 = o1.getCollected()?1:0;
                int b2 = o2.getCollected()?1:0;
                return b2 - b1;
            }
        });
        return availableCards;
    }

    /**
     * Same as loadCardsByLabel(Label) but takes the label id directly, so no Label object is
     * needed.
     */
    public List<Card> loadCardsByLabel(String labelid){
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.join(CardJoinLabel.class,CardJoinLabelDao.Properties.Relativeid)
                .where(CardJoinLabelDao.Properties.Tagid.eq(labelid));
        Query<Card> query = queryBuilder.build().forCurrentThread();
        query.setParameter(0,labelid);
        List<Card> cards = query.list();
        List<Card> availableCards = new ArrayList<>();
        if (cards!=null && cards.size()>0){
            for (Card card: cards){
                if (card.getCardStatus() == 0){
                    availableCards.add(card);
                }
            }
        }
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                long rc = o2.getCreateTime() - o1.getCreateTime();
                if(rc>0) {
                    return 1;
                }else if(rc<0){
                    return -1;
                }
                return 0;
            }
        });
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                int b1 = o1.getCollected()?1:0;
                int b2 = o2.getCollected()?1:0;
                return b2 - b1;
            }
        });
        return availableCards;
    }

    /**
     * Counts every linked card whatever its status, so it can exceed the size of the status-0
     * list. The rows are loaded and their list size is returned.
     */
    public long loadCardsCountByLabel(Label label){
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.join(CardJoinLabel.class,CardJoinLabelDao.Properties.Relativeid)
                .where(CardJoinLabelDao.Properties.Tagid.eq(label.getId()));
        Query<Card> query = queryBuilder.build().forCurrentThread();
        query.setParameter(0,label.getId());
        List<Card> cards = query.list();
        return cards.size();
    }

    /**
     * Collects matches from two sources, removes duplicates by id, drops null and non-status-0
     * cards, then sorts by UpdateTime, newest first, and places collected cards first.
     */
    public List<Card> loadCardsByKeyword(String keyword){
        List<Card> allcard = new ArrayList<>();
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0));
        queryBuilder.orderDesc(CardDao.Properties.Collected,CardDao.Properties.CreateTime);
        List<Card> cards = queryBuilder.list();
        if (cards!=null && cards.size()>0){
            for (Card card: cards){
                // Matching uses the card's toString text and is case-sensitive. An empty keyword
                // is contained in every string, so every status-0 card matches.
                if (card.toString().contains(keyword)){
                    allcard.add(card);
                }
            }
        }
        // Each detail record points back to its card through getRelativeid, and the card is loaded
        // by primary key. The lookup may return null or a card of any status; both are dealt with
        // after deduplication.
        List<AccountCard> accountCards = CardInfoManager.newInstance().loadAccountCardsByKeyword(keyword);
        if (accountCards!=null && accountCards.size()>0){
            for (AccountCard accountCard: accountCards){
                Card card = CardManager.newInstance().loadById(accountCard.getRelativeid());
                allcard.add(card);
            }
        }
        List<AddressCard> addressCards = CardInfoManager.newInstance().loadAddressCardsByKeyword(keyword);
        if (addressCards!=null && addressCards.size()>0){
            for (AddressCard addressCard: addressCards){
                Card card = CardManager.newInstance().loadById(addressCard.getRelativeid());
                allcard.add(card);
            }
        }
        List<BankCard> bankCards = CardInfoManager.newInstance().loadBankCardsByKeyword(keyword);
        if (bankCards!=null && bankCards.size()>0){
            for (BankCard bankCard: bankCards){
                Card card = CardManager.newInstance().loadById(bankCard.getRelativeid());
                allcard.add(card);
            }
        }
        List<ContactCard> contactCards = CardInfoManager.newInstance().loadContactCardsByKeyword(keyword);
        if (contactCards!=null && contactCards.size()>0){
            for (ContactCard contactCard: contactCards){
                Card card = CardManager.newInstance().loadById(contactCard.getRelativeid());
                allcard.add(card);
            }
        }
        List<DayCard> dayCards = CardInfoManager.newInstance().loadDayCardsByKeyword(keyword);
        if (dayCards!=null && dayCards.size()>0){
            for (DayCard dayCard: dayCards){
                Card card = CardManager.newInstance().loadById(dayCard.getRelativeid());
                allcard.add(card);
            }
        }
        List<ToDoCard> toDoCards = CardInfoManager.newInstance().loadToDoCardsByKeyword(keyword);
        if (toDoCards!=null && toDoCards.size()>0){
            for (ToDoCard toDoCard: toDoCards){
                Card card = CardManager.newInstance().loadById(toDoCard.getRelativeid());
                allcard.add(card);
            }
        }
        List<UrlCard> urlCards = CardInfoManager.newInstance().loadUrlCardsByKeyword(keyword);
        if (urlCards!=null && urlCards.size()>0){
            for (UrlCard urlCard: urlCards){
                Card card = CardManager.newInstance().loadById(urlCard.getRelativeid());
                allcard.add(card);
            }
        }
        List<MoodCard> moodCards = CardInfoManager.newInstance().loadMoodCardsByKeyword(keyword);
        if (moodCards!=null && moodCards.size()>0){
            for (MoodCard moodCard: moodCards){
                Card card = CardManager.newInstance().loadById(moodCard.getRelativeid());
                allcard.add(card);
            }
        }
        List<QuestionCard> questionCards = CardInfoManager.newInstance().loadQuestionCardsByKeyword(keyword);
        if (questionCards!=null && questionCards.size()>0){
            for (QuestionCard questionCard: questionCards){
                Card card = CardManager.newInstance().loadById(questionCard.getRelativeid());
                allcard.add(card);
            }
        }
        List<DataCard> dataCards = CardInfoManager.newInstance().loadDataCardsByKeyword(keyword);
        if (dataCards!=null && dataCards.size()>0){
            for (DataCard dataCard: dataCards){
                Card card = CardManager.newInstance().loadById(dataCard.getRelativeid());
                allcard.add(card);
            }
        }

        // A card can appear in both its own text match and a detail match. Lists with fewer than
        // two entries cannot hold duplicates, so they skip the pass.
        if (allcard.size()>=2) {
            allcard = removeDupliById(allcard);
        }
        // Removes null lookups and any card whose status is not 0, including trashed cards reached
        // through detail records.
        List<Card> availableCards = new ArrayList<>();
        for (Card card: allcard){
            if (card != null && card.getCardStatus() == 0){
                availableCards.add(card);
            }
        }
        // This search orders by UpdateTime, unlike the label and board listings, which use
        // CreateTime. The stable second sort below then moves collected cards to the front and
        // keeps that order within each group.
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                long rc = o2.getUpdateTime() - o1.getUpdateTime();
                if(rc>0) {
                    return 1;
                }else if(rc<0){
                    return -1;
                }
                return 0;
            }
        });

        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                int b1 = o1.getCollected()?1:0;
                int b2 = o2.getCollected()?1:0;
                return b2 - b1;
            }
        });
        return availableCards;
    }

    /**
     * Builds a TreeSet keyed on getId, so when two cards share an id the one added first is kept.
     * The returned list is in id order, not input order, and callers re-sort it as needed.
     */
    public static List<Card> removeDupliById(List<Card> list) {
        Set<Card> set = new TreeSet<> (new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                if(o1!=null && o2!=null) {
                    return o1.getId().compareTo(o2.getId());
                }
                return 0;
            }
        });
        set.addAll(list);
        return new ArrayList<>(set);
    }

    /**
     * Paged status-0 collected cards, newest first; no Collected ordering is needed because every
     * row is collected.
     */
    public List<Card> loadDefaultCollectAll(int offset) {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0),CardDao.Properties.Collected.eq(true));
        queryBuilder.orderDesc(CardDao.Properties.CreateTime);
        queryBuilder.offset(15 * offset);
        queryBuilder.limit(15);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Unpaged form of the collected listing above.
     */
    public List<Card> loadDefaultCollectAll() {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0),CardDao.Properties.Collected.eq(true));
        queryBuilder.orderDesc(CardDao.Properties.CreateTime);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Counts status-0 collected cards in SQL without loading them.
     */
    public long loadDefaultCollectCount() {
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0),CardDao.Properties.Collected.eq(true));
        return queryBuilder.count();
    }

    /**
     * Returns distinct CreateTime values of status-0 cards, newest first, read with a raw SQL
     * cursor.
     */
    public List<Long> loadCreateTimes(int offset) {
        // Each call reads 30 values, two pages of 15, so the skip count is offset * 30. Example:
        // offset 1 gives LIMIT 30 , 30, which returns values 31 to 60.
        String sql = "SELECT DISTINCT CREATE_TIME FROM CARD WHERE CARD_STATUS = ? ORDER BY CREATE_TIME DESC " +
                " LIMIT " + offset * 15 * 2 + " , 30";
        List<Long> list = new ArrayList<>();
        // The status value 0 is bound through the selection argument as the string "0", while the
        // LIMIT numbers are concatenated into the SQL text.
        Cursor cursor = sCardDao.getSession().getDatabase().rawQuery(sql, new String[]{String.valueOf(0)});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getLong(0));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Finds the calendar day of createTime, then pages through status-0 cards whose CreateTime
     * falls between that day's 00:00:00 and 23:59:59, both ends inclusive. The bounds are built by
     * appending times to TimeUtil's DATE text and parsing the result with yyyy-MM-dd HH:mm:ss, so
     * that text must match the pattern's date part.
     */
    public List<Card> loadDefaultByCreateTime(long createTime, int offset) {
        String date = TimeUtil.getTime(createTime,TimeUtil.DATE) ;
        String startDate = date + " 00:00:00";
        String endDate = date + " 23:59:59";
        long startTime = TimeUtil.string2Millis(startDate, "yyyy-MM-dd HH:mm:ss");
        long endTime = TimeUtil.string2Millis(endDate, "yyyy-MM-dd HH:mm:ss");
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.where(CardDao.Properties.CardStatus.eq(0)
                ,CardDao.Properties.CreateTime.ge(startTime),CardDao.Properties.CreateTime.le(endTime));
        queryBuilder.orderDesc(CardDao.Properties.CreateTime);
        queryBuilder.offset(15 * offset);
        queryBuilder.limit(15);
        List<Card> cards = queryBuilder.list();
        return cards;
    }

    /**
     * Same flow as the label listing, but through CardJoinBoard with Boardid. The 15-row page is
     * taken before the status-0 filter, and the result is sorted collected first, then newest
     * first.
     */
    public List<Card> loadCardsByBoard(Board board,int offset){
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.join(CardJoinBoard.class,CardJoinBoardDao.Properties.Relativeid)
                .where(CardJoinBoardDao.Properties.Boardid.eq(board.getId()));
        queryBuilder.offset(15 * offset);
        queryBuilder.limit(15);
        Query<Card> query = queryBuilder.build().forCurrentThread();
        query.setParameter(0,board.getId());
        List<Card> cards = query.list();
        List<Card> availableCards = new ArrayList<>();
        if(cards!=null && cards.size()>0){
            for (Card card:cards){
                if (card.getCardStatus()==0){
                    availableCards.add(card);
                }
            }
        }
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                long rc = o2.getCreateTime() - o1.getCreateTime();
                if(rc>0) {
                    return 1;
                }else if(rc<0){
                    return -1;
                }
                return 0;
            }
        });
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                int b1 = o1.getCollected()?1:0;
                int b2 = o2.getCollected()?1:0;
                return b2 - b1;
            }
        });
        return availableCards;
    }

    /**
     * Unpaged form of the board listing, with the same join, filter and two-pass sort.
     */
    public List<Card> loadCardsByBoard(Board board){
        QueryBuilder<Card> queryBuilder = sCardDao.queryBuilder();
        queryBuilder.join(CardJoinBoard.class,CardJoinBoardDao.Properties.Relativeid)
                .where(CardJoinBoardDao.Properties.Boardid.eq(board.getId()));
        Query<Card> query = queryBuilder.build().forCurrentThread();
        query.setParameter(0,board.getId());
        List<Card> cards = query.list();
        List<Card> availableCards = new ArrayList<>();
        if(cards!=null && cards.size()>0){
            for (Card card:cards){
                if (card.getCardStatus()==0){
                    availableCards.add(card);
                }
            }
        }
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                long rc = o2.getCreateTime() - o1.getCreateTime();
                if(rc>0) {
                    return 1;
                }else if(rc<0){
                    return -1;
                }
                return 0;
            }
        });
        Collections.sort(availableCards, new Comparator<Card>() {
            @Override
            public int compare(Card o1, Card o2) {
                int b1 = o1.getCollected()?1:0;
                int b2 = o2.getCollected()?1:0;
                return b2 - b1;
            }
        });
        return availableCards;
    }
}
