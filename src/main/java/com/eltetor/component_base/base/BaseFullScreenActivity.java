/*
 * Base activity that draws content edge to edge, styles the system bars, binds views, reports page
 * visits to analytics and shows a shared loading spinner. onCreate fixes the order: optional
 * theme, content from $layout(), bar styling, view binding, then initView, initData(Bundle) and
 * initData(). Bar styling depends on API level, night mode and the runtime simple class name, so
 * subclasses named MainActivity or ProActivity get a transparent status bar. The spinner is
 * created lazily in showLoadingDialog, reused across calls, and dismissed and released in
 * onDestroy.
 */
package com.eltetor.component_base.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eltetor.component_base.R;
import com.eltetor.component_base.utils.SystemUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFullScreenActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;
    protected KProgressHUD mKProgressHUD;
    protected boolean useThemestatusBarColor = false;// 是否使用特殊的状态栏背景颜色
    protected boolean useStatusBarColor = true;// 是否使状态栏文字和图标为暗色

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView, because views
        // inflated afterwards take their attributes from it; the check uses the runtime simple
        // class name, so only a subclass named exactly MainActivity switches theme.
        if (getClass().getSimpleName().equals("MainActivity")) {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        // With this set to false the content extends behind the status and navigation bars, which
        // lets the transparent status bar set in setStatusBar show the layout beneath it.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView($layout());
        setStatusBar();
        mContext = this;
        // Binding has to follow setContentView because the annotated views are looked up in the
        // inflated layout; initView and the initData hooks run after it so they can use the bound
        // fields.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        initData();
    }

    /**
     * Below Android 6.0 nothing changes. Example: API 26, light mode, ProActivity gets layout
     * fullscreen, stable layout, dark status and navigation icons and status bar color 0, which is
     * fully transparent; any other class in light mode gets only the dark-icon flags.
     */
    protected void setStatusBar() {
        // android 6.0 以上设置状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {//普通模式
                // The light navigation bar flag is only set from Android 8.0, the level where it
                // was added; 6.0 to 7.x get only the light status bar flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
                    if (getClass().getSimpleName().equals("MainActivity") || getClass().getSimpleName().equals("ProActivity")) {
                        // main界面是透明状态栏，深色字
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(0);
                    } else {
                        // 其它界面只设置深色字
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    }
                } else {//6.0 - 7.x
                    if (getClass().getSimpleName().equals("MainActivity") || getClass().getSimpleName().equals("ProActivity")) {
                        // main界面是透明状态栏，深色字
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(0);
                    } else {
                        // 其它界面只设置深色字
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            } else {//深色模式
                // In night mode only the two named classes get flags, and without the light flags
                // their icons stay light; other classes keep whatever system UI flags the window
                // already has.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
                    if (getClass().getSimpleName().equals("MainActivity") || getClass().getSimpleName().equals("ProActivity")) {
                        // main界面是透明状态栏，浅色字
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(0);
                    }
                } else {//6.0 - 7.x
                    if (getClass().getSimpleName().equals("MainActivity") || getClass().getSimpleName().equals("ProActivity")) {
                        // main界面是透明状态栏，浅色字
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(0);
                    }
                }
            }

            // The navigation bar color is set on every 6.0+ path, including night mode for classes
            // that skipped the flags above; only MainActivity uses bottom_app_bar.
            if (getClass().getSimpleName().equals("MainActivity")) {
                setNavigationBarColor(getResources().getColor(R.color.bottom_app_bar));
            } else {
                setNavigationBarColor(getResources().getColor(R.color.bg_color));
            }
        }
    }

    /**
     * 设置状态栏透明
     */
    public void setTransparentStatusbar() {
        // android 6.0 以上设置状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Applies the transparent-status-bar settings that setStatusBar reserves for
            // MainActivity and ProActivity, but to any subclass, and leaves the navigation bar
            // color unchanged.
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {//普通模式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
                    // 透明状态栏，深色字
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(0);
                } else {//6.0 - 7.x
                    // 透明状态栏，深色字
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(0);
                }
            } else {//深色模式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
                    // 透明状态栏，浅色字
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(0);
                } else {//6.0 - 7.x
                    // 透明状态栏，浅色字
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(0);
                }
            }
        }
    }

    /**
     * 设置底部导航栏颜色
     *
     * @param color
     */
    public void setNavigationBarColor(int color) {
        // When SystemUtil reports no navigation bar support the color is silently dropped.
        if (SystemUtil.isSupportNavBar()) {
            SystemUtil.setNavBarColor(this, color);
        }
    }


    /**
     * Page start and end are keyed by the simple class name, so the names passed here and in
     * onPause must match to pair up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 手动统计页面
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 手动统计页面
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the layout resource id that onCreate inflates; it is called before view binding and
     * initView.
     */
    public abstract int $layout();

    /**
     * Optional hook that receives the saved state, null on first launch, and runs just before the
     * no-argument initData.
     */
    protected void initData(Bundle savedInstanceState) {

    }

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The spinner is dismissed and released here so it does not outlive the activity; a later
        // showLoadingDialog call would create a new one.
        if (null != mKProgressHUD) {
            mKProgressHUD.dismiss();
            mKProgressHUD = null;
        }
    }

    public void showLoadingDialog(int loadingType) {
        // The spinner is built once per activity and reused; the user cannot cancel it, so every
        // show needs a matching hideLoadingDialog.
        if (mKProgressHUD == null) {
            mKProgressHUD = KProgressHUD.create(this);
            mKProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            mKProgressHUD.setCancellable(false);
        }
        // Each listed type picks a label, with 1 and 6 sharing the uploading text; any other type,
        // such as 3 or 5, keeps the previous label, or none on first use. Reads mContext, so call
        // only after onCreate.
        if (loadingType == 0) {
            mKProgressHUD.setLabel(mContext.getString(R.string.loading));
        } else if (loadingType == 7) {
            mKProgressHUD.setLabel(mContext.getString(R.string.analyze));
        } else if (loadingType == 2) {
            mKProgressHUD.setLabel(mContext.getString(R.string.downloading));
        } else if (loadingType == 4) {
            mKProgressHUD.setLabel(mContext.getString(R.string.synchronize));
        } else if (loadingType == 6 || loadingType == 1) {
            mKProgressHUD.setLabel(mContext.getString(R.string.uploading));
        } else if (loadingType == 9) {
            mKProgressHUD.setLabel(mContext.getString(R.string.backuping));
        } else if (loadingType == 8) {
            mKProgressHUD.setLabel(mContext.getString(R.string.loading_login));
        } else if (loadingType == 10) {
            mKProgressHUD.setLabel(mContext.getString(R.string.parsing));
        }

        mKProgressHUD.show();
    }

    public void hideLoadingDialog() {
        if (null != mKProgressHUD) {
            // Only dismisses; the instance is kept for the next showLoadingDialog.
            mKProgressHUD.dismiss();
        }
    }

    /**
     * Both restore overrides only delegate to the superclass.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState,
                                       PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }
}
