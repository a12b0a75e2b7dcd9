/*
 * Hides the soft keyboard through the system InputMethodManager, either for a given view's window
 * or for whatever window the activity currently shows. Both methods return quietly on null input
 * or when the service is missing.
 */
package com.eltetor.component_base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtil {

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void collapseSoftInputMethod(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // No hide flags are passed (0), so the hide is not limited to a keyboard that was
            // shown implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘开着时收起它。The focused view's window is used, or the decor view's when nothing has
     * focus.
     */
    public static void checkInputMethodAndHide(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument tells whether an input method is active at all; when it is
        // not, there is nothing to hide and the method returns early.
        if (imm == null || !imm.isActive()) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
