/*
 * Shows a bottom-anchored, full-width dialog offering three app icons; tapping one switches which
 * of three launcher activities is enabled and then closes the dialog. onCreateDialog inflates the
 * layout and binds the three icon views so their clicks reach the handlers, and onStart widens the
 * window once it exists. Each handler passes a fixed index to switchIcon, which sets the state of
 * all three components and shows a toast before the handler calls dismiss.
 */
package com.eltetor.module_user.module_user.functions.system.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.utils.ToastUtils;

public class ChangeIconFragment extends DialogFragment {

  public static ChangeIconFragment newInstance() {
    return new ChangeIconFragment();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The imported R is the base component's, which supplies the dialog style, so the module's own
    // layout and ids must be written with the fully qualified com.eltetor.module_user.R.
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style
        .dialog_bottom);
    View v = View.inflate(getContext(), com.eltetor.module_user.R.layout.fragment_change_icon,
        null);
    // Wires the icon views inside v to the @OnClick handlers below; without it, taps on the icons
    // do nothing.
    ButterKnife.bind(this, v);
    builder.setView(v);
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    // Anchors the dialog to the bottom edge; the full-width layout is applied separately in onStart().
    dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
    return dialog;
  }

  @OnClick(com.eltetor.module_user.R.id.iv_default_icon)
  public void onDefaultIconClick() {
    // Index 0 enables MainActivity in switchIcon, while 1 and 2 enable MainPDCActivity and
    // MainSenYuActivity.
    switchIcon(0);
    dismiss();
  }

  @OnClick(com.eltetor.module_user.R.id.iv_pdc_icon)
  public void onPdcClick() {
    switchIcon(1);
    dismiss();
  }

  @OnClick(com.eltetor.module_user.R.id.iv_senyu_icon)
  public void onSenyuClick() {
    switchIcon(2);
    dismiss();
  }

  // Enables the launcher activity for the chosen icon and disables the other two.
  public void switchIcon(int n) {
    PackageManager pkgMgr = getActivity().getPackageManager();
    // DONT_KILL_APP keeps the process running while component states change, so the toast and the
    // dismiss that follow still run.
    pkgMgr.setComponentEnabledSetting(new ComponentName(getActivity().getPackageName(),
            "com.eltetor.card.MainActivity"),
        n == 0 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager
            .COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    pkgMgr.setComponentEnabledSetting(new ComponentName(getActivity().getPackageName(),
            "com.eltetor.card.MainPDCActivity"),
        n == 1 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager
            .COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    pkgMgr.setComponentEnabledSetting(new ComponentName(getActivity().getPackageName(),
            "com.eltetor.card.MainSenYuActivity"),
        n == 2 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager
            .COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    ToastUtils.show(getContext(),
        getString(com.eltetor.module_user.R.string.change_icon_toast));
  }

  @Override
  public void onStart() {
    // change dialog width
    super.onStart();
    Dialog dialog = getDialog();
    // getDialog() returns null when the fragment is shown without a dialog, so the layout is set
    // only when one exists.
    if (dialog != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }
}
