/*
 * Integer codes for the loading or progress state to show, from 0 default through 10 parsing;
 * @IntDef lets lint check that annotated ints take only these eleven values.
 */
package com.eltetor.component_base.annotations;

import androidx.annotation.IntDef;

/**
 * COMPLETE is value 3 and sits among the in-progress codes, so the numbers do not follow the order
 * of progress.
 */
@IntDef({Loading.DEFAULT_LOADING, Loading.UPLOADING_DATA, Loading.DOWNLOAD, Loading.COMPLETE,
        Loading.SYNCHRONIZE, Loading.SPEECH_TO_TEXT, Loading.UPLOADING_IMAGE, Loading.ANALYZE,
        Loading.LOGIN, Loading.BACKUP, Loading.PARSING})
public @interface Loading {
    /**
     * 默认
     */
    int DEFAULT_LOADING = 0;

    /**
     * 上传数据
     */
    int UPLOADING_DATA = 1;

    /**
     * 下载数据
     */
    int DOWNLOAD = 2;

    /**
     * 完成
     */
    int COMPLETE = 3;

    /**
     * 同步中
     */
    int SYNCHRONIZE = 4;

    /**
     * 语音转文字
     */
    int SPEECH_TO_TEXT = 5;

    /**
     * 图片上传
     */
    int UPLOADING_IMAGE = 6;

    /**
     * 正在分析
     */
    int ANALYZE = 7;

    /**
     * 登录中
     */
    int LOGIN = 8;

    /**
     * 备份中
     */
    int BACKUP = 9;

    /**
     * 解析中
     */
    int PARSING = 10;
}
