/*
 * Popup at the bottom-left that lists quadrant levels from QuadrantLevelAdapter and has a cancel
 * button. Choosing a level or cancelling first dismisses the popup and then calls onClick or
 * onCancel on the single optional OnQuadrantClickListener. It slides in vertically on show and
 * slides back on dismiss. showPopupWindow shifts it sideways in proportion to the anchor's width.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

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

public class AddQuadrantPop extends BasePopupWindow {

    private OnQuadrantClickListener mOnQuadrantClickListener;

    public AddQuadrantPop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.LEFT);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_quadrant_level);
        RecyclerView mRv = view.findViewById(R.id.rv_quadrant_level);
        QuadrantLevelAdapter adapter = new QuadrantLevelAdapter(getContext());

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(adapter);
        adapter.setOnQuadrantLevelClickListener(new QuadrantLevelAdapter.OnQuadrantLevelClickListener() {
            @Override
            public void onClick(View view, QuadrantBean bean, int position) {

                // The popup is dismissed before the callback runs, so the listener acts while the
                // popup is already closing.
                dismiss();
                if (mOnQuadrantClickListener != null) {
                    mOnQuadrantClickListener.onClick(bean);
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();

                // Without a listener, cancel only closes the popup.
                if (mOnQuadrantClickListener != null) {
                    mOnQuadrantClickListener.onCancel();
                }
            }
        });

        return view;
    }


    @Override
    public void showPopupWindow(View v) {
        // The offset is two and a half anchor widths, truncated by the cast: a 40 px anchor gives
        // 100, and a 41 px anchor gives 102.
        setOffsetX((int) (v.getWidth() * 2.5));
        super.showPopupWindow(v);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss mirror each other: show goes from -1 to 0 and dismiss from 0 to -1,
        // each over 300 ms.
        return getTranslateVerticalAnimation(-1f, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, -1f, 300);
    }

    /**
     * Holds one listener; a later call replaces it, and null turns callbacks off.
     */
    public void setOnQuadrantClickListener(OnQuadrantClickListener listener) {
        mOnQuadrantClickListener = listener;
    }

    public interface OnQuadrantClickListener{
        void onCancel();
        void onClick(QuadrantBean bean);
    }
}
