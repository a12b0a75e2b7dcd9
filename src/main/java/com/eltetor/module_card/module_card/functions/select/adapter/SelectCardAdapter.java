/*
 * Shows the shared card list as fixed-width tiles, each with an icon and a name, and reports taps
 * to one optional listener. onCreateViewHolder inflates an add-card row into an AddViewHolder,
 * whose constructor binds the icon and name views. onBindViewHolder sizes the row to a third of
 * the usable screen width, fills it from the CardItem at that position and sets a click handler.
 * The handler reads the listener field when the tap happens, so a listener set after binding still
 * receives clicks.
 */
package com.eltetor.module_card.module_card.functions.select.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.utils.ScreenUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.CardItem;
import com.eltetor.module_card.module_card.common.CardLists;

import java.util.ArrayList;
import java.util.List;

public class SelectCardAdapter extends RecyclerView.Adapter {
    private List<CardItem> items = new ArrayList<>();
    private Context context;
    private OnCardClickListener listener;

    public SelectCardAdapter(Context context) {
        this.context = context;

        // The adapter keeps the CardLists.cards list itself, not a copy, so the count and the
        // bound items follow that list's contents when the RecyclerView asks for them. This
        // replaces the empty ArrayList from the field initializer.
        items = CardLists.cards;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same row type, so viewType plays no part in choosing the layout.
        return createAddViewHolder(parent, viewType);
    }

    public AddViewHolder createAddViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_add_card, parent, false);

        return new AddViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AddViewHolder instances.
        bindAddViewHolder((AddViewHolder) holder, position);
    }

    public void bindAddViewHolder(final AddViewHolder holder, final int position) {
        /**
         * 处理宽度：(屏幕宽度 - 横向外边距) / 3
         */
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
        // Example: on a 1080 px wide screen where 40 dp is 120 px, each tile is (1080 - 120) / 3 =
        // 320 px wide. Integer division drops any remainder.
        int width = (ScreenUtils.getScreenWidth(BaseApplication.getContext()) - ScreenUtils.dpToPx(BaseApplication.getContext(), 40.0F)) / 3;
        layoutParams.width = width;
        holder.rootView.setLayoutParams(layoutParams);

        CardItem cardItem = items.get(position);
        holder.addIconIv.setImageResource(cardItem.getIconRes());
        holder.addNameTv.setText(cardItem.getName());

        // The listener is checked on each tap, so taps before setOnCardClickListener is called, or
        // after it is set to null, do nothing.
        holder.rootView.setOnClickListener((v) -> {
            if (listener != null)
                listener.onCardClick(v, holder.e());
        });
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    public interface OnCardClickListener {
        void onCardClick(View view, int position);
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.add_icon_iv)
        ImageView addIconIv;
        @BindView(R.id.add_name_tv)
        TextView addNameTv;

        public AddViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
