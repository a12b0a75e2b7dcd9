/*
 * Shows a centred dialog listing the default categories from CategoryManage in a RecyclerView, in
 * one of two modes chosen by an int passed to newInstance. The mode is stored in the fragment
 * arguments under the key "type" and read back in onCreate. initView then uses it to pick the
 * title and passes it to CategorySettingAdapter.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.manager.CategoryManage;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.functions.system.adapter.CategorySettingAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategorySettingDialog extends BaseDialog {
    /**
     * Mode values for newInstance: TYPE_LIST titles the dialog with the timeline content string
     * and TYPE_ADD with the add-category string.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_ADD = 1;
    private static final String TYPE = "type";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private int mContentType;
    private CategorySettingAdapter mAdapter;
    private List<Category> mCategoryList = new ArrayList<>();

    /**
     * The mode goes into the arguments Bundle rather than a plain field, so onCreate can read it
     * from getArguments().
     */
    public static CategorySettingDialog newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        CategorySettingDialog dialog = new CategorySettingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mContentType keeps its default of 0, which equals TYPE_LIST.
        if (getArguments() != null)
            mContentType = getArguments().getInt(TYPE);
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_content_setting;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View rootView) {
        // Any mode other than TYPE_LIST or TYPE_ADD, for example 5, leaves the title as an empty
        // string.
        String title = "";
        if (mContentType == TYPE_LIST) {
            title = getString(R.string.timeline_content);
        } else if (mContentType == TYPE_ADD) {
            title = getString(R.string.add_category_settings);
        }
        mTvTitle.setText(title);
        // mTvTitle and mRvList must already be bound here, since both are dereferenced.
        mAdapter = new CategorySettingAdapter(mContext, mCategoryList, mContentType);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);

        // Clearing first keeps a repeat call from doubling the entries in mCategoryList.
        // notifyDataSetChanged then tells the adapter that the data changed after it was attached.
        mCategoryList.clear();
        mCategoryList.addAll(CategoryManage.getInstance().loadDefaultAll());
        mAdapter.notifyDataSetChanged();
    }

}
