/*
 * Builds a horizontal color strip: it inflates view_color_picker into itself, binds the
 * RecyclerView and installs a ColorAdapter that starts at index 0. Adapter clicks are forwarded to
 * OnSelectedListener with only the chosen entry. The getters and the setter delegate selection to
 * the current adapter. setShowCustom replaces the adapter, so any state held by the earlier
 * adapter is discarded.
 */
package com.eltetor.module_card.module_card.widgets.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.module_card.R;

public class ColorPickerView extends LinearLayout {
    @BindView(R.id.rv_color)
    RecyclerView mColorRv;
    
    private Context  mContext;
    private View     mRootView;
    private ColorAdapter mColorAdapter;
    /**
     * Field initializers run before the constructor body calls init, so the first adapter is built
     * with this value, true.
     */
    private boolean      mShowCustom         = true;
    private OnSelectedListener mOnSelectedListener;
    
    public ColorPickerView(Context context) {
        this(context, null);
    }
    
    public ColorPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ColorPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }
    
    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }
    
    private void init() {
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // root is this view itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_color_picker, this, true);
        ButterKnife.bind(this, mRootView);
        
        setAdapter();
    }
    
    private void setAdapter() {
        mColorAdapter = new ColorAdapter(mContext, mShowCustom);
        // The adapter only moves its selection while a listener is set, so this bridge is always
        // installed, even before setOnSelectedListener. It passes on only the entry and drops the
        // view and index.
        mColorAdapter.setOnColorSelectListener(new ColorAdapter.OnColorSelectListener() {
            @Override
            public void onSelect(View view, int backgroundId, int position) {
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelect(backgroundId);
                }
            }
        });
        mColorRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mColorRv.setAdapter(mColorAdapter);
    }
    
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }
    
    /**
     * Returns the selected index in the color list, not an entry.
     */
    public int getSelectedNameId() {
        return mColorAdapter.getSelectedPosition();
    }
    
    public int getSelectedColorId() {
        return mColorAdapter.getSelectedColorPosition();
    }
    
    public void setSelectedColorId(int colorId) {
        mColorAdapter.setSelectedColorPosition(colorId);
    }
    
    public boolean isShowCustom() {
        return mShowCustom;
    }
    
    public void setShowCustom(boolean showCustom) {
        // Rebuilding the adapter resets the selection to index 0, so a selection made before this
        // call is lost.
        mShowCustom = showCustom;
        setAdapter();
    }
    
    public interface OnSelectedListener {
        void onSelect(int backgroundId);
    }
}
