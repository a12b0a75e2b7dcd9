/*
 * Popup with a transparent background, anchored bottom-center, offering three background choices:
 * default, note and graph. It reports the picked choice to one listener as an index. Each choice's
 * handler checks for a listener before doing anything, then dismisses and calls onClick with the
 * clicked view and that choice's fixed index. It slides in and out vertically over 300 ms.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;

import razerdp.basepopup.BasePopupWindow;

public class DrawBgPop extends BasePopupWindow {
    private OnBgClickListener mOnBgClickListener;

    public DrawBgPop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With a transparent background, only the inflated layout is drawn over the screen behind
        // it.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.dialog_draw_bg);
        View tvDefault = contentView.findViewById(R.id.tv_default);
        tvDefault.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // dismiss is inside the null check, so without a listener, tapping a choice leaves
                // the popup open.
                if (mOnBgClickListener != null) {
                    dismiss();
                    // Index 0 is the default background; note sends 1 and graph sends 2, and
                    // receivers rely on this mapping.
                    mOnBgClickListener.onClick(v, 0);
                }
            }
        });
        View tvNote = contentView.findViewById(R.id.tv_note);
        tvNote.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnBgClickListener != null) {
                    dismiss();
                    mOnBgClickListener.onClick(v, 1);
                }
            }
        });
        View tvGraph = contentView.findViewById(R.id.tv_graph);
        tvGraph.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnBgClickListener != null) {
                    dismiss();
                    mOnBgClickListener.onClick(v, 2);
                }
            }
        });
        return contentView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(-1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, -1f, 300);
    }

    public void setOnBgClickListener(OnBgClickListener onBgClickListener) {
        mOnBgClickListener = onBgClickListener;
    }

    public interface OnBgClickListener {
        /**
         * position is 0, 1 or 2, as set by the three click handlers.
         */
        void onClick(View v, int position);
    }
}
