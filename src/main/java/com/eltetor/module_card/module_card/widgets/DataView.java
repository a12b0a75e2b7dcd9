/*
 * Custom LinearLayout that inflates a data-card layout into itself and fills it from a DataCard.
 * setData looks up the card's category by id to show the category name and unit, next to the
 * card's own name and value. init runs from every constructor, so the bound fields exist before
 * setData can be called.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.manager.DataCategoryManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class DataView extends LinearLayout {

    private View mRootView;

    @BindView(R2.id.tv_category)
    TextView mTvCategory;

    @BindView(R2.id.tv_name)
    TextView mTvName;

    @BindView(R2.id.tv_value)
    TextView mTvValue;

    @BindView(R2.id.tv_unit)
    TextView mTvUnit;

    @BindView(R2.id.ll_data_name)
    LinearLayout mLlDataName;

    private DataCard mDataCard;
    private DataCategory mDataCategory;

    public DataView(Context context) {
        this(context, null);
    }

    public DataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes a child of this view and
        // ButterKnife finds its views under mRootView.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_data, this, true);
        ButterKnife.bind(this, mRootView);
    }

    /**
     * dataCard must be non-null. The loaded category is read without a check, so a category must
     * exist for the card's id.
     */
    public void setData(DataCard dataCard) {
        mDataCard = dataCard;

        mDataCategory = DataCategoryManager.getInstance().loadById(mDataCard.getDataCategoryId());

        mTvCategory.setText(mDataCategory.getName());
        mTvName.setText(dataCard.getName());
        mTvValue.setText(dataCard.getValue());
        mTvUnit.setText(mDataCategory.getUnit());

        // A null or empty name hides the whole name row instead of showing a blank label.
        if (TextUtils.isEmpty(dataCard.getName())) {
            mLlDataName.setVisibility(GONE);
        } else {
            mLlDataName.setVisibility(VISIBLE);
        }
    }
}
