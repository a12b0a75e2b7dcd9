/*
 * Shows an image-type card as a grid of pictures. setData runs the base binding, then loads every
 * ImageCard stored under the card's id through CardInfoManager and wraps each URL in an Image. It
 * then configures NineImageLayout and hands it the list.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.ninegridlayout.Image;
import com.eltetor.component_base.widgets.ninegridlayout.NineImageLayout;
import com.eltetor.module_card.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:图片多图判断
 */

public class CardPictureViewHolder extends BaseCardViewHolder {

    /**
     * Public field, filled by CardPictureViewHolder_ViewBinding from the nine_image_layout id.
     */
    @BindView(R2.id.nine_image_layout)
    public NineImageLayout mNineGridLayout;


    public CardPictureViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        // The loop below needs a non-null list. An empty list gives an empty imageList, which is
        // still passed to the layout.
        List<ImageCard> imageCardList = CardInfoManager.newInstance().loadImageCards(mCard.getId());
        List<Image> imageList = new ArrayList<>();
        for (ImageCard imageCard : imageCardList) {
            imageList.add(new Image(imageCard.getImageurl()));
        }
        // The layout is set not to show all images, and its spacing is set to 8dp converted to
        // pixels. Both are set before setUrlList supplies the images.
        mNineGridLayout.setIsShowAll(false);
        mNineGridLayout.setSpacing(ScreenUtil.dip2px(mContext,8.0f));
        mNineGridLayout.setUrlList(imageList);
    }
}
