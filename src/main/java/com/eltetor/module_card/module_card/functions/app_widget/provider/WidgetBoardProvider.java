/*
 * Keeps a home-screen widget bound to a board, using a board id stored in preferences per widget
 * id. onUpdate and onIdRemap both go through updateAppWidget, which shows either a configuration
 * prompt or the board's name over its cover image, or over a default background when there is no
 * cover. Tapping a configured widget opens the list screen for that board. onDeleted clears the
 * stored id unless the options ask for a data transfer. In that case the restore callback passes
 * the old and new ids to onIdRemap, which copies the id and redraws.
 */
package com.eltetor.module_card.module_card.functions.app_widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.app_widget.configuration.WidgetBoardConfigurationActivity;
import com.eltetor.module_card.module_card.functions.app_widget.helper.BaseWidgetProvider;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;

import jp.wasabeef.glide.transformations.MaskTransformation;

public class WidgetBoardProvider extends BaseWidgetProvider {

    private static final int WIDGET_SIZE_ONE = 40;
    private static final int WIDGET_SIZE_TWO = 110;
    private static final int WIDGET_SIZE_THREE = 180;
    private static final int WIDGET_SIZE_FOUR = 250;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Every id is redrawn on its own with null options, so normal updates never write options
        // back.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context,appWidgetManager,appWidgetId,null);
        }
    }

    /**
     * Builds and pushes the view for one widget id. newOptions is non-null only when called from
     * onIdRemap, where it is flagged and saved before the push.
     */
    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_board);

        // An unset or reset key gives an empty id, which leads to the unconfigured view.
        String boardId = PreferencesUtils.getString("app_widget_board_id_" + appWidgetId);
        Board board = BoardManager.getInstance().loadById(boardId);
        // An empty id or an unknown board shows the prompt with the default background and main
        // text colour, and a tap opens the configuration activity for this widget id.
        if (TextUtils.isEmpty(boardId) || board == null){
            remoteViews.setTextViewText(R.id.widget_board_name_tv,"点击\n配置");
            remoteViews.setImageViewResource(R.id.iv_bg, R.drawable.shape_bg_app_widget);
            remoteViews.setTextColor(R.id.widget_board_name_tv,context.getResources().getColor(R.color.main_text_color));
            remoteViews.setTextColor(R.id.widget_board_board_tv,context.getResources().getColor(R.color.main_text_color));
            Intent configIntent = new Intent(context, WidgetBoardConfigurationActivity.class);
            configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The request code hashes "widget_board_", the widget id and "default". For example,
            // widget 5 gives "widget_board_5default", so each widget keeps its own configuration
            // PendingIntent.
            remoteViews.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, ("widget_board_" + appWidgetId +"default").hashCode(), configIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }else {
            remoteViews.setTextViewText(R.id.widget_board_name_tv,board.getName());
            // Without a cover URL the default background and main text colour are used. White text
            // is set only in the branch that draws a cover image behind it.
            if (TextUtils.isEmpty(board.getCoverUrl())) {
                remoteViews.setImageViewResource(R.id.iv_bg, R.drawable.shape_bg_app_widget);
                remoteViews.setTextColor(R.id.widget_board_name_tv,context.getResources().getColor(R.color.main_text_color));
                remoteViews.setTextColor(R.id.widget_board_board_tv,context.getResources().getColor(R.color.main_text_color));
            }else {
                remoteViews.setTextColor(R.id.widget_board_name_tv,context.getResources().getColor(R.color.white));
                remoteViews.setTextColor(R.id.widget_board_board_tv,context.getResources().getColor(R.color.white));
                // Glide loads the cover asynchronously at the widget's reported size, center-crops
                // it and masks it with widget_background. The AppWidgetTarget then puts the bitmap
                // into iv_bg and pushes this RemoteViews again.
                AppWidgetTarget awt = new AppWidgetTarget(context, R.id.iv_bg, remoteViews, appWidgetId);
                Glide.with(context.getApplicationContext())
                        .asBitmap()
                        .load(board.getCoverUrl())
                        .apply(RequestOptions.overrideOf(getWidgetWidth(context,appWidgetManager,appWidgetId), getWidgetHeight(context,appWidgetManager,appWidgetId)))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new MaskTransformation(R.drawable.widget_background))))
                        .into(awt);
            }

            // The list screen receives a ListBean of type 4 that carries the board itself under
            // "card_type".
            Intent intent = new Intent(context, ListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ListBean listBean = new ListBean();
            listBean.setType(4);
            listBean.setBoard(board);
            intent.putExtra("card_type", listBean);
            // The request code combines the widget id and the board id, so widget 5 showing
            // another board gets a separate PendingIntent from before.
            remoteViews.setOnClickPendingIntent(android.R.id.background,
                    PendingIntent.getActivity(context,
                            ("widget_board_" + appWidgetId + boardId).hashCode(),
                            intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // The configuration URI goes to setEditPage on every redraw, configured or not.
        setEditPage(appWidgetId, appWidgetManager, WidgetBoardConfigurationActivity.toUri().toString());

        // Only the remap path passes options; the completion flag is added and the options are
        // stored back for this id before the views are pushed.
        if (newOptions != null) {
            newOptions.putBoolean("miuiIdChangedComplete", true);
            appWidgetManager.updateAppWidgetOptions(appWidgetId, newOptions);
        }
        // Name, colours and click target appear with this push, while a cover image follows later
        // through the Glide target.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Each deleted id's options decide whether its board id is kept for a later remap.
            Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            // Keeps the stored board id while a data transfer is pending. continue skips only
            // this id.
            if (isNeedDataTransfer(appWidgetOptions)){
                continue;
            }

            // The key is reset to an empty string only when it holds a value, which matches what
            // updateAppWidget treats as unconfigured.
            String boardIdKey = "app_widget_board_id_" + appWidgetId;
            String boardId = PreferencesUtils.getString(boardIdKey);
            if (!TextUtils.isEmpty(boardId)) {
                PreferencesUtils.setString(boardIdKey,"");
            }
        }
    }

    @Override
    public void onMIUIRestored(Context context, AppWidgetManager appWidgetManager, int[] oldAppWidgetIds, int[] newAppWidgetIds, Bundle bundle) {
        super.onMIUIRestored(context, appWidgetManager, oldAppWidgetIds, newAppWidgetIds, bundle);
        // A null argument skips the remap, so no board id is copied and nothing is redrawn here.
        if (context == null || oldAppWidgetIds == null || newAppWidgetIds == null || bundle == null){
            return;
        }
        onIdRemap(context, oldAppWidgetIds, newAppWidgetIds, bundle);
    }

    /**
     * Pairs old and new ids by index, so newIds needs at least as many entries as oldIds. Each old
     * board id, even an empty one, is copied under the new id before that widget is redrawn with
     * the options. Old keys are left in place.
     */
    private void onIdRemap(Context context, int[] oldIds, int[] newIds, Bundle options) {
        int len = oldIds.length;
        for (int i = 0; i < len; ++i) {
            int newId = newIds[i];
            int oldId = oldIds[i];

            String boardIdOldKey = "app_widget_board_id_" + oldId;
            String boardId = PreferencesUtils.getString(boardIdOldKey);
            String boardIdNewKey = "app_widget_board_id_" + newId;
            PreferencesUtils.setString(boardIdNewKey,boardId);

            // Redrawing right after the copy lets updateAppWidget read the board id just written
            // under the new id.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            updateAppWidget(context,appWidgetManager,newId,options);
        }
    }

}
