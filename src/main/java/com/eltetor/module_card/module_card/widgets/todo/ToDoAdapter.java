package com.eltetor.module_card.module_card.widgets.todo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;

import java.util.List;

public class ToDoAdapter extends RecyclerView.Adapter<ToDoAdapter.ToDoViewHolder> {
    private Context mContext;
    private List<ToDoCard> mToDoDataList;

    public ToDoAdapter(Context context, List<ToDoCard> toDos) {
        mContext = context;
        mToDoDataList = toDos;
    }

    @NonNull
    @Override
    public ToDoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_todo, viewGroup,
            false);
        return new ToDoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToDoViewHolder toDoViewHolder, int i) {
        final ToDoCard toDoData = mToDoDataList.get(i);
        toDoViewHolder.mIvComplete.setSelected(toDoData.getIsdone() == 1);
        if (toDoData.getIsdone() == 1) {
            SpannableString spannableString = new SpannableString(toDoData.getItemname());
            // The span runs over the whole name, from 0 to its length, so "Buy milk" has
            // characters 0 to 7 struck through.
            spannableString.setSpan(new StrikethroughSpan(), 0, toDoData.getItemname().length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            toDoViewHolder.mTvName.setText(spannableString);
            int textColor = toDoViewHolder.itemView.getContext().getResources().getColor(R.color.aid_text_color);
            toDoViewHolder.mTvName.setTextColor(textColor);
            toDoViewHolder.mIvComplete.setColorFilter(textColor);
        } else {
            toDoViewHolder.mTvName.setText(toDoData.getItemname());
            int textColor = toDoViewHolder.itemView.getContext().getResources().getColor(R.color.main_text_color);
            toDoViewHolder.mTvName.setTextColor(textColor);
            toDoViewHolder.mIvComplete.setColorFilter(textColor);
        }

        toDoViewHolder.mIvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch repeats the bind styling for the new state, so the row updates
                // without notifying the adapter.
                if (toDoData.getIsdone() == 1) {
                    toDoData.setIsdone((byte) 0);
                    toDoViewHolder.mIvComplete.setSelected(false);
                    toDoViewHolder.mTvName.setText(toDoData.getItemname());
                    int textColor = toDoViewHolder.itemView.getContext().getResources().getColor(R.color.main_text_color);
                    toDoViewHolder.mTvName.setTextColor(textColor);
                    toDoViewHolder.mIvComplete.setColorFilter(textColor);
                } else {
                    toDoData.setIsdone((byte) 1);
                    toDoViewHolder.mIvComplete.setSelected(true);
                    SpannableString spannableString = new SpannableString(toDoData.getItemname());
                    spannableString.setSpan(new StrikethroughSpan(), 0, toDoData.getItemname().length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    toDoViewHolder.mTvName.setText(spannableString);
                    int textColor = toDoViewHolder.itemView.getContext().getResources().getColor(R.color.aid_text_color);
                    toDoViewHolder.mTvName.setTextColor(textColor);
                    toDoViewHolder.mIvComplete.setColorFilter(textColor);
                }
                // The whole list is written in one transaction, not just the tapped item.
                BaseApplication.getDaoSession().getToDoCardDao().insertOrReplaceInTx(mToDoDataList);
                // The owning card is found through relativeid, flagged with isModify 1 and stamped
                // with the current time in milliseconds before the save event carries it.
                Card card = CardManager.newInstance().loadById(toDoData.getRelativeid());
                card.setIsModify(1);
                card.setUpdateTime(System.currentTimeMillis());
                EventManager.postSaveCardEvent(new SaveCardEvent(card, 0, true));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mToDoDataList.size();
    }

    /**
     * Looks up the icon and text views once per inflated row.
     */
    class ToDoViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvComplete;
        TextView mTvName;

        public ToDoViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvComplete = itemView.findViewById(R.id.iv_complete);
            mTvName = itemView.findViewById(R.id.tv_content);
        }
    }
}
