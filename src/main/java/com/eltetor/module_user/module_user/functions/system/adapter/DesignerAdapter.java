/*
 * Lists designers from the shared UserItemLists.designers list, showing an avatar, a name and an
 * intro for each, and opens the designer's link when a row is tapped. onCreateViewHolder inflates
 * a designer row into a DesignerViewHolder, which binds its three views. onBindViewHolder fills
 * them from the DesignerItem at that position and sets the row's click handler. The handler
 * captures that item, so a recycled row opens the link of the item it was last bound to.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.utils.ClickAction;
import com.eltetor.component_base.widgets.CircleImageView;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.data.UserItemLists;
import com.eltetor.module_user.module_user.functions.system.bean.DesignerItem;

import java.util.List;

public class DesignerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DesignerItem> designers;

    public DesignerAdapter(Context context) {
        this.context = context;
        // The list is shared, not copied, so the item count follows the current contents of
        // UserItemLists.designers.
        designers = UserItemLists.designers;
    }

    @Override
    public int getItemCount() {
        return designers.size();
    }

    public DesignerViewHolder createDesignerViewHolder(ViewGroup parent, int viewType) {
        View designerView = LayoutInflater.from(context)
                .inflate(R.layout.item_designer, parent, false);
        return new DesignerViewHolder(designerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDesignerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DesignerViewHolder rows.
        bindDesignerViewHolder((DesignerViewHolder) holder, position);
    }

    public void bindDesignerViewHolder(DesignerViewHolder holder, int position) {
        final DesignerItem designer = designers.get(position);
        holder.mAvaterIv.setImageResource(designer.getAvatarRes());
        holder.mDesignerNameTv.setText(designer.getName());
        holder.mIntroTv.setText(designer.getIntro());

        // designer is final so that the anonymous ClickAction can capture it. onViewClick receives
        // the tap.
        holder.rootView.setOnClickListener(new ClickAction() {
            @Override
            protected void onViewClick(View v) {
                // The link is stored as a string resource id. It is resolved through the context,
                // parsed into a Uri, and sent as an ACTION_VIEW intent so the system picks an app
                // to show it.
                Uri uri = Uri.parse(context.getString(designer.getUrlResId()));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
    }

    class DesignerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_avatar)
        CircleImageView mAvaterIv;
        @BindView(R.id.tv_designer_name)
        TextView mDesignerNameTv;
        @BindView(R.id.tv_intro)
        TextView mIntroTv;
        View rootView;

        public DesignerViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
