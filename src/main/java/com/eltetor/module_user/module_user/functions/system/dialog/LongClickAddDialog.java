/*
 * Presents the entries of a LongClickAddAdapter in a centred dialog and forwards the tapped entry
 * to an OnClickListener supplied by the caller. initView builds the list and hooks the adapter's
 * item click. That hook closes the dialog first, then calls the listener set through
 * setOnClickListener, if one is set.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.R;
import com.eltetor.component_base.bean.TypeBean;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_user.module_user.functions.system.adapter.LongClickAddAdapter;

public class LongClickAddDialog extends BaseDialog {
    /**
     * The id and the layout come from module_user's R, while the imported R, used for the style,
     * belongs to component_base.
     */
    @BindView(com.eltetor.module_user.R.id.rv_list)
    RecyclerView mRecyclerView;

    private LongClickAddAdapter mAdapter;
    private OnClickListener mOnClickListener;

    public static LongClickAddDialog newInstance() {
        LongClickAddDialog dialog = new LongClickAddDialog();
        return dialog;
    }

    /**
     * Receives the tapped item view and its TypeBean.
     */
    public interface OnClickListener {
        void onClick(View view, TypeBean bean);
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_user.R.layout.dialog_long_click_add;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View rootView) {
        mAdapter = new LongClickAddAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LongClickAddAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, TypeBean bean) {
                // The dialog is dismissed even when no listener is set, so a tap always closes it.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(view, bean);
                }
            }
        });
    }

    /**
     * The listener is read only when an item is clicked, so it can be set before or after the
     * dialog is shown. Passing null turns forwarding off.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

}
