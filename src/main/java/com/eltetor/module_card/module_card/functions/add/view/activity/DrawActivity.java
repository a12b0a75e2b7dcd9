/*
 * Free-hand drawing screen that creates a new DrawCard or edits an existing one. When the intent
 * carries a card, the stroke state saved in its sourcedata is parsed from JSON with Gson and
 * restored into the FreeDrawView. Pen colour and size start at the first entries of Constant's
 * lists and change when SetDrawPenSizeEvent and SetDrawPenColorEvent arrive on the main thread.
 * The floating button opens the pen settings card together with a shadow overlay. Saving renders
 * the canvas to a JPEG, stores the file path and the serialized strokes on the card, posts the
 * card and closes the screen. Event registration in initData is matched by unregistration in
 * onDestroy.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.event.SetDrawPenColorEvent;
import com.eltetor.module_card.module_card.eventbus.event.SetDrawPenSizeEvent;
import com.eltetor.module_card.module_card.functions.add.view.fragment.PenSettingsView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.TransformationChildCard;
import com.google.gson.Gson;
import com.rm.freedrawview.FreeDrawSerializableState;
import com.rm.freedrawview.FreeDrawView;
import com.rm.freedrawview.ResizeBehaviour;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawActivity extends BaseActivity {
    private static final String DRAW_DATA = "data";

    /**
     * Stays null for a new drawing until the first successful save creates a card.
     */
    private DrawCard mDrawCard;
    /**
     * The current pen colour and size are kept so the settings panel can be given them once it is
     * laid out.
     */
    private int mPenColor;
    private int mPenSize;

    /**
     * A null drawCard opens an empty canvas, the same as the overload without a card.
     */
    public static void actionStart(Context context, @Nullable DrawCard drawCard) {
        Intent intent = new Intent(context, DrawActivity.class);
        intent.putExtra(DRAW_DATA, drawCard);
        context.startActivity(intent);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DrawActivity.class);
        context.startActivity(intent);
    }

    @BindView(R2.id.draw_view)
    FreeDrawView mDrawView;
    @BindView(R2.id.fab_pen)
    FloatingActionButton mFabPen;
    @BindView(R2.id.transformation_card)
    TransformationChildCard mTransformationChildCard;
    @BindView(R2.id.view_pen_setting)
    PenSettingsView mPenSettingsView;
    @BindView(R2.id.view_shadow)
    View mViewShadow;

    @Override
    public int $layout() {
        return R.layout.activity_draw;
    }

    @Override
    protected void initData() {
        EventManager.register(this);
        mDrawCard = (DrawCard) getIntent().getSerializableExtra(DRAW_DATA);
        if (mDrawCard != null) {
            String sourceData = mDrawCard.getSourcedata();
            // Missing or empty source data leaves the canvas blank; the card's image path is not
            // used for restoring.
            if (!TextUtils.isEmpty(sourceData)) {
                FreeDrawSerializableState freeDrawSerializableState = new Gson().fromJson(sourceData, FreeDrawSerializableState.class);
                if (freeDrawSerializableState != null)
                    mDrawView.restoreStateFromSerializable(freeDrawSerializableState);
            }
        }
    }

    @Override
    protected void initView() {
        // Index 0 of each list is the default, so both lists must be non-empty.
        mPenColor = Constant.sPenColorList.get(0);
        mDrawView.setPaintColor(mPenColor);
        mPenSize = Constant.sPenSizeList.get(0);
        mDrawView.setPaintWidthPx(mPenSize);
        mDrawView.setResizeBehaviour(ResizeBehaviour.CROP);
        mFabPen.setBackgroundTintList(ColorStateList.valueOf(Constant.sPenColorList.get(0)));
        mFabPen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Toggles the settings card, then shows the shadow only if the card ended up
                // expanded.
                mFabPen.setExpanded(!mFabPen.isExpanded());
                mViewShadow.setVisibility(mFabPen.isExpanded() ? View.VISIBLE : View.GONE);
            }
        });
        // This one-shot listener removes itself on the first layout pass. It then gives the panel
        // the current size and colour, but only if the card is visible at that moment.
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

    @OnClick(R2.id.iv_redo)
    public void onRedoClick() {
        mDrawView.redoLast();
    }

    @OnClick(R2.id.iv_undo)
    public void onUndoClick() {
        mDrawView.undoLast();
    }

    @OnClick(R2.id.iv_clear)
    public void onClearClick() {
        mDrawView.clearDraw();
    }

    @OnClick(R2.id.view_shadow)
    public void onShadowClick() {
        // Tapping the shadow collapses the card and hides the shadow again.
        mFabPen.setExpanded(!mFabPen.isExpanded());
        mViewShadow.setVisibility(View.GONE);
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClick() {
        // When the view reports no paths, saving is refused and a clear-canvas message is shown
        // instead.
        if (mDrawView.getPathCount(true) <= 0) {
            ToastUtil.showShortToast(mContext, R.string.clear_canvas);
            return;
        }
        mDrawView.getDrawScreenshot(new FreeDrawView.DrawCreatorListener() {
            @Override
            public void onDrawCreated(Bitmap draw) {
                if (draw == null) {
                    ToastUtil.showShortToast(mContext, R.string.load_image_fail);
                    return;
                }
                // The file is named by the current time in milliseconds and placed in the app's
                // external Image directory; the directory is created if it is absent.
                File file = new File(mContext.getExternalFilesDir("Image"), System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG quality the platform allows.
                    draw.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // An existing card is updated in place, so its other fields are kept; only the
                    // image path and source data change.
                    if (mDrawCard == null)
                        mDrawCard = new DrawCard();
                    mDrawCard.setImageurl(file.getAbsolutePath());
                    FreeDrawSerializableState freeDrawSerializableState = mDrawView.getCurrentViewStateAsSerializable();
                    String json = new Gson().toJson(freeDrawSerializableState);
                    mDrawCard.setSourcedata(json);
                    // This is the module's own EventManager, written out in full because the
                    // imported one is used for registration.
                    com.eltetor.module_card.module_card.eventbus.EventManager.postDrawCardEvent(mDrawCard);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(mContext, R.string.load_image_fail);
                }
            }

            @Override
            public void onDrawCreationError() {
                ToastUtil.showShortToast(mContext, R.string.load_image_fail);
            }
        });
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPenSizeEvent(SetDrawPenSizeEvent event) {
        // Later width changes go straight to the draw view; the settings panel was given only the
        // values present at its first layout.
        mPenSize = event.getPenSize();
        mDrawView.setPaintWidthPx(mPenSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPenColorEvent(SetDrawPenColorEvent event) {
        mPenColor = event.getColor();
        mDrawView.setPaintColor(mPenColor);
        // The floating button's tint follows the chosen pen colour.
        mFabPen.setBackgroundTintList(ColorStateList.valueOf(mPenColor));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open settings card and hides the shadow; only a second press
        // leaves the screen.
        if (mFabPen.isExpanded()) {
            mFabPen.setExpanded(false);
            mViewShadow.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
