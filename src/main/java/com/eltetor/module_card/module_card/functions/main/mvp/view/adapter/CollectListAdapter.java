/*
 * Shows a list of Card objects in a RecyclerView and narrows that list by a quadrant label through
 * an Android Filter. Each card's type code picks one of fourteen row layouts. Two lists are kept:
 * filterObjectList holds every card, and objectList holds what is on screen. They start as the
 * same list, and each published filter result replaces objectList. setData, addData, removeData
 * and revertDelete change both lists so that later filtering still sees the edit, but none of them
 * notifies the adapter, so the caller must. Rows whose holder is a BaseCardViewHolder receive the
 * card and the delete-menu listener when bound.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.BaseCardViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardAccountViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardAddressViewHolder;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardAudioViewHolder;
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

import java.util.ArrayList;
import java.util.List;

public class CollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type codes. Each one equals the card type code that selects it, except that card type 2
     * also maps to TYPE_BANK. Any card code not listed here falls back to TYPE_TEXT.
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
    private static final int TYPE_MOOD = 14;
    private static final int TYPE_QUESTION = 13;
    private static final int TYPE_DATA = 15;
    private static final int TYPE_AUDIO = 17;

    /**
     * Full list that the filter searches and that the edit methods keep in step. It shares its
     * reference with objectList until a filter publishes a separate result list.
     */
    private List<Card> filterObjectList;
    private ObjectFilter objectFilter;
    private Context mContext;
    /**
     * Cards currently displayed. The filter swaps this reference, and the positions given to
     * onBindViewHolder, setData and addData index into it.
     */
    private List<Card> objectList;
    /**
     * Index in the full list at which removeData last found a card, so revertDelete can put it
     * back in the same place. Only the most recent removal is remembered.
     */
    private int originalRemoveIndex = 0;

    /**
     * The sources list is kept by reference, not copied: both internal lists point at it, so edits
     * made through this adapter also change the caller's list.
     */
    public CollectListAdapter(Context context, List<Card> sources) {
        mContext = context;
        objectList = sources;
        filterObjectList = objectList;
    }

    /**
     * Maps each view type from getItemViewType to its holder class and layout. An unrecognised
     * type, including TYPE_TEXT, gets a text card holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TODO) {
            return new CardTodoViewHolder(parent, R.layout.item_card_todo, mContext);
        } else if (viewType == TYPE_DRAW) {
            return new CardDrawViewHolder(parent, R.layout.item_card_draw, mContext);
        } else if (viewType == TYPE_IMAGE) {
            return new CardPictureViewHolder(parent, R.layout.item_card_image, mContext);
        } else if (viewType == TYPE_ADDRESS) {
            return new CardAddressViewHolder(parent, R.layout.item_card_address, mContext);
        } else if (viewType == TYPE_DAY) {
            return new CardDayViewHolder(parent, R.layout.item_card_day, mContext);
        } else if (viewType == TYPE_LINK) {
            return new CardUrlViewHolder(parent, R.layout.item_card_url, mContext);
        } else if (viewType == TYPE_BANK) {
            return new CardBankViewHolder(parent, R.layout.item_card_bank, mContext);
        } else if (viewType == TYPE_CONTACT) {
            return new CardContactViewHolder(parent, R.layout.item_card_contact, mContext);
        } else if (viewType == TYPE_ACCOUNT) {
            return new CardAccountViewHolder(parent, R.layout.item_card_account, mContext);
        } else if (viewType == TYPE_MOOD) {
            return new CardEmojiViewHolder(parent, R.layout.item_card_emoji, mContext);
        } else if (viewType == TYPE_QUESTION) {
            return new CardQuestionViewHolder(parent, R.layout.item_card_question, mContext);
        } else if (viewType == TYPE_DATA) {
            return new CardDataViewHolder(parent, R.layout.item_card_data, mContext);
        } else if (viewType == TYPE_AUDIO) {
            return new CardAudioViewHolder(parent, R.layout.item_card_audio, mContext);
        } else {
            return new CardTextViewHolder(parent, R.layout.item_card_text, mContext);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads from objectList, the filtered view, so position must be a displayed position.
        Card object = objectList.get(position);
        // The background is set on every bind, so a recycled holder always shows the card
        // background.
        holder.itemView.setBackgroundResource(R.drawable.shape_bg_main_card);

        // Only BaseCardViewHolder subclasses get data. The listener is passed over at bind time,
        // so rows bound before setOnMenuActionClickListener keep the earlier value until they are
        // bound again.
        if (holder instanceof BaseCardViewHolder) {
            ((BaseCardViewHolder) holder).setData(object, position);
            ((BaseCardViewHolder) holder).setOnMenuActionClickListener(mOnMenuActionClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    /**
     * Turns a card's type code into a view type. For example, a card of type 2 gives TYPE_BANK
     * (1), and a card of type 6 or 12 gives TYPE_TEXT.
     */
    @Override
    public int getItemViewType(int position) {
        int type = objectList.get(position).getType();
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
        } else if (type == 1
                || type == 2) {
            return TYPE_BANK;
        } else if (type == 4) {
            return TYPE_CONTACT;
        } else if (type == 5) {
            return TYPE_ACCOUNT;
        } else if (type == 14) {
            return TYPE_MOOD;
        } else if (type == 13) {
            return TYPE_QUESTION;
        } else if (type == 15) {
            return TYPE_DATA;
        } else if (type == 17) {
            return TYPE_AUDIO;
        } else {
            return TYPE_TEXT;
        }
    }

    /**
     * Replaces a displayed card and its entry in the full list, which is found by matching id.
     * Example: the full list [A, B, C, D] is filtered to [B, D], and setData(D2, 1) is called
     * where D2 has D's id. It writes objectList[1], then the search finds index 3 and writes
     * filterObjectList[3].
     */
    public void setData(Card card, int position) {
        int filterIndex = 0;
        for (int i = 0; i < filterObjectList.size(); i++) {
            if (filterObjectList.get(i).getId().equals(card.getId())) {
                filterIndex = i;
                break;
            }
        }

        objectList.set(position, card);
        filterObjectList.set(filterIndex, card);
    }

    /**
     * Inserts at the same index in both lists. The reference check stops a double insert when both
     * fields point at one list. While a filter is active, position is a displayed index but is
     * also used as the index into the full list.
     */
    public void addData(Card card, int position) {
        objectList.add(position, card);
        if (filterObjectList != objectList) {
            filterObjectList.add(position, card);
        }
    }

    /**
     * Records the card's index in the full list before removing it. Removal works by equals, so
     * each remove call takes out only the first equal card in that list.
     */
    public void removeData(Card card) {
        originalRemoveIndex = filterObjectList.indexOf(card);
        objectList.remove(card);
        filterObjectList.remove(card);
    }

    /**
     * Undoes removeData. position puts the card back in the displayed list, and
     * originalRemoveIndex puts it back in the full list when the two lists differ. This relies on
     * the call following the matching removeData with no other removal in between.
     */
    public void revertDelete(Card card, int position) {
        objectList.add(position, card);
        if (filterObjectList != objectList) {
            filterObjectList.add(originalRemoveIndex, card);
        }
    }

    /**
     * Creates the filter on first use and returns the same instance after that.
     */
    @Override
    public Filter getFilter() {
        if (objectFilter == null) {
            objectFilter = new ObjectFilter();
        }
        return objectFilter;
    }

    /**
     * Delete callback passed to each card holder at bind time. It may be null.
     */
    private OnMenuActionClickListener mOnMenuActionClickListener;

    public interface OnMenuActionClickListener {
        void onDelete(Card card, int position);
    }

    public OnMenuActionClickListener getOnMenuActionClickListener() {
        return mOnMenuActionClickListener;
    }

    public void setOnMenuActionClickListener(OnMenuActionClickListener listener) {
        mOnMenuActionClickListener = listener;
    }

    /**
     * Filters by quadrant. The constraint text is compared with the four level strings from
     * resources, and the matching level becomes a number from 1 to 4.
     */
    class ObjectFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Card> cardList = new ArrayList<>();
            String constraint = charSequence.toString();

            // Blank or whitespace-only input skips matching and returns the full list itself, not
            // a copy.
            if (!(TextUtils.isEmpty(constraint) || constraint.trim().length() <= 0)) {
                // Text that matches none of the four level strings leaves 0 here, so only cards
                // whose quadrant type is 0 pass. Example: the second_level string sets 2 and keeps
                // every card with quadrant type 2.
                int quadrantType = 0;
                if (constraint.equals(mContext.getString(R.string.first_level))) {
                    quadrantType = 1;
                } else if (constraint.equals(mContext.getString(R.string.second_level))) {
                    quadrantType = 2;
                } else if (constraint.equals(mContext.getString(R.string.third_level))) {
                    quadrantType = 3;
                } else if (constraint.equals(mContext.getString(R.string.four_level))) {
                    quadrantType = 4;
                }

                for (int i = 0; i < filterObjectList.size(); i++) {
                    if (quadrantType == filterObjectList.get(i).getQuadrantType()) {
                        cardList.add(filterObjectList.get(i));
                    }
                }
            } else {
                // Sharing the reference here makes objectList and filterObjectList one list again
                // after publishing, which the reference checks in addData and revertDelete rely
                // on.
                cardList = filterObjectList;
            }

            FilterResults filterResults = new FilterResults();
            filterResults.count = cardList.size();
            filterResults.values = cardList;
            return filterResults;
        }

        /**
         * Runs on the UI thread. It installs the result as the displayed list and redraws every
         * row. A zero count, even with a blank constraint over an empty full list, gives
         * objectList its own new empty list, so it stops sharing filterObjectList.
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            CollectListAdapter.this.objectList = (List<Card>) filterResults.values;
            if (filterResults.count > 0) {
                CollectListAdapter.this.notifyDataSetChanged();
            } else {
                CollectListAdapter.this.objectList = new ArrayList<>();
                CollectListAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
