package com.eltetor.component_base.annotations;

import androidx.annotation.IntDef;

/**
 * description: 卡片类型注解
 */
@IntDef({CardType.TEXT, CardType.DEBIT_CARD, CardType.CREDIT_CARD, CardType.ADDRESS,
        CardType.CONTACT, CardType.ACCOUNT, CardType
        .DELIVERY, CardType.PICTURE, CardType.TIME, CardType.URL, CardType.PAINTING,
        CardType.CHECK_LIST, CardType.NOTIFICATION, CardType.QUESTION, CardType.MOOD,
        CardType.DATA, CardType.POMODORO, CardType.AUDIO})
public @interface CardType {
    /**
     * 富文本
     */
    int TEXT = 0;

    /**
     * 储蓄卡
     */
    int DEBIT_CARD = 1;

    /**
     * 信用卡
     */
    int CREDIT_CARD = 2;

    /**
     * 地址
     */
    int ADDRESS = 3;

    /**
     * 联系人
     */
    int CONTACT = 4;

    /**
     * 账号
     */
    int ACCOUNT = 5;

    /**
     * 快递单号
     */
    int DELIVERY = 6;

    /**
     * 图片
     */
    int PICTURE = 7;

    /**
     * 时间
     */
    int TIME = 8;

    /**
     * 网址
     */
    int URL = 9;

    /**
     * 绘画
     */
    int PAINTING = 10;

    /**
     * 复选列表
     */
    int CHECK_LIST = 11;

    /**
     * 通知
     */
    int NOTIFICATION = 12;

    /**
     * 问题
     */
    int QUESTION = 13;

    /**
     * 心情
     */
    int MOOD = 14;

    /**
     * 统计
     */
    int DATA = 15;

    /**
     * 番茄时钟
     */
    int POMODORO = 16;

    /**
     * 录音
     */
    int AUDIO = 17;
}
