/*
 * Creates or edits an image card. A "card" extra switches the screen to edit mode, and loadImage
 * decrypts that card's fields into the views. The add-image button checks the storage permission
 * and opens the Matisse picker (request 12). The chosen image is cropped in CropImageActivity
 * (request 13), and Palette then takes a single colour from the cropped bitmap. The add button
 * checks the card-count limit and calls saveCard. That method encrypts the text fields with the
 * signed-in user's key, uploads the cropped image and stores its encrypted path. It then either
 * inserts the card directly (shortcut launch) or plays a closing circular reveal that posts a
 * CardEvent before the activity finishes.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.eltetor.component_base.account.AccountManager;
import com.eltetor.component_base.account.UploadListener;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.engine.GlideImageEngine;
import com.eltetor.component_base.dao.manager.CardDaoManager;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.CipherUtils;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.PrefsUtils;
import com.eltetor.component_base.utils.ScreenUtils;
import com.eltetor.component_base.utils.ToastUtils;
import com.eltetor.component_base.utils.IdGenerator;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bus.EventDispatcher;
import com.eltetor.module_card.module_card.bus.event.CardEvent;
import com.eltetor.module_card.module_card.functions.image.CropImageActivity;
import com.eltetor.module_card.module_card.widgets.InputLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 图片页
 */

public class ImageActivity extends BaseActivity {

    @BindView(R2.id.cl_root_layout)
    ConstraintLayout mRootLayoutCl;

    @BindView(R2.id.view_status_bar)
    View mStatusBarView;

    @BindView(R2.id.iv_add_image)
    ImageView mAddImageIv;
    @BindView(R2.id.content_input)
    InputLayout mContentInput;
    @BindView(R2.id.remark_input)
    InputLayout mRemarkInput;

    @BindView(R2.id.view_add_card_bg)
    View mAddCardBgView;
    @BindView(R2.id.add_card_layout_fl)
    FrameLayout mAddLayoutFl;

    /**
     * True when an existing card was passed in; saveCard then mutates that same object instead of
     * building a new one.
     */
    private boolean isEdit;

    // 上一级传递过来的数据
    private Card card;
    /**
     * Stays -1 when no position extra is passed, which is the value a new card's CardEvent
     * carries.
     */
    private int cardPosition = -1;

    /**
     * 长按快捷方式
     * <p>
     * 直接添加Card
     */
    private boolean otherWay = false;

    /**
     * GLIDE 显示图片后分析得到的颜色
     */
    private String paletteColor;

    /**
     * Geometry for the closing reveal: the circle's centre sits at mid-width, 35dp above the
     * bottom of the screen, and its starting radius is the full screen height.
     */
    private int centerX, centerY, radius;

