/*
 * Provides a labelled text field whose label and EditText hint share one string. The hint and
 * input type are read from XML attributes, and text length defaults to 200 characters.
 * setInputType switches the keyboard class. In multi-line mode it adds a watcher that undoes any
 * edit going past five lines by restoring the last accepted text. setLimitLength replaces the
 * length cap. getInputString returns the text with surrounding whitespace removed.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.card.R;

public class InputLayout extends LinearLayout {
    /**
     * These values match the integer read from the input_info_type attribute in init and passed to
     * setInputType.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_NUMBER  = 1;
    public static final int TYPE_MULTILINES = 2;

    /**
     * Length presets for setLimitLength; init applies LENGTH_LARGE.
     */
    public static final int LENGTH_DEFAULT = 50;
    public static final int LENGTH_BIG     = 100;
    public static final int LENGTH_LARGE   = 200;
    public static final int LENGTH_SMALL   = 20;

    private Context context;

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.input_et)
    EditText editText;

    /**
     * Last type applied; written by init and setInputType.
     */
    private int     inputType;
    private String  hint;

    public InputLayout(@NonNull Context context) {
        this(context, null);
    }

    public InputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view  = LayoutInflater.from(context).inflate(com.eltetor.module_card.R.layout.layout_input, this, true);
        ButterKnife.bind(view);
        // The attributes are read here and the TypedArray is recycled at the end of init, after
        // all reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.eltetor.module_card.R.styleable.InputLayout);
        hint = ta.getString(com.eltetor.module_card.R.styleable.InputLayout_input_info_hint);
        // With an empty or missing hint attribute, the label and hint keep the layout's own
        // values.
        if (!TextUtils.isEmpty(hint)) {
            nameTv.setText(hint);
            editText.setHint(hint);
        }

        inputType = ta.getInt(com.eltetor.module_card.R.styleable.InputLayout_input_info_type, TYPE_DEFAULT);
        // Any value other than TYPE_NUMBER, including TYPE_MULTILINES, gets plain text here; the
        // multi-line watcher is only added through setInputType.
        if (inputType == TYPE_NUMBER) {
            // 数字
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH_LARGE)});
        ta.recycle();
    }

    /**
     * Reads the EditText's hint rather than the stored field, so setHint(int) is reflected too.
     */
    public String getHint() {
        CharSequence editHint = editText.getHint();
        return editHint == null ? null : editHint.toString();
    }

    public void setHint(String hint) {
        this.hint = hint;
        nameTv.setText(hint);
        editText.setHint(hint);
    }

    /**
     * Updates the label and the hint but not the stored hint field.
     */
    public void setHint(@StringRes int resId) {
        nameTv.setText(resId);
        editText.setHint(context.getResources().getString(resId));
    }


    public void setText(String text) {
        editText.setText(text);
    }

    public void setText(@StringRes int resId) {
        editText.setText(resId);
    }

    public String getInputString() {
        return editText.getText().toString().trim();
    }

    public void setInputType(int type) {
        inputType = type;
        if (type == TYPE_NUMBER) {
            // 数字
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == TYPE_DEFAULT) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == TYPE_MULTILINES) {
            // Text class with sentence capitalisation and multi-line input; the line cap comes
            // from the watcher below.
            editText.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.addTextChangedListener(new TextWatcher() {
                // Last text that fitted in five lines; starts empty.
                String currentText = "";

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Rejects a sixth line by restoring the last accepted text and putting the
                    // cursor at its end. That setText fires this callback again, now within five
                    // lines, so currentText is refreshed to the restored text. For example,
                    // pressing Enter at the end of line five reverts the text and keeps five
                    // lines.
                    if (editText.getLineCount() > 5) {
                        editText.setText(currentText);
                        editText.setSelection(currentText.length());
                    } else {
                        currentText = (editable != null) ? editable.toString() : "";
                    }
                }
            });
        }
    }

    /**
     * setFilters replaces the whole filter array, so this cap takes the place of the 200-character
     * default.
     */
    public void setLimitLength(int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
