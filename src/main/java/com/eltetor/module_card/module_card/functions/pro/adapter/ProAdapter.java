/*
 * Shows feature cards from a shared constant list, each with an icon, title and body set from
 * resource ids in its bean. A click handler picks the action by comparing the bean's icon id with
 * four drawables. One id does nothing, one starts the lottery screen, and one shows an app widget
 * dialog. The last shows a bind-device dialog only when ProUtils.unlockPro() returns true. The
 * dialog branches cast the stored context to AppCompatActivity, so the adapter must be built with
 * such an activity.
 */
package com.eltetor.module_card.module_card.functions.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.pro.LotteryActivity;
import com.eltetor.module_card.module_card.functions.pro.bean.ProBean;
import com.eltetor.module_card.module_card.functions.pro.dialog.AppWidgetDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.BindDeviceDialog;

import java.util.List;

public class ProAdapter extends RecyclerView.Adapter<ProAdapter.ViewHolder> {

    private Context mContext;
    private List<ProBean> mProBeans;

    public ProAdapter(Context context) {
        mContext = context;
        // The shared list is used by reference, so its contents at bind time decide which cards
        // appear.
        mProBeans = Constant.sProList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ProBean bean = mProBeans.get(position);

        holder.mIvImage.setImageResource(bean.getResId());
        // Title and content are string resource ids, which setText(int) resolves to text.
        holder.mTvTitle.setText(bean.getTitleId());
        holder.mTvContent.setText(bean.getContentId());

        // Each bind sets a new listener on the row, replacing the one from the holder's previous
        // bean.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The icon id also identifies the card. Changing a card's icon changes which
                // branch its tap reaches, and an id matching none of the four does nothing.
                if (bean.getResId() == R.drawable.ic_pro_new) {

                } else if (bean.getResId() == R.drawable.ic_pro_gift) {
                    // This branch uses the row's own context rather than the stored one, so it
                    // needs no cast.
                    LotteryActivity.actionStart(holder.itemView.getContext());
                } else if (bean.getResId() == R.drawable.ic_pro_widget) {
                    AppCompatActivity activity = (AppCompatActivity) mContext;
                    AppWidgetDialog fragment = AppWidgetDialog.newInstance();
                    // The dialog's simple class name is used as the fragment tag.
                    fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
                } else if (bean.getResId() == R.drawable.ic_pro_phone) {
                    // 更换设备
                    if (ProUtils.unlockPro()) {
                        // When unlockPro returns false, the tap does nothing further here.
                        AppCompatActivity activity = (AppCompatActivity) mContext;
                        BindDeviceDialog fragment = BindDeviceDialog.newInstance();
                        fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size on each call.
        return mProBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvImage;
        TextView mTvTitle;
        TextView mTvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvImage = itemView.findViewById(R.id.iv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