    public static void start(Context context) {
        Intent intent = new Intent(context, ImageActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extras set here are the ones loadImage reads; "other_way" is not set by either starter,
     * so otherWay stays false for these launches.
     */
    public static void startEditCard(Context context, Card card, int cardPosition) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("card_position", cardPosition);
        context.startActivity(intent);
    }

    /**
     * Shrinks the root layout from radius to 0. The root is hidden once the animation ends so that
     * it does not reappear, and only then is the CardEvent posted and the activity finished. With
     * the 150ms delay and 400ms duration, this takes about 550ms after the call.
     */
    private void revealAndFinish(final Card date) {
        Animator reveal = ViewAnimationUtils.createCircularReveal(mRootLayoutCl,
                centerX, centerY, radius, 0);

        reveal.setInterpolator(new AccelerateDecelerateInterpolator());
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRootLayoutCl != null) {
                    mRootLayoutCl.setVisibility(View.GONE);
                }
                EventDispatcher.post(new CardEvent(date, cardPosition));
                finish();
                overridePendingTransition(com.eltetor.component_base.R.anim.fade_in,
                        com.eltetor.component_base.R.anim.fade_out);
            }
        });
        reveal.setDuration(400);
        reveal.setStartDelay(150);
        reveal.start();
    }

    /**
     * Allows a single JPEG or PNG image, with camera capture through the given file provider
     * authority; the result returns to onActivityResult with request code 12.
     */
    private void openImagePicker() {
        Matisse.from(ImageActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .showSingleMediaType(true)
                .maxSelectable(1)
                .maxOriginalSize(5)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.example.card.fileprovider"))
                .countable(false)
                .restrictOrientation(1)
                .imageEngine(new GlideImageEngine())
                .theme(com.zhihu.matisse.R.style.Matisse_Dracula)
                .forResult(12);
    }

    /**
     * Set only when the crop screen returns. When it is empty, onAddClick refuses to save a new
     * card, and saveCard skips the upload and keeps an edited card's existing image value.
     */
    private String cropImagePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void loadImage() {
        // The reveal values are computed here, before any click can reach revealAndFinish.
        centerX = ScreenUtils.getScreenWidth(context) / 2;
        centerY = ScreenUtils.getScreenHeight(context) - ScreenUtils.dp2px(context, 35f);
        radius = ScreenUtils.getScreenHeight(context);

        card = (Card) getIntent().getSerializableExtra("card");
        // A missing extra gives -1 here.
        cardPosition = getIntent().getIntExtra("card_position", -1);
        otherWay = getIntent().getBooleanExtra("other_way", false);
        if (card != null) {
            isEdit = true;
            String signId = "";
            // The key stays "" when no user is signed in or the card is internal (getIsInternal()
            // != 0).
            if (AccountManager.getCurrentUser() != null && card.getIsInternal() == 0) {
                signId = PrefsUtils.getString("object_id");
            }
            // Values decrypt with the same key used when saving: the stored object_id, or "" when
            // no user is signed in or the card is internal.
            ImageLoader.loadImage(CipherUtils.decrypt(card.getValue01(), signId), mAddImageIv);
            mContentInput.setText(CipherUtils.decrypt(card.getValue03(), signId));
            mRemarkInput.setText(CipherUtils.decrypt(card.getRemark(), signId));
        } else {
            isEdit = false;
        }
    }

    @Override
    protected void setupColors() {
        // Sizes the spacer view to the status bar height so that the content starts below the
        // status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mStatusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(context);
        mStatusBarView.setLayoutParams(params);

        int primaryColor = PrefsUtils.getInt("color_primary");
        // Tints the add button's background with the primary colour stored in preferences.
        mAddCardBgView.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
    }

    // 启动照相界面, 选择界面, 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out, leaves the current image
        // and colour unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    // 获得图片的路径
                    List<Uri> images = Matisse.obtainResult(data);
                    // 裁剪图片
                    if (images.get(0) != null) {
                        // The crop result returns here under request code 13.
                        CropImageActivity.start(this, images.get(0), 13);
                    }
                    break;
                case 13:
                    // 获取裁剪得到图片的路径
                    cropImagePath = data.getStringExtra("crop_image_path");
                    // 加载图片并提取主色
                    com.bumptech.glide.Glide.with(BaseApplication.getInstance())
                            .asBitmap()
                            .load(cropImagePath)
                            .apply(ImageLoader.requestOptions)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    // Glide is tied to the application context here, not the
                                    // activity, and the bitmap is shown directly instead of
                                    // through the ImageLoader path used in edit mode.
                                    mAddImageIv.setImageBitmap(resource);
                                    // Palette
                                    androidx.palette.graphics.Palette.Builder paletteBuilder = new androidx.palette.graphics.Palette.Builder(resource);
                                    // Asking for one colour makes the first swatch the only
                                    // candidate.
                                    paletteBuilder.maximumColorCount(1);
                                    paletteBuilder.generate(new androidx.palette.graphics.Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(androidx.palette.graphics.Palette palette) {
                                            // Generation runs asynchronously, so paletteColor may
                                            // still be null if the user saves quickly; saveCard
                                            // then leaves value02 untouched.
                                            if (palette.getSwatches().size() > 0) {
                                                androidx.palette.graphics.Palette.Swatch swatch = palette.getSwatches().get(0);
                                                if (swatch != null) {
                                                    // Stores the packed ARGB int as a decimal string;
                                                    // for example, opaque red 0xFFFF0000 becomes
                                                    // "-65536".
                                                    paletteColor = String.valueOf(swatch.getRgb());
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                    break;
            }
        }
    }

    // 检测 Storage 权限
    private void checkStoragePermission() {
        // 获取当前APP的授权情况
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // 授权则打开选择界面, 否则动态获取
        if (permission == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Request code 12 is handled in onRequestPermissionsResult, separately from the
            // picker's activity result, which reuses the same number.
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 12);
        }
    }

    // 启动打开 Storage 的授权窗口, 回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 12:
                // Only one permission is requested, so this loop handles at most one result; an
                // interrupted request gives an empty array and nothing happens.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        openImagePicker();
                    } else {
                        ToastUtils.showError(context, R.string.need_read_external_storage);
                    }
                }
                break;
        }
    }

    // 输入完成后保存卡片
    private void saveCard() {
        // One timestamp is used for both createTime and updateTime, so a new card's two times are
        // equal.
        final long time = System.currentTimeMillis();
        final Card date;
        if (isEdit) {
            // The passed-in card is changed in place, so its id and creation time are kept.
            date = card;
        } else {
            date = new Card();
            date.setId(IdGenerator.generateId());
            date.setCreateTime(time);
            date.setType(7);
        }

        // Every save marks the card as modified, whether it is new or edited.
        date.setIsModify(1);
        date.setUpdateTime(time);

        String signId = "";
        // The key is the stored object_id only when the sign_in flag is set and the card is new or
        // non-internal; otherwise it is "", and isEncrypt becomes 0.
        if (PrefsUtils.getBoolean("sign_in") && (!isEdit || card.getIsInternal() == 0)) {
            signId = PrefsUtils.getString("object_id");
        }
        date.setIsEncrypt(TextUtils.isEmpty(signId) ? 0 : 1);

        // remark
        if (!TextUtils.isEmpty(mRemarkInput.getInputString())) {
            date.setRemark(CipherUtils.encrypt(mRemarkInput.getInputString(), signId));
        } else {
            date.setRemark("");
        }

        // color
        if (!TextUtils.isEmpty(paletteColor)) {
            date.setValue02(CipherUtils.encrypt(paletteColor, signId));
        }

        // value_3
        if (!TextUtils.isEmpty(mContentInput.getInputString())) {
            date.setValue03(CipherUtils.encrypt(mContentInput.getInputString(), signId));
        } else {
            date.setValue03("");
        }

        // image
        if (!TextUtils.isEmpty(cropImagePath)) {
            // Disabling the add button blocks a second upload while this one runs; both callbacks
            // enable it again.
            showLoading(1);
            mAddLayoutFl.setEnabled(false);

            final Card newCard = date;
            UploadListener listener = new UploadListener() {
                @Override
                public void onSuccess(String savedPath) {
                    hideLoading();
                    mAddLayoutFl.setEnabled(true);

                    // The key is worked out again after the upload, so value01 and isEncrypt
                    // follow the sign-in state at that moment, not at the moment save started.
                    String signId = "";
                    if (PrefsUtils.getBoolean("sign_in") && (!isEdit || card.getIsInternal() == 0)) {
                        signId = PrefsUtils.getString("object_id");
                    }
                    newCard.setValue01(CipherUtils.encrypt(savedPath, signId));

                    // The encrypt flag is set again here to follow the key read after the upload.
                    if (TextUtils.isEmpty(signId)) {
                        newCard.setIsEncrypt(0);
                    } else {
                        newCard.setIsEncrypt(1);
                    }

                    // 判断是否为长按快捷方式创建
                    if (otherWay) {
                        // A shortcut launch writes the card to the database here and posts no
                        // CardEvent.
                        CardDaoManager.getInstance().insertCards(new Card[]{newCard});
                        ToastUtils.show(context, R.string.add_success);
                        finish();
                    } else {
                        // The normal path only passes the card on through the CardEvent that the
                        // reveal posts.
                        revealAndFinish(newCard);
                    }
                }

                @Override
                public void onError() {
                    // On failure nothing is saved or posted; the screen stays open with its inputs
                    // so the user can try again.
                    hideLoading();
                    mAddLayoutFl.setEnabled(true);
                }
            };
            AccountManager.uploadImage(cropImagePath, listener);
        } else {
            // Reached only when editing without a new image, so value01 keeps its earlier
            // encrypted path.
            revealAndFinish(date);
        }
    }

    @OnClick(R2.id.iv_add_image)
    public void onAddImageClick() {
        checkStoragePermission();
    }

    /**
     * Closes without saving or posting an event, and uses the layout_out exit animation instead of
     * the reveal.
     */
    @OnClick(R2.id.close_iv)
    public void onCloseClick() {
        finish();
        overridePendingTransition(com.eltetor.component_base.R.anim.fade_in,
                com.eltetor.component_base.R.anim.layout_out);
    }

    @OnClick(R2.id.add_card_layout_fl)
    public void onAddClick() {
        // The button is disabled up front and enabled again only on the early returns; a save that
        // goes on either keeps it disabled until upload callbacks or finish.
        mAddLayoutFl.setEnabled(false);
        long cardCount = CardDaoManager.getInstance().getCardCount();
        if (AccountManager.isLoggedIn()) {
            // The check uses > rather than >=: a signed-in user with exactly 300 cards can still
            // add one, reaching 301, and the next attempt is refused. The signed-out limit below
            // works the same way with 100.
            if (cardCount > 300L) {
                ToastUtils.showError(context, R.string.card_count_over_limit);
                mAddLayoutFl.setEnabled(true);
                return;
            }
        } else {
            if (cardCount > 100L) {
                ToastUtils.showError(context, R.string.card_count_over_limit);
                mAddLayoutFl.setEnabled(true);
                return;
            }
        }

        // A new card needs a cropped image; an edit can be saved with only text changes.
        if (!isEdit && TextUtils.isEmpty(cropImagePath)) {
            ToastUtils.show(context, R.string.add_image_toast);
            mAddLayoutFl.setEnabled(true);
        } else {
            saveCard();
        }
    }

    @Override
    public void onBackPressed() {
        // Back skips both the reveal and the CardEvent, and uses the default transition.
        finish();
    }
}
