/*
 * Shows a mood-type card as an emoji image with optional text, and opens a dialog when tapped.
 * setData runs the base binding, then loads the MoodCard for the card's id through
 * CardInfoManager. It shows the mood's content in the base class's mTvContent and picks the emoji
 * image by matching the mood id against Constant.sMoodList. clickListener opens ShowMoodDialog for
 * the current card and position.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.MoodCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bean.MoodBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.main.mvp.view.dialog.ShowMoodDialog;

public class CardEmojiViewHolder extends BaseCardViewHolder {

    /**
     * Filled by CardEmojiViewHolder_ViewBinding from iv_emoji; it shows the static image of the
     * matching mood.
     */
    @BindView(R2.id.iv_emoji)
    ImageView mIvEmoji;

    @BindView(R2.id.tv_time)
    TextView mTvTime;

    public CardEmojiViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        MoodCard moodCard = CardInfoManager.newInstance().loadMoodCard(mCard.getId());
        // With no record, the emoji is cleared to transparent and the time text is emptied, but
        // mTvContent keeps whatever it held before.
        if (moodCard == null) {
            mIvEmoji.setImageResource(android.R.color.transparent);
            mTvTime.setText("");
            return;
        }
        String content = moodCard.getContent();
        // Empty or null content hides mTvContent, so no blank line is left in the row.
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(content);

        } else {
            mTvContent.setVisibility(View.GONE);

        }
        // Linear search by mood id, stopping at the first match. If no entry matches, mIvEmoji
        // keeps the image it already had.
        for (MoodBean moodBean : Constant.sMoodList) {
            if (moodBean.getMoodId() == moodCard.getMoodId()) {
                mIvEmoji.setImageResource(moodBean.getStaticResId());
                break;
            }
        }
    }

    @Override
    public void clickListener() {
        // The cast assumes the holder's context is an AppCompatActivity; any other context throws
        // ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) mContext;
        ShowMoodDialog showMoodDialog = ShowMoodDialog.newInstance(mCard, mPosition);
        // The dialog is tagged with its class's simple name in the activity's support
        // FragmentManager.
        showMoodDialog.show(activity.getSupportFragmentManager(),showMoodDialog.getClass().getSimpleName());
    }
}
