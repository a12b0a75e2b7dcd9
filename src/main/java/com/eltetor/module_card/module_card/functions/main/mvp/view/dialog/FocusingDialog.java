/*
 * Centered dialog with two choices: open PomodoroActivity, or end the session. Ending goes through
 * a ConfirmDialog. Only its confirm button stops PomodoroService, posts an update event with the
 * value 2, and closes both dialogs; its cancel button closes only the confirmation.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.main.mvp.service.PomodoroService;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.PomodoroActivity;

public class FocusingDialog extends BaseDialog {

    public static FocusingDialog newInstance() {
        return new FocusingDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_pomodoro_focusing;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R2.id.tv_pomodoro)
    public void onPomodoroClick() {
        PomodoroActivity.actionStart(mContext);
        dismiss();
    }

    @OnClick(R2.id.tv_abandon)
    public void onAbandonClick() {
        // The confirmation is shown through getChildFragmentManager, so it is attached to this
        // dialog and not to the activity's manager.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确定要结束专注？", "");
        confirmDialog.show(getChildFragmentManager(), confirmDialog.getClass().getSimpleName());
        confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                // Order on confirm: stop request, then the event with value 2, then the
                // confirmation closes, then this dialog closes.
                PomodoroService.actionStop(mContext);
                EventManager.postUpdatePomodoroEvent(2);
                confirmDialog.dismiss();
                dismiss();
            }

            @Override
            public void OnCancel(View view) {
                // On cancel this dialog stays open, so the user can still choose either button.
                confirmDialog.dismiss();
            }
        });
    }
}
