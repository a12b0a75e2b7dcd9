/*
 * A centred input dialog configured through its fragment arguments: title, hint, optional starting
 * text, input type and length limit. The keyboard is asked to show. On confirm, the listener
 * receives the text as it is at that moment; without a listener, both buttons just close the
 * dialog.
 */
package com.eltetor.component_base.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.component_base.R;

/**
 * 通用输入对话框：标题、输入框（提示文字、可选的初始文字、输入类型与最大长度）、取消、确定。
 * 点击按钮只回调监听器，是否关闭由调用方决定；没有监听器时直接关闭。
 */
public class InputDialog extends BaseDialog {

    /**
     * Argument keys, read back in initView.
     */
    private static final String TITLE = "title";
    private static final String HINT = "hint";
    private static final String CONTENT = "content";
    private static final String INPUT_TYPE = "input_type";
    private static final String MAX_LENGTH = "max_length";

    private OnInputDialogClickListener mListener;

    public static InputDialog newInstance(String title, String hint) {
        // -1 means the input type and the length limit are not set.
        return newInstance(title, hint, null, -1, -1);
    }

    /**
     * @param content 输入框中预先填入的文字
     */
    public static InputDialog newInstance(String title, String hint, String content) {
        return newInstance(title, hint, content, -1, -1);
    }

    /**
     * @param inputType 输入类型，如 InputType.TYPE_CLASS_TEXT
     * @param maxLength 最多可输入的字数
     */
    public static InputDialog newInstance(String title, String hint, int inputType, int maxLength) {
        return newInstance(title, hint, null, inputType, maxLength);
    }

    /**
     * All public overloads end here, so every argument key is always written, with null or -1 for
     * parts not given.
     */
    private static InputDialog newInstance(String title, String hint, String content,
                                           int inputType, int maxLength) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(HINT, hint);
        bundle.putString(CONTENT, content);
        bundle.putInt(INPUT_TYPE, inputType);
        bundle.putInt(MAX_LENGTH, maxLength);
        InputDialog dialog = new InputDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnInputDialogClickListener(OnInputDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
        if (dialog.getWindow() != null) {
            // Asks for the soft keyboard to show when the dialog window gets focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void initView(View view) {
        TextView titleTv = view.findViewById(R.id.tv_title);
        final EditText inputEt = view.findViewById(R.id.et_input);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        TextView confirmTv = view.findViewById(R.id.tv_confirm);

        // An empty Bundle fallback makes getString return null and getInt return its default, so
        // the steps below need no extra null checks.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString(TITLE);
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        inputEt.setHint(args.getString(HINT));
        int inputType = args.getInt(INPUT_TYPE, -1);
        // Only -1 keeps the layout's own input type; any other value, including 0, is applied.
        if (inputType != -1) {
            inputEt.setInputType(inputType);
        }
        int maxLength = args.getInt(MAX_LENGTH, -1);
        // A limit of 0 or less adds no filter. setFilters replaces any filters already on the
        // field.
        if (maxLength > 0) {
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        String content = args.getString(CONTENT);
        // A null or empty starting text leaves the field empty so the hint shows.
        if (!TextUtils.isEmpty(content)) {
            inputEt.setText(content);
            // Places the cursor after the starting text.
            inputEt.setSelection(inputEt.getText().length());
        }
        inputEt.requestFocus();

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnCancel(v);
                } else {
                    dismiss();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The text is read when the button is clicked, not when the dialog is built.
                    mListener.onConfirm(v, inputEt.getText().toString());
                } else {
                    dismiss();
                }
            }
        });
    }
}
