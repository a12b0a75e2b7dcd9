/*
 * Posts account and theme events on the default EventBus. Login and logout each post the caller's
 * event first and then a new matching label event, so the label event always follows it; colour
 * and user-info updates each post a single event.
 */
package com.eltetor.module_user.module_user.eventbus;

import com.eltetor.component_base.eventbus.event.ColorPrimaryEvent;
import com.eltetor.component_base.eventbus.event.LoginEvent;
import com.eltetor.component_base.eventbus.event.LoginLabelEvent;
import com.eltetor.component_base.eventbus.event.LogoutEvent;
import com.eltetor.component_base.eventbus.event.LogoutLabelEvent;
import com.eltetor.component_base.eventbus.event.UpdateUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class EventManager {

    public static void postLoginEvent(LoginEvent event) {
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new LoginLabelEvent());
    }

    public static void postLogoutEvent(LogoutEvent event) {
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new LogoutLabelEvent());
    }

    public static void postUpdatePrimaryColorEvent(ColorPrimaryEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void postUpdateUserInfoEvent() {
        EventBus.getDefault().post(new UpdateUserInfoEvent());
    }
}
