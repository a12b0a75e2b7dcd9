/*
 * Lets the user pick up to four shortcut types from a list of TypeBeans, each row showing an icon,
 * a name and a check toggle. The constructor sets each bean's shortcut flag from a stored
 * preference keyed by its card type, and binding shows that flag. Taps flip the flag in memory
 * only and refuse a fifth selection with a toast. Callers read the result through
 * getSelectedBeans, getSelectedCount or getBeanList; this class writes nothing back to
 * preferences.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.bean.TypeBean;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_user.R;

import java.util.ArrayList;
import java.util.List;

public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.ViewHolder> {

    private List<TypeBean> mBeanList;
    private Context mContext;

    public ShortcutAdapter(Context context, List<TypeBean> list) {
        mContext = context;
        mBeanList = list;
        for (TypeBean bean : mBeanList) {
            // The key is "shortcut_id_" plus the card type, so card type 3 reads "shortcut_id_3".
            // A missing key counts as not selected, and the caller's beans are changed in place.
            boolean isSelected = PreferencesUtils.getBoolean("shortcut_id_" + bean.getCardType(), false);
            bean.setShortcutSelect(isSelected);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shortcut, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final TypeBean bean = mBeanList.get(position);
        holder.mIvImage.setImageResource(bean.getResId());
        holder.mTvName.setText(bean.getStrId());
        holder.mIvCheck.setSelected(bean.isShortcutSelect());
        holder.mIvCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Selecting is judged from the view state. With 4 already selected, tapping an
                // unselected row shows the toast and changes nothing; deselecting is always
                // allowed.
                boolean isSelect = holder.mIvCheck.isSelected();
                // at most 4 shortcuts can be selected
                if (!isSelect && getSelectedCount() >= 4) {
                    ToastUtil.showShortToast(mContext, mContext.getString(R.string.shortcut_count_less_than_4));
                } else {
                    // The bean flag and the view state flip together, so getSelectedCount, which
                    // counts bean flags, stays in step with what is shown.
                    bean.setShortcutSelect(!isSelect);
                    holder.mIvCheck.setSelected(!isSelect);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * Scans the whole list on each call, so every tap that tries to select costs one pass over all
     * beans.
     */
    public int getSelectedCount() {
        int count = 0;
        for (TypeBean bean : mBeanList) {
            if (bean.isShortcutSelect()) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Returns a new list of the selected beans in list order. The beans themselves are the
     * adapter's own objects.
     */
    public List<TypeBean> getSelectedBeans () {
        List<TypeBean> list = new ArrayList<>();
        for (TypeBean bean : mBeanList) {
            if (bean.isShortcutSelect()) {
                list.add(bean);
            }
        }
        return list;
    }

    public List<TypeBean> getBeanList() {
        // Returns an empty list instead of null. Otherwise it hands back the adapter's own list,
        // so edits to it change the rows.
        if (mBeanList == null) {
            return new ArrayList<>();
        }
        return mBeanList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView mIvImage;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
