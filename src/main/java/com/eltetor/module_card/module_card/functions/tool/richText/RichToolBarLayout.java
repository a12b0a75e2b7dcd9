/*
 * Provides a rich-text editor toolbar of image buttons for bold, italic, underline, numbered and
 * bulleted lists, undo, redo and clearing formatting. Clicks toggle a button's selected state and
 * report the effect to the registered RTToolbarListener. The editor calls the set methods so the
 * buttons mirror the formatting. Buttons are looked up in onFinishInflate, so set calls made
 * before inflation finishes change nothing. Each instance takes a distinct integer id from a
 * shared counter and returns it from getId.
 */
package com.eltetor.module_card.module_card.functions.tool.richText;

import android.content.Context;
import android.text.Layout.Alignment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetor.module_card.R;
import com.onegravity.rteditor.RTToolbar;
import com.onegravity.rteditor.RTToolbarListener;
import com.onegravity.rteditor.effects.Effects;
import com.onegravity.rteditor.fonts.RTTypeface;

import java.util.concurrent.atomic.AtomicInteger;

public class RichToolBarLayout extends LinearLayout implements RTToolbar, View.OnClickListener {
    /**
     * Shared by all instances. Each new toolbar takes the current value and advances it by one, so
     * the first gets 0 and the second gets 1.
     */
    private static final AtomicInteger sIdCounter = new AtomicInteger(0);
    private ImageView ivBold;
    private ImageView ivItalic;
    private ImageView ivUnderline;
    private ImageView ivListNumbered;
    private ImageView ivListBulleted;
    private ImageView ivUndo;
    private ImageView ivRedo;
    private ImageView ivClear;
    private ViewGroup mToolbarContainer;
    private RTToolbarListener mListener;
    /**
     * Instance id from sIdCounter, returned by getId in place of any id set on the view.
     */
    private int mId;

    public RichToolBarLayout(Context context) {
        super(context);
        init();
    }

    public RichToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RichToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Assign an integer id to this instance
        synchronized (sIdCounter) {
            mId = sIdCounter.getAndIncrement();
        }
    }

    /**
     * Binds every button once the layout's children exist. If a listener was already registered,
     * it is told again that alignment is normal.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Initialize the selection controls
        ivBold = initImageView(R.id.rich_text_format_bold_iv);
        ivItalic = initImageView(R.id.rich_text_format_italic_iv);
        ivUnderline = initImageView(R.id.rich_text_format_underline_iv);
        ivListNumbered = initImageView(R.id.rich_text_format_list_numbered_iv);
        ivListBulleted = initImageView(R.id.rich_text_format_list_bulleted_iv);
        ivUndo = initImageView(R.id.rich_text_format_undo_iv);
        ivRedo = initImageView(R.id.rich_text_format_redo_iv);
        ivClear = initImageView(R.id.rich_text_format_clear_iv);
        if (mListener != null)
            mListener.onEffectSelected(Effects.ALIGNMENT, Alignment.ALIGN_NORMAL);
    }

    /**
     * A missing id yields null and no click handler, which is why the setters check for null.
     */
    private ImageView initImageView(int id) {
        ImageView imageView = findViewById(id);
        if (imageView != null)
            imageView.setOnClickListener(this);
        return imageView;
    }

    /**
     * v.getId() here is the child button's resource id, since only this layout overrides getId.
     * Without a listener a click does nothing, not even toggling the button. Each toggle flips the
     * selected state first and then reports the new state.
     */
    public void onClick(View v) {
        if (mListener != null) {
            int id = v.getId();
            if (id == R.id.rich_text_format_bold_iv) {
                ivBold.setSelected(!ivBold.isSelected());
                mListener.onEffectSelected(Effects.BOLD, ivBold.isSelected());

            } else if (id == R.id.rich_text_format_italic_iv) {
                ivItalic.setSelected(!ivItalic.isSelected());
                mListener.onEffectSelected(Effects.ITALIC, ivItalic.isSelected());

            } else if (id == R.id.rich_text_format_underline_iv) {
                ivUnderline.setSelected(!ivUnderline.isSelected());
                mListener.onEffectSelected(Effects.UNDERLINE, ivUnderline.isSelected());

            } else if (id == R.id.rich_text_format_list_bulleted_iv) {
                // Turning bullets on clears the numbered button, and the numbered branch does the
                // reverse, so clicks leave at most one list button selected. Turning either one
                // off leaves the other alone.
                ivListBulleted.setSelected(!ivListBulleted.isSelected());
                boolean bullet = ivListBulleted.isSelected();
                mListener.onEffectSelected(Effects.BULLET, bullet);
                if (bullet && ivListNumbered != null) {
                    ivListNumbered.setSelected(false);
                }

            } else if (id == R.id.rich_text_format_list_numbered_iv) {
                ivListNumbered.setSelected(!ivListNumbered.isSelected());
                boolean number = ivListNumbered.isSelected();
                mListener.onEffectSelected(Effects.NUMBER, number);
                if (number && ivListBulleted != null) {
                    ivListBulleted.setSelected(false);
                }

            } else if (id == R.id.rich_text_format_undo_iv) {
                // Undo, redo and clear have no selected state; they only forward to the listener.
                mListener.onUndo();

            } else if (id == R.id.rich_text_format_redo_iv) {
                mListener.onRedo();

            } else if (id == R.id.rich_text_format_clear_iv) {
                mListener.onClearFormatting();
            }
        }
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public void setToolbarListener(RTToolbarListener listener) {
        mListener = listener;
        if (listener != null)
            mListener.onEffectSelected(Effects.ALIGNMENT, Alignment.ALIGN_NORMAL);
    }

    @Override
    public void removeToolbarListener() {
        mListener = null;
    }

    @Override
    public void setToolbarContainer(ViewGroup toolbarContainer) {
        mToolbarContainer = toolbarContainer;
    }

    /**
     * Without a container set, the toolbar acts as its own container.
     */
    @Override
    public ViewGroup getToolbarContainer() {
        return mToolbarContainer == null ? this : mToolbarContainer;
    }

    @Override
    public void setBold(boolean bold) {
        if (ivBold != null) {
            ivBold.setSelected(bold);
        }
    }

    @Override
    public void setItalic(boolean italic) {
        if (ivItalic != null) {
            ivItalic.setSelected(italic);
        }
    }

    @Override
    public void setUnderline(boolean underline) {
        if (ivUnderline != null) {
            ivUnderline.setSelected(underline);
        }
    }

    /**
     * The layout has no controls for strikethrough, subscript, superscript, alignment, colors,
     * fonts or size, so these updates are ignored.
     */
    @Override
    public void setStrikethrough(boolean strikethrough) {
    }

    @Override
    public void setSubscript(boolean subscript) {
    }

    @Override
    public void setSuperscript(boolean superscript) {
    }

    @Override
    public void setAlignment(Alignment alignment) {
    }

    @Override
    public void setNumber(boolean number) {
        if (ivListNumbered != null) {
            ivListNumbered.setSelected(number);
        }
    }

    @Override
    public void setBullet(boolean bullet) {
        if (ivListBulleted != null) {
            ivListBulleted.setSelected(bullet);
        }
    }

    @Override
    public void removeFontColor() {
    }

    @Override
    public void setFontColor(int color) {
    }

    @Override
    public void removeBGColor() {
    }

    @Override
    public void setBGColor(int color) {
    }

    @Override
    public void setFont(RTTypeface rtTypeface) {
    }

    @Override
    public void setFontSize(int fontSize) {
    }
}
