// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A horizontally scrolling row holding the buttons of its tool items, in the order they were
 * added.
 */
public class ARE_ToolbarDefault extends HorizontalScrollView implements IARE_Toolbar {

    private final List<IARE_ToolItem> mToolItems = new ArrayList<>();
    private final LinearLayout mContainer;
    private AREditText mEditText;

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addToolbarItem(IARE_ToolItem toolItem) {
        toolItem.setToolbar(this);
        mToolItems.add(toolItem);
        mContainer.addView(toolItem.getView(getContext()));
    }

    @Override
    public List<IARE_ToolItem> getToolItems() {
        return Collections.unmodifiableList(mToolItems);
    }

    @Override
    public void setEditText(AREditText editText) {
        mEditText = editText;
    }

    @Override
    public AREditText getEditText() {
        return mEditText;
    }

    /**
     * None of the items here starts an activity (there is no image or video tool), so no result
     * is waited for and this has nothing to route.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
