/*
 * Shows one image with a change-image label. It inflates its layout into itself and binds the two
 * child views; setImage then loads a picture from a path and remembers that path. Tapping the
 * image opens a preview of that path, and tapping the label calls a listener that the host
 * registers. Views are bound once in the constructor, so every public method can be used right
 * after construction.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import androidx.annotation.Nullable;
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

import com.eltetor.card.R;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.helper.image.ImagePreviewActivity;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.ImageViewWithPreview;
import com.eltetor.module_card.R2;

public class ImgView extends LinearLayout {

    /**
     * Rebuilt from the path alone on each setImage call, so it holds only the image URL of the
     * last card shown, not the passed instance.
     */
    private ImageCard mImageCard;

    @BindView(R2.id.iv_image)
    ImageViewWithPreview mImageView;
    @BindView(R2.id.tv_change_image)
    TextView mChangeImageTv;

    private View mRootView;
    private Context mContext;
    private String mImagePrimaryColor;
    /**
     * Null until setImage runs, so onImageClick ignores taps that come before any image is set.
     */
    private String mImagePath;
    private OnChangeImageClickListener mOnChangeImageClickListener;

    @OnClick(R2.id.tv_change_image)
    public void onChangeImageClick() {
        // With no listener registered, a tap on the label does nothing.
        if (mOnChangeImageClickListener != null) {
            mOnChangeImageClickListener.onChangeImage();
        }
    }

    @OnClick(R2.id.iv_image)
    public void onImageClick() {
        // TextUtils.isEmpty treats both null and an empty path as no image.
        if (!TextUtils.isEmpty(mImagePath)) {
            ImagePreviewActivity.actionStart(mContext, mImagePath);
        }
    }

    public interface OnChangeImageClickListener {
        void onChangeImage();
    }

    public ImgView(Context context) {
        this(context, null);
    }

    public ImgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors pass zeros for missing style values and end here, so inflation and
     * binding happen once per view.
     */
    public ImgView(Context context, AttributeSet attrs, int defStyle, int styleRes) {
        super(context, attrs, defStyle, styleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true, the layout becomes a child of this view and inflate returns this
        // view, so binding searches ImgView itself.
        mRootView = LayoutInflater.from(mContext).inflate(com.eltetor.module_card.R.layout.view_image, this, true);
        ButterKnife.bind(this, mRootView);
    }


    public void setImage(ImageCard imageCard) {
        // Made visible here, so a view hidden earlier appears once it has an image; imageCard must
        // be non-null.
        setVisibility(VISIBLE);
        mImagePath = imageCard.getImageurl();
        // The second argument is 4 dp converted to pixels for the current screen density.
        mImageView.loadImage(mImagePath, ScreenUtil.dip2px(mContext, 4));
        mImageCard = new ImageCard(mImagePath);
    }


    public void setOnChangeImageClickListener(OnChangeImageClickListener changeImageClickListener) {
        this.mOnChangeImageClickListener = changeImageClickListener;
    }


    /**
     * This only hides the label; nothing in this class makes it visible again.
     */
    public void hideChangeText() {
        mChangeImageTv.setVisibility(GONE);
    }


    public ImageCard getImageCard() {
        return mImageCard;
    }

    public ImageView getImageView() {
        return mImageView;
    }

}
