/*
 * Bottom-anchored dialog with two options, album and custom. Its style and layout come from
 * $styleId and $layoutId, and the two @OnClick handlers pass the tapped view to an optional
 * OnClickListener and then close the dialog.
 */
package com.eltetor.module_card.module_card.functions.custom.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;

public class ChooseWayDialog extends BaseDialog {

    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onAlbum(View view);

        void onCustom(View view);
    }

    public static ChooseWayDialog newInstance() {
        return new ChooseWayDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_bottom;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_custom_choose_way;
    }

    @Override
    public void setDialog(Dialog dialog) {
        // The Dialog argument is not used here; only the gravity changes.
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView(View view) {
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Linked to tv_album through ChooseWayDialog_ViewBinding, which calls this method from its
     * click listener.
     */
    @OnClick(R.id.tv_album)
    public void onAlbumClick(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onAlbum(view);
        }
        // Dismisses even when no listener is set, so a tap on either option always closes the
        // dialog.
        dismiss();
    }

    @OnClick(R.id.tv_custom)
    public void onCustomClick(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onCustom(view);
        }
        dismiss();
    }
}
