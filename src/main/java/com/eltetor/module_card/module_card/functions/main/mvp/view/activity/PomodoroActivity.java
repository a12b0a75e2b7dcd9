/*
 * Shows a running focus countdown with a ripple animation and lets the user leave the screen or
 * end the session. The ripple starts in initView, and initData registers the activity on the event
 * bus. Each UpdatePomodoroEvent then arrives on the main thread and rewrites the name and
 * remaining time; a status of 1 closes the screen. Ending through the confirm dialog stops
 * PomodoroService, posts an update with value 2 and finishes. onDestroy stops the animation and
 * unregisters so no further events reach this instance.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.event.UpdatePomodoroEvent;
import com.eltetor.module_card.module_card.functions.main.mvp.service.PomodoroService;
import com.skyfishjy.library.RippleBackground;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PomodoroActivity extends BaseActivity {

    @BindView(R2.id.ripple_bg)
    RippleBackground mRippleBackground;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_name)
    TextView mTvName;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, PomodoroActivity.class));
    }

    @Override
    protected void initView() {
        mRippleBackground.startRippleAnimation();
    }

    @Override
    protected void initData() {
        EventManager.register(this);
    }

    @Override
    public int $layout() {
        return R.layout.activity_pomodoro;
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R2.id.tv_end)
    public void onEndClick() {
        // The dialog gets only a title question ("end focus?") and an empty second text; the
        // listener is attached after show, before the user can answer.
        final ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确定要结束专注？", "");
        confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
        confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                // Stops the countdown service first, then broadcasts value 2 through the module's
                // own EventManager, which is a different class from the component_base one used
                // for registering.
                PomodoroService.actionStop(mContext);
                com.eltetor.module_card.module_card.eventbus.EventManager.postUpdatePomodoroEvent(2);
                finish();
                confirmDialog.dismiss();
            }

            @Override
            public void OnCancel(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePomodoroEvent(UpdatePomodoroEvent event) {
        mTvName.setText(event.getName());
        // Status 1 is the finished case: the ripple stops, the text reads "已完成" and the screen
        // closes. Any other status only refreshes the remaining time.
        if (event.getStatus() == 1){
            mRippleBackground.stopRippleAnimation();
            mTvTime.setText("已完成");
            finish();
        } else {
            // The countdown is multiplied by 1000 to get milliseconds, for example 1500 becomes
            // 1,500,000. The cast to long comes first, so the product is computed in long
            // arithmetic and cannot overflow int.
            String s = TimeUtil.getTime((long)event.getCountdownTime() * 1000, TimeUtil.POMODORO_COUNT_DOWN);
            mTvTime.setText(s);
        }
    }

    @Override
    protected void onDestroy() {
        // The animation is stopped before the base teardown runs; unregistering comes after it.
        mRippleBackground.stopRippleAnimation();
        super.onDestroy();
        EventManager.unregister(this);
    }

}
