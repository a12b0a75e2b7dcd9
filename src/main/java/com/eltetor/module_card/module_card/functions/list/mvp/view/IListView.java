/*
 * Callbacks ListPresenter uses to get a toast context, show loaded cards and report a finished
 * trash action.
 */
package com.eltetor.module_card.module_card.functions.list.mvp.view;

import android.content.Context;

import com.eltetor.component_base.dao.data.Card;

import java.util.List;

public interface IListView {
    Context getListContext();
    void showData(List<Card> list);

    void moveToTrashSuccess();

}
