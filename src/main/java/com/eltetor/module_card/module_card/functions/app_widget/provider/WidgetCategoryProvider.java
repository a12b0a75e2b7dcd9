/*
 * Draws a home-screen widget that shows one saved category and opens its list, or opens a
 * configuration screen when no category is saved. Each widget's choice is kept in preferences
 * under "app_widget_category_card_type_" plus its id. Both onUpdate and onIdRemap go through
 * updateAppWidget, which reads that key, builds the RemoteViews and pushes them. onDeleted resets
 * the key, and onMIUIRestored copies it from old ids to new ones before redrawing, passing the
 * options bundle through so it can be marked as done.
 */
package com.eltetor.module_card.module_card.functions.app_widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.app_widget.configuration.WidgetCategoryConfigurationActivity;
import com.eltetor.module_card.module_card.functions.app_widget.helper.BaseWidgetProvider;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;

public class WidgetCategoryProvider extends BaseWidgetProvider {

    private static final int WIDGET_SIZE_ONE = 40;
    private static final int WIDGET_SIZE_TWO = 110;
    private static final int WIDGET_SIZE_THREE = 180;
    private static final int WIDGET_SIZE_FOUR = 250;

    public WidgetCategoryProvider() {
        super();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Each id is drawn on its own with no options bundle, so the options step in
        // updateAppWidget is skipped on ordinary updates.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, null);
        }
    }

    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                                 Bundle updateOptions) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_category);

        // 获取已保存的此Widget的配置
        int widgetCardType = PreferencesUtils.getInt(
                "app_widget_category_card_type_" + appWidgetId, -1);

        // -1 is the default when the key was never written, which means the widget has not been
        // configured; any other stored value, including 0, goes to the category lookup.
        if (widgetCardType != -1) {
            CategoryBean categoryBean = null;
            // A linear search finds the first category whose card type equals the stored one. If
            // none matches, categoryBean stays null and the widget keeps its layout defaults with
            // no click action.
            for (CategoryBean item : Constant.categoryBeanList) {
                if (item.getCardType() == widgetCardType) {
                    categoryBean = item;
                    break;
                }
            }

            if (categoryBean != null) {
                remoteViews.setImageViewResource(R.id.widget_category_icon_iv, categoryBean.getResId());
                remoteViews.setTextViewText(R.id.widget_category_name_tv, context.getString(categoryBean.getStrId()));

                // Widget 打开存在的Category
                Intent listActivityIntent = new Intent(context, ListActivity.class);
                listActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Type 0 together with the chosen category is what ListActivity receives as the
                // "card_type" extra.
                ListBean listBean = new ListBean();
                listBean.setType(0);
                listBean.setCategoryBean(categoryBean);
                listActivityIntent.putExtra("card_type", listBean);
                // The request code comes from the widget id and card type, so each widget gets its
                // own PendingIntent. With one shared code, FLAG_UPDATE_CURRENT would overwrite
                // another widget's extras. Example: id 12 with type 3 hashes
                // "widget_category_12_3".
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context, ("widget_category_" + appWidgetId + "_" + String.valueOf(widgetCardType)).hashCode(),
                        listActivityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                // The click is attached to android.R.id.background, so the root of the widget
                // layout must carry that id for taps to reach the intent.
                remoteViews.setOnClickPendingIntent(android.R.id.background, pendingIntent);
            }

        } else {
            // Widget 打开配置页面
            Intent configIntent = new Intent(context, WidgetCategoryConfigurationActivity.class);
            configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The "default" suffix keeps this request code apart from the category branch. For
            // widget 12 the string is "widget_category_12default", so each widget's config intent,
            // which carries its own id, stays separate.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, ("widget_category_" + appWidgetId + "default").hashCode(),
                    configIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            remoteViews.setOnClickPendingIntent(android.R.id.background, pendingIntent);
        }

        // 预留编辑页面
        setEditPage(appWidgetId, appWidgetManager, WidgetCategoryConfigurationActivity.toUri().toString());

        // Only onIdRemap passes options. Marking them with "miuiIdChangedComplete" and saving them
        // before the redraw records that this widget's id change has been handled.
        if (updateOptions != null) {
            updateOptions.putBoolean("miuiIdChangedComplete", true);
            appWidgetManager.updateAppWidgetOptions(appWidgetId, updateOptions);
        }

        // This push comes last so the widget shows the icon, text and click intent set by
        // whichever branch ran.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Bundle mAppWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            // Only this id is skipped; later ids in the array still have their saved type cleared.
            if (isNeedDataTransfer(mAppWidgetOptions)) {
                continue;
            }

            // The key is written as 0 rather than removed, and only when it is not already 0, so
            // widgets that are already cleared cost no write.
            if (PreferencesUtils.getInt("app_widget_category_card_type_" + appWidgetId) != 0) {
                PreferencesUtils.setInt("app_widget_category_card_type_" + appWidgetId, 0);
            }
        }
    }

    @Override
    public void onMIUIRestored(Context context, AppWidgetManager appWidgetManager, int[] oldWidgetIds, int[] newWidgetIds, Bundle updateOptions) {
        super.onMIUIRestored(context, appWidgetManager, oldWidgetIds, newWidgetIds, updateOptions);

        // Any null argument skips the remap entirely, while the superclass call above still runs.
        if (context != null && oldWidgetIds != null && newWidgetIds != null && updateOptions != null) {
            onIdRemap(context, oldWidgetIds, newWidgetIds, updateOptions);
        }
    }

    /**
     * Ids are paired by index, so oldIds[i] becomes newIds[i] and newIds must be at least as long
     * as oldIds. For old 5 and new 9, the type under key "..._5" is copied to "..._9" and widget 9
     * is redrawn with the bundle. The old key is left in place.
     */
    private void onIdRemap(Context context, int[] oldIds, int[] newIds, Bundle bundle) {
        int countId = oldIds.length;
        for (int i = 0; i < countId; i++) {
            int oldId = oldIds[i];
            int newId = newIds[i];

            int widgetCardType = PreferencesUtils.getInt("app_widget_category_card_type_" + oldId);
            PreferencesUtils.setInt("app_widget_category_card_type_" + newId, widgetCardType);

            updateAppWidget(context, AppWidgetManager.getInstance(context.getApplicationContext()), newId, bundle);
        }
    }

}
