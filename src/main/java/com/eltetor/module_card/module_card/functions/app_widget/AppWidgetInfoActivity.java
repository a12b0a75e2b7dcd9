/*
 * Lists the home-screen widgets the app offers. initView gives the bound RecyclerView a vertical
 * linear layout and an AppWidgetListAdapter. The adapter builds its fixed entries itself, so
 * initData has nothing to load.
 */
package com.eltetor.module_card.module_card.functions.app_widget;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.app_widget.adapter.AppWidgetListAdapter;

public class AppWidgetInfoActivity extends BaseActivity {

    @BindView(R2.id.rv_app_widget_list) RecyclerView rvList;

    /**
     * Starts the screen with no extras, using the given context's startActivity as it is.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AppWidgetInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int $layout() {
        return R.layout.activity_app_widget_info;
    }


    @Override
    protected void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The activity itself is passed because the adapter casts its context to AppCompatActivity
        // in order to show dialogs.
        rvList.setAdapter(new AppWidgetListAdapter(this));
    }

    @Override
    protected void initData() {
    }
}
