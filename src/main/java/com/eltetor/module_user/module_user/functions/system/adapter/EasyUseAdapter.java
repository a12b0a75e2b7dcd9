/*
 * Shows the shared UserItemLists.easyUseItems list as rows of intro text with an image, with no
 * click handling. onCreateViewHolder inflates an easy-use row into a ViewHolder, which binds both
 * views. onBindViewHolder fills them from the EasyUseItem at that position and hands the image
 * resource to ImageLoader.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.data.UserItemLists;
import com.eltetor.module_user.module_user.functions.system.bean.EasyUseItem;

import java.util.List;

public class EasyUseAdapter extends RecyclerView.Adapter {
    private List<EasyUseItem> items;

    public EasyUseAdapter(Context context) {
        // The list is shared, not copied, so the item count follows that list's current contents.
        items = UserItemLists.easyUseItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater takes the parent's context, because the adapter keeps no context field of
        // its own.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_easy_use, parent, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        EasyUseItem easyUseItem = items.get(position);
        holder.mIntroTv.setText(easyUseItem.getIntro());
        ImageLoader.load(easyUseItem.getImageRes(), holder.mImageIv);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text_intro)
        TextView mIntroTv;
        @BindView(R.id.iv_image)
        ImageView mImageIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
