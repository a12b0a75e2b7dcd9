package com.eltetor.component_base.utils;

import com.eltetor.component_base.bean.TypeBean;
import com.eltetor.component_base.common.Constants;

/**
 * 分类（卡片类型）对应的图标与名称，数据取自 Constants.sAddTypeList。
 */
public class CategoryUtils {

    /**
     * 卡片类型的分类图标（drawable 资源 id）。A type missing from sAddTypeList gets the text
     * card's icon.
     */
    public static int getCategoryDrawable(int cardType) {
        return findTypeBean(cardType).getResId();
    }

    /**
     * 卡片类型的分类名称（string 资源 id）。A type missing from sAddTypeList gets the text card's
     * name.
     */
    public static int getCategoryName(int cardType) {
        return findTypeBean(cardType).getStrId();
    }

    private static TypeBean findTypeBean(int cardType) {
        for (TypeBean typeBean : Constants.sAddTypeList) {
            if (typeBean.getCardType() == cardType) {
                return typeBean;
            }
        }
        // The first entry is the text card (type 0).
        return Constants.sAddTypeList.get(0);
    }
}
