/*
 * Popup that lists quadrant levels in a vertical RecyclerView and reports the picked QuadrantBean,
 * or a cancel, to one listener. It is anchored bottom-left and shifted sideways from its anchor.
 * onCreateContentView inflates the layout and attaches a QuadrantLevelAdapter with a
 * LinearLayoutManager. Both an item click and the cancel view go through dismiss() and then the
 * listener. showPopupWindow sets the horizontal offset from the anchor's width before handing off
 * to the base class.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.functions.add.mvp.view.adapter.QuadrantLevelAdapter;

import razerdp.basepopup.BasePopupWindow;

public class AddQuadrantPop extends BasePopupWindow {
    /**
     * Optional; when it is null, picking a level or cancelling only closes the popup.
     */
    private OnQuadrantClickListener mOnQuadrantClickListener;

    public AddQuadrantPop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.LEFT);
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.dialog_quadrant_level);
        RecyclerView quadrantLevel = (RecyclerView) inflate.findViewById(R.id.rv_quadrant_level);
        QuadrantLevelAdapter quadrantLevelAdapter = new QuadrantLevelAdapter(getContext());
        quadrantLevel.setLayoutManager(new LinearLayoutManager(getContext()));
        quadrantLevel.setAdapter(quadrantLevelAdapter);
        // The row position is dropped here; only the bean reaches the outer listener.
        quadrantLevelAdapter.setOnQuadrantLevelClickListener(new QuadrantLevelAdapter.OnQuadrantLevelClickListener() {
            @Override
            public void onClick(View view, QuadrantBean bean, int position) {
                dismiss();
                if (mOnQuadrantClickListener != null) {
                    mOnQuadrantClickListener.onClick(bean);
                }
            }
        });
        final View cancel = inflate.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (mOnQuadrantClickListener != null) {
                    mOnQuadrantClickListener.onCancel();
                }
            }
        });
        return inflate;
    }

    @Override
    public void showPopupWindow(View target) {
        // The offset must be set before super.showPopupWindow positions the window. It is 2.5
        // anchor widths cast down to int, so a 42 px wide anchor gives 105.
        setOffsetX((int) (target.getWidth() * 2.5));
        super.showPopupWindow(target);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(-1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, -1f, 300);
    }

    public void setOnQuadrantClickListener(OnQuadrantClickListener onQuadrantClickListener) {
        mOnQuadrantClickListener = onQuadrantClickListener;
    }

    public interface OnQuadrantClickListener {
        void onClick(QuadrantBean quadrantBean);

        void onCancel();
    }
}
