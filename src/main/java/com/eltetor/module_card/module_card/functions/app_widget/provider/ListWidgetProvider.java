/*
 * Shows a scrollable card list whose rows are supplied by CardListWidgetService, plus an add
 * button that opens MainActivity. updateWidget builds the views: the add-button intent, an adapter
 * intent tagged with the widget id, and a click template for the rows. It then pushes the views
 * and asks the list to reload its data. It is reached from onUpdate and from onReceive. onReceive
 * handles a custom configure action and the update action by redrawing every instance of the
 * component named in the intent, and passes all other broadcasts to the base class and the logging
 * callbacks.
 */
package com.eltetor.module_card.module_card.functions.app_widget.provider;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.app_widget.service.CardListWidgetService;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

import java.util.Random;

import timber.log.Timber;

public class ListWidgetProvider extends AppWidgetProvider {

    public static final String ADD_CARD = "com.eltetor.card.ADD_CARD";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int appWidgetId : appWidgetIds) {
            Timber.i("---------------onUpdate: appWidgetId " + appWidgetId);
            updateWidget(context, appWidgetManager, appWidgetId);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }


    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Intents that differ only in extras compare equal, but intents with different data do
        // not. A random data URI makes each update's adapter intent new to the host, so the host
        // binds a fresh factory instead of reusing one cached for the old intent.
        Random appRandom = new Random();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_list);

        // 点击添加按钮时操作，打开主页
        Intent intentMain = new Intent(context, MainActivity.class);

        intentMain.putExtra("other_way", true);
        intentMain.putExtra("show_detail_from_app_widget", false);

        // Request code 0 is shared by every widget, which works because the extras are the same
        // for all of them.
        PendingIntent pendingIntentMain = PendingIntent.getActivity(context, 0, intentMain, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_add, pendingIntentMain);

        Intent intent = new Intent(context, CardListWidgetService.class);
        // The widget id extra tells the service which widget this adapter feeds.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(Uri.fromParts("content", String.valueOf(appRandom.nextInt()), null));
        remoteViews.setRemoteAdapter(R.id.lv_list, intent);

        //模板，用来指定PendingIntent
        Intent templateIntent = new Intent(context, MainActivity.class);
        //设置FLAG
        PendingIntent pendingIntent = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(templateIntent).getPendingIntent(appWidgetId, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        templateIntent.setData(Uri.fromParts("content", String.valueOf(appRandom.nextInt()), null));
        // Each row's fill-in intent is merged into this template when tapped, which is why it is
        // built mutable. It uses appWidgetId as its request code and goes through TaskStackBuilder
        // so MainActivity opens with its parent stack.
        remoteViews.setPendingIntentTemplate(R.id.lv_list, pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        // This makes the service's factory reload its data, so the list shows current cards even
        // when its adapter was already bound.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_list);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The configure and update actions are handled here and never reach super, so onUpdate is
        // bypassed for them and every instance of the component is redrawn.
        String ACTION = intent.getAction();

        AppWidgetManager mgr = AppWidgetManager.getInstance(context);

        if ("com.eltetor.card.app.widget.CONFIGURE".equals(ACTION) || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(ACTION)) {
            // The ids come from the component the intent names, so the intent must carry one;
            // AppWidgetHelper sets it to this class.
            int[] widgetIds = mgr.getAppWidgetIds(intent.getComponent());

            for (byte i = 0; i < widgetIds.length; i++) {
                updateWidget(context, mgr, widgetIds[i]);
            }
        } else {
            // All other actions go to the base class, which dispatches them to onUpdate,
            // onDeleted, onEnabled and the other callbacks below.
            super.onReceive(context, intent);
        }
    }

    // 第一个widget被创建之时 onEnabled 被调用
    // 如果多次拖动widget到桌面，该函数只会在第一次拖的时候被调用
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Timber.i("------------onEnabled-------");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Timber.i("------------onAppWidgetOptionsChanged-------");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    // 最后一个 widget 被移除屏幕后调用
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Timber.i("------------onDisabled-------");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Timber.i("------------onRestored-------");
    }

}
