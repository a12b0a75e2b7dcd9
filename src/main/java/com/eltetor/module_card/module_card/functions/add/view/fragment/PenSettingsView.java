/*
 * Compound view that inflates a pen settings layout and shows two five-column grids, one for pen
 * colours and one for pen sizes. Each grid's adapter holds the actual selection. The setters push
 * a value into the matching adapter, and the getters read the adapter's current choice back,
 * caching it in mPenColor or mPenSize.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.adapter.PenColorAdapter;
import com.eltetor.module_card.module_card.functions.add.view.adapter.PenSizeAdapter;

public class PenSettingsView extends LinearLayout {

    @BindView(R.id.rv_pen_color)
    RecyclerView mRvPenColor;
    @BindView(R.id.rv_pen_size)
    RecyclerView mRvPenSize;

    private PenColorAdapter mPenColorAdapter;
    private PenSizeAdapter mPenSizeAdapter;

    private static final String PEN_SIZE = "pen_size";
    private static final String PEN_COLOR = "pen_color";

    /**
     * Only a cache of the last value set or read; the adapters hold the real selection.
     */
    private int mPenSize, mPenColor;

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
     * Every shorter constructor funnels here, so initView runs once however the view is created.
     */
    public PenSettingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pen_settings, this, true);
        // Binding must come before any use of the RecyclerView fields below, which are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);

        mPenColorAdapter = new PenColorAdapter(getContext());
        mRvPenColor.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvPenColor.setAdapter(mPenColorAdapter);
        // Runs during construction, before any setter, so both adapters first receive 0, the
        // default of the int fields.
        mPenColorAdapter.setSelectedColor(mPenColor);

        mPenSizeAdapter = new PenSizeAdapter(getContext());
        mRvPenSize.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvPenSize.setAdapter(mPenSizeAdapter);
        mPenSizeAdapter.setSelectedPenSize(mPenSize);
    }

    public int getPenSize() {
        // Reads from the adapter rather than the cache, so a choice the user tapped in the grid is
        // returned even though no setter ran.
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

    public void setPenColor(int color) {
        mPenColor = color;
        mPenColorAdapter.setSelectedColor(mPenColor);
    }

}
