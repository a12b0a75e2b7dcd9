package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.widgets.todo.ToDoView;

import java.util.List;

/**
 * Holder for to-do cards. The card's items and its title are passed together to mToDoView.
 */
public class CardTodoViewHolder extends BaseCardViewHolder {

    @BindView(R2.id.todo_view)
    ToDoView mToDoView;

    public CardTodoViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        List<ToDoCard> todoCardList = CardInfoManager.newInstance().loadToDoCards(mCard.getId());
        mToDoView.setData(todoCardList,mCard.getTitle());
    }
}
