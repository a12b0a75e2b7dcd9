/*
 * RecyclerView adapter for a twelve-key keypad: digits 1 to 9 in order, an inert blank key, 0, and
 * a backspace key. At bind time each cell's width is set to a third of the screen minus a margin.
 * Every tap goes to the registered listener with the adapter position and the key's string, and
 * the caller does all input handling.
 */
package com.eltetor.module_user.module_user.widgets.unlock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_user.R;

import java.util.ArrayList;
import java.util.List;

public class InputPwdAdapter extends RecyclerView.Adapter<InputPwdAdapter.InputViewHolder> {

    private Context mContext;
    private List<String> mStringList;
    /**
     * Shared by every adapter instance, because the constructor assigns this same list. Positions
     * 9 and 11 both hold empty strings, so listeners must tell them apart by position.
     */
    private static final List<String> unlockInputList = new ArrayList<String>(){
        {
            add("1");
            add("2");
            add("3");
            add("4");
            add("5");
            add("6");
            add("7");
            add("8");
            add("9");
            add("");
            add("0");
            add("");
        }
    };


    public InputPwdAdapter(Context context) {
        mContext = context;

        mStringList = unlockInputList;
    }

    @NonNull
    @Override
    public InputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unlock_input,
                parent, false);
        return new InputViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InputViewHolder holder, int position) {

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.layout.getLayoutParams();
        // Three equal columns: with a screen width of 1080 and dip2px giving 168 for 56, each cell
        // is (1080 - 168) / 3 = 304.
        params.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 56)) / 3;
        holder.layout.setLayoutParams(params);

        String content = mStringList.get(position);

        // Position 9 is the blank key, and position 11 shows the backspace icon instead of text;
        // every other position shows its digit.
        if (position == 9) {
            holder.layout.setClickable(false);
        } else if (position == 11) {
            holder.imageIv.setVisibility(View.VISIBLE);
            holder.imageIv.setImageResource(R.drawable.ic_backspace);
        } else {
            holder.textTv.setText(content);
        }

        holder.layout.setOnClickListener(v -> {
            if (mListener != null) {
                // getAdapterPosition is read at click time rather than captured at bind time,
                // because the position can change after binding.
                mListener.onClick(v, holder.getAdapterPosition(), content);
            }
        });
        // setOnClickListener makes a view clickable again, so the blank key has to be disabled a
        // second time after the listener is set.
        if (position == 9) {
            holder.layout.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }


    class InputViewHolder extends RecyclerView.ViewHolder {

        View layout;
        TextView textTv;
        ImageView imageIv;

        public InputViewHolder(View itemView) {
            super(itemView);
            layout = itemView;
            textTv = itemView.findViewById(R.id.unlock_input_tv);
            imageIv = itemView.findViewById(R.id.unlock_input_iv);
        }
    }


    public interface OnItemClickListener {
        void onClick(View view, int position, String input);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
