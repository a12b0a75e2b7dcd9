/*
 * Listener for a card save: success gets a list of Card objects, and failure gets a code and a
 * message.
 */
package com.eltetor.component_base.cloud;

import com.eltetor.component_base.dao.data.Card;

import java.util.List;

/**
 * description: 回调接口
 */

public interface SaveCallback {
    void saveSuccess(List<Card> cardList);

    void saveFail(int failCode, String failInfo);
}
