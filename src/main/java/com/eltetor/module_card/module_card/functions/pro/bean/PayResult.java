package com.eltetor.module_card.module_card.functions.pro.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result of an Alipay payment: the map that PayTask.payV2 returns, read into its three
 * fields. resultStatus "9000" means the payment succeeded; result is the signed order result
 * string and memo a message for the user.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
