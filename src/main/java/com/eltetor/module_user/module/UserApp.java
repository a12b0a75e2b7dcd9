/*
 * Application subclass whose start-up adds nothing beyond BaseApplication's onCreate.
 */
package com.eltetor.module_user.module;

import com.eltetor.component_base.base.BaseApplication;

public class UserApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
