/*
 * Renders trash cards in a RecyclerView by mapping each card's numeric type to a view-type
 * constant and one of the shared card view holders. Each holder is bound with its list position,
 * and taps are forwarded through OnTrashClickListener. The list is held by reference rather than
 * copied, so the caller's list and the adapter's are one object; items the caller appends or
 * removes appear after the matching notify call. getItemViewType and onCreateViewHolder must stay
 * in step, and in both any type code without a branch falls through to the text holder.
 */
package com.eltetor.module_card.module_card.functions.trash.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.BaseCardViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardAccountViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardAddressViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardBankViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardContactViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardDataViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardDayViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardDrawViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardEmojiViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardPictureViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardQuestionViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardTextViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardTodoViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardUrlViewHolder;

import java.util.List;

public class TrashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type codes reuse some raw card type values, but the two sets are separate. Raw
     * type 2 also maps to TYPE_BANK, while values such as 6 or 12 have no constant and render as
     * text.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_BANK = 1;
    private static final int TYPE_ADDRESS = 3;
    private static final int TYPE_CONTACT = 4;
    private static final int TYPE_ACCOUNT = 5;
    private static final int TYPE_IMAGE = 7;
    private static final int TYPE_DAY = 8;
    private static final int TYPE_LINK = 9;
    private static final int TYPE_DRAW = 10;
    private static final int TYPE_TODO = 11;
    private static final int TYPE_QUESTION = 13;
    private static final int TYPE_MOOD = 14;
    private static final int TYPE_DATA = 15;
    private Context mContext;
    /**
     * The same list object the caller passed in and later changes.
     */
    private List<Card> mCardList;
    /**
     * Optional: clicks are ignored while it is null.
     */
    private OnTrashClickListener mOnTrashClickListener;

    /**
     * Keeps the caller's list as given; nothing here copies or sorts it.
     */
    public TrashAdapter(Context context, List<Card> cardList) {
        this.mContext = context;
        this.mCardList = cardList;
    }

    /**
     * Picks the holder class and layout from the view type that getItemViewType produced, giving
     * each holder the parent, its item layout and the adapter's context. Any value that is not
     * matched, including TYPE_TEXT, builds a CardTextViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TODO) {
            return new CardTodoViewHolder(parent, R.layout.item_card_todo, mContext);
        }
        if (viewType == TYPE_DRAW) {
            return new CardDrawViewHolder(parent, R.layout.item_card_draw, mContext);
        }
        if (viewType == TYPE_IMAGE) {
            return new CardPictureViewHolder(parent, R.layout.item_card_image, mContext);
        }
        if (viewType == TYPE_ADDRESS) {
            return new CardAddressViewHolder(parent, R.layout.item_card_address, mContext);
        }
        if (viewType == TYPE_DAY) {
            return new CardDayViewHolder(parent, R.layout.item_card_day, mContext);
        }
        if (viewType == TYPE_LINK) {
            return new CardUrlViewHolder(parent, R.layout.item_card_url, mContext);
        }
        if (viewType == TYPE_BANK) {
            return new CardBankViewHolder(parent, R.layout.item_card_bank, mContext);
        }
        if (viewType == TYPE_CONTACT) {
            return new CardContactViewHolder(parent, R.layout.item_card_contact, mContext);
        }
        if (viewType == TYPE_ACCOUNT) {
            return new CardAccountViewHolder(parent, R.layout.item_card_account, mContext);
        }
        if (viewType == TYPE_QUESTION) {
            return new CardQuestionViewHolder(parent, R.layout.item_card_question, mContext);
        }
        if (viewType == TYPE_MOOD) {
            return new CardEmojiViewHolder(parent, R.layout.item_card_emoji, mContext);
        }
        if (viewType == TYPE_DATA) {
            return new CardDataViewHolder(parent, R.layout.item_card_data, mContext);
        }
        return new CardTextViewHolder(parent, R.layout.item_card_text, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position argument is used, since the holder's adapter position can be unknown or
        // stale while adapter updates are pending.
        Card card = mCardList.get(position);
        // Every trash row gets the same card background, applied again on each bind.
        holder.itemView.setBackgroundResource(R.drawable.shape_bg_main_card);

        // Only holders extending BaseCardViewHolder receive the card. setData gets the bind-time
        // position, which is why removals elsewhere notify a range change so that later rows are
        // rebound with shifted positions. The holder's action menu is hidden on every bind.
        if (holder instanceof BaseCardViewHolder) {
            BaseCardViewHolder cardHolder = (BaseCardViewHolder) holder;
            cardHolder.setData(card, position);
            cardHolder.hideActionMenu();
        }

        // The card is captured at bind time, but the position is read through getAdapterPosition
        // when the row is tapped. A row shifted by an earlier removal therefore reports its
        // current index.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnTrashClickListener != null)
                    mOnTrashClickListener.onClick(v, holder.getAdapterPosition(), card);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCardList.size();
    }

    /**
     * Translates the card's raw type into a view-type constant. For example, a card of type 2
     * returns TYPE_BANK (1), so onCreateViewHolder builds a CardBankViewHolder with
     * item_card_bank; a card of type 6 matches no branch and returns TYPE_TEXT (0).
     */
    @Override
    public int getItemViewType(int position) {
        Card card = mCardList.get(position);
        int type = card.getType();
        if (type == 11) {
            return TYPE_TODO;
        } else if (type == 10) {
            return TYPE_DRAW;
        } else if (type == 7) {
            return TYPE_IMAGE;
        } else if (type == 3) {
            return TYPE_ADDRESS;
        } else if (type == 8) {
            return TYPE_DAY;
        } else if (type == 9) {
            return TYPE_LINK;
        } else if (type == 1 || type == 2) {
            return TYPE_BANK;
        } else if (type == 4) {
            return TYPE_CONTACT;
        } else if (type == 5) {
            return TYPE_ACCOUNT;
        } else if (type == 13) {
            return TYPE_QUESTION;
        } else if (type == 14) {
            return TYPE_MOOD;
        } else if (type == 15) {
            return TYPE_DATA;
        } else {
            return TYPE_TEXT;
        }
    }

    /**
     * Replaces any previous listener; passing null turns click forwarding off.
     */
    public void setListener(OnTrashClickListener onTrashClickListener) {
        this.mOnTrashClickListener = onTrashClickListener;
    }

    /**
     * Returns the live list rather than a copy. Callers that clear it or remove from it must then
     * call a notify method on this adapter, as TrashActivity does.
     */
    public List<Card> getCardList() {
        return mCardList;
    }

    /**
     * Receives the tapped row's view, its adapter position at tap time and the card bound to it.
     */
    public interface OnTrashClickListener {
        void onClick(View view, int position, Card card);
    }
}
