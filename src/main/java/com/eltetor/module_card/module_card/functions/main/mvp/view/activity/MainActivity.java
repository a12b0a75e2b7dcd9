/*
 * Runs the app's main screen: a four-page pager driven by bottom tab icons, an add button, a
 * clipboard banner, and the startup work done when the activity is created. initData reads
 * preferences to decide on locking, registers launcher shortcuts, and may show the clipboard
 * banner and the add dialog after 500 ms. It also starts a WebDAV auto backup, shows the privacy
 * dialog or requests storage permission, and asks MainPresenter for update and notice data, which
 * return through showLatestVersion and showNotice. onStart calls lock, which either runs a
 * biometric prompt or hides the lock cover. Whichever path unlocks runs startAction once, and
 * mIsFromCreated makes sure the launch intent is handled at most once per initData call.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.bean.TypeBean;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.network.bean.AppNoticeBean;
import com.eltetor.component_base.network.bean.UpdateInfoBean;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.widgets.NavigationViewPager;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.dialog.tip.BackupInfoDialog;
import com.eltetor.component_base.widgets.dialog.tip.UpdateInfoDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddTextActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddUrlActivity;
import com.eltetor.module_card.module_card.functions.detail.DetailInfoActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.MainContract;
import com.eltetor.module_card.module_card.functions.main.mvp.presenter.MainPresenter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.MainPagerAdapter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.dialog.AddDialog;
import com.eltetor.module_card.module_card.functions.main.mvp.view.dialog.PrivacyDialog;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.eltetor.module_card.module_card.functions.search.view.SearchActivity;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;

/**
 * Implements MainContract.View so MainPresenter can reach the context through getMainContext and
 * hand back results through showLatestVersion and showNotice.
 */
public class MainActivity extends BaseActivity implements MainContract.View {
    private final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code passed to ActivityCompat.requestPermissions and matched in
     * onRequestPermissionsResult; results carrying any other code are ignored there.
     */
    private static final int REQUEST_PERMISSION = 12;
    private static final int ICON_MARGIN = 8;

    @BindView(R2.id.fl_add)
    FrameLayout mFlAdd;

    @BindView(R2.id.iv_tab_focus)
    ImageView mIvTabFocus;
    @BindView(R2.id.iv_tab_list)
    ImageView mIvTabList;
    @BindView(R2.id.iv_tab_manage)
    ImageView mIvTabManage;
    @BindView(R2.id.iv_tab_mine)
    ImageView mIvTabMine;
    @BindView(R2.id.view_lock)
    View mViewLock;
    @BindView(R2.id.view_pager)
    NavigationViewPager mViewPager;
    @BindView(R2.id.ll_chipboard)
    LinearLayout mLlChipboard;
    @BindView(R2.id.tv_chipboard_text)
    TextView mTvChipboardText;
    @BindView(R2.id.tv_chipboard_add)
    TextView mTvChipboardAdd;

