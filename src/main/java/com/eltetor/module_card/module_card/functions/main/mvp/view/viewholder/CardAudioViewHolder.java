/*
 * Adds an audio view to the common card row. After the base binding fills the shared views, the
 * audio record for the card's id is loaded and passed to AudioView.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.AudioCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.widgets.AudioView;

public class CardAudioViewHolder extends BaseCardViewHolder {
    @BindView(R2.id.audio_view)
    AudioView audioView;

    public CardAudioViewHolder(ViewGroup parent, int layoutId, Context context) {
        super(parent, layoutId, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        // data and mCard are the same object here, since super.setData assigns mCard = data. The
        // result goes to the view with no null check and no visibility change.
        AudioCard audioCard = CardInfoManager.newInstance().loadAudioCard(data.getId());
        audioView.setData(audioCard);
    }
}
