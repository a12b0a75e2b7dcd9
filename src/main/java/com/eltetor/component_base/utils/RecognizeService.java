/*
 * Wraps Baidu OCR SDK calls for high-accuracy text recognition and bank card recognition. Each
 * method builds a params object from an image file path and forwards the SDK's asynchronous
 * callback to a small listener interface declared here. The text path flattens the returned word
 * list into newline-joined text, while the bank card path passes the SDK result through unchanged.
 * Both turn an OCRError into its message string.
 */
package com.eltetor.component_base.utils;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;

/**
 * 百度 OCR 识别：文字（高精度）和银行卡。
 */
public class RecognizeService {

    /**
     * Callback for text recognition: it receives the joined text, which may be empty, or an error
     * message.
     */
    public interface ServiceListener {
        void onResult(String result);

        void onError(String msg);
    }

    /**
     * Callback for bank card recognition, carrying the SDK's result object as is.
     */
    public interface BankCardTypeServiceLisntener {
        void onResult(BankCardResult result);

        void onError(String errorMsg);
    }

    /**
     * 高精度文字识别：识别出的各行文字以换行连接后交给 listener。
     *
     * @param filePath 待识别的图片
     */
    public static void recAccurateBasic(Context ctx, String filePath, final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        // Asks the service to detect image orientation, so rotated photos can still be read.
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeAccurateBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                // A null result or a null word list still reaches onResult, with "" instead of an
                // error.
                if (result != null && result.getWordList() != null) {
                    for (WordSimple wordSimple : result.getWordList()) {
                        // The separator goes before every line except the first, so there is no
                        // trailing newline; e.g. lines "A" and "B" give "A\nB".
                        if (sb.length() > 0) {
                            sb.append("\n");
                        }
                        sb.append(wordSimple.getWords());
                    }
                }
                listener.onResult(sb.toString());
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * 银行卡识别
     *
     * @param filePath 待识别的图片
     */
    public static void recBankCard(Context ctx, String filePath, final BankCardTypeServiceLisntener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                listener.onResult(result);
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }
}
