/*
 * Lists the entry types from Constants.sAddTypeList as icon-and-name cells. A tap first records an
 * analytics event named add_type carrying the type's display name. It then hands the type's image
 * resource id and current position to the OnTypeClickListener.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.bean.TypeBean;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class AddTypeAdapter extends RecyclerView.Adapter<AddTypeAdapter.AddTypeViewHolder> {
    private Context mContext;
    private List<TypeBean> mAddTypeList;

    private OnTypeClickListener mOnTypeClickListener;

    public AddTypeAdapter(Context context) {
        this.mContext = context;
        mAddTypeList = Constants.sAddTypeList;
    }

    @NonNull
    @Override
    public AddTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_type, viewGroup, false);
        return new AddTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AddTypeViewHolder holder, final int position) {
        holder.addTypeIv.setImageResource(mAddTypeList.get(position).getResId());
        holder.typeNameTv.setText(mAddTypeList.get(position).getStrId());

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                // The name is resolved from the string resource in the current locale, so the
                // logged value follows the device language.
                map.put("type", mContext.getString(mAddTypeList.get(position).getStrId()));
                MobclickAgent.onEvent(mContext, "add_type", map);

                if (mOnTypeClickListener != null) {
                    // The icon resource id is what the listener receives as its type, so listeners
                    // tell types apart by that id.
                    mOnTypeClickListener.onClick(v, mAddTypeList.get(position).getResId(), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddTypeList.size();
    }

    public void setOnTypeClickListener(OnTypeClickListener clickListener) {
        this.mOnTypeClickListener = clickListener;
    }

    public interface OnTypeClickListener {
        /**
         * type holds the image resource id of the tapped entry, and position its adapter position
         * at click time.
         */
        void onClick(View v, int type, int position);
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
}
