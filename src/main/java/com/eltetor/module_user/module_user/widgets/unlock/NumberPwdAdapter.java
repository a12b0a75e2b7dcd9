/*
 * RecyclerView adapter that draws one indicator per entry in the list it is given. An empty string
 * shows the normal shape, and any other string shows the filled dot. The list is held by
 * reference, so the owner edits it in place and notifies the adapter. getPwd joins the entries
 * into one string.
 */
package com.eltetor.module_user.module_user.widgets.unlock;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.module_user.R;

import java.util.List;

public class NumberPwdAdapter extends RecyclerView.Adapter<NumberPwdAdapter.PwdViewHolder> {

    private List<String> mStringList;

    public NumberPwdAdapter(Context context, List<String> stringList) {
        mStringList = stringList;
    }

    @NonNull
    @Override
    public PwdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unlock_number,
                parent, false);
        return new PwdViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PwdViewHolder holder, int position) {
        // TextUtils.isEmpty treats null like an empty string, so a null entry also shows the
        // normal shape.
        if (TextUtils.isEmpty(mStringList.get(position))) {
            holder.imageIv.setImageResource(R.drawable.shape_lock_normal);
        } else {
            holder.imageIv.setImageResource(R.drawable.shape_lock_dot_input);
        }
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    class PwdViewHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        public PwdViewHolder(View itemView) {
            super(itemView);

            imageIv = itemView.findViewById(R.id.pwd_number_iv);
        }
    }

    /**
     * Returns an empty string unless the list holds exactly four entries; otherwise it joins them
     * in order, so entries "1", "", "3", "4" give "134".
     */
    public String getPwd() {
        StringBuilder pwd = new StringBuilder();
        if (mStringList.size() != 4) {
            return "";
        }

        for (int i = 0; i < mStringList.size(); i++) {
            pwd.append(mStringList.get(i));
        }
        return pwd.toString();
    }
}
