package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.add.mvp.view.adapter.ToDoAdapter;
import com.eltetor.module_card.module_card.helper.DragInterface;
import com.eltetor.module_card.module_card.helper.ItemDragCallback;
import com.eltetor.module_card.module_card.helper.ItemDragListener;

import java.util.ArrayList;

public class ToDoDialog extends BaseDialog implements ItemDragListener, DragInterface {

    private static final String NAME = "name";
    private static final String LIST = "list";
    @BindView(R2.id.rv_list_todo)
    RecyclerView mRvTodo;
    @BindView(R2.id.et_name)
    EditText mEtName;

    private ToDoAdapter mToDoAdapter;
    private ArrayList<ToDoCard> mToDoDataList;
    private ItemTouchHelper.Callback mCallback;
    private ItemTouchHelper mItemTouchHelper;

    private String mName;
    private ArrayList<ToDoCard> mToDoArrayList;

    public static ToDoDialog newInstance() {
        return new ToDoDialog();
    }

    public static ToDoDialog newInstance(String name, ArrayList<ToDoCard> arrayList) {
        Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putSerializable(LIST, arrayList);
        ToDoDialog fragment = new ToDoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_todo;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View mView) {

        mToDoDataList = new ArrayList<>();
        // A single blank card, so a new list opens with one row to type into.
        mToDoDataList.add(new ToDoCard(0));

        mToDoAdapter = new ToDoAdapter(mContext, mToDoDataList, this);
        mRvTodo.setLayoutManager(new LinearLayoutManager(mContext));
        mRvTodo.setAdapter(mToDoAdapter);

        mCallback = new ItemDragCallback(this);
        mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRvTodo);

        if (getArguments() != null) {
            mName = getArguments().getString(NAME);
            mToDoArrayList = (ArrayList<ToDoCard>) getArguments().getSerializable(LIST);

            // An empty or missing name leaves the field as the layout defines it.
            if (!TextUtils.isEmpty(mName)) {
                mEtName.setText(mName);
            }

            // A passed-in empty list replaces the seeded row too, leaving no rows; a missing list
            // keeps the blank row.
            if (mToDoArrayList != null) {
                mToDoDataList.clear();
                mToDoDataList.addAll(mToDoArrayList);

                // The whole list changed, so a full refresh is used rather than per-item
                // notifications.
                mToDoAdapter.notifyDataSetChanged();
            }

        }
    }

    @OnClick(R2.id.tv_add)
    public void onAddClick() {

        // Reads the adapter's list, which reflects drags and edits; this local hides the field of
        // the same name.
        ArrayList<ToDoCard> mToDoDataList = mToDoAdapter.getToDoDataList();


        boolean needReturn = true;

        // One named item is enough. Example: items named "" and "milk" set needReturn to false,
        // and both items are posted, the blank one included.
        for(ToDoCard item : mToDoDataList) {
            if (!TextUtils.isEmpty(item.getItemname())) {
                needReturn = false;
            }
        }

        if (needReturn) {
            ToastUtil.showShortToast(getContext(), R.string.todo_empty);
            return;
        }


        // The name is sent untrimmed and may be empty; only the items are checked.
        EventManager.postAddToDoEvent(mToDoDataList, mEtName.getText().toString());

        dismiss();
    }


    @Override
    public void startDragItem(RecyclerView.ViewHolder holder) {
        // Hands the row to the ItemTouchHelper, which then tracks the touch and reports moves
        // through its callback.
        mItemTouchHelper.startDrag(holder);
    }

    @Override
    public boolean onStartDrag(int fromAdapterPosition, int toAdapterPosition) {
        return mToDoAdapter.onStartDrag(fromAdapterPosition, toAdapterPosition);
    }

}
