/*
 * Shows a full-screen card-type picker that opens with a circular reveal and closes with the
 * reverse animation. initParams computes the reveal centre and radius from the screen size and
 * posts the opening reveal. initViews installs a three-column, non-scrolling grid whose first
 * three positions open the timer, text or image editors. Tapping the backdrop or close button, or
 * pressing back, starts the closing reveal once, guarded by the closing flag. Its end listener
 * hides the layout and finishes with a fade.
 */
package com.eltetor.module_card.module_card.functions.select.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.util.ScreenUtils;
import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.ImageActivity;
import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.TextActivity;
import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.TimerActivity;
import com.eltetor.module_card.module_card.functions.select.adapter.SelectCardAdapter;

public class SelectActivity extends BaseActivity {

    @BindView(com.eltetor.module_card.R.id.select_layout)
    ConstraintLayout selectLayout;
    @BindView(com.eltetor.module_card.R.id.add_card_bg_iv)
    ImageView addCardBgIv;
    @BindView(com.eltetor.module_card.R.id.add_card_list_rv)
    RecyclerView addCardListRv;
    @BindView(com.eltetor.module_card.R.id.close_fab)
    FloatingActionButton closeFab;

    /**
     * The reveal centre is the horizontal middle, 40dp above the bottom edge, and the radius is
     * the full screen height. On a 1080x1920 screen where dp2px(40) is 120, the centre is (540,
     * 1800) and the radius is 1920.
     */
    private int centerX;
    private int centerY;
    private int radius;
    /**
     * Set by the first close request and never reset, so further taps during the 500 ms closing
     * animation are ignored.
     */
    private boolean closing;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectActivity.class);
        context.startActivity(intent);
    }

    @OnClick(com.eltetor.module_card.R.id.select_layout)
    public void onLayoutClick() {
        if (closing) {
            return;
        }
        closing = true;
        // Also disables the tapped layout so it stops reacting to further clicks.
        selectLayout.setEnabled(false);
        createRevealAnimator(false).start();
    }

    @OnClick(com.eltetor.module_card.R.id.close_fab)
    public void onCloseClick() {
        if (closing) {
            return;
        }
        closing = true;
        closeFab.setEnabled(false);
        createRevealAnimator(false).start();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same guarded close path, so the activity finishes only after the
        // closing reveal instead of at once.
        onLayoutClick();
    }

    /**
     * With show true the circle grows from radius 0 to the full radius. With show false it shrinks
     * to 0. Both take 500 ms, and only the closing one finishes the activity.
     */
    private Animator createRevealAnimator(boolean show) {
        Animator mAnimator;
        if (show) {
            mAnimator = ViewAnimationUtils.createCircularReveal(
                    selectLayout,
                    centerX,
                    centerY,
                    0,
                    radius);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.setDuration(500);
        } else {
            mAnimator = ViewAnimationUtils.createCircularReveal(
                    selectLayout,
                    centerX,
                    centerY,
                    radius,
                    0);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The field can already be null here if the view bindings were cleared before
                    // the animation ended.
                    if (selectLayout != null) {
                        selectLayout.setVisibility(View.GONE);
                    }
                    finish();
                    // These fade animations come from the base component's R, which is the R
                    // imported in this file.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            mAnimator.setDuration(500);
        }
        return mAnimator;
    }

    private void startRevealAnimation() {
        // Posted to the layout's queue so the reveal starts once the view is attached and
        // measured. createCircularReveal cannot run on a detached view.
        selectLayout.post(() -> createRevealAnimator(true).start());
    }

    private void setupCardList() {
        SelectCardAdapter selectCardAdapter = new SelectCardAdapter(context);
        selectCardAdapter.setOnCardClickListener(new SelectCardAdapter.OnCardClickListener() {
            @Override
            public void onCardClick(View view, int position) {
                // Position 0 opens the timer editor, 1 the text editor and 2 the image editor. The
                // text editor gets no custom transition. Every tap, including one at any other
                // position, finishes the picker.
                if (position == 0) {
                    TimerActivity.start(context);
                    overridePendingTransition(R.anim.translate_bottom_to_center, R.anim.fade_out);
                } else if (position == 1) {
                    TextActivity.start(context);
                } else if (position == 2) {
                    ImageActivity.start(context);
                    overridePendingTransition(R.anim.translate_bottom_to_center, R.anim.fade_out);
                }
                finish();
            }
        });
        // Three columns with scrolling blocked in both directions, so the grid shows only the
        // cards that fit.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        addCardListRv.setLayoutManager(layoutManager);
        addCardListRv.setAdapter(selectCardAdapter);
    }

    @Override
    protected void initParams() {
        // Computed before the reveal is posted, so the animator reads final values.
        centerX = ScreenUtils.getScreenWidth(context) / 2;
        centerY = ScreenUtils.getScreenHeight(context) - ScreenUtils.dp2px(context, 40);
        radius = ScreenUtils.getScreenHeight(context);
        startRevealAnimation();
    }

    @Override
    protected void initViews() {
        setupCardList();
    }

    @Override
    public int getLayoutId() {
        return com.eltetor.module_card.R.layout.activity_select;
    }
}
