// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr, not served by the registry), written from
// this app's callers. A plain stand-in: there is no OCR service here, so every request answers
// onError.
// The answer to OCR.recognizeAccurateBasic: the recognised lines.
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<WordSimple> mWordList;

    public GeneralResult(List<WordSimple> wordList) {
        mWordList = wordList;
    }

    public List<WordSimple> getWordList() {
        return mWordList;
    }
}
