/*
 * Shows a bottom sheet holding a FingerprintView that asks the user to verify a fingerprint. The
 * view is built in onCreate and returned as is by onCreateView, so setDescribeInfo can be used
 * only after onCreate has run. The view's cancel action, an explicit dismiss and the fragment's
 * destruction all call FingerprintUtil.cancelIdentify.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.utils.fingerprint.FingerprintUtil;
import com.eltetor.module_user.module_user.widgets.FingerprintView;

/**
 * @description 指纹验证弹框
 */
public class FingerprintFragment extends BottomSheetDialogFragment {

    private FingerprintView mFingerprintView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it is in onCreate and not
        // later.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        mFingerprintView = new FingerprintView(getContext());
        mFingerprintView.setTitle(R.string.verify_fingerprint);
        mFingerprintView.setDescribe(R.string.fingerprint_verify);
        // Cancel goes through this class's dismiss, so it also cancels fingerprint identification.
        mFingerprintView.setOnCancelListener(() -> dismiss());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the single view built in onCreate instead of inflating a layout.
        return mFingerprintView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void setDescribeInfo(String describe){
        mFingerprintView.setDescribe(describe);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        FingerprintUtil.getInstance().cancelIdentify();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels here as well, because the fragment can be destroyed without dismiss being
        // called, for example when its host finishes.
        FingerprintUtil.getInstance().cancelIdentify();
    }
}
