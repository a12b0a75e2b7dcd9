/*
 * Shows a centered dialog that offers data-source, cover and greeting settings and passes each tap
 * on to a listener set by the caller. The generated binding class fills the view fields, and
 * initView then attaches click handlers to the three setting text views. Each handler calls the
 * matching listener method only when a listener is set, so taps before
 * setOnFocusCustomClickListener do nothing. The handlers read the listener field at click time, so
 * it can be set or replaced after the views are wired.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.google.android.material.chip.ChipGroup;

public class FocusCustomDialog extends BaseDialog {

    @BindView(R2.id.focus_data_source_set_tv)
    TextView mDataSourceSetTv;

    @BindView(R2.id.focus_cover_set_tv)
    TextView mCoverSetTv;

    @BindView(R2.id.focus_color_ch)
    ChipGroup mColorCg;

    @BindView(R2.id.focus_greetings_set_tv)
    TextView mGreetingsTv;

    /**
     * A null value means taps are ignored. The field is read on each click rather than captured,
     * so a later setter call also affects views that are already wired.
     */
    private OnFocusCustomClickListener onFocusCustomClickListener;

    public FocusCustomDialog() {
        // Required empty public constructor
    }

    public static FocusCustomDialog newInstance() {
        FocusCustomDialog fragment = new FocusCustomDialog();
        return fragment;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_focus_custom;
    }

    @Override
    public void setDialog(Dialog dialog) {
        // The dialog argument is not used; only the gravity is set, to center the dialog.
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

        mDataSourceSetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onFocusCustomClickListener != null) {
                    onFocusCustomClickListener.onDataSourceSetClick();
                }
            }
        });

        mCoverSetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onFocusCustomClickListener != null) {
                    onFocusCustomClickListener.onCoverSetClick();
                }
            }
        });

        mGreetingsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onFocusCustomClickListener != null) {
                    onFocusCustomClickListener.onGreetingsSetClick();
                }
            }
        });
    }

    public void setOnFocusCustomClickListener(OnFocusCustomClickListener listener) {
        this.onFocusCustomClickListener = listener;
    }

    /**
     * These are the callbacks a host implements to react to the dialog's setting rows.
     */
    public interface OnFocusCustomClickListener {

        void onDataSourceSetClick();

        void onCoverSetClick();

        void onColorSetClick();

        void onGreetingsSetClick();
    }
}
