/*
 * Shows one image full screen with pinch zoom, opened through one of two actionStart overloads
 * that put either a URL or a Card and position into the launch Intent. initData reads those extras
 * back and picks the source: a non-empty URL is loaded directly, and otherwise the first image
 * card stored under the card's id is loaded. initView slides the window in from the bottom and
 * sizes a spacer view to the status bar height. Leaving by the return icon or the back key
 * finishes with a fade-out.
 */
package com.eltetor.component_base.helper.image;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.card.R;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.ScreenUtil;

import java.util.List;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * an activity to preview image
 * if image type is ImageCard, please call actionStart method with Card card parameter
 * if image type is not ImageCard, please call actionStart method with String url parameter
 */
public class ImagePreviewActivity extends BaseActivity {
    /**
     * Intent extra keys written by the actionStart overloads and read back in initData.
     */
    private static final String CARD_POSITION = "card_position";
    private static final String CARD = "card";
    private static final String IMAGE_URL = "image_url";
    @BindView(R.id.image_view_touch)
    ImageViewTouch mImageViewTouch;
    @BindView(R.id.view_status_bar)
    View mStatusBarView;
    @BindView(R.id.iv_return)
    ImageView mReturnIv;
    private Card mCard;
    /**
     * Stays -1 when the extra is absent, as with the URL overload.
     */
    private int mCardPosition = -1;
    private String mImageUrl;

    /**
     * Sends only a URL, so CARD is absent, mCard ends up null and initData takes the URL branch
     * when the URL is non-empty.
     */
    public static void actionStart(Context context,String url){
        Intent intent = new Intent(context,ImagePreviewActivity.class);
        intent.putExtra(IMAGE_URL,url);
        context.startActivity(intent);
    }

    /**
     * Sends no URL, so initData falls through to the image cards stored under this card's id.
     */
    public static void actionStart(Context context, Card card, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(CARD, card);
        intent.putExtra(CARD_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        mCard = (Card) getIntent().getSerializableExtra(CARD);
        mCardPosition = getIntent().getIntExtra(CARD_POSITION, -1);
        mImageUrl = getIntent().getStringExtra(IMAGE_URL);

        mImageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // TextUtils.isEmpty is true for both null and "", so an absent or empty URL goes to the
        // card lookup. That branch needs a non-null mCard and at least one stored ImageCard,
        // because get(0) is not guarded.
        if (TextUtils.isEmpty(mImageUrl)) {
            List<ImageCard> imageCards = CardInfoManager.newInstance().loadImageCards(mCard.getId());
            ImageLoader.loadImage(imageCards.get(0).getImageurl(), mImageViewTouch);
        } else {
            ImageLoader.loadImage(mImageUrl, mImageViewTouch);
        }
    }

    @Override
    protected void initView() {
        getWindow().setEnterTransition(new Slide(Gravity.BOTTOM));

        // The cast requires the spacer's parent to be a LinearLayout. Setting the height to the
        // system status bar height keeps content below it clear of the bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusBarHeight(mContext);
        mStatusBarView.setLayoutParams(layoutParams);
    }

    @Override
    public int $layout() {
        return com.eltetor.component_base.R.layout.activity_image_preview;
    }

    @OnClick(R.id.iv_return)
    public void onReturnClick() {
        // overridePendingTransition after finish applies to this closing transition: no enter
        // animation and a fade-out for the exit.
        finish();
        overridePendingTransition(0, com.eltetor.component_base.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the same path, so it also fades out instead of using the
        // default exit.
        onReturnClick();
    }
}