    /**
     * Tab icons in pager order: index 0 focus, 1 list, 2 manage, 3 mine. setBottomTabStatus passes
     * an index straight to the pager, so this order must match the page order the adapter
     * provides.
     */
    private List<ImageView> mIvBottomTabs = new ArrayList<>();
    private MainPagerAdapter mMainPagerAdapter;
    private MainPresenter mPresenter;
    /**
     * True when the lock_way preference is 2. lock() shows the biometric prompt only while this is
     * set, and a successful prompt clears it, so later onStart calls in the same instance no
     * longer prompt.
     */
    private boolean mNeedLock = false;
    /**
     * Set in initData and cleared after the first unlock, so startAction reads the shortcut or
     * widget extras of the launch intent once per creation, not on every onStart.
     */
    private boolean mIsFromCreated = false;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int $layout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The order of these adds fixes the index of each tab, shared by setBottomTabStatus and
        // the page listener.
        mIvBottomTabs.add(mIvTabFocus);
        mIvBottomTabs.add(mIvTabList);
        mIvBottomTabs.add(mIvTabManage);
        mIvBottomTabs.add(mIvTabMine);
        initViewPager();
        // Restores the start tab from the home_main preference, defaulting to 1, the list tab. It
        // must come after initViewPager because it sets the pager's current item.
        setBottomTabStatus(PreferencesUtils.getInt("home_main", 1));
    }

    @Override
    public Context getMainContext() {
        return mContext;
    }

    /**
     * Uploads a backup through BackupHelper after a dialog. When tips_view_backup is true a short
     * ConfirmDialog is used, otherwise BackupInfoDialog is shown. Both paths show loading dialog
     * 9, hide it in either callback, and toast either the success text or the error message from
     * the helper.
     */
    public void onBackupClick() {
        if (PreferencesUtils.getBoolean("tips_view_backup", false)) {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(mContext.getString(R.string.backup_now), mContext.getString(R.string.backup_file_content));
            confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
            confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    confirmDialog.dismiss();
                    // The confirm dialog is dismissed before the loading dialog appears, so the
                    // two are never shown at once.
                    showLoadingDialog(9);
                    BackupHelper helper = new BackupHelper(mContext);
                    helper.upload(new BackupHelper.OnUploadListener() {
                        @Override
                        public void onSuccess() {
                            hideLoadingDialog();
                            ToastUtil.showShortToast(mContext, mContext.getString(R.string.backup_success));
                        }

                        @Override
                        public void onError(String error) {
                            hideLoadingDialog();
                            ToastUtil.showShortToast(mContext, error);
                        }
                    });
                }

                @Override
                public void OnCancel(View view) {
                    confirmDialog.dismiss();
                }
            });
        } else {
            BackupInfoDialog backupInfoDialog = BackupInfoDialog.newInstance();
            backupInfoDialog.show(getSupportFragmentManager(), backupInfoDialog.getClass().getSimpleName());
            backupInfoDialog.setOnBackupClickListener(new BackupInfoDialog.OnBackupClickListener() {
                @Override
                public void onBackup(View view) {
                    showLoadingDialog(9);
                    BackupHelper helper = new BackupHelper(mContext);
                    helper.upload(new BackupHelper.OnUploadListener() {
                        @Override
                        public void onSuccess() {
                            hideLoadingDialog();
                            ToastUtil.showShortToast(mContext, mContext.getString(R.string.backup_success));
                        }

                        @Override
                        public void onError(String error) {
                            hideLoadingDialog();
                            ToastUtil.showShortToast(mContext, error);
                        }
                    });
                }
            });
        }
    }


    @OnClick(R2.id.fl_add)
    public void onAddClick() {
        AddDialog dialog = AddDialog.newInstance();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Skips the add dialog and directly opens the editor for the card type stored in
     * long_click_add, defaulting to 0. Returning true consumes the long press, so the click
     * handler on the same view does not also fire.
     */
    @OnLongClick(R2.id.fl_add)
    public boolean OnAddLongClick(View view) {
        MobclickAgent.onEvent(mContext, "add_long_click");
        int type = PreferencesUtils.getInt("long_click_add", 0);
        // Null card and position -1 are the same arguments startAction uses when a shortcut opens
        // a new card.
        new AddEditCardHelper(mContext, null, -1).start(type);
        return true;
    }

    @OnClick(R2.id.fl_focus)
    public void onTabFocusClick(View view) {
        setBottomTabStatus(0);
    }

    @OnClick(R2.id.fl_list)
    public void onTabListClick(View view) {
        setBottomTabStatus(1);
    }

    @OnClick(R2.id.fl_manage)
    public void onTabClassifyClick(View view) {
        setBottomTabStatus(2);
    }

    @OnClick(R2.id.fl_mine)
    public void onTabMineClick(View view) {
        setBottomTabStatus(3);
    }

    /**
     * Selects only the icon at index state and jumps the pager to that page without animation. A
     * state outside 0 to 3 deselects every icon and leaves the page unchanged. It is called both
     * from tab clicks and from onPageSelected. ViewPager ignores a request for the page it is
     * already on, so the call from the listener does not loop back into onPageSelected.
     */
    private void setBottomTabStatus(int state) {
        for (int i = 0; i < mIvBottomTabs.size(); i++) {
            if (state == i) {
                mIvBottomTabs.get(i).setSelected(true);
                mViewPager.setCurrentItem(state, false);
            } else {
                mIvBottomTabs.get(i).setSelected(false);
            }
        }
    }

    private void initViewPager() {
        // An offscreen limit of 4 covers the largest distance between the four pages, which is 3,
        // so every page's fragment stays alive and switching tabs does not rebuild them.
        mViewPager.setPagingEnabled(true);
        mViewPager.setOffscreenPageLimit(4);
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mMainPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab icons through the same method that taps use, keeping the
                // icons and the page in step.
                setBottomTabStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        mIsFromCreated = true;
        // Only the value 2 turns on biometric locking. Any other value leaves mNeedLock false, and
        // lock() then just hides the cover.
        mNeedLock = PreferencesUtils.getInt("lock_way") == 2;
        // 启动页要求上锁时，指纹可用由 lock() 验证，否则用 LockActivity 的数字密码盖住主界面
        if (Router.takeLockRequest() && !(mNeedLock && canAuthenticateWithBiometrics())) {
            Router.showLockActivity(this);
        }
        // Re-registers shortcuts on each creation, so changed shortcut_id_ preferences take effect
        // at the next launch.
        registerShortcuts();
        if (PreferencesUtils.getBoolean("open_app_show_chipboard", false)) {
            // Posted on a view, so the clipboard is read on the main thread 500 ms after creation.
            mIvTabFocus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initChipboard();
                }
            }, 500);
        }
        // Runs on every creation, and no prompt is shown. It uploads only if every WebDAV
        // preference is filled in.
        autoBackupDisc();
        if (PreferencesUtils.getBoolean("open_app_show_add", false)) {
            mFlAdd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onAddClick();
                }
            }, 500);
        }
        // While show_privacy is false, the permission request waits until the privacy dialog is
        // confirmed. Otherwise it runs straight away.
        if (!PreferencesUtils.getBoolean("show_privacy", false)) {
            PrivacyDialog privacyDialog = PrivacyDialog.newInstance();
            privacyDialog.show(getSupportFragmentManager(), privacyDialog.getClass().getSimpleName());
            privacyDialog.setOnPrivacyClickListener(new PrivacyDialog.OnPrivacyClickListener() {
                @Override
                public void onConfirm() {
                    requestPermissions();
                }
            });
        } else {
            requestPermissions();
        }
        // The presenter is created last. Its update and notice results arrive later through
        // showLatestVersion and showNotice.
        mPresenter = new MainPresenter(this);
        mPresenter.checkUpdate(88);
        mPresenter.checkNotice();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, so the biometric prompt
        // reappears each time while mNeedLock is still true.
        lock();
    }

    /**
     * Acts on extras of the launching intent. A shortcut intent whose from_shortcut_id is -1,
     * which is also the default when the extra is missing, opens search. Any other id opens the
     * editor for that card type, passing true as the extra argument. A widget intent opens the
     * card's detail page unless the card is null or its type is 14.
     */
    private void startAction() {
        if (getIntent().getBooleanExtra("from_shortcut", false)) {
            int type = getIntent().getIntExtra("from_shortcut_id", -1);
            if (type == -1) {
                SearchActivity.actionStart(mContext);
            } else {
                new AddEditCardHelper(mContext, null, -1).start(type, true);
            }
        } else if (getIntent().getBooleanExtra("show_detail_from_app_widget", false)) {
            Card card = (Card) getIntent().getSerializableExtra("card_from_app_widget");
            boolean otherWay = getIntent().getBooleanExtra("other_way", false);
            if (card != null && card.getType() != 14) {
                DetailInfoActivity.actionStart(mContext, card, -1, otherWay);
            }
        }
    }

    /**
     * Starts the biometric prompt only when the device supports it and mNeedLock is set. Otherwise
     * it hides mViewLock at once. On the no-lock path startAction runs here. On the prompt path it
     * runs only from onAuthenticationSucceeded, so shortcut and widget actions wait until the user
     * passes.
     */
    private void lock() {
        if (canAuthenticateWithBiometrics() && mNeedLock) {
            // 指纹可用，进行指纹验证
            authBiometrics();
        } else {
            mViewLock.setVisibility(View.GONE);
            if (mIsFromCreated) {
                startAction();
                mIsFromCreated = false;
            }
        }
    }

    /**
     * Needs API 23 or newer, the fingerprint system feature, and BiometricManager reporting
     * BIOMETRIC_SUCCESS, which also requires an enrolled biometric. For example, a device with a
     * sensor but no enrolled finger returns false here. initData then falls back to LockActivity,
     * and lock() just hides the cover.
     */
    private boolean canAuthenticateWithBiometrics() {
        boolean canAuthenticate;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = getPackageManager();
            canAuthenticate = pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                    && BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        } else {
            canAuthenticate = false;
        }
        return canAuthenticate;
    }

    private void authBiometrics() {
        // The callbacks arrive on the main executor. Every UI change below is still posted with
        // runOnUiThread, which then runs it at once.
        final BiometricPrompt biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(final int errorCode, @NonNull final CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling or pressing the negative button finishes the activity, so the
                        // main screen cannot be used without passing. Other errors only toast the
                        // system message and leave mViewLock as it was.
                        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                            finish();
                        } else {
                            ToastUtil.showShortToast(mContext, errString.toString());
                        }
                    }
                });
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(mContext, "验证成功");
                        // Clearing mNeedLock stops later onStart calls in this instance from
                        // prompting again.
                        mNeedLock = false;
                        mViewLock.setVisibility(View.GONE);
                        if (mIsFromCreated) {
                            startAction();
                            mIsFromCreated = false;
                        }
                    }
                });
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(mContext, "验证失败");
                    }
                });
            }
        });

        // BiometricPrompt's builder requires negative button text unless device credentials are
        // allowed. A press on that button arrives above as ERROR_NEGATIVE_BUTTON.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("验证")
                .setNegativeButtonText(getString(R.string.cancel))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Reads the auto_backup_disc flag and the WebDAV server, account and password preferences. It
     * uploads only when the flag is on and all three strings are non-empty. Success is silent, and
     * failure shows a long toast. BackupHelper gets the application context instead of the
     * activity.
     */
    private void autoBackupDisc() {
        final boolean enable = PreferencesUtils.getBoolean("auto_backup_disc", false);
        String url = PreferencesUtils.getString("webdav_server");
        String account = PreferencesUtils.getString("webdav_account");
        String pw = PreferencesUtils.getString("webdav_password");
        if (enable && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pw)) {
            BackupHelper backupHelper = new BackupHelper(BaseApplication.getsApplication());
            backupHelper.discUpload(false, new BackupHelper.OnUploadListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(String error) {
                    ToastUtil.showLongToast(mContext, getString(R.string.auto_backup_disc_error));
                }
            });
        }
    }

    /**
     * Shows the clipboard banner for the text of the first clip item when that text is non-empty
     * after trimming and differs from the text last stored in clip_text. For example, copying the
     * same link and reopening the app twice shows the banner only the first time. The new text is
     * stored before it is displayed, so it is skipped next time even if the banner is never
     * tapped.
     */
    private void initChipboard() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.hasPrimaryClip()) {
            ClipData mClipData = cm.getPrimaryClip();
            if (mClipData == null) {
                return;
            }
            // Only item 0 is read, and further items in a multi-item clip are ignored. A clip
            // without text gives a null sequence, and the method ends without showing anything.
            ClipData.Item item = mClipData.getItemAt(0);
            CharSequence sequence = item.getText();
            if (sequence != null) {
                String text = sequence.toString().trim();
                String prevText = PreferencesUtils.getString("clip_text").trim();
                if (!TextUtils.isEmpty(text) && !text.equals(prevText)) {
                    if (mTvChipboardText == null) {
                        return;
                    }
                    PreferencesUtils.setString("clip_text", text);
                    mTvChipboardText.setText(text);
                    // Tapping Add hides the banner. It opens the URL editor when
                    // TextUtil.getCompleteUrl returns a non-empty result for the text, and the
                    // plain text editor otherwise.
                    mTvChipboardAdd.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            mLlChipboard.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(TextUtil.getCompleteUrl(text))) {
                                AddUrlActivity.actionStartWithContent(mContext, text);
                            } else {
                                AddTextActivity.actionStartWithContent(mContext, text);
                            }
                        }
                    });
                    if (mLlChipboard != null) {
                        // The banner becomes visible when the YoYo fade-in starts. 4500 ms later
                        // its alpha is animated to 0, and it is set to GONE when that animation
                        // ends. Each step checks the view for null first because it runs from a
                        // later callback.
                        YoYo.with(Techniques.FadeIn)
                                .withListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        if (mLlChipboard != null) {
                                            mLlChipboard.setVisibility(View.VISIBLE);
                                        }
                                    }
                                })
                                .playOn(mLlChipboard);
                        mLlChipboard.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLlChipboard != null) {
                                    mLlChipboard.animate()
                                            .alpha(0f)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    if (mLlChipboard != null) {
                                                        mLlChipboard.setVisibility(View.GONE);
                                                    }
                                                }
                                            })
                                            .start();
                                }
                            }
                        }, 4500);
                    }
                }
            }
        }
    }

    /**
     * Builds a card with a fresh UUID, both timestamps set to now and isModify set to 1, then
     * posts it in a SaveCardEvent. Plain text becomes type 0 and is posted at once. A URL becomes
     * type 9. Its page title is fetched first on the io scheduler with a 6000 ms timeout. Then, on
     * the main thread, a UrlCard linked by the card id is stored, and only after that is the event
     * posted.
     */
    private void saveContent(final String content, boolean isUrl) {
        final Card card = new Card();
        card.setId(UUIDUtil.generateUUID());
        card.setCreateTime(System.currentTimeMillis());
        card.setUpdateTime(System.currentTimeMillis());
        card.setIsModify(1);
        //非网页
        if (!isUrl) {
            card.setType(0);
            card.setContent(content);
            EventManager.postSaveCardEvent(new SaveCardEvent(card, 0, false));
        } else {
            card.setType(9);
            showLoadingDialog(10);
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        String mWebTitle = Jsoup.parse(new URL(content), 6000)
                                .head().getElementsByTag("title").text();
                        emitter.onNext(mWebTitle);
                    } catch (IOException e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String title) {
                            hideLoadingDialog();
                            UrlCard urlCard = new UrlCard();
                            urlCard.setRelativeid(card.getId());
                            urlCard.setUrl(content);
                            urlCard.setCreatedAt(System.currentTimeMillis());
                            urlCard.setUpdatedAt(System.currentTimeMillis());
                            // An empty or missing title leaves the UrlCard's title unset instead
                            // of setting it to an empty string.
                            if (!TextUtils.isEmpty(title)) {
                                urlCard.setTitle(title);
                            }
                            BaseApplication.getDaoSession().getUrlCardDao().insertOrReplace(urlCard);
                            EventManager.postSaveCardEvent(new SaveCardEvent(card, 0, false));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hideLoadingDialog();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Shows UpdateInfoDialog 300 ms later unless the 4.5.0 preference is already true. This method
     * does not set that preference.
     */
    private void showNewFeature() {
        if (!PreferencesUtils.getBoolean("4.5.0", false)) {
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UpdateInfoDialog updateInfoDialog = UpdateInfoDialog.newInstance();
                    updateInfoDialog.show(getSupportFragmentManager(), updateInfoDialog.getClass().getSimpleName());
                }
            }, 300);

        }
    }

    /**
     * On API 25 and newer, removes every dynamic shortcut and then adds one for each type in
     * Constants.sShortcutTypeList whose shortcut_id_<cardType> preference is true. Clearing first
     * means a type switched off since the last launch disappears from the launcher.
     */
    private void registerShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            shortcutManager.removeAllDynamicShortcuts();
            List<ShortcutInfo> list = new ArrayList<>();
            for (TypeBean typeBean : Constants.sShortcutTypeList) {
                if (PreferencesUtils.getBoolean("shortcut_id_" + typeBean.getCardType()) && generateShortcut(typeBean) != null) {
                    list.add(generateShortcut(typeBean));
                }
            }
            shortcutManager.addDynamicShortcuts(list);
        }
    }

    /**
     * Returns null below API 25. The shortcut id is the same string as the preference key,
     * shortcut_id_<cardType>, so each card type maps to one shortcut. The intent relaunches this
     * activity with from_shortcut true and from_shortcut_id set to the card type, and startAction
     * reads both. A card type of -1 would open search instead of the editor.
     */
    private ShortcutInfo generateShortcut(TypeBean typeBean) {
        ShortcutInfo shortcut = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Intent template = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, mContext, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setAction(Intent.ACTION_VIEW);
            Intent intent = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("from_shortcut", true);
            intent.putExtra("from_shortcut_id", typeBean.getCardType());
            String shortName = "shortcut_id_" + typeBean.getCardType();
            shortcut = new ShortcutInfo.Builder(mContext, shortName)
                    .setShortLabel(getString(typeBean.getStrId()))
                    .setLongLabel(getString(typeBean.getStrId()))
                    .setIcon(Icon.createWithResource(mContext, typeBean.getResId()))
                    .setIntents(new Intent[]{
                            intent
                    })
                    .build();
        }
        return shortcut;
    }

    /**
     * Announces each update version code once. The check_update_version_<verCode> flag is written
     * after notifying, so for example version code 120 posts one notification and later calls with
     * 120 return early. The notification and its Update action both open getDownUrl in a viewer.
     */
    @Override
    public void showLatestVersion(UpdateInfoBean updateInfoBean) {
        if (updateInfoBean == null) {
            return;
        }
        String id = "check_update_version_" + updateInfoBean.getVerCode();
        if (PreferencesUtils.getBoolean(id, false)) {
            return;
        }
        // On API 26 and newer the new_version channel is created before it is read back. If the
        // user has switched that channel off, its settings page opens and a toast asks them to
        // enable it, but the notification is still built and posted below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("new_version",
                    mContext.getString(R.string.new_version), NotificationManager.IMPORTANCE_HIGH);
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel("new_version");
            if(channel.getImportance()==NotificationManager.IMPORTANCE_NONE){
                //表示用户没有开启通知
                //跳到通知设置页让用户去开启
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID,channel.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                Toast.makeText(mContext,"请手动将通知打开",Toast.LENGTH_SHORT).show();
            }
        }
        // noti_count is incremented and saved after each post, and it serves as both the
        // notification id and the PendingIntent request code. For example, with a stored count of
        // 3 this notification gets id 4, so it sits beside earlier ones instead of replacing them,
        // and FLAG_UPDATE_CURRENT does not rewrite an earlier PendingIntent.
        int notiCount = PreferencesUtils.getInt("noti_count") + 1;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "new_version");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(updateInfoBean.getDownUrl()));

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   //增加新的task到历史列表中
        // A mutability flag is required for PendingIntents on API 31 and newer. The intent here is
        // never filled in later, so FLAG_IMMUTABLE fits.
        PendingIntent pt = PendingIntent.getActivity(mContext, notiCount, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = mContext.getString(R.string.new_version) + updateInfoBean.getVerName();
        builder.setContentText(updateInfoBean.getInfo())
                .setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_app_icon)
                .setAutoCancel(true)
                .setNumber(1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pt).
                addAction(R.drawable.ic_update, mContext.getString(R.string.update), pt)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(updateInfoBean.getInfo()));
        manager.notify(notiCount, builder.build());
        PreferencesUtils.setInt("noti_count", notiCount);
        PreferencesUtils.setBoolean(id, true);
    }

    /**
     * Returns early until the 4.5.0 preference is true, and also once pro is unlocked. Otherwise
     * it announces each notice id once, using the same channel check, id counter and once-only
     * flag scheme as showLatestVersion. Both the content and the Check action open ProActivity.
     */
    @Override
    public void showNotice(AppNoticeBean appNoticeBean) {
        if (!PreferencesUtils.getBoolean("4.5.0", false)) {
            return;
        }
        if (ProUtils.unlockPro()) {
            return;
        }
        String id = "check_app_notice_" + appNoticeBean.getId();
        if (PreferencesUtils.getBoolean(id, false)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("app_notice",
                    mContext.getString(R.string.activity), NotificationManager.IMPORTANCE_HIGH);
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel("app_notice");
            if(channel.getImportance()==NotificationManager.IMPORTANCE_NONE){
                //表示用户没有开启通知
                //跳到通知设置页让用户去开启
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID,channel.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                Toast.makeText(mContext,"请手动将通知打开",Toast.LENGTH_SHORT).show();
            }
        }
        // Shares the noti_count sequence with update notifications, so notice and update ids never
        // collide.
        int notiCount = PreferencesUtils.getInt("noti_count") + 1;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "app_notice");
        Intent intent = new Intent(mContext, ProActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   //增加新的task到历史列表中
        PendingIntent pi = PendingIntent.getActivity(mContext, notiCount, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = appNoticeBean.getTitle();
        builder.setContentText(appNoticeBean.getContent())
                .setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_app_icon)
                .setAutoCancel(true)
                .setNumber(1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pi).
                addAction(R.drawable.ic_update, mContext.getString(R.string.check), pi)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(appNoticeBean.getContent()));
        manager.notify(notiCount, builder.build());
        PreferencesUtils.setInt("noti_count", notiCount);
        PreferencesUtils.setBoolean(id, true);
    }

    /**
     * Creating a channel that already exists does not override an importance the user has changed,
     * so the IMPORTANCE_NONE checks in the callers still reflect the user's setting after this
     * call.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(id, channelName, importance);
        channel.setShowBadge(true);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    /**
     * Public way for other code to change the page with animation. The page listener then updates
     * the tab icons to match.
     */
    public void setCurrentItemPosition(int position) {
        mViewPager.setCurrentItem(position, true);
    }

    /**
     * Asks only for WRITE_EXTERNAL_STORAGE, and only while it is not granted, so no system dialog
     * appears once the user has allowed it.
     */
    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION);
        }
    }

    /**
     * Shows one long toast for each denied entry in grantResults. An empty array, as when the
     * request is interrupted, shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showLongToast(mContext, getString(R.string.need_permission_to_use));
                }
            }
        }
    }

    /**
     * Set by the first back press and reset by ExitHandler 1500 ms later. A second press within
     * that window falls through to the normal back behaviour, and later presses start the cycle
     * again.
     */
    private boolean isExit;
    /**
     * Created while the activity is being built on the main thread, so it handles messages on the
     * main looper, where isExit is also read.
     */
    private ExitHandler handler = new ExitHandler(this);

    @Override
    public void onBackPressed() {
        if (isExit == false) {
            isExit = true;
            Toast.makeText(mContext, getResources().getString(R.string.press_to_exit), Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 1500);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep a
     * finished activity reachable. If the activity has been collected, the message does nothing.
     */
    private static class ExitHandler extends Handler {
        private final WeakReference<MainActivity> activityWeakReference;

        public ExitHandler(MainActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is read once, and the null check guards the single field write.
            MainActivity mainActivity = activityWeakReference.get();
            super.handleMessage(msg);
            if (mainActivity != null)
                mainActivity.isExit = false;
        }
    }
}
