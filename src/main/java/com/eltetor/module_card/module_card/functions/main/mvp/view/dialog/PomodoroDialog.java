/*
 * Centered dialog that starts a focus session. It reads a title from the text field and a length
 * from the spinner, starts PomodoroService, posts an update event with value 0, opens
 * PomodoroActivity and closes itself. The data button opens PomodoroDataActivity and leaves the
 * dialog open.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.main.mvp.service.PomodoroService;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.PomodoroActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.PomodoroDataActivity;

public class PomodoroDialog extends BaseDialog {

    @BindView(R2.id.spinner)
    Spinner mSpinner;
    @BindView(R2.id.et_name)
    EditText mEtName;

    public static PomodoroDialog newInstance() {
        return new PomodoroDialog();
    }

    @Override
    public int $styleId() {
        return com.eltetor.module_card.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_pomodoro;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R2.id.tv_data)
    public void onDataClick() {
        // There is no dismiss here, unlike onStartClick, so the dialog is still there when the
        // user comes back.
        PomodoroDataActivity.actionStart(mContext);
    }

    @OnClick(R2.id.tv_start)
    public void onStartClick() {
        // The title may be empty after trim; it is passed to the service unchanged.
        String title = mEtName.getText().toString().trim();
        int item = mSpinner.getSelectedItemPosition();
        // Focus length in minutes by spinner position; other positions keep 25
        long timeMin = 25L;
        // For example, position 3 gives 40. Position 1, or -1 when nothing is selected, reaches
        // default and keeps 25.
        switch (item) {
            case 0:
                timeMin = 10L;
                break;
            case 2:
                timeMin = 30L;
                break;
            case 3:
                timeMin = 40L;
                break;
            case 4:
                timeMin = 50L;
                break;
            case 5:
                timeMin = 60L;
                break;
            default:
                break;
        }
        // The value passed is the minute count itself, for example 40.
        PomodoroService.actionStart(mContext, title, timeMin);
        EventManager.postUpdatePomodoroEvent(0);
        PomodoroActivity.actionStart(mContext);
        dismiss();
    }
}
