/*
 * Static shortcuts over EventBus's default instance: Contexts and Fragments register and
 * unregister as subscribers, and the post methods wrap a WeChat BaseResp or create an empty unlock
 * or timeline marker event. Each event is then dispatched to the subscribers registered for that
 * type.
 */
package com.eltetor.component_base.eventbus;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.eltetor.component_base.eventbus.event.PayWechatEvent;
import com.eltetor.component_base.eventbus.event.UnlockProEvent;
import com.eltetor.component_base.eventbus.event.UpdateTimeLineEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

public class EventManager {
    public static void register(Context context) {
        // EventBus throws if the subscriber declares no @Subscribe methods, so register only
        // classes that have some.
        EventBus.getDefault().register(context);
    }

    public static void register(Fragment fragment) {
        EventBus.getDefault().register(fragment);
    }

    public static void unregister(Context context) {
        EventBus.getDefault().unregister(context);
    }

    public static void unregister(Fragment fragment) {
        EventBus.getDefault().unregister(fragment);
    }

    public static void postPayWechatEvent(BaseResp resp) {
        EventBus.getDefault().post(new PayWechatEvent(resp));
    }

    public static void postUnlockProEvent() {
        EventBus.getDefault().post(new UnlockProEvent());
    }

    public static void postUpdateTimeLineEvent() {
        EventBus.getDefault().post(new UpdateTimeLineEvent());
    }
}
