/*
 * Refreshes every placed time widget and list widget from outside their providers, using the
 * application context. Time widgets are redrawn in place through
 * TimeWidgetProvider.updateAppWidget, while list widgets get an explicit update broadcast that
 * ListWidgetProvider.onReceive handles.
 */
package com.eltetor.module_card.module_card.functions.app_widget.helper;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.module_card.module_card.functions.app_widget.provider.ListWidgetProvider;
import com.eltetor.module_card.module_card.functions.app_widget.provider.TimeWidgetProvider;

/**
 * Description : 和 App Widget 相关的工具类
 */

public class AppWidgetHelper {

    public static void updateAppWidgetView(){

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApplication.getsApplication());

        // time app widget
        ComponentName componentName = new ComponentName(BaseApplication.getsApplication(), TimeWidgetProvider.class);
        // When no time widget is placed, the id array is empty and the loop does nothing.
        int appWidgetIds[] = appWidgetManager.getAppWidgetIds(componentName);
        for (int appWidgetId : appWidgetIds) {
            TimeWidgetProvider.updateAppWidget(BaseApplication.getsApplication(),appWidgetManager,appWidgetId);
        }

        // list app widget
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Naming the provider class makes the broadcast explicit, and ListWidgetProvider.onReceive
        // reads the widget ids back from this component.
        ComponentName componentName1 = new ComponentName(BaseApplication.getsApplication(),ListWidgetProvider.class);
        intent.setComponent(componentName1);
        BaseApplication.getsApplication().sendBroadcast(intent);
    }
}
