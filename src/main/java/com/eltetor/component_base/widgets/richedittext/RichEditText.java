/*
 * Declares an editable rich-text input view that adds nothing beyond the AREditText it extends.
 */
package com.eltetor.component_base.widgets.richedittext;

import android.content.Context;
import android.util.AttributeSet;

import com.chinalwb.are.AREditText;

/**
 * 自定义富文本输入框
 */
public class RichEditText extends AREditText {

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
