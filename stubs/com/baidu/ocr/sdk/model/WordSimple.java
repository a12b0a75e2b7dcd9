// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr, not served by the registry), written from
// this app's callers. A plain stand-in: there is no OCR service here, so every request answers
// onError.
// One line of recognised text in a GeneralResult.
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private final String mWords;

    public WordSimple(String words) {
        mWords = words;
    }

    public String getWords() {
        return mWords;
    }
}
