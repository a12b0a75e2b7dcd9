/*
 * Lists themes in a vertical RecyclerView with divider lines. initView builds a ThemeAdapter,
 * attaches a selection listener with an empty body, and sets the layout manager, divider and
 * adapter. It then calls setThemeStatus with null. initData loads nothing.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.model.ThemeModel;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;
import com.eltetor.module_user.module_user.functions.system.adapter.ThemeAdapter;

public class ThemeActivity extends BaseActivity {

    @BindView(R2.id.rv_theme)
    RecyclerView mThemeRv;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ThemeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ThemeAdapter themeAdapter = new ThemeAdapter(mContext);
        themeAdapter.setOnThemeSelectListener(new ThemeAdapter.OnThemeClickListener() {
            @Override
            public void onSelected(int position,
                                   View v,
                                   ThemeModel themeModel) {
            }
        });
        // The false argument keeps normal top-to-bottom order rather than a reversed layout.
        mThemeRv.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        mThemeRv.addItemDecoration(new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL));
        mThemeRv.setAdapter(themeAdapter);
        // Runs after setAdapter, so any change it makes to the adapter's items reaches a
        // RecyclerView that is already attached.
        themeAdapter.setThemeStatus(null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int $layout() {
        return R.layout.activity_theme;
    }
}
