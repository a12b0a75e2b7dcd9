// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr, not served by the registry), written from
// this app's callers. A plain stand-in: there is no OCR service here, so every request answers
// onError.
// The request for OCR.recognizeBankCard: the picture to read.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {
    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }
}
