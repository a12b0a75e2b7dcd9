/*
 * Shows the signed-in user's avatar and nickname, and lets the user change either, log out, or
 * delete the account. Profile values are read from and saved to the current cloud user, and each
 * successful change posts an update event through EventManager. Changing the avatar is a chain of
 * steps: a storage permission check, then a single image pick, a crop, an upload, and finally
 * saving the returned URL on the user. Each step is started from the result of the one before, and
 * the REQUEST_* codes tie the steps together. Logout and account deletion both reset the same
 * preferences, log out of the cloud service, clear local data and cache, post a LogoutEvent and
 * close the screen.
 */
package com.eltetor.module_user.module_user.functions.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.cloud.UploadImageCallback;
import com.eltetor.component_base.dao.manager.CardJoinLabelManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.eventbus.event.LogoutEvent;
import com.eltetor.component_base.helper.image.CropImageActivity;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.CircleImageView;
import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.InputDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.dialog.OnInputDialogClickListener;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;
import com.eltetor.module_user.module_user.eventbus.EventManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/user_info")
public class UserInfoActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell which step has
     * returned. The two activity codes must stay distinct.
     */
    private static final int REQUEST_ADD_IMAGE = 12;
    private static final int REQUEST_CROP_IMAGE = 13;
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    @BindView(R2.id.iv_avatar)
    CircleImageView mCivAvatar;
    @BindView(R2.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R2.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R2.id.tv_logout)
    TextView mLogoutTv;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // If the nickname attribute is missing or empty, the account's username is shown instead.
        String nickname = (String) CloudService.getUser().get("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            mTvNickname.setText(nickname);
        } else {
            mTvNickname.setText(CloudService.getUser().getUsername());
        }

        String avatar = (String) CloudService.getUser().get("avatar");
        // Without a stored avatar URL, the layout's default image stays in place.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.loadImage(avatar, mCivAvatar);
        }
    }

    @Override
    public int $layout() {
        return R.layout.activity_user_info;
    }

    @OnClick(R2.id.tv_logout)
    public void onLogoutClick() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.logout_title), getString(R.string.logout_content));
        confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
        confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                confirmDialog.dismiss();

                // Resets local sign-in state, and sets color_primary back to the colorPrimary
                // resource value, before the cloud logout.
                PreferencesUtils.setBoolean("sign_in", false);
                PreferencesUtils.setString("object_id", "");
                PreferencesUtils.setString("sync_update_time", "");
                PreferencesUtils.setInt("color_primary", mContext.getResources().getColor(com.eltetor.component_base.R.color.colorPrimary));

                CloudService.logout();
                // Logout deletes cards, labels and card-label links through their managers, one
                // after another. Account deletion instead calls BaseApplication.deleteSQL.
                CardManager.newInstance().deleteAll();
                LabelManager.getInstance().deleteAll();
                CardJoinLabelManager.getInstance().deleteAll();

                // The logout event is posted only after the local rows have been deleted.
                EventManager.postLogoutEvent(new LogoutEvent());
                SystemUtil.clearAllCache(mContext);
                ToastUtil.showShortToast(mContext, R.string.logout_success);
                finish();
            }

            @Override
            public void OnCancel(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    @OnClick(R2.id.tv_delete_account)
    public void onDeleteAccountClick() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.delete_account), getString(R.string.delete_account_description));
        confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
        confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                confirmDialog.dismiss();
                deleteUser();
            }

            @Override
            public void OnCancel(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 清除本地登录状态和数据库
     */
    private void deleteUser() {
        // Uses the same preference reset as logout. It differs in clearing local data through
        // BaseApplication.deleteSQL and in showing no toast.
        PreferencesUtils.setBoolean("sign_in", false);
        PreferencesUtils.setString("object_id", "");
        PreferencesUtils.setString("sync_update_time", "");
        PreferencesUtils.setInt("color_primary", mContext.getResources().getColor(com.eltetor.component_base.R.color.colorPrimary));

        CloudService.logout();
        BaseApplication.deleteSQL();

        EventManager.postLogoutEvent(new LogoutEvent());
        SystemUtil.clearAllCache(mContext);
        finish();
    }

    @OnClick(R2.id.ll_avatar)
    public void onAvatarClick() {
        requestStoragePermissions();
    }

    private void requestStoragePermissions(){
        // If READ_EXTERNAL_STORAGE is already granted, the picker opens at once. Otherwise the
        // picker is opened from onRequestPermissionsResult once the request is answered.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            addImage();
        } else {
            List<String> permissionsList = new ArrayList<String>();
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only if the first requested permission was granted. A denial, or an
        // interrupted request with an empty grantResults, ends the flow without a message.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addImage();
        }
    }

    private void addImage() {
        // Single-image mode, so only the first returned item is used below.
        BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(com.eltetor.component_base.R.mipmap.ic_boxing_default_image);
        Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class).start(this, REQUEST_ADD_IMAGE);
    }

    @OnClick(R2.id.ll_nickname)
    public void onNicknameClick(){
        // Pre-fills the input with the label text. When no nickname is set, that text is the
        // username, so confirming without edits saves the username as the nickname.
        final String currentNickname = mTvNickname.getText().toString();

        final InputDialog inputDialog = InputDialog.newInstance(getString(R.string.nickname),
                getString(R.string.input_nickname), currentNickname);
        inputDialog.setOnInputDialogClickListener(new OnInputDialogClickListener() {
            @Override
            public void onConfirm(View view, String content) {
                CloudService.getUser().put("nickname", content);
                CloudService.getUser().saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            // The label is refreshed from the user's saved attribute rather than
                            // from the typed content.
                            String nickname = (String) CloudService.getUser().get("nickname");
                            mTvNickname.setText(nickname);

                            ToastUtil.showShortToast(mContext, R.string.edit_success);

                            EventManager.postUpdateUserInfoEvent();

                            // The dialog closes only after a successful save. On failure it stays
                            // open and the error is shown as a toast.
                            inputDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
                        }
                    }
                });
            }

            @Override
            public void OnCancel(View view) {
                inputDialog.dismiss();
            }
        });
        inputDialog.show(getSupportFragmentManager(), inputDialog.getClass().getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result other than RESULT_OK, such as backing out of the picker or the cropper, ends
        // the avatar flow.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_IMAGE:
                    if (data != null) {
                        List<BaseMedia> medias =  Boxing.getResult(data);
                        if (medias != null && medias.size() > 0) {
                            // Passes the first picked file to the crop screen, whose result comes
                            // back under REQUEST_CROP_IMAGE.
                            CropImageActivity.actionStart(this, Uri.fromFile(new File(medias.get(0).getPath())), REQUEST_CROP_IMAGE);
                        }
                    }
                    break;
                case REQUEST_CROP_IMAGE:
                    // Once the upload starts, the loading dialog is hidden either in fail or in
                    // the user-save callback after success.
                    showLoadingDialog(6);

                    // The cropped file path comes in the crop_image_path extra. Only the URL
                    // returned by the upload is written to the user.
                    CloudService.saveImage(data.getStringExtra("crop_image_path"), new UploadImageCallback() {
                        @Override
                        public void success(final String url) {
                            AVUser.getCurrentUser().put("avatar", url);
                            AVUser.getCurrentUser().saveInBackground(new SaveCallback() {
                                @Override
                                public void done(AVException e) {
                                    hideLoadingDialog();

                                    if (e == null) {
                                        // The new image is shown only after the user save
                                        // succeeds, so the avatar on screen matches what was
                                        // stored.
                                        ImageLoader.loadImage(url, mCivAvatar);

                                        EventManager.postUpdateUserInfoEvent();
                                    } else {
                                        ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
                                    }
                                }
                            });
                        }

                        @Override
                        public void fail() {
                            hideLoadingDialog();
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }

}
