/*
 * Read-only holder for the order reply, filled by Gson. The nested WechatReq is built from the
 * wxReq JSON object, and either payment field stays null when the reply lacks it.
 */
package com.eltetor.component_base.network.bean.pay;

/**
 * 下单结果（pay/requestOrder）：tradeNo 为订单号，zfbReq 为支付宝订单信息，wxReq 为微信支付参数。
 */
public class PayInfoBean {

    private String tradeNo;
    private String zfbReq;
    private WechatReq wxReq;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getZfbReq() {
        return zfbReq;
    }

    public WechatReq getWxReq() {
        return wxReq;
    }

    /**
     * 微信支付 PayReq 所需的参数
     */
    public static class WechatReq {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
