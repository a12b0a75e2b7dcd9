/*
 * Backs the search screen by reading search history, labels, boards and cards from the local
 * managers. Each list goes straight to mView on the calling thread. search dispatches on the
 * SearchBean type and can record a history entry as a side effect. moveToTrash and saveCard first
 * write the card locally and give feedback. They then push the change to the server through
 * Retrofit and RxJava, but only if the network is up, the "sign_in" preference is true and a cloud
 * user exists. On server success the card's isModify flag is reset to 0 and the card is stored
 * again.
 */
package com.eltetor.module_card.module_card.functions.search.mvp;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.SearchHistory;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardJoinLabelManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.dao.manager.SearchHistoryManager;
import com.eltetor.component_base.network.HttpService;
import com.eltetor.component_base.network.Response;
import com.eltetor.component_base.network.RetrofitClient;
import com.eltetor.component_base.network.bean.ResultBean;
import com.eltetor.component_base.network.params.CardInfoRequest;
import com.eltetor.component_base.network.scheduler.SchedulerProvider;
import com.eltetor.component_base.utils.NetworkUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.search.bean.SearchBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchContract.Presenter {
    /**
     * This is the only state the presenter holds. It receives every result and supplies the
     * Context for toasts.
     */
    private SearchContract.View mView;

    public SearchPresenter(SearchContract.View view) {
        mView = view;
    }

    @Override
    public void saveSeatch(String keyword) {
        SearchHistory searchHistory = new SearchHistory(keyword);
        SearchHistoryManager.getInstance().insert(searchHistory);
    }

    @Override
    public void clearAllHistory() {
        // The view is told only when deleteAll returns true. On false there is no callback at all.
        if (SearchHistoryManager.getInstance().deleteAll()) {
            mView.clearAllSuccess();
        }
    }

    @Override
    public void loadAllHistory() {
        mView.showAllHistory(SearchHistoryManager.getInstance().loadDefaultAll());
    }

    @Override
    public void loadAllLabels() {
        mView.showAllLabels(LabelManager.getInstance().loadDefaultAll());
    }

    @Override
    public void loadAllBoards() {
        mView.showAllBoards(BoardManager.getInstance().loadDefaultAll());
    }

    @Override
    public void search(SearchBean searchBean) {
        // The list starts empty, so an unmatched search type still ends with a valid, empty list
        // being shown.
        List<Card> cardList = new ArrayList<>();
        if (searchBean.getType() == SearchBean.SEARCH_TYPE) {
            // -1 switches to the collected-cards loader. Any other value loads cards of that type.
            if (searchBean.getCardType() != -1) {
                cardList = CardManager.newInstance().loadTypeDefaultAll(searchBean.getCardType());
            } else {
                cardList = CardManager.newInstance().loadDefaultCollectAll();
            }
        } else if (searchBean.getType() == SearchBean.SEARCH_QUADRANT) {
            cardList = CardManager.newInstance().loadDefaultAllByQuadrantType(searchBean.getQuadrantType());
        } else if (searchBean.getType() == SearchBean.SEARCH_LABEL) {
            cardList = CardManager.newInstance().loadCardsByLabel(searchBean.getLabel());
        } else if (searchBean.getType() == SearchBean.SEARCH_TEXT) {
            cardList = CardManager.newInstance().loadCardsByKeyword(searchBean.getKeyWord());
            // History is written only when the keyword matched at least one card and is not stored
            // yet. For example, "tax" matching 3 new cards is inserted once. Searching "tax" again
            // inserts nothing, and a keyword with 0 matches is never recorded.
            if (cardList.size() > 0 && !SearchHistoryManager.getInstance().existSameKeyword(searchBean.getKeyWord())) {
                SearchHistoryManager.getInstance().insert(new SearchHistory(searchBean.getKeyWord()));
            }
        } else if (searchBean.getType() == SearchBean.SEARCH_BOARD) {
            cardList = CardManager.newInstance().loadCardsByBoard(searchBean.getBoard());
        }
        // This is reached for every search type, so the view always gets a list, possibly empty.
        mView.showCardList(cardList);
    }

    public void moveToTrash(final Card card) {
        // Internal cards are removed from local storage directly. Every other card takes the
        // soft-trash path below.
        if (card.getIsInternal()) {
            CardManager.newInstance().delete(card);
        } else {
            // One timestamp feeds both trash time and update time, so the two values are equal.
            long timeMillis = System.currentTimeMillis();
            card.setCardStatus(1);
            card.setTrashTime(timeMillis);
            card.setUpdateTime(timeMillis);
            // isModify 1 marks the local change. Only a successful putToTrash response in onNext
            // resets it to 0.
            card.setIsModify(1);
            CardManager.newInstance().update(card);
            // The toast and the view callback come before any network work. The local trash
            // therefore stands even when the upload is skipped or fails.
            ToastUtil.showShortToast(mView.getSearchContext(), R.string.card_input_trash);
            mView.moveToTrashSuccess();

            // If any of these three guards returns early, the card keeps isModify 1.
            if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
                return;
            }

            if (!PreferencesUtils.getBoolean("sign_in", false)) {
                return;
            }

            if (CloudService.getUser() == null) {
                return;
            }

            // The card id identifies the card on the server. applySchedulers from
            // SchedulerProvider is applied before subscribing.
            RetrofitClient.getService(HttpService.class).putToTrash(card.getId())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<ResultBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<ResultBean> response) {
                            // On success the flag is cleared and saved. On failure the server's
                            // error text is shown and isModify stays 1.
                            if (response.isSuccess()) {
                                card.setIsModify(0);
                                CardManager.newInstance().update(card);
                            } else {
                                ToastUtil.showShortToast(mView.getSearchContext(), response.getErrorMSG());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only printed. The card keeps isModify 1 and the user sees
                            // nothing.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public void saveCard(final Card card, boolean isModify) {
        // The local insert and the success toast happen first, so the card is kept even if the
        // upload below is skipped.
        CardManager.newInstance().insert(card);
        ToastUtil.showShortToast(mView.getSearchContext(), R.string.add_success);
        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            return;
        }

        if (!PreferencesUtils.getBoolean("sign_in", false)) {
            return;
        }

        if (CloudService.getUser() == null) {
            return;
        }

        // The uid is set after the first local insert. The insert in onNext is the later point
        // where the card is stored again.
        card.setUid(CloudService.getUser().getObjectId());
        CardInfoRequest cardInfoRequest = new CardInfoRequest(card.getId(),
                card.getUid(), card.getType(), card.getContent(), card.getCardStatus(),
                card.getCreateTime(), card.getUpdateTime(), card.getTrashTime(), card.getDeleteTime(),
                card.getEncrypt(), card.getCollected());
        cardInfoRequest.setTitle(card.getTitle());
        cardInfoRequest.setQuadrantType(card.getQuadrantType());
        cardInfoRequest.setRemindAt(card.getRemindAt());
        List<CardJoinLabel> cardJoinLabelList = CardJoinLabelManager.getInstance().loadDataByCardId(card.getId());
        // Tags are attached only when at least one link exists. A null or empty list leaves them
        // unset.
        if (cardJoinLabelList != null && cardJoinLabelList.size() > 0) {
            cardInfoRequest.setCardTags(cardJoinLabelList);
        }
        // The type chooses which detail record is loaded by card id. Types 1 and 2 both send bank
        // info, and type 3 sends address info. Types 6, 0 and any value above 11 send no extra
        // detail.
        if (card.getType() == 1 || card.getType() == 2) {
            cardInfoRequest.setBankInfo(CardInfoManager.newInstance().loadBankCard(card.getId()));
        } else if (card.getType() == 3) {
            cardInfoRequest.setAddressInfo(CardInfoManager.newInstance().loadAddressCard(card.getId()));
        } else if (card.getType() == 4) {
            cardInfoRequest.setContactInfo(CardInfoManager.newInstance().loadContactCard(card.getId()));
        } else if (card.getType() == 5) {
            cardInfoRequest.setAccountInfo(CardInfoManager.newInstance().loadAccountCard(card.getId()));
        } else if (card.getType() == 7) {
            cardInfoRequest.setImagesInfo(CardInfoManager.newInstance().loadImageCards(card.getId()));
        } else if (card.getType() == 8) {
            cardInfoRequest.setDayInfo(CardInfoManager.newInstance().loadDayCard(card.getId()));
        } else if (card.getType() == 9) {
            cardInfoRequest.setUrlInfo(CardInfoManager.newInstance().loadUrlCard(card.getId()));
        } else if (card.getType() == 10) {
            cardInfoRequest.setDrawInfo(CardInfoManager.newInstance().loadDrawCard(card.getId()));
        } else if (card.getType() == 11) {
            cardInfoRequest.setCheckListInfo(CardInfoManager.newInstance().loadToDoCards(card.getId()));
        }

        Observable<Response> observable;
        // isModify false uploads with addCard and true uploads with editCard. Both get the same
        // schedulers.
        if (!isModify) {
            observable = RetrofitClient.getService(HttpService.class).addCard(cardInfoRequest)
                    .compose(SchedulerProvider.getInstance().applySchedulers());
        } else {
            observable = RetrofitClient.getService(HttpService.class).editCard(cardInfoRequest)
                    .compose(SchedulerProvider.getInstance().applySchedulers());
        }
        observable.subscribe(new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {
                // On success isModify is reset to 0 and the card is inserted again. An
                // unsuccessful response is ignored without any message.
                if (response.isSuccess()) {
                    card.setIsModify(0);
                    CardManager.newInstance().insert(card);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors are only printed, leaving the locally saved card as it was.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
