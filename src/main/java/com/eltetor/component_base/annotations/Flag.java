/*
 * Integer boolean flags, with 1 for true and 0 for false.
 */
package com.eltetor.component_base.annotations;

import androidx.annotation.IntDef;

@IntDef(value = {Flag.TRUE, Flag.FALSE})
public @interface Flag {

    int TRUE = 1;
    int FALSE = 0;
}
