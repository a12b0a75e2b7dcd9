/*
 * Exposes the UrlCard from postAddLinkEvent through a public mutable field, with no getter.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.card.UrlCard;

public class AddLinkEvent {
    public UrlCard url;

    public AddLinkEvent(UrlCard url) {
        this.url = url;
    }
}
