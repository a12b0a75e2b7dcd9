/*
 * Shows the entries of this module's shared Constants.sSourceList as rows of name and intro text,
 * each read from a resource id on the SourceModel. Tapping anywhere on a row resolves the model's
 * URL string resource. It then opens that URL with an ACTION_VIEW intent started from the
 * adapter's context.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.common.Constants;
import com.eltetor.module_user.module_user.functions.system.model.SourceModel;

import java.util.List;

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.SourceViewHolder> {

    private Context mContext;
    private List<SourceModel> mSourceList;

    public SourceAdapter(Context context) {
        mContext = context;
        // The static list is referenced, not copied, so the item count follows its current size.
        mSourceList = Constants.sSourceList;
    }

    @NonNull
    @Override
    public SourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source, parent,
                false);
        return new SourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SourceViewHolder holder, int position) {
        final SourceModel sourceModel = mSourceList.get(position);
        holder.mSourceName.setText(sourceModel.getNameId());
        holder.mSourceIntro.setText(sourceModel.getIntroId());
        // The listener is attached to the whole row view held in layout, not to one of the text
        // views.
        holder.layout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The URL resource is resolved at tap time through mContext.getString, so it
                // follows that context's current resources.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(mContext.getString(sourceModel.getUrlId()))));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSourceList.size();
    }

    class SourceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_source_name)
        TextView mSourceName;
        @BindView(R.id.tv_source_intro)
        TextView mSourceIntro;

        /**
         * Kept as the root item view so onBindViewHolder can attach the row-wide click listener.
         */
        View layout;

        public SourceViewHolder(View itemView) {
            super(itemView);
            layout = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
