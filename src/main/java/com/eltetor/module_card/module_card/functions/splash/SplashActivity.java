/*
 * Shows a launch screen and then routes to the next screen, based on intent extras and stored
 * preferences. initView picks the content: the pinned day card if it loads, otherwise a saved
 * custom text, otherwise a random welcome line. initData picks the destination. A shortcut launch
 * opens search or the card editor, an app-widget launch opens a card's detail screen or the main
 * screen, and any other launch opens the main screen. With a non-zero lock_way, shortcut and
 * widget launches start the lock screen and their target at once. Every other path waits
 * splash_time milliseconds on a Handler, which onDestroy clears.
 */
package com.eltetor.module_card.module_card.functions.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.eltetor.card.R;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.module_card.functions.detail.DetailInfoActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.search.view.SearchActivity;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;
import com.eltetor.module_card.module_card.widgets.DayDetailView;

import java.util.Random;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;
    @BindView(R.id.tv_card)
    TextView mTvCardText;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_xiaomi)
    ImageView mIvXiaoMI;
    @BindView(R.id.day_detail_view)
    DayDetailView mDayDetailView;

    /**
     * Created only on the delayed paths. It stays null when navigation happens immediately, which
     * is why onDestroy checks it.
     */
    private Handler mHandler;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int $layout() {
        return com.eltetor.module_card.R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Hides both the navigation bar and the status bar so the splash covers the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        String pinCardId = PreferencesUtils.getString("pin_card_id");
        // The lookup runs even when no id is stored. Either an empty id or a null result falls
        // through to the text branch.
        DayCard dayCard = CardInfoManager.newInstance().loadDayCard(pinCardId);
        if (TextUtils.isEmpty(pinCardId) || (dayCard == null)) {
            String splashText = PreferencesUtils.getString("splash_text");
            if (!TextUtils.isEmpty(splashText)) {
                mTvCardText.setVisibility(View.VISIBLE);
                mTvCardText.setText(splashText);
            } else {
                String[] welcomes = getResources().getStringArray(com.eltetor.module_card.R.array.splash_welcome);
                // nextInt(length) gives an index in [0, length), so with 4 entries the index is 0
                // to 3. The array must not be empty, because nextInt(0) throws.
                int index = new Random().nextInt(welcomes.length);
                mTvCardText.setVisibility(View.VISIBLE);
                mTvCardText.setText(welcomes[index]);
            }
        } else {
            mTvCardText.setVisibility(View.GONE);
            mDayDetailView.setVisibility(View.VISIBLE);
            mDayDetailView.setDayData(dayCard, false);
        }
    }

    @Override
    protected void initData() {
        if (getIntent().getBooleanExtra("from_shortcut", false)) {
            // Any non-zero lock_way skips the splash delay. The lock screen and the target are
            // both started right away, and the splash then finishes.
            if (PreferencesUtils.getInt("lock_way") != 0) {
                Router.startLockActivity();
                // A missing from_shortcut_id reads as -1 and opens search. Any other value is
                // passed as the first argument to AddEditCardHelper.start.
                int flag = getIntent().getIntExtra("from_shortcut_id", -1);
                if (flag == -1) {
                    SearchActivity.actionStart(mContext);
                } else {
                    new AddEditCardHelper(mContext, null, -1).start(flag, true);
                }
                finish();
            } else {
                // Delay in milliseconds. It is 300 when nothing is stored.
                int splashTime = PreferencesUtils.getInt("splash_time", 300);
                mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int flag = getIntent().getIntExtra("from_shortcut_id", -1);
                        if (flag == -1) {
                            SearchActivity.actionStart(mContext);
                        } else {
                            new AddEditCardHelper(mContext, null, -1).start(flag, true);
                        }
                        finish();
                    }
                }, splashTime);
            }
        } else if (getIntent().getBooleanExtra("show_detail_from_app_widget", false)) {
            // The card is null if the extra is absent. That case, and a card of type 14, both open
            // the main screen.
            Card card = (Card) getIntent().getSerializableExtra("card_from_app_widget");
            boolean is = getIntent().getBooleanExtra("other_way", false);
            if (PreferencesUtils.getInt("lock_way") != 0) {
                Router.startLockActivity();
                // Example: a card of type 3 opens DetailInfoActivity with the other_way flag,
                // while a null card or a type 14 card opens MainActivity.
                if (card != null && card.getType() != 14) {
                    DetailInfoActivity.actionStart(mContext, card, -1, is);
                } else {
                    MainActivity.actionStart(mContext);
                }
                finish();
            } else {
                int splashTime = PreferencesUtils.getInt("splash_time", 300);
                mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (card != null && card.getType() != 14) {
                            DetailInfoActivity.actionStart(mContext, card, -1, is);
                        } else {
                            MainActivity.actionStart(mContext);
                        }
                        finish();
                    }
                }, splashTime);
            }
        } else {
            // On a plain launch the lock check runs inside the delayed runnable, so this path
            // always waits splash_time before navigating.
            int splashTime = PreferencesUtils.getInt("splash_time", 300);
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PreferencesUtils.getInt("lock_way") != 0) {
                        Router.startLockActivity();
                        MainActivity.actionStart(mContext);
                        finish();
                    } else {
                        MainActivity.actionStart(mContext);
                        finish();
                    }
                }
            }, splashTime);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops the pending navigation runnable so that it cannot start a screen or call
            // finish after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
