/*
 * Integer states for stored records: 0 normal, 1 in the recycle bin, 2 deleted.
 */
package com.eltetor.component_base.annotations;

import androidx.annotation.IntDef;

@IntDef(value = {DaoStatus.DEFAULT, DaoStatus.TRASH, DaoStatus.DELETE})
public @interface DaoStatus {
    /**
     * 正常
     */
    int DEFAULT = 0;

    /**
     * 回收站
     */
    int TRASH = 1;

    /**
     * 删除
     */
    int DELETE = 2;
}
