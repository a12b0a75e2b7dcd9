/*
 * Shows a single list screen. The static starter opens it, and initView gives the RecyclerView a
 * vertical LinearLayoutManager and a LotteryAdapter. initData does nothing, so every row comes
 * from what the adapter builds from the context. mRvList must already hold a view before initView
 * runs, which LotteryActivity_ViewBinding provides.
 */
package com.eltetor.module_card.module_card.functions.pro;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.pro.adapter.LotteryAdapter;

public class LotteryActivity extends BaseActivity {

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LotteryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A LinearLayoutManager built only from a context lays rows out vertically, top to bottom.
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(new LotteryAdapter(mContext));
    }

    @Override
    public int $layout() {
        return R.layout.activity_lottery;
    }
}
