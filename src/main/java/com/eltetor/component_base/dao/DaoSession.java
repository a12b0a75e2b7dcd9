/*
 * Builds one unit of work over a single database and keeps one DAO per table. The constructor
 * takes the shared map of per-DAO configurations and makes a private copy of each entry with its
 * own identity scope. It then builds the matching DAO on that copy and registers each DAO under
 * its entity class, so the session's generic entity methods can send an object to the right table.
 * The config copies are the session's shared state: a DAO and clear() work on the same copy, so
 * clearing a config empties the cache its DAO reads from. The order of steps matters: configs are
 * prepared first, DAOs are built second, and registration comes last.
 */
package com.eltetor.component_base.dao;

import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.CardJoinBoard;
import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.data.SearchHistory;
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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Configs and DAOs are final fields, so the set of tables a session serves is fixed once the
 * constructor returns, and the session stays bound to the Database passed in.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs, each carrying the table metadata plus this
     * session's identity scope; clear() operates on these same objects, not on the map the session
     * was built from.
     */
    private final DaoConfig labelDaoConfig;
    private final DaoConfig dataCardDaoConfig;
    private final DaoConfig dayCardDaoConfig;
    private final DaoConfig audioCardDaoConfig;
    private final DaoConfig pomodoroCardDaoConfig;
    private final DaoConfig urlCardDaoConfig;
    private final DaoConfig addressCardDaoConfig;
    private final DaoConfig toDoCardDaoConfig;
    private final DaoConfig imageCardDaoConfig;
    private final DaoConfig drawCardDaoConfig;
    private final DaoConfig contactCardDaoConfig;
    private final DaoConfig bankCardDaoConfig;
    private final DaoConfig accountCardDaoConfig;
    private final DaoConfig moodCardDaoConfig;
    private final DaoConfig questionCardDaoConfig;
    private final DaoConfig cardJoinLabelDaoConfig;
    private final DaoConfig customDaoConfig;
    private final DaoConfig dataCategoryDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig cardDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig cardJoinBoardDaoConfig;
    private final DaoConfig boardDaoConfig;

    /**
     * One DAO per table, each built on the config copy of the same name; the getters hand out
     * these instances, so every caller of one session shares the same DAO and its cached entities.
     */
    private final LabelDao labelDao;
    private final DataCardDao dataCardDao;
    private final DayCardDao dayCardDao;
    private final AudioCardDao audioCardDao;
    private final PomodoroCardDao pomodoroCardDao;
    private final UrlCardDao urlCardDao;
    private final AddressCardDao addressCardDao;
    private final ToDoCardDao toDoCardDao;
    private final ImageCardDao imageCardDao;
    private final DrawCardDao drawCardDao;
    private final ContactCardDao contactCardDao;
    private final BankCardDao bankCardDao;
    private final AccountCardDao accountCardDao;
    private final MoodCardDao moodCardDao;
    private final QuestionCardDao questionCardDao;
    private final CardJoinLabelDao cardJoinLabelDao;
    private final CustomDao customDao;
    private final DataCategoryDao dataCategoryDao;
    private final CategoryDao categoryDao;
    private final CardDao cardDao;
    private final SearchHistoryDao searchHistoryDao;
    private final CardJoinBoardDao cardJoinBoardDao;
    private final BoardDao boardDao;

    /**
     * type selects the identity scope kind applied to all configs, for example
     * IdentityScopeType.Session to cache loaded entities by key or IdentityScopeType.None to skip
     * caching. daoConfigMap must hold an entry for every DAO class read below, because a missing
     * one makes get return null and the clone call throw a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for the session's own
        // operations such as running work inside a transaction.
        super(db);

        // Clones before touching the scope, because the map's entries are shared by every session
        // built from the same map; initializing them in place would make separate sessions share
        // one entity cache.
        labelDaoConfig = daoConfigMap.get(LabelDao.class).clone();
        // Creates the key-to-entity cache on the copy when type asks for one. LabelDao takes its
        // identity scope from this config when it is constructed below, so the scope must exist
        // before the DAO is created.
        labelDaoConfig.initIdentityScope(type);

        dataCardDaoConfig = daoConfigMap.get(DataCardDao.class).clone();
        dataCardDaoConfig.initIdentityScope(type);

        dayCardDaoConfig = daoConfigMap.get(DayCardDao.class).clone();
        dayCardDaoConfig.initIdentityScope(type);

        audioCardDaoConfig = daoConfigMap.get(AudioCardDao.class).clone();
        audioCardDaoConfig.initIdentityScope(type);

        pomodoroCardDaoConfig = daoConfigMap.get(PomodoroCardDao.class).clone();
        pomodoroCardDaoConfig.initIdentityScope(type);

        urlCardDaoConfig = daoConfigMap.get(UrlCardDao.class).clone();
        urlCardDaoConfig.initIdentityScope(type);

        addressCardDaoConfig = daoConfigMap.get(AddressCardDao.class).clone();
        addressCardDaoConfig.initIdentityScope(type);

        toDoCardDaoConfig = daoConfigMap.get(ToDoCardDao.class).clone();
        toDoCardDaoConfig.initIdentityScope(type);

        imageCardDaoConfig = daoConfigMap.get(ImageCardDao.class).clone();
        imageCardDaoConfig.initIdentityScope(type);

        drawCardDaoConfig = daoConfigMap.get(DrawCardDao.class).clone();
        drawCardDaoConfig.initIdentityScope(type);

        contactCardDaoConfig = daoConfigMap.get(ContactCardDao.class).clone();
        contactCardDaoConfig.initIdentityScope(type);

        bankCardDaoConfig = daoConfigMap.get(BankCardDao.class).clone();
        bankCardDaoConfig.initIdentityScope(type);

        accountCardDaoConfig = daoConfigMap.get(AccountCardDao.class).clone();
        accountCardDaoConfig.initIdentityScope(type);

        moodCardDaoConfig = daoConfigMap.get(MoodCardDao.class).clone();
        moodCardDaoConfig.initIdentityScope(type);

        questionCardDaoConfig = daoConfigMap.get(QuestionCardDao.class).clone();
        questionCardDaoConfig.initIdentityScope(type);

        cardJoinLabelDaoConfig = daoConfigMap.get(CardJoinLabelDao.class).clone();
        cardJoinLabelDaoConfig.initIdentityScope(type);

        customDaoConfig = daoConfigMap.get(CustomDao.class).clone();
        customDaoConfig.initIdentityScope(type);

        dataCategoryDaoConfig = daoConfigMap.get(DataCategoryDao.class).clone();
        dataCategoryDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        cardDaoConfig = daoConfigMap.get(CardDao.class).clone();
        cardDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        cardJoinBoardDaoConfig = daoConfigMap.get(CardJoinBoardDao.class).clone();
        cardJoinBoardDaoConfig.initIdentityScope(type);

        boardDaoConfig = daoConfigMap.get(BoardDao.class).clone();
        boardDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs have their scopes. Each DAO is given its own
        // config copy and a reference to this session.
        labelDao = new LabelDao(labelDaoConfig, this);
        dataCardDao = new DataCardDao(dataCardDaoConfig, this);
        dayCardDao = new DayCardDao(dayCardDaoConfig, this);
        audioCardDao = new AudioCardDao(audioCardDaoConfig, this);
        pomodoroCardDao = new PomodoroCardDao(pomodoroCardDaoConfig, this);
        urlCardDao = new UrlCardDao(urlCardDaoConfig, this);
        addressCardDao = new AddressCardDao(addressCardDaoConfig, this);
        toDoCardDao = new ToDoCardDao(toDoCardDaoConfig, this);
        imageCardDao = new ImageCardDao(imageCardDaoConfig, this);
        drawCardDao = new DrawCardDao(drawCardDaoConfig, this);
        contactCardDao = new ContactCardDao(contactCardDaoConfig, this);
        bankCardDao = new BankCardDao(bankCardDaoConfig, this);
        accountCardDao = new AccountCardDao(accountCardDaoConfig, this);
        moodCardDao = new MoodCardDao(moodCardDaoConfig, this);
        questionCardDao = new QuestionCardDao(questionCardDaoConfig, this);
        cardJoinLabelDao = new CardJoinLabelDao(cardJoinLabelDaoConfig, this);
        customDao = new CustomDao(customDaoConfig, this);
        dataCategoryDao = new DataCategoryDao(dataCategoryDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        cardDao = new CardDao(cardDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        cardJoinBoardDao = new CardJoinBoardDao(cardJoinBoardDaoConfig, this);
        boardDao = new BoardDao(boardDaoConfig, this);

        // Registration maps an entity class to its DAO, so AbstractDaoSession's generic insert,
        // update, delete and load calls find the DAO from an object's class. For example, passing
        // a Label reaches LabelDao. An entity class left out of this list cannot go through those
        // generic calls.
        registerDao(Label.class, labelDao);
        registerDao(DataCard.class, dataCardDao);
        registerDao(DayCard.class, dayCardDao);
        registerDao(AudioCard.class, audioCardDao);
        registerDao(PomodoroCard.class, pomodoroCardDao);
        registerDao(UrlCard.class, urlCardDao);
        registerDao(AddressCard.class, addressCardDao);
        registerDao(ToDoCard.class, toDoCardDao);
        registerDao(ImageCard.class, imageCardDao);
        registerDao(DrawCard.class, drawCardDao);
        registerDao(ContactCard.class, contactCardDao);
        registerDao(BankCard.class, bankCardDao);
        registerDao(AccountCard.class, accountCardDao);
        registerDao(MoodCard.class, moodCardDao);
        registerDao(QuestionCard.class, questionCardDao);
        registerDao(CardJoinLabel.class, cardJoinLabelDao);
        registerDao(Custom.class, customDao);
        registerDao(DataCategory.class, dataCategoryDao);
        registerDao(Category.class, categoryDao);
        registerDao(Card.class, cardDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(CardJoinBoard.class, cardJoinBoardDao);
        registerDao(Board.class, boardDao);
    }

    /**
     * Empties the identity scope held by each config copy, so later loads build fresh objects from
     * the database instead of returning cached instances. Objects already handed out remain usable
     * but are no longer held by the cache. When the session was built with no identity scope,
     * these calls have nothing to clear.
     */
    public void clear() {
        labelDaoConfig.clearIdentityScope();
        dataCardDaoConfig.clearIdentityScope();
        dayCardDaoConfig.clearIdentityScope();
        audioCardDaoConfig.clearIdentityScope();
        pomodoroCardDaoConfig.clearIdentityScope();
        urlCardDaoConfig.clearIdentityScope();
        addressCardDaoConfig.clearIdentityScope();
        toDoCardDaoConfig.clearIdentityScope();
        imageCardDaoConfig.clearIdentityScope();
        drawCardDaoConfig.clearIdentityScope();
        contactCardDaoConfig.clearIdentityScope();
        bankCardDaoConfig.clearIdentityScope();
        accountCardDaoConfig.clearIdentityScope();
        moodCardDaoConfig.clearIdentityScope();
        questionCardDaoConfig.clearIdentityScope();
        cardJoinLabelDaoConfig.clearIdentityScope();
        customDaoConfig.clearIdentityScope();
        dataCategoryDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        cardDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        cardJoinBoardDaoConfig.clearIdentityScope();
        boardDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the session's own instance. A DAO taken from another session has its own
     * scopes and will not see the objects cached here.
     */
    public LabelDao getLabelDao() {
        return labelDao;
    }

    public DataCardDao getDataCardDao() {
        return dataCardDao;
    }

    public DayCardDao getDayCardDao() {
        return dayCardDao;
    }

    public AudioCardDao getAudioCardDao() {
        return audioCardDao;
    }

    public PomodoroCardDao getPomodoroCardDao() {
        return pomodoroCardDao;
    }

    public UrlCardDao getUrlCardDao() {
        return urlCardDao;
    }

    public AddressCardDao getAddressCardDao() {
        return addressCardDao;
    }

    public ToDoCardDao getToDoCardDao() {
        return toDoCardDao;
    }

    public ImageCardDao getImageCardDao() {
        return imageCardDao;
    }

    public DrawCardDao getDrawCardDao() {
        return drawCardDao;
    }

    public ContactCardDao getContactCardDao() {
        return contactCardDao;
    }

    public BankCardDao getBankCardDao() {
        return bankCardDao;
    }

    public AccountCardDao getAccountCardDao() {
        return accountCardDao;
    }

    public MoodCardDao getMoodCardDao() {
        return moodCardDao;
    }

    public QuestionCardDao getQuestionCardDao() {
        return questionCardDao;
    }

    public CardJoinLabelDao getCardJoinLabelDao() {
        return cardJoinLabelDao;
    }

    public CustomDao getCustomDao() {
        return customDao;
    }

    public DataCategoryDao getDataCategoryDao() {
        return dataCategoryDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CardDao getCardDao() {
        return cardDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public CardJoinBoardDao getCardJoinBoardDao() {
        return cardJoinBoardDao;
    }

    public BoardDao getBoardDao() {
        return boardDao;
    }

}
