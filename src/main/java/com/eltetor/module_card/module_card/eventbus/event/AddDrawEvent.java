/*
 * Wraps the DrawCard that postDrawCardEvent sends, so subscribers to this class receive the
 * drawing card; the setter lets a subscriber replace it.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.card.DrawCard;

public class AddDrawEvent {
    private DrawCard mDrawCard;

    public AddDrawEvent(DrawCard drawCard) {
        this.mDrawCard = drawCard;
    }

    public DrawCard getDrawCard() {
        return mDrawCard;
    }

    public void setDrawCard(DrawCard drawCard) {
        mDrawCard = drawCard;
    }
}
