/*
 * Levels for quadrant classification, 1 through 4, with 0 meaning no level is assigned; @IntDef
 * restricts annotated ints to these five values.
 */
package com.eltetor.component_base.annotations;

import androidx.annotation.IntDef;

@IntDef({QuadrantType.NONE_LEVEL, QuadrantType.FIRST_LEVEL, QuadrantType.SECOND_LEVEL,
        QuadrantType.THIRD_LEVEL, QuadrantType.FORTH_LEVEL})
public @interface QuadrantType {
    /**
     * 没有分级
     */
    int NONE_LEVEL = 0;

    /**
     * 第一级
     */
    int FIRST_LEVEL = 1;

    /**
     * 第二级
     */
    int SECOND_LEVEL = 2;

    /**
     * 第三级
     */
    int THIRD_LEVEL = 3;

    /**
     * 第四级
     */
    int FORTH_LEVEL = 4;
}
