/*
 * Supplies a picker of widget shapes. The constructor builds a fixed list of six name and drawable
 * pairs. Each row shows its drawable, tinted with the main text color, above its name. A tap hands
 * that drawable's resource id to the registered OnItemClickListener. The list is never changed
 * after construction, so positions and the count stay fixed, and the receiver of the id decides
 * what the shape is used for.
 */
package com.eltetor.module_card.module_card.functions.app_widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bean.WidgetDayCustomShapeBean;

import java.util.ArrayList;
import java.util.List;

public class WidgetDayCustomShapeAdapter extends RecyclerView.Adapter<WidgetDayCustomShapeAdapter.DayCustomShapeViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Filled once in the constructor and never modified afterwards, so every position maps to the
     * same shape for the adapter's lifetime.
     */
    private List<WidgetDayCustomShapeBean> mListBean = new ArrayList<>();

    public WidgetDayCustomShapeAdapter() {
        mListBean.clear();
        // Entries are in display order: heart, star, flower, irregular, rectangle, circle. Each
        // name is paired with the drawable id passed back on a tap.
        mListBean.add(new WidgetDayCustomShapeBean("爱心", R.drawable.widget_love));
        mListBean.add(new WidgetDayCustomShapeBean("星星", R.drawable.widget_shape_star));
        mListBean.add(new WidgetDayCustomShapeBean("花", R.drawable.widget_shape_flower));
        mListBean.add(new WidgetDayCustomShapeBean("不规则", R.drawable.widget_custom));
        mListBean.add(new WidgetDayCustomShapeBean("矩形", R.drawable.widget_background));
        mListBean.add(new WidgetDayCustomShapeBean("圆形", R.drawable.widget_shape_circle));
    }

    class DayCustomShapeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_day_custom_shape_iv)
        ImageView mIvImage;
        @BindView(R2.id.item_day_custom_name_tv)
        TextView mTvName;

        public DayCustomShapeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public WidgetDayCustomShapeAdapter.DayCustomShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_day_custom_shape, parent, false);
        WidgetDayCustomShapeAdapter.DayCustomShapeViewHolder viewHolder = new WidgetDayCustomShapeAdapter.DayCustomShapeViewHolder(view);
        return viewHolder;
    }

    public interface OnItemClickListener {
        /**
         * Receives the drawable resource id of the tapped shape, not its position.
         */
        void onClick(int shapeResId);
    }

    @Override
    public void onBindViewHolder(@NonNull WidgetDayCustomShapeAdapter.DayCustomShapeViewHolder holder, int position) {
        WidgetDayCustomShapeBean bean = mListBean.get(position);
        holder.mIvImage.setImageResource(bean.resId);
        // The tint makes every shape appear in the single main text color, whatever colors the
        // drawable has.
        holder.mIvImage.setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.main_text_color));
        holder.mTvName.setText(bean.name);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // A tap before setOnItemClickListener has been called is ignored rather than
                // throwing.
                if (onItemClickListener != null) {
                    // bean is captured on each bind, so a recycled row reports the shape it
                    // currently shows.
                    onItemClickListener.onClick(bean.resId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBean.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
