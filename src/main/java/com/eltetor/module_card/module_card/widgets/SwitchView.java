/*
 * Compound widget that inflates a layout holding a label and a Switch, tints the switch's thumb
 * and track from a stored primary color, and forwards check changes to one optional listener.
 * Every constructor ends in initView, which binds the child views before tinting and hooking the
 * switch, so those later steps rely on the binding having run first.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class SwitchView extends LinearLayout {

    @BindView(R2.id.name_tv)
    TextView mNameTv;
    @BindView(R2.id.choose_switch)
    Switch mSwitch;

    //上下文
    private Context mContext;
    //整体
    private View rootLayout;

    //切换监听
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end up here; setChecked, isChecked and setText dereference the bound views,
     * so they work only once initView has finished.
     */
    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With a parent and attachToRoot true, the layout's children are added straight into this
        // LinearLayout and the call returns this view itself, so rootLayout is this.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_switch, this, true);
        // Fills mNameTv and mSwitch; it must run before initSwitch, which dereferences mSwitch.
        ButterKnife.bind(this, rootLayout);

        initSwitch(mSwitch);

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes that happen before a listener is set are dropped rather than queued;
                // setChecked also lands here whenever it actually flips the state.
                if (null != onCheckedChangeListener) {
                    onCheckedChangeListener.onCheckChanged(buttonView, isChecked);
                }
            }
        });
    }

    private void initSwitch(Switch switchView) {
        final int primaryColor = PreferencesUtils.getInt("color_primary");
        // ColorStateList takes the first entry whose states match, and the empty set matches
        // anything, so it must stay last: a checked switch gets primaryColor, any other state gets
        // gray.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},    // checked
                new int[]{},    // unChecked
        };
        int[] colors = new int[]{
                primaryColor,
                Color.GRAY
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        // The same list tints both thumb and track, so both switch together between the primary
        // color and gray.
        switchView.getThumbDrawable().setTintList(colorStateList);
        switchView.getTrackDrawable().setTintList(colorStateList);
    }

    /**
     * Only this method updates the text color; a toggle by the user changes the checked state but
     * leaves the color as it was. The color applies to the switch's own text, not to mNameTv.
     */
    public void setChecked(boolean isChecked) {
        mSwitch.setChecked(isChecked);
        if (isChecked) {
            mSwitch.setTextColor(mContext.getResources().getColor(com.eltetor.component_base.R.color.default_text_color));
        } else {
            mSwitch.setTextColor(mContext.getResources().getColor(com.eltetor.component_base.R.color.default_text_hint_color));
        }
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    /**
     * The same text goes to both the label and the switch.
     */
    public void setText(String text) {
        mSwitch.setText(text);
        mNameTv.setText(text);
    }

    /**
     * Holds a single listener; a new call replaces the previous one and null stops forwarding.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        onCheckedChangeListener = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckChanged(CompoundButton buttonView, boolean isChecked);
    }

}
