/*
 * Shows one saved mood card in a centered dialog. newInstance packs the card and its list position
 * into the fragment arguments. initView reads them back, loads the mood record by the card's id,
 * and fills the title, animated image and text from the matching entry in Constant.sMoodList. The
 * close icon only dismisses the dialog.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.MoodCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bean.MoodBean;
import com.eltetor.module_card.module_card.common.Constant;

import pl.droidsonroids.gif.GifImageView;

public class ShowMoodDialog extends BaseDialog {
    private static final String CARD = "card";
    private static final String CARD_POSITION = "card_position";
    private Card mCard;
    private int mCardPosition;

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.gif_image_view)
    GifImageView mGifImageView;
    @BindView(R2.id.tv_content)
    TextView mTvContent;

    private MoodCard mMoodCard;

    /**
     * The card travels in the argument Bundle through putSerializable, which takes a Serializable,
     * so the dialog can be rebuilt from its arguments.
     */
    public static ShowMoodDialog newInstance(Card card, int position) {
        Bundle args = new Bundle();
        args.putInt(CARD_POSITION, position);
        args.putSerializable(CARD, card);
        ShowMoodDialog fragment = new ShowMoodDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_show_mood;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            // The card id read here is the key for the mood lookup below.
            mCard = (Card) getArguments().getSerializable(CARD);
            mCardPosition = getArguments().getInt(CARD_POSITION);

            mMoodCard = CardInfoManager.newInstance().loadMoodCard(mCard.getId());
            // With no stored mood for this card, the views keep their layout defaults.
            if (mMoodCard == null) {
                return;
            }

            // Null or empty content hides the text view, so a mood with no note shows only its
            // title and image.
            if (TextUtils.isEmpty(mMoodCard.getContent())) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
            }
            // This is a linear search by mood id, and the first match wins. If no entry matches,
            // the title, image and text are left unset.
            for (MoodBean moodBean : Constant.sMoodList) {
                if (moodBean.getMoodId() == mMoodCard.getMoodId()) {
                    mGifImageView.setImageResource(moodBean.getResId());
                    mTvContent.setText(mMoodCard.getContent());
                    mTvTitle.setText(moodBean.getName());
                    break;
                }
            }
        }
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }
}
