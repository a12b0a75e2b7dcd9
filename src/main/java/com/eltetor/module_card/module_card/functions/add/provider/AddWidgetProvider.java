/*
 * Builds the home-screen widget with three icons that each open an entry screen, for text, a timer
 * or an image. onUpdate inflates one RemoteViews, gives each icon a PendingIntent from
 * createPendingIntent, and pushes the same views to every widget id it receives. Each launched
 * activity gets the boolean extra "other_way" set to true, the same extra the quick settings tiles
 * send.
 */
package com.eltetor.module_card.module_card.functions.add.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.ImageActivity;
import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.TextActivity;
import com.eltetor.module_card.module_card.functions.add.mvp.view.activity.TimerActivity;

public class AddWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Delegating to super lets AppWidgetProvider route widget update broadcasts on to
        // onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_add);

        // The codes 0, 1 and 2 also serve as the PendingIntent request codes, so each icon keeps
        // its own intent.
        remoteViews.setOnClickPendingIntent(R.id.widget_text_iv, createPendingIntent(context, 0));
        remoteViews.setOnClickPendingIntent(R.id.widget_time_iv, createPendingIntent(context, 1));
        remoteViews.setOnClickPendingIntent(R.id.widget_image_iv, createPendingIntent(context, 2));

        // One call applies these views to all given ids, so every placed widget gets identical
        // click targets.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    /**
     * Maps code to activity: 0 opens text, 1 the timer and 2 the image screen, and any other
     * value, such as 5, falls back to TextActivity. FLAG_UPDATE_CURRENT refreshes the extras of an
     * existing matching PendingIntent instead of making a new one.
     */
    private PendingIntent createPendingIntent(Context context, int code) {
        PendingIntent pendingIntent;
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;

        if (code == 0) {
            pendingIntent = PendingIntent.getActivity(context, code,
                    new Intent(context, TextActivity.class).putExtra("other_way", true),
                    flag);
        } else if (code == 1) {
            pendingIntent = PendingIntent.getActivity(context, code,
                    new Intent(context, TimerActivity.class).putExtra("other_way", true),
                    flag);
        } else if (code == 2) {
            pendingIntent = PendingIntent.getActivity(context, code,
                    new Intent(context, ImageActivity.class).putExtra("other_way", true),
                    flag);
        } else {
            pendingIntent = PendingIntent.getActivity(context, code,
                    new Intent(context, TextActivity.class).putExtra("other_way", true),
                    flag);
        }

        return pendingIntent;
    }
}
