/*
 * Hands each widget view request a new CardListRemoteViewsFactory built from the application
 * context and the request's intent.
 */
package com.eltetor.module_card.module_card.functions.app_widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class CardListWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CardListRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
