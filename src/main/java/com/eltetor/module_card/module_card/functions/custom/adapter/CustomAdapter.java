/*
 * Feeds a RecyclerView from a list of Custom records, optionally preceded by one add tile at
 * adapter position 0. getItemViewType and getItemCount decide what each position shows,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder shifts the position back
 * by one while the tile is shown so it can index the list. Taps on the tile, on a record and on
 * its edit icon all go to one OnClickListener, and a record tap also stores its position for
 * getSelectedCustom. The list is held by reference, so callers that change it must notify the
 * adapter themselves.
 */
package com.eltetor.module_card.module_card.functions.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ADD = 1;

    private Context mContext;
    private List<Custom> mCustomList;
    /**
     * -1 means no record has been tapped yet; otherwise this holds an adapter position, which
     * includes the add tile's offset when mShowAdd is true.
     */
    private int mSelectedPosition = -1;
    /**
     * Both flags stay true with the two-argument constructor; mShowAdd moves every record down one
     * position, and mShowEditAction allows the per-record edit icon.
     */
    private boolean mShowAdd = true;
    private boolean mShowEditAction = true;
    private OnClickListener mOnClickListener;

    public CustomAdapter(Context context, List<Custom> customList) {
        this.mContext = context;
        this.mCustomList = customList;
    }

    public CustomAdapter(Context context, List<Custom> customList, boolean showAdd) {
        this.mContext = context;
        this.mCustomList = customList;
        this.mShowAdd = showAdd;
    }

    public CustomAdapter(Context context, List<Custom> customList, boolean showAdd, boolean showEdit) {
        this.mContext = context;
        this.mCustomList = customList;
        this.mShowAdd = showAdd;
        this.mShowEditAction = showEdit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_add, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_custom, parent, false);
            return new NormalViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            // Example: with the add tile shown, adapter position 3 reads list index 2; without it,
            // position 3 reads index 3.
            final int customPosition = mShowAdd ? position - 1 : position;
            final Custom custom = mCustomList.get(customPosition);
            final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            // The corner radius is 6dp converted to pixels for this screen.
            ImageLoader.loadRoundedCornersImage(custom.getUrl(),
                    ScreenUtil.dip2px(mContext, 6), normalViewHolder.mIvImage);

            if (!TextUtils.isEmpty(custom.getName())) {
                normalViewHolder.mTvName.setVisibility(View.VISIBLE);
                normalViewHolder.mTvName.setText(custom.getName());
            } else {
                normalViewHolder.mTvName.setVisibility(View.GONE);
            }

            // Records marked internal never get the edit icon, even when editing is enabled.
            if (mShowEditAction && !custom.getIsInternal()) {
                normalViewHolder.mIvAction.setVisibility(View.VISIBLE);
                normalViewHolder.mIvAction.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        if (mOnClickListener != null) {
                            // Listeners receive the adapter position, not the list index, so it is
                            // one higher than the index while the add tile is shown.
                            mOnClickListener.onEdit(view, custom, position);
                        }
                    }
                });
            } else {
                normalViewHolder.mIvAction.setVisibility(View.GONE);
            }

            normalViewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // This is stored before the listener runs, so getSelectedCustom already
                    // returns this record inside onClick.
                    mSelectedPosition = position;
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view, custom, position);
                    }
                }
            });
        } else if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onAdd(view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The add tile takes one extra row; for example, 4 records give 5 rows when it is shown.
        return mShowAdd ? mCustomList.size() + 1 : mCustomList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the add tile, which matches the minus-one shift in
        // onBindViewHolder.
        if (mShowAdd && position == 0) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Returns null until a record is tapped; otherwise it turns the stored adapter position back
     * into a list index, the same way onBindViewHolder does.
     */
    public Custom getSelectedCustom() {
        // mSelectedPosition is an adapter position; skip the leading add item when shown
        return mSelectedPosition == -1 ? null
                : mCustomList.get(mShowAdd ? mSelectedPosition - 1 : mSelectedPosition);
    }

    public interface OnClickListener {
        void onClick(View view, Custom custom, int position);

        void onAdd(View view);

        void onEdit(View view, Custom custom, int position);
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills the three view fields, so they are set before
     * onBindViewHolder uses them.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView mIvImage;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_action)
        ImageView mIvAction;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
