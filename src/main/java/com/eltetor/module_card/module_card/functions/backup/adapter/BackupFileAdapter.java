/*
 * Shows backup files as list rows, each with the file name and a relative time read from that
 * name. The adapter keeps the caller's list by reference, so a caller that changes that list and
 * then calls notifyDataSetChanged gets new rows without building a new adapter. Row taps go to the
 * listener set through setOnBackupFileClickListener, which receives the tapped BackupBean; when no
 * listener is set, a tap does nothing.
 */
package com.eltetor.module_card.module_card.functions.backup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.backup.bean.BackupBean;

import java.util.List;

public class BackupFileAdapter extends RecyclerView.Adapter<BackupFileAdapter.BackupViewHolder>{

    private Context mContext;
    /**
     * This is the same list object the caller passed in, not a copy, so edits the owner makes show
     * up after a notify call.
     */
    private List<BackupBean> mBackupBeanList;
    private OnBackupFileClickListener mOnBackupFileClickListener;

    public BackupFileAdapter(Context context,List<BackupBean> mBackupBeanList) {
        this.mContext = context;
        this.mBackupBeanList = mBackupBeanList;
    }

    @NonNull
    @Override
    public BackupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backup_file,parent,false);
        return new BackupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackupViewHolder holder, int position) {
        BackupBean backupBean = mBackupBeanList.get(position);
        String fileName = "";
        // Local entries take their name from the File and remote ones from the DavResource. The
        // one-argument BackupBean constructors leave the other field null, so the type check must
        // come first.
        if(backupBean.getType() == BackupBean.TYPE_LOCAL) {
            fileName = backupBean.getFile().getName();
            holder.mTvName.setText(fileName);
        } else {
            fileName = backupBean.getDavResource().getName();
            holder.mTvName.setText(fileName);
        }
        // File names look like "<prefix>_<yyyy-MM-dd-HH-mm-ss>..."
        String[] data = fileName.split("_");
        String time = "";
        // For "SparrowNoteBackups_<time>.db" the split gives two parts, and data[1] is
        // "<time>.db". A name with no underscore gives one part, so time stays empty.
        if(data.length > 1) {
            time = data[1];
        }
        // The time is parsed with the same pattern the dialog uses to sort remote entries, then
        // shown relative to the current time.
        holder.mTvTime.setText(TimeUtil.getFriendlyTimeByNow(TimeUtil.string2Millis(time, "yyyy-MM-dd-HH-mm-ss")));
        // A new listener is set on every bind, so a recycled row reports the bean it currently
        // shows rather than the one it showed before.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(mOnBackupFileClickListener != null) {
                    mOnBackupFileClickListener.onClick(v,backupBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBackupBeanList.size();
    }

    public void setOnBackupFileClickListener(OnBackupFileClickListener onBackupFileClickListener) {
        this.mOnBackupFileClickListener = onBackupFileClickListener;
    }

    /**
     * Looks up the two text views once per inflated row, so each bind can reuse them without
     * searching the view tree again.
     */
    class BackupViewHolder extends RecyclerView.ViewHolder{

        TextView mTvName;
        TextView mTvTime;

        public BackupViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnBackupFileClickListener{
        void onClick(View v,BackupBean backupBean);
    }
}
