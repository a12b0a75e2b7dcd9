/*
 * Shows the title part of a card row. After the base binding, a non-empty title is displayed, and
 * the base class's content text is switched to the secondary text color. Without a title, the
 * title view is hidden and the content uses the main text color.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

/**
 * desc:卡片View-设置标题
 */

public class CardTextViewHolder extends BaseCardViewHolder{

    /**
     * Bound from the tv_title id in the row layout.
     */
    @BindView(R2.id.tv_title)
    TextView mTvTitle;

    public CardTextViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        // Nothing here changes when mCard is null, so the title view and content color stay as
        // they were.
        if(mCard != null) {
            String title = mCard.getTitle();
            // The color is reset in both branches, so a reused holder never keeps the color chosen
            // for an earlier card.
            if(!TextUtils.isEmpty(title)) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(title);
                mTvContent.setTextColor(mContext.getResources().getColor(R.color.aid_text_color));
            } else {
                mTvTitle.setVisibility(View.GONE);
                mTvContent.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            }
        }
    }

}
