/*
 * Creates or edits a DataCategory, which has a name and a unit, in a centered dialog. newInstance
 * stores an existing category, or null, in the fragment arguments, and initView prefills both
 * fields from it. The save click checks both fields and gives a new category an id and creation
 * time. It then stores the category through DataCategoryManager, notifies the listener and closes.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.manager.DataCategoryManager;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class AddDataCategoryDialog extends BaseDialog {
    private static final String DATA = "data";
    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.et_unit)
    EditText mEtUnit;

    private DataCategory mDataCategory;
    private OnSaveClickListener mOnSaveClickListener;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; the category
     * travels in the arguments instead.
     */
    public AddDataCategoryDialog() {
    }

    public static AddDataCategoryDialog newInstance(DataCategory dataCategory) {
        AddDataCategoryDialog dialog = new AddDataCategoryDialog();
        Bundle args = new Bundle();
        // A null category is allowed and means a new one will be created on save.
        args.putSerializable(DATA, dataCategory);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add_data_category;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            mDataCategory = (DataCategory) getArguments().getSerializable(DATA);
            if (mDataCategory != null) {
                mEtName.setText(mDataCategory.getName());
                mEtUnit.setText(mDataCategory.getUnit());
                // Puts the cursor at the end of the unit text.
                mEtUnit.setSelection(mEtUnit.getText().length());
            }
        }

    }

    @OnClick(R2.id.tv_save)
    public void onSaveClick(View view) {
        // Both fields are checked after trimming, so whitespace-only input counts as empty and
        // nothing is saved.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, "名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtUnit.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, "单位不能为空");
            return;
        }
        // Only a new category gets a generated id and creation time; an edited one keeps its own.
        if (mDataCategory == null) {
            mDataCategory = new DataCategory();
            mDataCategory.setId(UUIDUtil.generateUUID());
            mDataCategory.setCreateTime(System.currentTimeMillis());
        }
        mDataCategory.setName(mEtName.getText().toString().trim());
        mDataCategory.setUnit(mEtUnit.getText().toString().trim());
        // The same insert call is used for both new and edited categories.
        DataCategoryManager.getInstance().insert(mDataCategory);
        if (mOnSaveClickListener != null) {
            // The listener gets the clicked save view.
            mOnSaveClickListener.onSave(view);
        }
        dismiss();
    }

    public void setOnSaveClickListener(OnSaveClickListener listener) {
        mOnSaveClickListener = listener;
    }

    public interface OnSaveClickListener {
        void onSave(View view);
    }

}
