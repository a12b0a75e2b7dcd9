/*
 * Loads cards for a list screen and carries out trash and insert actions, reporting back through
 * the IListView given at construction. loadData and loadCount branch on ListBean.getType() to
 * choose a CardManager query. moveToTrash and saveCard write through CardManager, then show a
 * toast using the view's context and refresh the app widgets. Each call obtains the manager from
 * CardManager.newInstance() rather than keeping one.
 */
package com.eltetor.module_card.module_card.functions.list.mvp.presenter;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.IListView;

import java.util.ArrayList;
import java.util.List;

public class ListPresenter {
    /**
     * Receives loaded lists and trash callbacks, and supplies the Context used for toasts.
     */
    private IListView mIListView;
    public ListPresenter(IListView IListView) {
        mIListView = IListView;
    }


    /**
     * page is passed unchanged to the chosen query; an unmatched type leaves the list empty, and
     * showData still receives that empty list.
     */
    public void loadData(ListBean listBean, int page) {
        List<Card> list = new ArrayList<>();
        if (listBean.getType() == ListBean.TYPE_CATEGORY) {
            list = CardManager.newInstance().loadTypeDefaultAll(listBean.getCategoryBean().getCardType(), page);
        }else if (listBean.getType() == ListBean.TYPE_LABEL) {
            list = CardManager.newInstance().loadCardsByLabel(listBean.getLabelData(), page);
        } else if (listBean.getType() == ListBean.TYPE_COLLECT) {
            list = CardManager.newInstance().loadDefaultCollectAll(page);
        } else if (listBean.getType() == ListBean.TYPE_TIMELINE) {
            list = CardManager.newInstance().loadDefaultByCreateTime(listBean.getCreateTime(), page);
        } else if (listBean.getType() == ListBean.TYPE_BOARD) {
            list = CardManager.newInstance().loadCardsByBoard(listBean.getBoard(), page);
        } else if (listBean.getType() == ListBean.TYPE_QUADRANT) {
            list = CardManager.newInstance().loadDefaultAllByQuadrantType(listBean.getQuadrantType(), page);
        }

        mIListView.showData(list);
    }

    /**
     * Only category, label and collect lists are counted; for example, a TYPE_BOARD or
     * TYPE_TIMELINE bean returns 0.
     */
    public long loadCount(ListBean listBean) {
        if (listBean.getType() == ListBean.TYPE_CATEGORY) {
            return CardManager.newInstance().loadTypeDefaultCount(listBean.getCategoryBean().getCardType());
        }else if (listBean.getType() == ListBean.TYPE_LABEL) {
            return CardManager.newInstance().loadCardsCountByLabel(listBean.getLabelData());
        } else if (listBean.getType() == ListBean.TYPE_COLLECT) {
            return CardManager.newInstance().loadDefaultCollectCount();
        }

        return 0;
    }


    /**
     * There are three outcomes. An internal card is deleted with no callback, toast, widget
     * refresh or backup. A type 14 card gets status 2 and is deleted with the "deleted" toast. Any
     * other card gets status 1, is updated in place and shows the trash toast.
     */
    public void moveToTrash(Card card) {
        if (card.getIsInternal()) {//内置分类彻底删除
            CardManager.newInstance().delete(card);
        }else {
            // Read once so that the trash time and update time on the card are identical.
            long nowTime = System.currentTimeMillis();
            // card type 14 is deleted outright instead of going to the trash
            if (card.getType() == 14) {
                card.setCardStatus(2);
                CardManager.newInstance().delete(card);
                mIListView.moveToTrashSuccess();
                ToastUtil.showShortToast(mIListView.getListContext(), R.string.deleted);
            }else {
                card.setCardStatus(1);
                card.setTrashTime(nowTime);
                card.setUpdateTime(nowTime);
                // isModify is reset to 0 here, as saveCard does before insert.
                card.setIsModify(0);
                CardManager.newInstance().update(card);
                mIListView.moveToTrashSuccess();
                ToastUtil.showShortToast(mIListView.getListContext(), R.string.card_input_trash);
            }

            // Runs only for non-internal cards, after the database write, so the widgets and local
            // backup see the new card status.
            AppWidgetHelper.updateAppWidgetView();
            BackupHelper backupHelper = new BackupHelper(BaseApplication.getsApplication());
            backupHelper.localUpload(null);
        }
    }

    /**
     * Inserts the card with isModify reset to 0, then toasts and refreshes the widgets; unlike
     * moveToTrash, it neither calls back the view nor starts a backup.
     */
    public void saveCard(Card card,boolean isNowPage) {
        card.setIsModify(0);
        CardManager.newInstance().insert(card);
        ToastUtil.showShortToast(mIListView.getListContext(), R.string.add_success);
        AppWidgetHelper.updateAppWidgetView();
    }
}
