/*
 * Shows the devices bound to the user in a RecyclerView, one row per bean with its device name and
 * formatted bind date. Each row's action label depends on whether the bean's device string equals
 * the running device's model. That row reads as the current device and has no click handler, while
 * every other row offers unbind. Tapping unbind passes the view, bean and position to the listener
 * set through setOnItemClickListener. The adapter itself removes nothing from its list.
 */
package com.eltetor.module_card.module_card.functions.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.network.bean.UserBindDeviceBean;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;

import java.util.List;

public class BindDeviceAdapter extends RecyclerView.Adapter<BindDeviceAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is stored as passed, not copied, so changes the caller makes to it appear only
     * after the adapter is notified.
     */
    private List<UserBindDeviceBean> mBeanList;

    private OnItemClickListener mOnItemClickListener;

    public BindDeviceAdapter(Context context, List<UserBindDeviceBean> beanList){
        mContext = context;
        mBeanList = beanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro_bind_device, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final UserBindDeviceBean bean = mBeanList.get(position);

        holder.mTvDeviceName.setText(bean.getPayDevice());

        String time = TimeUtil.getTime(bean.getCreatedAt(), TimeUtil.DATE_FORMAT_DATE);
        holder.mTvBindTime.setText(time);

        // Every bean whose device string equals the model string matches, so more than one row can
        // show as the current device.
        if (SystemUtil.getSystemModel().equals(bean.getPayDevice())) {
            holder.mTvAction.setText(mContext.getString(R.string.current_device));
            // A recycled holder may still carry the unbind listener of another device
            holder.mTvAction.setOnClickListener(null);
        }else {
            holder.mTvAction.setText(mContext.getString(R.string.unbind));

            // The listener captures the bean and position from this bind, so the callback reports
            // the values from this holder's latest bind.
            holder.mTvAction.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Taps made before any listener is set are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, bean, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, UserBindDeviceBean bean, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R.id.tv_bind_time)
        TextView mTvBindTime;
        @BindView(R.id.tv_action)
        TextView mTvAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
