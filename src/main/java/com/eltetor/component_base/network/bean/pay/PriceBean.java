/*
 * Price reply parsed by Gson; it is Serializable, so the whole bean can be passed in an Intent or
 * Bundle extra.
 */
package com.eltetor.component_base.network.bean.pay;

import java.io.Serializable;

/**
 * 高级版价格（pay/query_price），discountPrice 大于 0 时为优惠价。
 */
public class PriceBean implements Serializable {

    private double price;
    private double discountPrice;
    private String discountInfo;

    public double getPrice() {
        return price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }
}
