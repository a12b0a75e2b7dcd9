/*
 * Callbacks for InputDialog's buttons; confirm also receives the field's text.
 */
package com.eltetor.component_base.widgets.dialog;

import android.view.View;

/**
 * InputDialog 按钮回调，content 为输入框中的文字。对话框自身不关闭，由回调决定是否 dismiss。
 */
public interface OnInputDialogClickListener {

    void onConfirm(View view, String content);

    void OnCancel(View view);
}
