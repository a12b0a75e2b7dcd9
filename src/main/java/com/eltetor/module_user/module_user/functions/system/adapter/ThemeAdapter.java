/*
 * Shows the shared static theme list as rows, each with a colour swatch, a name tinted in that
 * colour and a use/using label, and lets the user pick one. A tap saves the resolved colour int
 * under "color_primary", marks the chosen entry as in use through setThemeStatus, which redraws
 * every row, and then tells the registered listener. Rows read Constants.sThemeList directly, so
 * the adapter keeps no copy of its own, and any change to that list needs a notify call before the
 * rows show it.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.model.ThemeModel;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.CircleImageView;
import com.eltetor.module_user.R;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    private Context mContext;

    public ThemeAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);
        return new ThemeViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        // The click listener below captures this model, so each rebind replaces the listener with
        // one for the row's current entry.
        ThemeModel themeModel = Constants.sThemeList.get(position);
        holder.mColorCiv.setImageResource(themeModel.getColor());
        holder.mNameTv.setText(themeModel.getNameId());
        holder.mNameTv.setTextColor(mContext.getResources().getColor(themeModel.getColor()));
        holder.mUseTv.setText(themeModel.isUsing() ? R.string.using : R.string.use);

        holder.layout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The resolved colour value is stored, not the resource id, because the null
                // branch of setThemeStatus compares the saved value against resolved colours.
                PreferencesUtils.setInt("color_primary", mContext.getResources().getColor(themeModel.getColor()));
                setThemeStatus(themeModel);
                if (mListener != null) {
                    // The position is read at click time, so it reflects moves made since binding,
                    // and it is NO_POSITION while the row is being removed.
                    mListener.onSelected(holder.getAdapterPosition(), v, themeModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Constants.sThemeList.size();
    }

    /**
     * With a model, only entries whose name equals its name are marked as in use. With null, the
     * marks are rebuilt from the saved colour, so two themes that resolve to the same colour are
     * both marked, and none are marked when nothing matches.
     */
    public void setThemeStatus(@Nullable ThemeModel input) {
        if (input != null) {
            for (ThemeModel cursor : Constants.sThemeList) {
                if (input.getName().equals(cursor.getName())) {
                    cursor.setUsing(true);
                } else {
                    cursor.setUsing(false);
                }
            }
        } else {
            int primaryColor = PreferencesUtils.getInt("color_primary");
            for (ThemeModel cursor : Constants.sThemeList) {
                if (primaryColor == mContext.getResources().getColor(cursor.getColor())) {
                    cursor.setUsing(true);
                } else {
                    cursor.setUsing(false);
                }
            }
        }
        // Every row is redrawn because any number of use labels may have flipped.
        notifyDataSetChanged();
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_color)
        CircleImageView mColorCiv;
        @BindView(R.id.tv_color_name)
        TextView mNameTv;
        @BindView(R.id.tv_use)
        TextView mUseTv;
        /**
         * The row's root view, used as the click target for the whole item.
         */
        View layout;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            this.layout = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnThemeClickListener {
        void onSelected(int position, View v, ThemeModel selectedTheme);
    }

    private OnThemeClickListener mListener;

    public void setOnThemeSelectListener(OnThemeClickListener listener) {
        this.mListener = listener;
    }
}
