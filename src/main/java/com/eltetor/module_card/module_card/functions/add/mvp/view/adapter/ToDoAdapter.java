package com.eltetor.module_card.module_card.functions.add.mvp.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.helper.DragInterface;
import com.eltetor.module_card.module_card.helper.ItemDragListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter of to-do items
 */

public class ToDoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragListener {
    /**
     * View types returned by getItemViewType; onCreateViewHolder treats any other value as an item
     * row.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    /**
     * Held by reference, not copied, so every add, remove and swap below changes the caller's
     * list; its size plus one is the row count.
     */
    private ArrayList<ToDoCard> mToDoDataList;
    /**
     * May be null, in which case touching the drag handle starts nothing.
     */
    private DragInterface mItemDragListener;

    public ToDoAdapter(Context context, ArrayList<ToDoCard> toDoDataList, DragInterface itemDragListener) {
        mContext = context;
        mToDoDataList = toDoDataList;
        mItemDragListener = itemDragListener;
    }

    /**
     * Inflates the footer layout for TYPE_FOOTER and the item layout for every other type, so the
     * returned holder is never null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_NORMAL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_todo, parent, false);
            holder = new ToDoViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_todo_footer, parent, false);
            holder = new AddViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_todo, parent, false);
            holder = new ToDoViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToDoViewHolder) {
            final ToDoCard toDoData = mToDoDataList.get(position);
            ToDoViewHolder toDoViewHolder = (ToDoViewHolder) holder;

            // Detach the listeners of the previously bound item before updating the views
            toDoViewHolder.cbComplete.setOnCheckedChangeListener(null);
            // textWatcher is null on a new holder's first bind. On later binds, removing the old
            // watcher and the old check listener stops setChecked and setText below from writing
            // into the card that was bound before.
            if (toDoViewHolder.textWatcher != null) {
                toDoViewHolder.etContent.removeTextChangedListener(toDoViewHolder.textWatcher);
            }

            // Set is-done state
            toDoViewHolder.cbComplete.setChecked(toDoData.getIsdone() == 1 ? true : false);

            // Done state is a byte where only 1 means done. For example, a card with isdone 1 and
            // name "milk" is shown with a strikethrough over all 4 characters.
            String toDoName = toDoData.getItemname();

            // Decide whether display the strikethrough line for the to-do item
            if (toDoData.getIsdone() == 1) {
                SpannableString content = new SpannableString(toDoName);
                content.setSpan(new StrikethroughSpan(), 0, toDoName.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                toDoViewHolder.etContent.setText(content);
            } else {
                toDoViewHolder.etContent.setText(toDoName);
            }

            toDoViewHolder.etContent.setFocusable(true);
            toDoViewHolder.etContent.setFocusableInTouchMode(true);

            // Start drag on indicator ImageView touched
            toDoViewHolder.ivDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (mItemDragListener != null) {
                        mItemDragListener.startDragItem(holder);
                    }
                    return false;
                }
            });

            // Listen the editing content
            final EditText editText = toDoViewHolder.etContent;
            toDoViewHolder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Saves the whole text after each change, so the card name always matches the
                    // field.
                    toDoData.setItemname(editable.toString());
                }
            };
            editText.addTextChangedListener(toDoViewHolder.textWatcher);

            // Overwrite the OnCheckedChangeListener to display strikethrough line
            toDoViewHolder.cbComplete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Writes the state first, then rebuilds the text with or without the span.
                    // setText fires the watcher, which stores the same plain string back as the
                    // name.
                    toDoData.setIsdone((byte) (b ? 1 : 0));
                    // Display the content of edit text according 'b'
                    String content = editText.getText().toString();
                    if (b) {
                        SpannableString string = new SpannableString(content);
                        string.setSpan(new StrikethroughSpan(), 0, content.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        editText.setText(string);
                    } else {
                        editText.setText(content);
                    }
                }
            });

            // Remove item from data list and adapter
            toDoViewHolder.ivClose.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Reads the current adapter position rather than the bound position, which
                    // goes stale after earlier removals or drags. Example: with 3 items, removing
                    // position 1 leaves 2 items, and positions 1 and 2 (the footer included) are
                    // rebound.
                    int removedPosition = holder.getAdapterPosition();
                    mToDoDataList.remove(removedPosition);
                    notifyItemRemoved(removedPosition);
                    notifyItemRangeChanged(removedPosition, mToDoDataList.size());
                }
            });
        } else if (holder instanceof AddViewHolder) {
            // Each tap appends a blank card that is not done, passing the current size to its
            // constructor. The card is inserted at the old footer position. For example, with 2
            // items the new card takes position 2 and the footer moves to 3.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ToDoCard toDoData = new ToDoCard(mToDoDataList.size());
                    toDoData.setItemname("");
                    toDoData.setIsdone((byte) 0);
                    mToDoDataList.add(toDoData);
                    notifyItemInserted(mToDoDataList.size() - 1);
                }
            });
        }
    }

    /**
     * One more than the list size, to make room for the footer; an empty list still shows the
     * footer alone.
     */
    @Override
    public int getItemCount() {
        return mToDoDataList.size() + 1;
    }

    /**
     * With 3 items, positions 0 to 2 are items and position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mToDoDataList.size())
            return TYPE_FOOTER;
        else
            return TYPE_NORMAL;
    }

    /**
     * Called for each step of a drag; returns true only when the swap was made. Refusing targets
     * at or beyond the list size keeps the footer last, and swapping neighbours moves the item one
     * slot at a time.
     */
    @Override
    public boolean onStartDrag(int fromPosition, int toPosition) {
        // Can not move to the position of footer
        if (toPosition >= mToDoDataList.size()) return false;

        Collections.swap(mToDoDataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Returns the edited list itself, or a new empty list if the constructor was given null.
     */
    public ArrayList<ToDoCard> getToDoDataList() {
        return mToDoDataList == null ? new ArrayList<ToDoCard>() : mToDoDataList;
    }

    /**
     * Views of one item row, looked up once per inflation; textWatcher holds the watcher added at
     * the latest bind so it can be removed on rebind.
     */
    class ToDoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDrag;
        CheckBox cbComplete;
        EditText etContent;
        ImageView ivClose;
        TextWatcher textWatcher;

        public ToDoViewHolder(View itemView) {
            super(itemView);

            ivDrag = (ImageView) itemView.findViewById(R.id.iv_drag_indicator);
            cbComplete = (CheckBox) itemView.findViewById(R.id.cb_complete);
            etContent = (EditText) itemView.findViewById(R.id.et_content);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }

    /**
     * The footer keeps no views of its own; its whole item view takes the click.
     */
    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }
}
