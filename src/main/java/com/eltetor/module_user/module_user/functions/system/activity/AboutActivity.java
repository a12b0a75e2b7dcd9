/*
 * Shows the about screen: a back button, the app version read from the package manager, a feedback
 * entry that opens a mail app, and a list of sources filled by SourceAdapter. initView finds the
 * views and sets the listeners. initData writes to mTvVersion, so it relies on initView having run
 * first.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.functions.system.adapter.SourceAdapter;

/**
 * 关于：应用名称、版本号、意见反馈（发邮件）和使用的开源库。
 */
@Route(path = "/system/about")
public class AboutActivity extends BaseActivity {

    private ImageView mIvBack;
    private TextView mTvVersion;
    private TextView mTvFeedback;
    private RecyclerView mRvSource;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        // A context that is not an activity, such as the application, can only start an activity
        // in a new task; an activity starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int $layout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_about_back);
        mTvVersion = findViewById(R.id.tv_about_version);
        mTvFeedback = findViewById(R.id.tv_about_feedback);
        mRvSource = findViewById(R.id.rv_about_source);

        mIvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Back just closes this screen.
                finish();
            }
        });
        mTvFeedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sendFeedback();
            }
        });

        // Uses BaseActivity's mContext for both the layout manager and the adapter.
        mRvSource.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSource.setAdapter(new SourceAdapter(mContext));
    }

    @Override
    protected void initData() {
        try {
            // Flags 0 asks only for basic package info, which is enough for versionName.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName is null when the build sets none; the line is hidden instead of showing
            // "null".
            if (info.versionName != null) {
                mTvVersion.setText(getString(R.string.about_version, info.versionName));
            } else {
                mTvVersion.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found; the line is hidden if it is not.
            mTvVersion.setVisibility(View.GONE);
        }
    }

    /**
     * Same mail address as the feedback entry of the "mine" page.
     */
    private void sendFeedback() {
        try {
            // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the subject string
            // takes the app name as its format argument.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.about_feedback_subject, getString(R.string.app_name)));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(mContext, mContext.getString(R.string.no_email_app));
        }
    }
}
