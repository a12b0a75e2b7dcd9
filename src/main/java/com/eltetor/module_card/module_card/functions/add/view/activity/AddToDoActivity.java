/*
 * Provides the screen for creating or editing a to-do card: a name field over a RecyclerView of
 * items that can be reordered by dragging, with the base body editor hidden. initData fills the
 * list from the card in mCard and keeps a deep copy as the baseline that contentIsChanged compares
 * against. A Timer autosaves through saveData every three seconds, while saveCard also requests a
 * backup, reports the result and finishes. generateCard rewrites the card's stored items with
 * fresh order and timestamps each time it runs.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ListUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.add.view.adapter.ToDoAdapter;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.helper.DragInterface;
import com.eltetor.module_card.module_card.helper.ItemDragCallback;
import com.eltetor.module_card.module_card.helper.ItemDragListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 待办
 */
public class AddToDoActivity extends BaseAddActivity implements ItemDragListener, DragInterface {

    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.rv_list_todo)
    RecyclerView mRvTodo;

    private ToDoAdapter mToDoAdapter;
    private ArrayList<ToDoCard> mToDoDataList;
    /**
     * Deep copy of the items as loaded; stays null for a new card and is compared by index in
     * contentIsChanged.
     */
    private List<ToDoCard> mRootToDoDataList;

    private ItemTouchHelper.Callback mCallback;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * The task runs on the Timer's own thread and saves on the UI thread.
     */
    private Timer timer = new Timer();
    /**
     * Once scheduled in initData, calls saveData repeatedly; saveData returns early when the views
     * are unbound or no item has a name.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    /**
     * Opens the editor for a card, which may be null, and its list position.
     */
    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddToDoActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * from_other_way makes saveAndReturn show a toast and refresh the widget instead of posting a
     * SaveCardEvent.
     */
    public static void actionStart(Context context, @Nullable Card card, int position, boolean fromOtherWay) {
        Intent intent = new Intent(context, AddToDoActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", fromOtherWay);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddToDoActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent i = new Intent(context, AddToDoActivity.class);
        i.putExtra("board", board);
        context.startActivity(i);
    }

    public static void actionStart(Context context, boolean collected) {
        Intent intent = new Intent(context, AddToDoActivity.class);
        intent.putExtra("collected", collected);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long date) {
        Intent i = new Intent(context, AddToDoActivity.class);
        i.putExtra("create_time", date);
        context.startActivity(i);
    }

    public static void actionStart(Context context, int qudrantType) {
        Intent i = new Intent(context, AddToDoActivity.class);
        i.putExtra("quadrant_type", qudrantType);
        context.startActivity(i);
    }

    @Override
    protected void initData() {
        super.initData();
        // The base content editor is hidden; this card keeps its text in the item list.
        mEtContent.setVisibility(View.GONE);
        mToDoDataList = new ArrayList<>();
        // A new card starts with one empty item row.
        mToDoDataList.add(new ToDoCard(0));
        mToDoAdapter = new ToDoAdapter(mContext, mToDoDataList, this);
        mRvTodo.setLayoutManager(new LinearLayoutManager(mContext));
        mRvTodo.setAdapter(mToDoAdapter);

        mCallback = new ItemDragCallback(this);
        mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRvTodo);

        if (mCard != null) {
            List<ToDoCard> toDoCards = CardInfoManager.newInstance().loadToDoCards(mCard.getId());
            // The baseline is deep-copied, so edits made through the adapter to the loaded item
            // objects do not alter it.
            mRootToDoDataList = ListUtils.deepCopy(toDoCards);
            List<ToDoCard> newList = new ArrayList<>(toDoCards);
            if (!TextUtils.isEmpty(mCard.getTitle())) {
                mEtName.setText(mCard.getTitle());
            }
            // Refilled in place, keeping the same list reference that was passed to the adapter
            // constructor.
            mToDoDataList.clear();
            mToDoDataList.addAll(newList);

            // Focus goes to the last loaded item.
            mToDoAdapter.setCurrentFocusPosition(mToDoDataList.size() - 1);
            mToDoAdapter.notifyDataSetChanged();
        }

        // First autosave after 2000 ms, then every 3000 ms until onDestroy cancels the Timer.
        timer.schedule(timerTask, 2000,3000);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_to_do;
    }

    @Override
    public int cardType() {
        return 11;
    }

    @Override
    public void saveCard() {
        // Refuses to save when every item name is empty, showing a toast and keeping the screen
        // open; a single named item among blanks is enough to proceed.
        boolean isEmpty = true;
        List<ToDoCard> toDoDataList = mToDoAdapter.getToDoDataList();
        for (ToDoCard toDoData : toDoDataList) {
            if (!TextUtils.isEmpty(toDoData.getItemname())) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            ToastUtil.showShortToast(mContext, R.string.toast_add_todo);
            return;
        }
        generateCard();
        CardManager.newInstance().insert(mCard);
        saveAndReturn();
    }

    /**
     * Autosave run by the timer task: skips before binding or after unbind, and skips silently
     * when no item has a name, so an all-blank list is not written; unlike saveCard it neither
     * backs up nor finishes.
     */
    private void saveData() {
        if (mEtName == null || mToDoAdapter == null){
            return;
        }

        boolean isEmpty = true;
        List<ToDoCard> toDoDataList = mToDoAdapter.getToDoDataList();
        for (ToDoCard toDoData : toDoDataList) {
            if (!TextUtils.isEmpty(toDoData.getItemname())) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            return;
        }

        generateCard();
        CardManager.newInstance().insert(mCard);
    }

    private void saveAndReturn() {
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);

        if (mFromOtherWay) {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        } else {
            SaveCardEvent saveCardEvent = new SaveCardEvent(mCard, mPosition, mIsUpdated);
            EventManager.postSaveCardEvent(saveCardEvent);
        }
        finish();
    }

    @Override
    protected synchronized void generateCard() {
        super.generateCard();
        ArrayList<ToDoCard> toDoDataList = mToDoAdapter.getToDoDataList();
        boolean isEmpty = true;
        for (ToDoCard toDoData : toDoDataList) {
            if (!TextUtils.isEmpty(toDoData.getItemname())) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            ToastUtil.showShortToast(mContext, R.string.todo_empty);
            return;
        }
        CardInfoManager.newInstance().deleteToDoCards(mCard.getId());
        int order = 0;
        // Items are numbered by list position, so three items get order 0, 1 and 2; each gets the
        // card id and the current time as both created and updated time, so created times are
        // reset on every save.
        for (ToDoCard data : toDoDataList) {
            data.setRelativeid(mCard.getId());
            data.setCreatedAt(System.currentTimeMillis());
            data.setUpdatedAt(System.currentTimeMillis());
            data.setOrder(order++);
        }
        // mEtName is null after unbind; the title is then left as it was.
        if (mEtName != null) {
            mCard.setTitle(mEtName.getText().toString());
        }
        // Written in one transaction; insertOrReplace lets the same item objects be written again
        // on the next autosave.
        BaseApplication.getDaoSession().getToDoCardDao().insertOrReplaceInTx(toDoDataList);
    }


    /******* 拖动相关回调 START*********/
    @Override
    public void startDragItem(RecyclerView.ViewHolder holder) {
        // Starts a drag for the given row through the ItemTouchHelper attached in initData.
        mItemTouchHelper.startDrag(holder);
    }

    @Override
    public boolean onStartDrag(int fromPosition, int toPosition) {
        // Moves reported by ItemDragCallback, which was given this activity, are handed to the
        // adapter, and its result goes back to the callback.
        return mToDoAdapter.onStartDrag(fromPosition, toPosition);
    }
    /******* 拖动相关回调 END*********/

    @Override
    protected boolean contentIsChanged() {
        // For an existing card, a change is a different item count, a different name or done state
        // at the same index, or a stored title that differs from the name field; baseline [a, b]
        // against [b, a] differs at index 0, so reordering counts as a change.
        if (mCard != null) {
            List<ToDoCard> adapterToDoDataList = mToDoAdapter.getToDoDataList();
            if (mRootToDoDataList != null && adapterToDoDataList != null) {
                boolean changed = false;
                if (mRootToDoDataList.size() != adapterToDoDataList.size()) {
                    changed = true;
                } else {
                    for (int i = 0; i < mRootToDoDataList.size(); i++) {
                        if (!mRootToDoDataList.get(i).getItemname().equals(adapterToDoDataList.get(i).getItemname())
                                || mRootToDoDataList.get(i).getIsdone() != adapterToDoDataList.get(i).getIsdone()) {
                            changed = true;
                            break;
                        }
                    }
                }
                if (!this.mCard.getTitle().equals(mEtName.getText().toString()) || changed) {
                    mChangedExtraData = true;
                }
            } else {
                // Without a baseline or adapter list, no extra change is reported.
                mChangedExtraData = false;
            }
        } else {
            // For a new card, any item with a name counts as a change.
            boolean isEmpty = true;
            List<ToDoCard> adapterToDoDataList = mToDoAdapter.getToDoDataList();
            for (ToDoCard toDoData : adapterToDoDataList) {
                if (!TextUtils.isEmpty(toDoData.getItemname())) {
                    isEmpty = false;
                }
            }
            mChangedExtraData = !isEmpty;
        }
        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the autosave timer so its task no longer runs after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
