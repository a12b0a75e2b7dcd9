/*
 * Lists the app's home-screen widgets and, when a row's add button is pressed, tries to place that
 * widget on the launcher or explains how to do it. The list is built once in init from four fixed
 * entries, each naming its provider class. onBindViewHolder reads an entry by position and wires
 * its button; for two of the entries the button checks the pro unlock before calling
 * jumpAppWidgetPage. That method chooses between a system pin request and a text tip shown by
 * showTipsDialog, which needs the adapter's context to be an AppCompatActivity.
 */
package com.eltetor.module_card.module_card.functions.app_widget.adapter;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bean.AppWidgetInfoBean;
import com.eltetor.module_card.module_card.functions.app_widget.dialog.AppWidgetTipsDialog;
import com.eltetor.module_card.module_card.functions.app_widget.provider.DayCustomProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.DayWidgetProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.WidgetBoardProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.WidgetCategoryProvider;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class AppWidgetListAdapter extends RecyclerView.Adapter<AppWidgetListAdapter.AppWidgetListViewHolder> {

    /**
     * Fixed after construction; the order here is the display order and the source of
     * getItemCount.
     */
    private List<AppWidgetInfoBean> mListBean;
    /**
     * Must be an AppCompatActivity, because showTipsDialog casts it to reach the fragment manager;
     * any other context throws ClassCastException when a tip is shown.
     */
    private Context context;

    public AppWidgetListAdapter(Context context) {
        mListBean = new ArrayList<>();
        this.context = context;
        init();
    }

    /**
     * Clearing first means a repeated call still leaves four entries, not eight. Each class name
     * is stored as a string and resolved later with Class.forName. A renamed provider still
     * resolves through getName, but its entry must stay in this list.
     */
    private void init() {
        mListBean.clear();
        mListBean.add(new AppWidgetInfoBean("自定义\n日子",
            R.drawable.pic_widget_preview_day_custom,
            DayCustomProvider.class.getName()));
        mListBean.add(new AppWidgetInfoBean("日子",
            R.drawable.pic_widget_preview_day_3_1,
            DayWidgetProvider.class.getName()));
        mListBean.add(new AppWidgetInfoBean("看板",
            R.drawable.pic_widget_preview_board,
            WidgetBoardProvider.class.getName()));
        mListBean.add(new AppWidgetInfoBean("类别",
            R.drawable.pic_widget_preview_category,
            WidgetCategoryProvider.class.getName()));
    }

    @Override
    public AppWidgetListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_app_widget_list, parent, false);
        return new AppWidgetListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppWidgetListViewHolder holder, int position) {
        AppWidgetInfoBean bean = mListBean.get(position);
        holder.mTvName.setText(bean.name);
        holder.mIvImage.setImageResource(bean.previewResId);
        // Each bind replaces the recycled holder's old listener, so the button always acts on the
        // entry captured for the current position.
        holder.mAddBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Matching uses the exact display name, newline included. The first and fourth
                // entries skip the check. The other two need ProUtils.unlockPro to return true;
                // otherwise the pro screen opens and a toast explains the lock. Renaming an entry
                // in init changes which branch it takes.
                if (bean.name.equals("类别") || bean.name.equals("自定义\n日子")) {
                    jumpAppWidgetPage(v.getContext(), bean.className);
                } else {
                    if (ProUtils.unlockPro()) {
                        jumpAppWidgetPage(v.getContext(), bean.className);
                    } else {
                        ProActivity.actionStart(v.getContext());
                        ToastUtil.showShortToast(v.getContext(),
                            v.getContext().getString(R.string.need_unlock_to_use));
                    }
                }
            }
        });
    }

    /**
     * 跳转桌面小部件选择界面
     */
    private void jumpAppWidgetPage(Context context, String className) {
        // requestPinAppWidget exists only from API 26 (O), so older systems get the generic tip.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Three manufacturer names, matched case-insensitively, get manual steps instead of a
            // pin request. The first name has two texts, chosen by
            // SystemUtil.isMiuiWidgetSupported. That test must come before the plain name test
            // that follows, or the plain test would catch every device with that name.
            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") && SystemUtil
                .isMiuiWidgetSupported()) {
                showTipsDialog("返回桌面，长按（或两者捏合），点击【小部件】，找到【支持小部件应用】并点击【全部】，点击底部的【安卓小部件】，"
                    + "找到【麻雀记】，点击或拖拽要使用的小部件到桌面即可。");
            } else if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                showTipsDialog("返回桌面，长按（或两者捏合），点击【添加工具】，找到【麻雀记】，选择要使用的插件，点击或拖拽到桌面即可。");
            } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                showTipsDialog("返回桌面，长按（或两者捏合），点击【添加】，滑到最底部，点击【更多组件】，选择【麻雀记】，"
                    + "点击或拖拽要使用的组件到桌面即可。");
            } else if (Build.MANUFACTURER.equalsIgnoreCase("meizu")) {
                showTipsDialog("返回桌面，长按（或两者捏合），点击【添加插件】，左右滑动，选择要使用的插件，拖拽到桌面即可。");
            } else {
                try {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    // Class.forName turns the stored name back into a class. A missing class lands
                    // in the catch below and shows the generic tip.
                    ComponentName myProvider = new ComponentName(context, Class.forName(className));
                    // requestPinAppWidget returns false when the launcher does not support
                    // pinning, and then the generic tip is shown. When it returns true, the
                    // launcher handles the rest and no dialog appears.
                    if (!appWidgetManager.requestPinAppWidget(myProvider, null, null)) {
                        showTipsDialog("返回桌面，长按（或两者捏合），点击小部件（组件/插件/工具），找到麻雀记，"
                            + "选择要使用的插件，点击或拖拽到桌面即可。");
                    }
                } catch (ClassNotFoundException e) {
                    showTipsDialog("返回桌面，长按（或两者捏合），点击小部件（组件/插件/工具），找到麻雀记，"
                        + "选择要使用的插件，点击或拖拽到桌面即可。");
                }
            }
        } else {
            showTipsDialog("返回桌面，长按（或两者捏合），点击小部件（组件/插件/工具），找到麻雀记，选择要使用的插件，点击或拖拽到桌面即可。");
        }

    }

    private void showTipsDialog(String tips) {
        // This cast is unchecked; see the context field.
        AppCompatActivity context = ((AppCompatActivity) this.context);
        AppWidgetTipsDialog dialog =
            AppWidgetTipsDialog.newInstance("添加小部件（组件/插件）", tips);
        // show commits the fragment asynchronously, so the listener is in place before either
        // button can be clicked. Both buttons only dismiss the dialog.
        dialog.show(context.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        dialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void OnCancel(View view) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBean.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * fills the three annotated fields from the row view when the holder is built.
     */
    class AppWidgetListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_widget_preview_iv)
        ImageView mIvImage;
        @BindView(R2.id.item_widget_name_tv)
        TextView mTvName;
        @BindView(R2.id.item_widget_add_bt)
        MaterialButton mAddBt;

        public AppWidgetListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
