// Stand-in for nanchen's BankCardUtils (not served by the registry), written from this app's callers.
package com.nanchen.bankcardutil;

/**
 * Bank name and card type of a card number, found by its issuer prefix (BIN) in a small table.
 * The longest matching prefix wins; an unknown prefix gives empty strings.
 */
public class BankInfoUtil {

    /** Prefix, bank name, card type. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行", "借记卡"},
            {"621226", "中国工商银行", "借记卡"},
            {"622848", "中国农业银行", "借记卡"},
            {"621700", "中国建设银行", "借记卡"},
            {"436742", "中国建设银行", "借记卡"},
            {"456351", "中国银行", "借记卡"},
            {"621661", "中国银行", "借记卡"},
            {"622262", "交通银行", "借记卡"},
            {"622588", "招商银行", "借记卡"},
            {"622575", "招商银行", "信用卡"},
            {"622188", "中国邮政储蓄银行", "借记卡"},
    };

    private final String mBankName;
    private final String mCardType;

    public BankInfoUtil(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("\\D", "");
        String[] best = null;
        for (String[] bin : BINS) {
            if (digits.startsWith(bin[0]) && (best == null || bin[0].length() > best[0].length())) {
                best = bin;
            }
        }
        mBankName = best == null ? "" : best[1];
        mCardType = best == null ? "" : best[2];
    }

    public String getBankName() {
        return mBankName;
    }

    public String getCardType() {
        return mCardType;
    }
}
