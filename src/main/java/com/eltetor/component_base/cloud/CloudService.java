/*
 * Wraps the LeanCloud AVUser and AVFile APIs in static helpers for login, sign-up, password reset,
 * session checks and image upload. Each asynchronous call forwards the SDK result to the matching
 * callback interface in this package. Login, sign-up and reset pass the AVException through as is,
 * and saveImage reports success or fail. Current-user checks read the SDK's cached user.
 */
package com.eltetor.component_base.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.RequestPasswordResetCallback;
import com.eltetor.component_base.R;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.utils.ToastUtil;

import java.io.FileNotFoundException;

/**
 * description: 云服务
 */

public class CloudService {
    private static final String TABLE_CARD = "Card";

    public static final int SUCCESS = 0;
    public static final int FAILED = 1;

    public static void login(String user, String password,
                             final LoginCallback callback) {
        // When the call completes, callback.login receives the SDK's AVUser and AVException
        // unchanged.
        AVUser.logInInBackground(user, password, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser avUser, AVException e) {
                callback.login(avUser, e);
            }
        });
    }

    public static void register(String user, String password,
                                final SignUpCallback callback) {
        AVUser avUser = new AVUser();
        avUser.setUsername(user);
        // The same string is stored as both username and email, so the login name is also the
        // address that resetPwd takes.
        avUser.setEmail(user);
        avUser.setPassword(password);
        avUser.signUpInBackground(new com.avos.avoscloud.SignUpCallback() {
            @Override
            public void done(AVException e) {
                callback.register(e);
            }
        });
    }

    /**
     * 重置密码
     *
     * @param email 邮箱
     */
    public static void resetPwd(String email, final ResetCallback resetCallback) {
        AVUser.requestPasswordResetInBackground(email, new RequestPasswordResetCallback() {
            @Override
            public void done(AVException e) {
                resetCallback.reset(e);
            }
        });
    }

    public static AVUser getUser() {
        return AVUser.getCurrentUser();
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    public static void logout() {
        AVUser.logOut();
    }

    public static boolean isPremium() {
        // Checks for a current user first, so it returns false when logged out instead of reading
        // a field.
        return AVUser.getCurrentUser() != null && AVUser.getCurrentUser()
                .getBoolean("isPremium");
    }

    public static boolean isShowPremiumText() {
        // Expects a logged-in user: unlike isPremium, it reads getCurrentUser() without a null
        // check.
        return AVUser.getCurrentUser().getBoolean("premium_thanks");
    }

    public static void saveImage(String imagePath, final UploadImageCallback callback) {
        try {
            // The remote name is the current time in milliseconds plus .jpg. A missing local path
            // throws FileNotFoundException here, which is handled below on the caller's thread.
            final AVFile avFile = AVFile.withAbsoluteLocalPath(System.currentTimeMillis() +
                    ".jpg", imagePath);
            avFile.saveInBackground(new com.avos.avoscloud.SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        callback.success(avFile.getUrl());
                    } else {
                        // On failure the upload is cancelled before fail is reported; on success,
                        // the uploaded file's URL goes to success.
                        avFile.cancel();
                        callback.fail();
                    }
                }
            });
        } catch (FileNotFoundException e) {
            // If the local file is missing, a toast is shown and fail is reported.
            ToastUtil.showShortToast(BaseApplication.getsApplication(), R.string.file_not_exist);
            callback.fail();
        }
    }
}
