/*
 * Full-screen viewer for one card's image. start packs the Card and its list position into the
 * intent, and loadImage reads them back. It then decrypts the card's first value with the
 * signed-in user's object id and loads the result into a zoomable view. initView sets a
 * slide-from-bottom enter transition and sizes a placeholder to the status bar. Both the back key
 * and the return icon close the screen with a fade-out.
 */
package com.eltetor.module_card.module_card.functions.image;

import android.content.Context;
import android.content.Intent;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.account.AccountManager;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.CipherUtils;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.PrefsUtils;
import com.eltetor.component_base.utils.ScreenUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/** View image. Subclass extend {@link BaseActivity}. */
public class ImagePreviewActivity extends BaseActivity {

    @BindView(R2.id.view_status_bar)
    View mStatusBarView;
    @BindView(R2.id.iv_return)
    ImageView mReturnIv;
    @BindView(R2.id.image_view_touch)
    ImageViewTouch mImageViewTouch;

    /**
     * Card comes from a Serializable extra, and cardPosition stays -1 when the extra is absent.
     */
    private Card card;
    private int cardPosition = -1;

    // Start this activity with card.
    public static void start(Context context, Card card, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("card_position", position);
        context.startActivity(intent);
    }

    @Override
    protected void loadImage() {
        card = (Card) getIntent().getSerializableExtra("card");
        cardPosition = getIntent().getIntExtra("card_position", -1);

        // userId stays empty unless AccountManager reports a current user. Only then is the stored
        // object_id read and passed to CipherUtils.decrypt.
        String userId = "";
        if (AccountManager.getCurrentUser() != null) {
            userId = PrefsUtils.getString("object_id");
        }

        // FIT_TO_SCREEN sizes the image to the view when it is first shown, before any zoom.
        mImageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        ImageLoader.load(CipherUtils.decrypt(card.getValue01(), userId), mImageViewTouch);
    }

    @Override
    protected void initView() {
        getWindow().setEnterTransition(new Slide(Gravity.BOTTOM));

        // Size the placeholder view to the status bar height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                mStatusBarView.getLayoutParams();
        // The cast requires the placeholder's parent to be a LinearLayout. Its height matches the
        // status bar so the content starts below it.
        params.height = ScreenUtils.getStatusBarHeight(mContext);
        mStatusBarView.setLayoutParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void onBackPressed() {
        // Routing back through onReturnClick gives the same fade-out exit as the return icon.
        onReturnClick();
    }

    @OnClick(R2.id.iv_return)
    public void onReturnClick() {
        finish();
        // This must follow finish. An enter animation of 0 leaves the screen beneath unanimated,
        // while fade_out animates this one away.
        overridePendingTransition(0, com.eltetor.component_base.R.anim.fade_out);
    }
}
