/*
 * Lets the user pick launcher shortcuts from Constants.sShortcutTypeList and applies the choice on
 * confirm. onConfirmClick saves a true or false preference for each entry. registerShortcuts then
 * replaces the app's dynamic shortcuts with one shortcut per selected entry, each built by
 * generateShortcut. Every shortcut opens an activity resolved by class name and carries extras
 * marking the launch as coming from a shortcut and naming which one. On devices below API 25, only
 * the preferences are written.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.bean.TypeBean;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.functions.system.adapter.ShortcutAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShortcutDialog extends BaseDialog {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private ShortcutAdapter mShortcutAdapter;

    public static ShortcutDialog newInstance() {
        return new ShortcutDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_shortcut;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View rootView) {
        mShortcutAdapter = new ShortcutAdapter(mContext, Constants.sShortcutTypeList);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mShortcutAdapter);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        // Every entry gets a preference, so an entry deselected now is stored as false rather than
        // keeping its old value. A card type of 3 writes the key shortcut_id_3.
        for (TypeBean bean : mShortcutAdapter.getBeanList()) {
            String key = "shortcut_id_" + bean.getCardType();
            if (bean.isShortcutSelect()) {
                PreferencesUtils.setBoolean(key, true);
            } else {
                PreferencesUtils.setBoolean(key, false);
            }
        }
        // The preferences are written before registration, so they are saved even on devices where
        // registerShortcuts does nothing.
        registerShortcuts();
        ToastUtil.showShortToast(mContext, getString(R.string.shortcut_set_success));
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    private void registerShortcuts() {
        // ShortcutManager is available only from API 25 (N_MR1), which is why the version is
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = mContext.getSystemService(ShortcutManager.class);
            // Removing all dynamic shortcuts first makes deselected entries disappear, since the
            // list that follows holds only the selected ones.
            shortcutManager.removeAllDynamicShortcuts();

            List<ShortcutInfo> shortcutList = new ArrayList<>();
            for (TypeBean bean : mShortcutAdapter.getSelectedBeans()) {
                // An entry whose shortcut cannot be built returns null and is left out of the
                // list.
                if (generateShortcut(bean) != null) {
                    shortcutList.add(generateShortcut(bean));
                }
            }
            shortcutManager.addDynamicShortcuts(shortcutList);
        }
    }

    /**
     * Returns null below API 25, or when the target activity class cannot be loaded.
     */
    private ShortcutInfo generateShortcut(TypeBean bean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                String className = "com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity";
                // The activity is looked up by name at run time. A ClassNotFoundException is
                // caught below and turns into a null result.
                Class<?> clazz = Class.forName(className);
                Intent intent = new Intent(mContext, clazz);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("from_shortcut", true);

                intent.putExtra("from_shortcut_id", bean.getCardType());
                // The shortcut id uses the same key as the preference written in onConfirmClick,
                // giving one shortcut per card type.
                String key = "shortcut_id_" + bean.getCardType();
                // The same string resource is used for both the short and the long label.
                return new ShortcutInfo.Builder(mContext, key)
                        .setShortLabel(getString(bean.getStrId()))
                        .setLongLabel(getString(bean.getStrId()))
                        .setIcon(Icon.createWithResource(mContext, bean.getResId()))
                        .setIntents(new Intent[]{intent})
                        .build();
            } else {
                return null;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
