package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.helper.DragInterface;
import com.eltetor.module_card.module_card.helper.ItemDragListener;

import java.util.ArrayList;
import java.util.Collections;

public class ToDoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragListener {

    private Context mContext;
    /**
     * Backing list kept by reference and returned as-is by getToDoDataList, so the caller sees
     * every edit, insert, removal and swap made here.
     */
    private ArrayList<ToDoCard> mToDoDataList;

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;
    private DragInterface mItemDragListener;

    /**
     * Row index that should take focus, and the anchor addToDo inserts after; -1 means the next
     * insert goes to index 0 and no row takes focus.
     */
    private int mCurrentFocusPosition = 0;

    public ToDoAdapter(Context context, ArrayList<ToDoCard> list, DragInterface itemDragListener) {
        mContext = context;
        mToDoDataList = list;
        mItemDragListener = itemDragListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_edit_todo, viewGroup, false);
            return new ToDoViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_edit_todo_footer, viewGroup, false);
            return new AddViewHolder(v);
        }
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_edit_todo, viewGroup, false);
        return new ToDoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows are AddViewHolder; any other holder is a to-do row whose position indexes
        // straight into the list.
        if (holder instanceof ToDoViewHolder) {
            ToDoViewHolder toDoViewHolder = (ToDoViewHolder) holder;
            EditText etContent = toDoViewHolder.etContent;
            final ToDoCard toDoData = mToDoDataList.get(position);
            toDoViewHolder.cbComplete.setOnCheckedChangeListener(null);
            if (toDoViewHolder.textWatcher != null) {
                etContent.removeTextChangedListener(toDoViewHolder.textWatcher);
            }
            // isdone is a byte where 1 means done.
            toDoViewHolder.cbComplete.setChecked(toDoData.getIsdone() == 1);
            String content = toDoData.getItemname();
            if (toDoData.getIsdone() == 1) {
                SpannableString ss = new SpannableString(content);
                StrikethroughSpan span = new StrikethroughSpan();
                // Strikes through the whole text when done; an empty item gives a zero-length
                // span.
                ss.setSpan(span, 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                etContent.setText(ss);
            } else {
                etContent.setText(content);
            }
            // Example: Enter on row 1 makes addToDo set the index to 2, so binding the new row at
            // 2 takes focus with the cursor after its text.
            if (mCurrentFocusPosition >= 0 && mCurrentFocusPosition == position) {
                etContent.requestFocus();
                etContent.setSelection(toDoViewHolder.etContent.getText().length());
            }
            // Any touch on the handle starts a drag for this holder; returning false lets the
            // event carry on to other handlers.
            toDoViewHolder.ivDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mItemDragListener != null) {
                        mItemDragListener.startDragItem(holder);
                    }
                    return false;
                }
            });
            toDoViewHolder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    toDoData.setItemname(s.toString());
                }
            };
            etContent.addTextChangedListener(toDoViewHolder.textWatcher);
            etContent.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of Enter counts, so one press adds one item; returning
                    // true keeps the newline out of the text.
                    if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
                        // Reads the holder's current adapter position rather than the bound one,
                        // since rows above may have been added or removed since binding.
                        mCurrentFocusPosition = holder.getAdapterPosition();
                        addToDo();
                        return true;
                    }
                    return false;
                }
            });
            toDoViewHolder.cbComplete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The setText calls below retrigger the watcher, which stores the same text
                    // back into the item name.
                    toDoData.setIsdone((byte) (isChecked ? 1 : 0));
                    String content = etContent.getText().toString();
                    if (isChecked) {
                        SpannableString ss = new SpannableString(content);
                        StrikethroughSpan span = new StrikethroughSpan();
                        ss.setSpan(span, 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        etContent.setText(ss);
                    } else {
                        etContent.setText(content);
                    }
                }
            });
            toDoViewHolder.ivClose.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // A negative adapter position means the holder is no longer in the adapter, so
                    // the click does nothing.
                    if (holder.getAdapterPosition() >= 0) {
                        // Moves the focus index back one step when the removed row is at or above it.
                        if (holder.getAdapterPosition() <= mCurrentFocusPosition) {
                            // Example: items A, B, C with focus on C at 2; closing A leaves C at
                            // 1, and the index drops to 1 to match.
                            mCurrentFocusPosition = mCurrentFocusPosition - 1;
                        }
                        ToDoViewHolder toDoViewHolder = (ToDoViewHolder) holder;
                        toDoViewHolder.etContent.clearFocus();
                        mToDoDataList.remove(holder.getAdapterPosition());
                        notifyItemRemoved(holder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Pointing at the last item makes addToDo append. With 3 items the index
                    // becomes 2, then 3, and the new item lands at 3 just above the footer. With
                    // an empty list it goes -1, then 0.
                    mCurrentFocusPosition = mToDoDataList.size() - 1;
                    addToDo();
                }
            });
        }
    }

    /**
     * Inserts a blank, not-done item right after mCurrentFocusPosition and leaves the index on it,
     * so that row takes focus when bound. The card is constructed with the insertion index as its
     * long argument.
     */
    private void addToDo() {
        mCurrentFocusPosition += 1;
        ToDoCard newData = new ToDoCard((long) mCurrentFocusPosition);
        newData.setItemname("");
        newData.setIsdone((byte) 0);
        mToDoDataList.add(mCurrentFocusPosition, newData);
        notifyItemInserted(mCurrentFocusPosition);
    }

    @Override
    public int getItemCount() {
        // One row more than the list, for the footer.
        return mToDoDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the position just past the last item.
        if (position == mToDoDataList.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public boolean onStartDrag(int fromPosition, int toPosition) {
        // A move touching the footer index, which equals the list size, is refused with false, so
        // the footer stays last and the swap stays in bounds.
        if (toPosition < mToDoDataList.size() && fromPosition < mToDoDataList.size()) {
            Collections.swap(mToDoDataList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    /**
     * Views of one to-do row, plus the text watcher from its latest binding.
     */
    class ToDoViewHolder extends RecyclerView.ViewHolder {

        ImageView ivDrag, ivClose;
        CheckBox cbComplete;
        EditText etContent;
        TextWatcher textWatcher;

        public ToDoViewHolder(@NonNull View itemView) {
            super(itemView);
            ivDrag = itemView.findViewById(R.id.iv_drag_indicator);
            cbComplete = itemView.findViewById(R.id.cb_complete);
            etContent = itemView.findViewById(R.id.et_content);
            ivClose = itemView.findViewById(R.id.iv_close);
        }
    }

    /**
     * Footer row; its click listener is attached in onBindViewHolder.
     */
    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the live backing list, or a new empty list when the adapter was given null.
     */
    public ArrayList<ToDoCard> getToDoDataList() {
        if (mToDoDataList == null) {
            return new ArrayList<>();
        }
        return mToDoDataList;
    }

    /**
     * Sets which row takes focus on its next bind and where the next addToDo inserts.
     */
    public void setCurrentFocusPosition(int currentFocusPosition) {
        mCurrentFocusPosition = currentFocusPosition;
    }
}
