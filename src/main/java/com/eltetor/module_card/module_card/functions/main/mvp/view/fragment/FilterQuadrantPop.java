/*
 * Shows a popup anchored to a view that lets the user pick one quadrant level from a list, or pick
 * all levels, and reports the choice through OnQuadrantClickListener. The constructor builds the
 * content once: a QuadrantLevelAdapter in a vertical RecyclerView, plus a click handler on the all
 * entry. Both choices dismiss the popup before calling the listener. The listener is read at click
 * time, so it can be set before or after showing; if it is never set, the popup just closes.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.functions.add.view.adapter.QuadrantLevelAdapter;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class FilterQuadrantPop extends BasePopupWindow {

    private OnQuadrantClickListener mOnQuadrantClickListener;

    public FilterQuadrantPop(Context context) {
        super(context);
        // Builds and installs the content once per instance, so the adapter and click handlers
        // live as long as this popup.
        setContentView(onCreateContentView());

        // Places the popup below the anchor, aligned to its left edge; showPopupWindow then adds a
        // horizontal offset.
        setPopupGravity(Gravity.BOTTOM | Gravity.LEFT);
        setBackground(0);
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.dialog_filter_quadrant);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_quadrant_level);
        QuadrantLevelAdapter quadrantLevelAdapter = new QuadrantLevelAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(quadrantLevelAdapter);
        quadrantLevelAdapter.setOnQuadrantLevelClickListener(new QuadrantLevelAdapter.OnQuadrantLevelClickListener() {
            @Override
            public void onClick(View view, QuadrantBean bean, int position) {
                // Dismisses first and then notifies. The row position passed to this handler is
                // not used.
                dismiss();
                if (mOnQuadrantClickListener != null) {
                    mOnQuadrantClickListener.onClick(bean);
                }
            }
        });

        // The all entry calls onAll with no bean, in the same dismiss-then-notify order as the
        // list rows.
        contentView.findViewById(R.id.tv_all).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (mOnQuadrantClickListener != null) {
                    mOnQuadrantClickListener.onAll();
                }
            }
        });
        return contentView;
    }

    @Override
    public void showPopupWindow(View anchor) {
        // The offset is recomputed on each show from the anchor's current width. A 48 px wide
        // anchor shifts the popup 96 px to the right.
        setOffsetX(anchor.getWidth() * 2);
        super.showPopupWindow(anchor);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides down from the top. The dismiss animation runs the same path
        // backwards.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    public void setOnQuadrantClickListener(OnQuadrantClickListener onQuadrantClickListener) {
        mOnQuadrantClickListener = onQuadrantClickListener;
    }

    /**
     * Two outcomes: onClick carries the chosen level's bean, and onAll carries nothing.
     */
    public interface OnQuadrantClickListener {
        void onClick(QuadrantBean quadrantBean);
        void onAll();
    }
}
