/*
 * Base class for home-screen widget providers that adds handling for a launcher-specific update
 * broadcast and widget-id restore notice on top of the standard AppWidgetProvider dispatch.
 * onReceive times every broadcast, sends the ACTION_MIUI_WIDGET_UPDATE action straight to onUpdate
 * and leaves all other actions to the platform, which then calls the usual callbacks. Options
 * changes that announce a pending id change go to onMIUIRestored, where subclasses move per-widget
 * data from old ids to new ones. Helpers convert the widget's reported size from dp to pixels and
 * store an edit URI in the widget options, and getTag lets subclasses name their log output.
 */
package com.eltetor.module_card.module_card.functions.app_widget.helper;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.eltetor.module_card.R;

public abstract class BaseWidgetProvider extends AppWidgetProvider {

    protected static final String ACTION_MIUI_WIDGET_UPDATE = "miui.appwidget.action.APPWIDGET_UPDATE";
    private static final String TAG = "BaseWidgetProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The elapsed time covers the whole dispatch, including any onUpdate work done
        // synchronously, and is only logged.
        long start = System.currentTimeMillis();
        final String action = intent.getAction();
        handlerAction(context, intent);
        long time = System.currentTimeMillis() - start;
        Log.d(getTag(), "onReceive action" + action + "---time" + time);
    }

    private void handlerAction(Context context, Intent intent) {
        // This action is never passed to super, so the platform dispatcher never sees it. When the
        // extras or the id list are missing or empty, the broadcast is dropped without an update.
        if (ACTION_MIUI_WIDGET_UPDATE.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int[] appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                if (appWidgetIds != null && appWidgetIds.length > 0) {
                    this.onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
                }
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        Log.d(getTag(), "onUpdate:" + System.currentTimeMillis() + "thread" + Thread.currentThread());
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    //**********************
    //* MIUI
    //****

    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager,
                                          int appWidgetId,
                                          Bundle newOptions) {
        // Only a change flagged as started but not yet complete counts as a restore. Every other
        // options change, including the completion notice, gets the default handling.
        if (newOptions.getBoolean("miuiIdChanged") && !newOptions.getBoolean("miuiIdChangedComplete")) {
            int[] oldIds = newOptions.getIntArray("miuiOldIds");
            int[] newIds = newOptions.getIntArray("miuiNewIds");
            // Both id arrays must be non-empty. Otherwise the notice is logged and ignored, and
            // super is not called either.
            if (oldIds == null || oldIds.length == 0 || newIds == null || newIds.length == 0) {
                Log.d(TAG, "miuiIdChanged data error");
                return;
            }
            onMIUIRestored(context, appWidgetManager, oldIds, newIds, newOptions);
        } else {
            super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        }

    }

    /**
     * Checks the same two flags as onAppWidgetOptionsChanged, but also accepts a null Bundle and
     * returns false for it.
     */
    protected boolean isNeedDataTransfer(Bundle newOptions) {
        return newOptions != null && newOptions.getBoolean("miuiIdChanged")
                && !newOptions.getBoolean("miuiIdChangedComplete");
    }

    // Called when MIUI restores widgets with new ids; subclasses migrate their data here.
    public void onMIUIRestored(Context context,
                               AppWidgetManager appWidgetManager,
                               int[] oldWidgetIds,
                               int[] newWidgetIds,
                               Bundle newOptions) {

    }


    /**
     * Reads the current options, adds the edit URI and writes the whole Bundle back, so the other
     * option keys are kept.
     */
    protected void setEditPage(int appWidgetId, AppWidgetManager appWidgetManager, String editUri) {
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        options.putString("miuiEditUri", editUri);
        appWidgetManager.updateAppWidgetOptions(appWidgetId, options);
    }

    /**
     * The options report sizes in dp, and multiplying by the system display density gives pixels,
     * truncated toward zero. Landscape uses the maximum width and portrait the minimum; for
     * example, 110 dp at density 2.75 gives 302 px.
     */
    protected int getWidgetWidth(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        float widgetWidth;
        if (context.getResources().getBoolean(R.bool.is_landscape)) {
            widgetWidth = (float) appWidgetManager.getAppWidgetOptions(widgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) * Resources.getSystem().getDisplayMetrics().density;
        } else {
            widgetWidth = (float) appWidgetManager.getAppWidgetOptions(widgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) * Resources.getSystem().getDisplayMetrics().density;
        }
        return (int) widgetWidth;
    }

    /**
     * Height mirrors width: landscape takes the minimum height and portrait the maximum, converted
     * to pixels the same way.
     */
    protected int getWidgetHeight(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        float widgetHeight;
        if (context.getResources().getBoolean(R.bool.is_landscape)) {
            widgetHeight = (float) appWidgetManager.getAppWidgetOptions(widgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) * Resources.getSystem().getDisplayMetrics().density;
        } else {
            widgetHeight = (float) appWidgetManager.getAppWidgetOptions(widgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) * Resources.getSystem().getDisplayMetrics().density;
        }
        return (int) widgetHeight;
    }

    /**
     * Subclasses override this to label the logs from onReceive and onUpdate. The options-change
     * log keeps the fixed TAG.
     */
    protected String getTag() {
        return "BaseWidgetProvider";
    }

}
