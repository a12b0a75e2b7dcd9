/*
 * Fills a tips card with its title and content, swapping the background colour and image when the
 * title is a "new features" title. The layout's original drawables are captured on the first bind,
 * so later binds of a reused holder can restore them.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.module_card.R;

public class CardTipsViewHolder extends BaseCardViewHolder {

    @BindView(R.id.card_bg_iv)
    ImageView mBgIv;
    @BindView(R.id.iv_tips_image)
    ImageView mImageIv;
    @BindView(R.id.text_title_tv)
    TextView titleTv;
    @BindView(R.id.text_content_tv)
    TextView contentTv;

    /**
     * Holds the drawables the layout had before any bind changed them. They are filled once,
     * guarded by mDefaultsSaved.
     */
    private Drawable mDefaultBg;
    private Drawable mDefaultImage;
    private boolean mDefaultsSaved;

    public CardTipsViewHolder(ViewGroup parent, int layoutId, Context context) {
        super(parent, layoutId, context);
    }

    @Override
    public void bind(Card card, int position) {
        super.bind(card, position);
        String content = this.content;
        String title = this.title;
        // This capture must come before the override below. Otherwise a reused holder would save
        // the pink background and upgrade picture as its defaults.
        if (!mDefaultsSaved) {
            mDefaultBg = mBgIv.getDrawable();
            mDefaultImage = mImageIv.getDrawable();
            mDefaultsSaved = true;
        }
        // Only these two literal titles change the background colour and image. Any other title
        // restores the layout's original drawables for both views.
        if (title.equals("新特性") || title.equals("New features")) {
            mBgIv.setImageDrawable(new ColorDrawable(Color.parseColor("#E87A90")));
            mImageIv.setImageResource(R.drawable.pic_upgrade);
        } else {
            mBgIv.setImageDrawable(mDefaultBg);
            mImageIv.setImageDrawable(mDefaultImage);
        }

        contentTv.setText(content);
        // An empty title hides the title view with GONE so it takes no space. The content text is
        // set either way.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }
    }
}
