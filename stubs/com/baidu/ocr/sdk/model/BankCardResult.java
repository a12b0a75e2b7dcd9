// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr, not served by the registry), written from
// this app's callers. A plain stand-in: there is no OCR service here, so every request answers
// onError.
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    public enum BankCardType {
        Unknown, Debit, Credit
    }

    private final String mBankCardNumber;
    private final String mBankName;
    private final BankCardType mBankCardType;

    public BankCardResult(String bankCardNumber, String bankName, BankCardType bankCardType) {
        mBankCardNumber = bankCardNumber;
        mBankName = bankName;
        mBankCardType = bankCardType;
    }

    public String getBankCardNumber() {
        return mBankCardNumber;
    }

    public String getBankName() {
        return mBankName;
    }

    public BankCardType getBankCardType() {
        return mBankCardType;
    }
}
