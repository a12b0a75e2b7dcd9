/*
 * Inflates a pen settings panel with two five-column grids, one of pen colors and one of pen
 * sizes, each driven by an adapter that tracks the selection. Setters push a value into the
 * matching adapter. Getters read the adapter's current selection and cache it in the field, so the
 * adapters, not the fields, hold what the user last chose.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.add.mvp.view.adapter.PenColorAdapter;
import com.eltetor.module_card.module_card.functions.add.mvp.view.adapter.PenSizeAdapter;

public class PenSettingsView extends LinearLayout {

    @BindView(R2.id.rv_pen_color)
    RecyclerView mRvPenColor;
    @BindView(R2.id.rv_pen_size)
    RecyclerView mRvPenSize;

    /**
     * Zero at construction, because initView runs inside the constructor before any setter. Both
     * adapters therefore start with 0 selected until setPenColor or setPenSize is called.
     */
    private int mPenColor;
    private int mPenSize;

    private PenSizeAdapter mPenSizeAdapter;
    private PenColorAdapter mPenColorAdapter;

    private static final String PEN_SIZE = "pen_size";
    private static final String PEN_COLOR = "pen_color";

    public PenSettingsView(Context context) {
        this(context, null);
    }

    public PenSettingsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenSettingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so the layout is inflated once, whichever constructor
     * is used.
     */
    public PenSettingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns this view itself, so bind searches the panel for
        // both RecyclerViews.
        View view = inflater.inflate(R.layout.layout_pen_settings, this, true);
        ButterKnife.bind(this, view);

        mPenColorAdapter = new PenColorAdapter(getContext());
        mRvPenColor.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvPenColor.setAdapter(mPenColorAdapter);

        mPenColorAdapter.setSelectedColor(mPenColor);

        mPenSizeAdapter = new PenSizeAdapter(getContext());
        mRvPenSize.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvPenSize.setAdapter(mPenSizeAdapter);

        mPenSizeAdapter.setSelectedPenSize(mPenSize);
    }

    /**
     * Reads the adapter rather than the field, so a tap in the grid made after setPenSize is what
     * gets returned.
     */
    public int getPenSize() {
        mPenSize = mPenSizeAdapter.getSelectedPenSize();
        return mPenSize;
    }

    public void setPenSize(int penSize) {
        mPenSize = penSize;
        mPenSizeAdapter.setSelectedPenSize(mPenSize);
    }

    public int getPenColor() {
        mPenColor = mPenColorAdapter.getSelectedColor();
        return mPenColor;
    }

    public void setPenColor(int penColor) {
        mPenColor = penColor;
        mPenColorAdapter.setSelectedColor(mPenColor);
    }
}
