/*
 * Shows a drawing-type card as a single preview image. setData runs the base binding, then loads
 * the DrawCard for the card's id through CardInfoManager. When one exists, its image URL goes to
 * ImageViewWithPreview with a corner radius taken from resources, and the base class's setLps is
 * applied to that view. With no record, the preview is hidden.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.widgets.ImageViewWithPreview;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

/**
 * desc:图片类型View
 */

public class CardDrawViewHolder extends BaseCardViewHolder {

    /**
     * Bound by CardDrawViewHolder_ViewBinding from the iv_preview id.
     */
    @BindView(R2.id.iv_preview)
    ImageViewWithPreview mImageViewWithPreview;

    public CardDrawViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        // If no draw record exists for the card, the preview image is hidden and the method
        // returns early.
        DrawCard drawCard = CardInfoManager.newInstance().loadDrawCard(mCard.getId());
        if (drawCard == null) {
            mImageViewWithPreview.setVisibility(View.GONE);
            return;
        }
        // Undoes a GONE that an earlier call on this reused holder may have left.
        mImageViewWithPreview.setVisibility(View.VISIBLE);
        String imgUrl = drawCard.getImageurl();
        // getDimension returns pixels as a float, and the cast drops the fraction before loadImage
        // gets the radius; for example 12.6 becomes 12.
        mImageViewWithPreview.loadImage(imgUrl, (int) mContext.getResources().getDimension(R.dimen.background_round_corner_radius));
        // Reached only when a DrawCard exists, so layout params are applied only to a visible
        // preview.
        setLps(mImageViewWithPreview);
    }

}
