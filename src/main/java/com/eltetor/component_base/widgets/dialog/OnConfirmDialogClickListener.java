/*
 * Callbacks for ConfirmDialog's two buttons, which receive the clicked view.
 */
package com.eltetor.component_base.widgets.dialog;

import android.view.View;

/**
 * ConfirmDialog 按钮回调。对话框自身不关闭，由回调决定是否 dismiss。
 */
public interface OnConfirmDialogClickListener {

    void onConfirm(View view);

    void OnCancel(View view);
}
