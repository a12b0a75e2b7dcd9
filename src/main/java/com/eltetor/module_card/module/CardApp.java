/*
 * Application subclass whose onCreate adds nothing beyond BaseApplication's own startup.
 */
package com.eltetor.module_card.module;

import com.eltetor.component_base.base.BaseApplication;

public class CardApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
