/*
 * Shows AMap PoiItem search results in a RecyclerView, one item_search_address row per entry, and
 * reports a tapped row to an optional OnAddressClickListener. The constructor keeps the caller's
 * list itself, so getItemCount and onBindViewHolder read it directly. After changing that list,
 * the caller must call the adapter's notify methods.
 */
package com.eltetor.module_card.module_card.functions.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private Context mContext;
    private List<PoiItem> mPoiItemList;
    private OnAddressClickListener mOnAddressClickListener;

    public AddressAdapter(Context context, List<PoiItem> poiItemList) {
        mContext = context;
        mPoiItemList = poiItemList;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, final int position) {
        final PoiItem poiItem = mPoiItemList.get(position);

        // The label joins province, city, ad name and POI title with no separator. For example,
        // "A", "B", "C" and "D" give "ABCD".
        StringBuilder builder = new StringBuilder();
        builder.append(poiItem.getProvinceName())
                .append(poiItem.getCityName())
                .append(poiItem.getAdName())
                .append(poiItem.getTitle());

        holder.addressNameTv.setText(builder.toString());

        // A new listener is set on every bind, so the captured poiItem and position match the
        // row's current data. The listener field is read at click time, so a listener set after
        // binding still receives clicks.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mOnAddressClickListener != null) {
                    mOnAddressClickListener.onClick(view, poiItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPoiItemList.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView addressNameTv;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressNameTv = itemView.findViewById(R.id.tv_address_name);
        }
    }

    public void setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        mOnAddressClickListener = onAddressClickListener;
    }

    /**
     * Receives the clicked row's view, its PoiItem and the position captured when that row was
     * last bound.
     */
    public interface OnAddressClickListener {
        void onClick(View view, PoiItem poiItem, int position);
    }

}
