/*
 * Shows each Category as a row of icon, name and a check toggle. The toggle reflects one of two
 * visibility flags, chosen by the type given at construction: type 1 uses the add-show flag and
 * type 0 the list-show flag. Tapping the toggle flips that flag on the Category and mirrors it on
 * the view. It then saves the Category through CategoryManage and starts a local backup, and in
 * list mode it also posts a timeline update event. The adapter holds the caller's list itself, so
 * changes to it change the rows.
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

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.manager.CategoryManage;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.CategoryUtils;
import com.eltetor.module_user.R;

import java.util.List;

public class CategorySettingAdapter extends RecyclerView.Adapter<CategorySettingAdapter.ViewHolder> {

    private List<Category> mCategoryList;
    private Context mContext;
    // 1: shown in the add menu, 0: shown in the list
    private int mCategoryType;

    public CategorySettingAdapter(Context context, List<Category> list, int type) {
        mContext = context;
        mCategoryList = list;
        mCategoryType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category_setting,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Icon and name both come from the card type via CategoryUtils, not from other fields of
        // the Category.
        final Category category = mCategoryList.get(position);
        holder.mIvImage.setImageResource(CategoryUtils.getCategoryDrawable(category.getCardType()));
        holder.mTvName.setText(CategoryUtils.getCategoryName(category.getCardType()));
        // A type other than 0 or 1 leaves the check view's selected state as it was, so a recycled
        // holder keeps the state it last showed.
        if (mCategoryType == 1) {
            holder.mIvCheck.setSelected(category.getAddShow());
        } else if (mCategoryType == 0) {
            holder.mIvCheck.setSelected(category.getListShow());
        }
        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so a tap acts on the Category now shown in this row.
        holder.mIvCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The new flag comes from the view's current state, not from the Category. For
                // example, a check shown selected sets the flag to false and deselects the view.
                boolean selected = holder.mIvCheck.isSelected();
                if (mCategoryType == 1) {
                    category.setAddShow(!selected);
                } else if (mCategoryType == 0) {
                    category.setListShow(!selected);
                }
                holder.mIvCheck.setSelected(!selected);
                // The Category is saved after its flag flips, so the stored value matches what the
                // view shows. localUpload then runs with a null argument.
                CategoryManage.getInstance().update(category);
                new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
                // The timeline event is posted only for type 0 changes; add-menu changes are saved
                // and backed up without it.
                if (mCategoryType == 0) {
                    EventManager.postUpdateTimeLineEvent();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    /**
     * Fields are package-visible so the binding class can assign them when ButterKnife.bind runs
     * in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView mIvImage;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
