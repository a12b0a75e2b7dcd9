// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

/**
 * A tool item whose button is a short text label that looks pressed while its style is on.
 */
public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem {

    private static final int CHECKED_BACKGROUND = 0x33000000;

    private IARE_Toolbar mToolbar;
    private TextView mButton;
    private boolean mChecked;

    @Override
    public View getView(Context context) {
        if (mButton == null) {
            TextView button = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            int size = (int) (40 * density);
            button.setMinWidth(size);
            button.setMinHeight(size);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            decorateLabel(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AREditText editText = getEditText();
                    if (editText != null) {
                        onButtonClick(editText);
                    }
                }
            });
            mButton = button;
            showChecked();
        }
        return mButton;
    }

    @Override
    public void setToolbar(IARE_Toolbar toolbar) {
        mToolbar = toolbar;
    }

    protected AREditText getEditText() {
        return mToolbar == null ? null : mToolbar.getEditText();
    }

    protected boolean isChecked() {
        return mChecked;
    }

    protected void setChecked(boolean checked) {
        mChecked = checked;
        showChecked();
    }

    /** Space between a list bullet and its text: 8 dp. */
    protected int bulletGap() {
        AREditText editText = getEditText();
        float density = editText == null ? 2f : editText.getResources().getDisplayMetrics().density;
        return (int) (8 * density);
    }

    private void showChecked() {
        if (mButton != null) {
            mButton.setBackgroundColor(mChecked ? CHECKED_BACKGROUND : Color.TRANSPARENT);
        }
    }

    /** Sets the label's text and look. */
    protected abstract void decorateLabel(TextView label);

    /** Applies or removes the style at the editor's selection. */
    protected abstract void onButtonClick(AREditText editText);
}
