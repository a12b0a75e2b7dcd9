/*
 * Shows the premium screen as a static layout. actionStart launches it with a plain Intent,
 * $layout supplies activity_premium, and initView and initData do nothing.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import android.content.Context;
import android.content.Intent;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.module_user.R;

public class PremiumActivity extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PremiumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int $layout() {
        return R.layout.activity_premium;
    }
}
