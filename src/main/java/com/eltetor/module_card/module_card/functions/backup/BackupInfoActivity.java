/*
 * Info screen that only shows the activity_backup_info layout. actionStart opens it, and initData
 * and initView do nothing, so all of its content comes from the layout.
 */
package com.eltetor.module_card.module_card.functions.backup;

import android.content.Context;
import android.content.Intent;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.module_card.R;

public class BackupInfoActivity extends BaseActivity{

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BackupInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int $layout() {
        return R.layout.activity_backup_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
