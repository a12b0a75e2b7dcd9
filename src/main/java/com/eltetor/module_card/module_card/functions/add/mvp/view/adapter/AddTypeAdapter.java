/*
 * Shows the card types in Constant.sAddTypeList as icon-and-name rows. A tap first logs an
 * analytics "add_type" event carrying the type's display name. It then hands the type's icon
 * resource id and position to an optional OnTypeClickListener. NoDoubleClickListener filters
 * repeated taps.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.TypeBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class AddTypeAdapter extends RecyclerView.Adapter<AddTypeAdapter.AddTypeViewHolder> {

    private Context mContext;
    private List<TypeBean> mAddTypeList;
    private OnTypeClickListener mOnTypeClickListener;

    public AddTypeAdapter(Context context) {
        mContext = context;
        // Holds a reference to the shared static list, so item count and binding read
        // Constant.sAddTypeList directly.
        mAddTypeList = Constant.sAddTypeList;
    }

    @NonNull
    @Override
    public AddTypeViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_type, viewGroup, false);
        return new AddTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AddTypeViewHolder holder, final int position) {
        holder.addTypeIv.setImageResource(mAddTypeList.get(position).getResId());
        holder.typeNameTv.setText(mAddTypeList.get(position).getStrId());
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                // The attribute is the localized string behind getStrId, so the logged name
                // follows the device language.
                map.put("type", mContext.getString(mAddTypeList.get(position).getStrId()));
                MobclickAgent.onEvent(mContext, "add_type", map);

                // With no listener set, a tap is still logged but nothing else happens.
                if (mOnTypeClickListener != null) {
                    // Analytics uses the position captured at bind time. The listener gets the
                    // holder's current adapter position and getResId as the type value.
                    mOnTypeClickListener.onClick(view, mAddTypeList.get(position).getResId(), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddTypeList.size();
    }

    class AddTypeViewHolder extends RecyclerView.ViewHolder {

        ImageView addTypeIv;
        TextView typeNameTv;

        public AddTypeViewHolder(View itemView) {
            super(itemView);

            addTypeIv = itemView.findViewById(R.id.iv_add_type);
            typeNameTv = itemView.findViewById(R.id.tv_type_name);
        }
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        mOnTypeClickListener = onTypeClickListener;
    }

    public interface OnTypeClickListener {
        /**
         * typeResId carries the tapped TypeBean's getResId, the same drawable id shown as its
         * icon.
         */
        void onClick(View view, int typeResId, int position);
    }

}
