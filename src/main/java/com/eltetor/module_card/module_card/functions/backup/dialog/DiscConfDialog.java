/*
 * A centered dialog collects a WebDAV server address, account and password, and prefills them when
 * all three are already stored in preferences. On confirm it checks the input, then lists the
 * server with the Sardine client on an IO thread and handles the result on the main thread. Only a
 * non-empty listing saves the three values, dismisses the dialog and calls the confirm listener.
 * The Sardine client used by the confirm click is created in initView.
 */
package com.eltetor.module_card.module_card.functions.backup.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.utils.NetworkUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URI;
import java.util.List;

public class DiscConfDialog extends BaseDialog {

  /**
   * Called only after the server listing succeeds and the settings are saved; it receives the
   * confirm button's view.
   */
  public interface OnConfirmClickListener {
    void onConfirm(View view);
  }

  @BindView(R2.id.et_server_address) EditText mEtServerAddress;
  @BindView(R2.id.et_account) EditText mEtAccount;
  @BindView(R2.id.et_password) EditText mEtPassword;


  private OnConfirmClickListener mOnConfirmClickListener;
  /**
   * Created in initView and reused for every confirm attempt; credentials are set on it again
   * before each listing.
   */
  private Sardine mSardine;

  public static DiscConfDialog newInstance() {
    return new DiscConfDialog();
  }

  @Override
  public int $styleId() {
    return com.eltetor.component_base.R.style.dialog_center;
  }

  @Override
  public int $layoutId() {
    return R.layout.dialog_disc_conf;
  }

  @Override
  public void setDialog(Dialog dilaog) {
    setGravity(Gravity.CENTER);
  }

  @Override
  public void initView(final View view) {
    mSardine = new OkHttpSardine();

    String server = PreferencesUtils.getString("webdav_server");
    String account = PreferencesUtils.getString("webdav_account");
    String password = PreferencesUtils.getString("webdav_password");

    // Prefills only when all three stored values are non-empty, so a partly saved configuration
    // leaves every field blank.
    if (!TextUtils.isEmpty(server) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
      mEtServerAddress.setText(server);
      mEtAccount.setText(account);
      mEtPassword.setText(password);
    }
  }

  @OnClick(R2.id.tv_confirm)
  public void onConfirmClick(final View view) {
    final String account = mEtAccount.getText().toString().trim();
    final String pwd = mEtPassword.getText().toString().trim();
    String serverAddress = mEtServerAddress.getText().toString().trim();

    // All three trimmed fields must be non-empty before any network work starts.
    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)
      || TextUtils.isEmpty(serverAddress)) {
      ToastUtil.showShortToast(mContext, R.string.toast_conf_info);
      return;
    }

    if (!NetworkUtil.isAvailable(mContext)) {
      ToastUtil.showShortToast(mContext, R.string.network_disconnected);
      return;
    }

    // The emitter never calls onComplete, so each confirm click yields one onNext, one onError or
    // nothing at all.
    Observable.create(new ObservableOnSubscribe<List<DavResource>>() {
      @Override
      public void subscribe(ObservableEmitter<List<DavResource>> emitter) throws Exception {
        try {
          mSardine.setCredentials(account, pwd);
          // URI.create rejects a malformed address with IllegalArgumentException rather than
          // IOException. RxJava passes exceptions thrown from subscribe to onError, so that case
          // ends in the error toast there.
          URI uri = URI.create(mEtServerAddress.getText().toString().trim());
          emitter.onNext(mSardine.list(uri.toString()));
        } catch (IOException e) {
          ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ToastUtil.showShortToast(mContext, R.string.connect_server_error);
            }
          });
        }
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<List<DavResource>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<DavResource> davResources) {
          // A server that answers with an empty listing is treated as a failure: nothing is saved
          // and the dialog stays open.
          if (davResources != null && davResources.size() > 0) {
            // The fields are still read after dismiss, and those values are the ones saved under
            // the same three keys that initView reads.
            dismiss();
            PreferencesUtils.setString("webdav_server", mEtServerAddress.getText().toString().trim());
            PreferencesUtils.setString("webdav_account", mEtAccount.getText().toString().trim());
            PreferencesUtils.setString("webdav_password", mEtPassword.getText().toString().trim());

            if (mOnConfirmClickListener != null) {
              mOnConfirmClickListener.onConfirm(view);
            }
          } else {
            ToastUtil.showShortToast(mContext, "无存储目录或文件");
          }
        }

        @Override
        public void onError(Throwable e) {
          ToastUtil.showShortToast(mContext, R.string.connect_server_error);

        }

        @Override
        public void onComplete() {

        }
      });
  }

  @OnClick(R2.id.tv_cancel)
  public void onCancelClick() {
    dismiss();
  }

  public void setOnConfirmClickListener(OnConfirmClickListener listener) {
    this.mOnConfirmClickListener = listener;
  }

}
