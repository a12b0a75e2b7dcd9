/*
 * Theme preference values; BaseApplication maps 0, 1 and 2 to the AppCompat night modes no, yes
 * and follow-system.
 */
package com.eltetor.component_base.annotations;

import androidx.annotation.IntDef;

@IntDef({ThemeBg.DAY_MODE, ThemeBg.NIGHT_MODE, ThemeBg.SYSTEM_DEFAULT})
public @interface ThemeBg {

    int DAY_MODE = 0;
    int NIGHT_MODE = 1;
    int SYSTEM_DEFAULT = 2;
}
