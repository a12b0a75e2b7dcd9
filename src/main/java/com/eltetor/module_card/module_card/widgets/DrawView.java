/*
 * Manages one image slot of a card. The visibility of the "add" text serves as the empty flag.
 * Tapping the image while empty opens DrawActivity to create a drawing. Otherwise it opens a
 * full-screen preview that starts from the image's on-screen bounds. setDrawData fills the slot
 * from a card, onClearClick returns it to the empty state, and drawIsEmpty reports that state from
 * the same visibility.
 */
package com.eltetor.module_card.module_card.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.model.ImageInfoModel;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.add.view.activity.DrawActivity;
import com.previewlibrary.GPreviewBuilder;

public class DrawView extends LinearLayout {
    @BindView(R2.id.iv_image)
    ImageView mImageView;
    @BindView(R2.id.tv_add)
    TextView mTvAdd;
    @BindView(R2.id.iv_clear)
    ImageView mIvClear;
    @BindView(R2.id.tv_edit)
    TextView mTvEdit;

    private View mRootView;
    private Context mContext;

    /**
     * Card last passed to setDrawData; it is kept unchanged when the image is cleared.
     */
    private DrawCard mDrawCard;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_draw, this, true);
        ButterKnife.bind(this, mRootView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "add" label being visible is the empty state, which both onClearClick and
                // drawIsEmpty rely on.
                if (mTvAdd.getVisibility() == View.VISIBLE) {
                    DrawActivity.actionStart(mContext);
                } else {
                    // Requires setDrawData to have run, since the preview URL comes from the
                    // stored card.
                    ImageInfoModel model = new ImageInfoModel(mDrawCard.getImageurl());
                    Rect rect = new Rect();
                    //GPreviewBuilder.ThumbViewInfo 起始坐标
                    mImageView.getGlobalVisibleRect(rect);

                    model.setRect(rect);
                    // The view's context must be an Activity for this cast to succeed.
                    GPreviewBuilder.from((Activity)mImageView.getContext())
                            .setSingleData(model)
                            .setCurrentIndex(0)
                            .setSingleFling(true)//是否在黑屏区域点击返回
                            .setDrag(false)//是否禁止拖拽
                            .setSingleShowType(false)//是否只显示一张图片
                            .setSingleShowType(false)//是否只显示一张图片
                            .start();
                }
            }
        });
    }

    /**
     * Only switches views on, never off. A card without an image URL or source data leaves
     * whatever visibility earlier calls set. card must be non-null.
     */
    public void setDrawData(DrawCard card) {
        this.setVisibility(View.VISIBLE);
        mDrawCard = card;
        if (!TextUtils.isEmpty(card.getImageurl())) {
            mTvAdd.setVisibility(View.GONE);
            mIvClear.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedCornersImage(card.getImageurl(),
                    (int)mContext.getResources().getDimension(
                            R.dimen.background_round_corner_radius), mImageView);
        }

        if (!TextUtils.isEmpty(mDrawCard.getSourcedata())) {
            mTvEdit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.iv_clear)
    public void onClearClick() {
        // Only the display is reset. The stored card keeps its URL, so getDrawCard still returns
        // it while drawIsEmpty reports true.
        mImageView.setImageResource(R.drawable.shape_image_bg);
        mTvAdd.setVisibility(View.VISIBLE);
        mIvClear.setVisibility(View.GONE);
    }

    @OnClick(R2.id.tv_edit)
    public void onEditClick() {
        // Opens the editor with the stored card; this button is only made visible when the card
        // has source data.
        DrawActivity.actionStart(mContext, mDrawCard);
    }

    public DrawCard getDrawCard() {
        return mDrawCard;
    }

    /**
     * True while the "add" label is visible, meaning no image is set or it was cleared.
     */
    public boolean drawIsEmpty() {
        return mTvAdd.getVisibility() == View.VISIBLE;
    }
}
