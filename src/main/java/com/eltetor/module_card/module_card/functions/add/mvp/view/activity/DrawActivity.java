/*
 * A drawing screen built around a DrawView and opened with an optional DrawCard. Pen size and
 * colour start at the first entries of Constant's lists. They change later through
 * SetDrawPenSizeEvent and SetDrawPenColorEvent, delivered on the main thread while the activity is
 * registered, from initData until onDestroy. A floating pen button opens a settings card with a
 * shadow overlay, and back or the shadow closes the card before the screen can close. Saving
 * writes the canvas as a JPEG, posts a new DrawCard with its path and background mode, and
 * finishes.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import com.google.android.material.transformation.TransformationChildCard;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.card.R;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.event.SetDrawPenColorEvent;
import com.eltetor.module_card.module_card.eventbus.event.SetDrawPenSizeEvent;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.DrawBgPop;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.PenSettingsView;
import com.eltetor.module_card.module_card.widgets.drawview.DrawView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawActivity extends BaseActivity {
    /**
     * Extra key for the card passed to actionStart and read back into mDrawCard.
     */
    private static final String DRAW_DATA = "data";

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.draw_view)
    DrawView mDrawView;
    @BindView(R.id.fab_pen)
    FloatingActionButton mFabPen;
    @BindView(R.id.transformation_card)
    TransformationChildCard mTransformationChildCard;
    @BindView(R.id.view_pen_setting)
    PenSettingsView mPenSettingsView;
    @BindView(R.id.view_shadow)
    View mViewShadow;

    /**
     * Last pen size and colour applied to mDrawView, kept so the settings panel can be given the
     * same values.
     */
    private int mPenSize;
    private int mPenColor;
    private DrawCard mDrawCard;

    /**
     * card may be null, and getSerializableExtra then returns null.
     */
    public static void actionStart(Context context, @Nullable DrawCard card) {
        Intent intent = new Intent(context, DrawActivity.class);
        intent.putExtra(DRAW_DATA, card);
        context.startActivity(intent);
    }

    /**
     * Without the extra, mDrawCard ends up null in initData.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Pairs with unregister in onDestroy; the two @Subscribe methods receive no events before
        // this call.
        EventManager.register(this);

        mDrawCard = (DrawCard) getIntent().getSerializableExtra(DRAW_DATA);
    }

    @Override
    protected void initView() {
        //status bar
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewStatusBar.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusBarHeight(mContext);
        mViewStatusBar.setLayoutParams(layoutParams);

        // Both Constant lists need at least one element, because index 0 supplies the starting pen
        // colour and size. The background mode starts at 0.
        mPenColor = Constant.sPenColorList.get(0);
        mDrawView.setColor(mPenColor);
        mPenSize = Constant.sPenSizeList.get(0);
        mDrawView.setSize(mPenSize);
        mDrawView.setBackgroundMode(0);
        mFabPen.setBackgroundTintList(ColorStateList.valueOf(Constant.sPenColorList.get(0)));
        mFabPen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The shadow's visibility is read after the toggle, so the overlay shows exactly
                // while the card is expanded.
                mFabPen.setExpanded(!mFabPen.isExpanded());
                mViewShadow.setVisibility(mFabPen.isExpanded() ? View.VISIBLE : View.GONE);
            }
        });
        // The listener removes itself on the first layout pass, so it runs once. The panel gets
        // the current pen size and colour only if the card is visible at that moment.
        mTransformationChildCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTransformationChildCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mTransformationChildCard.getVisibility() == View.VISIBLE) {
                    mPenSettingsView.setPenSize(mPenSize);
                    mPenSettingsView.setPenColor(mPenColor);
                }
            }
        });
    }

    @Override
    public int $layout() {
        return com.eltetor.module_card.R.layout.activity_draw;
    }

    @OnClick(R.id.iv_redo)
    public void onRedoClick() {
        mDrawView.redo();
    }

    @OnClick(R.id.iv_undo)
    public void onUndoClick() {
        mDrawView.undo();
    }

    @OnClick(R.id.iv_clear)
    public void onClearClick() {
        mDrawView.cleanPage();
    }

    @OnClick(R.id.iv_bg)
    public void onBgClick(View view) {
        // The popup reports the chosen drawable resource id, which becomes the DrawView background
        // mode and is later saved as a string in the DrawCard's bg.
        DrawBgPop drawBgPop = new DrawBgPop(mContext);
        drawBgPop.setOnBgClickListener(new DrawBgPop.OnBgClickListener() {
            @Override
            public void onClick(View view, int drawableRes) {
                mDrawView.setBackgroundMode(drawableRes);
            }
        });

        // Converts 5 dp to pixels for the popup's vertical offset from the clicked icon, which
        // serves as the anchor.
        drawBgPop.setOffsetY(ScreenUtil.dip2px(mContext, 5));
        drawBgPop.showPopupWindow(view);
    }

    @OnClick(R.id.view_shadow)
    public void onShadowClick() {
        // Toggles the card's expansion and hides the shadow whatever the new state is.
        mFabPen.setExpanded(!mFabPen.isExpanded());
        mViewShadow.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_save)
    public void onSaveClick() {
        // An empty drawables list means nothing has been drawn, so a toast is shown and nothing is
        // saved.
        if (mDrawView.getDrawablesList().size() <= 0) {
            ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.clear_canvas);
            return;
        }

        mDrawView.setInteractionMode(3);
        Bitmap bitmap = mDrawView.getCanvasBitmap();
        if (bitmap == null) {
            ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.load_image_fail);
            return;
        }

        // The name is the current time in milliseconds plus ".jpg", placed in the app's external
        // files directory under "Image".
        File file = new File(mContext.getExternalFilesDir("Image"), System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            // Creates the directory chain when it is absent, before the stream opens the file.
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // The posted card carries only the image path and the background mode as text, so mode
            // 0 becomes "0".
            DrawCard drawCard = new DrawCard();
            drawCard.setImageurl(file.getAbsolutePath());
            drawCard.setBg(String.valueOf(mDrawView.getBackgroundMode()));
            // Posted through module_card's EventManager, a different class from the component_base
            // EventManager used for registration.
            com.eltetor.module_card.module_card.eventbus.EventManager.postDrawCardEvent(drawCard);

            // The screen finishes only after the write and the post succeed. On IOException the
            // stack trace is printed and the screen stays open.
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        // Goes through onBackPressed so that an expanded pen card is closed first instead of the
        // activity.
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPenSizeEvent(SetDrawPenSizeEvent event) {
        // Keeps the mirror field and the canvas in step, so the panel's next seeding uses the new
        // size.
        mPenSize = event.getPenSize();
        mDrawView.setSize(mPenSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPenColorEvent(SetDrawPenColorEvent event) {
        mPenColor = event.getColor();
        mDrawView.setColor(mPenColor);
        // Also tints the pen button so it shows the current colour.
        mFabPen.setBackgroundTintList(ColorStateList.valueOf(mPenColor));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, so the subscriber methods no longer receive events once the
        // activity is destroyed.
        EventManager.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an expanded card and hides the shadow. The activity closes
        // only when the card is already collapsed.
        if (mFabPen.isExpanded()) {
            mFabPen.setExpanded(false);
            mViewShadow.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
