/*
 * Shows every default label in a checkable list, with labels whose ids were passed in already
 * marked. The user can create a new label from a menu dialog, and the chosen labels are reported
 * when the screen stops. initView builds the adapter over mLabelList, and initData fills that same
 * list and calls the adapter, so initData must run after initView. addLabel and setData refresh
 * the list in place. The selection is read from LabelAdapter in onStop and posted through
 * EventManager, so callers learn the result by event, not by an activity result.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.avos.avoscloud.AVUser;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.component_base.widgets.dialog.InputDialog;
import com.eltetor.component_base.widgets.dialog.OnInputDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.add.view.adapter.LabelAdapter;

import java.util.ArrayList;
import java.util.List;

public class LabelActivity extends BaseActivity {
    @BindView(R2.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @BindView(R2.id.rv_list)
    EmptyRecyclerView mRvList;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;

    private LabelAdapter mLabelAdapter;
    /**
     * Labels the caller already chose; null when the extra is missing.
     */
    private ArrayList<Label> mAddedLabelList;
    /**
     * Shared with LabelAdapter, so it is cleared and refilled rather than replaced.
     */
    private List<Label> mLabelList = new ArrayList<>();

    private static final String DATA = "DATA";

    /**
     * The list travels as a Serializable extra under DATA and is read back in initData.
     */
    public static void actionStart(Context context, ArrayList<Label> labels) {
        Intent intent = new Intent(context, LabelActivity.class);
        intent.putExtra(DATA, labels);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        mAddedLabelList = (ArrayList<Label>) getIntent().getSerializableExtra(DATA);
        List<Label> labels = LabelManager.getInstance().loadDefaultAll();
        // With no stored labels the list stays empty and the empty view shows.
        if (labels == null) {
            return;
        }
        // Marks a stored label selected when its id matches any passed-in label. For example,
        // passed ids {a, c} against stored {a, b, c} leave a and c checked. Passed labels missing
        // from storage are ignored.
        if (mAddedLabelList != null) {
            for (Label add : mAddedLabelList) {
                for (Label label : labels) {
                    if (add.getId().equals(label.getId())) {
                        label.setSelected(true);
                    }
                }
            }
        }
        mLabelList.clear();
        mLabelList.addAll(labels);
        mLabelAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        mLabelAdapter = new LabelAdapter(mContext, mLabelList);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mLabelAdapter);
        mRvList.setEmptyView(mEmptyView);
    }

    @Override
    public int $layout() {
        return R.layout.activity_label;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_label_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_add_label) {
            final InputDialog inputDialog = InputDialog.newInstance(getString(R.string.label), getString(R.string.label_input_hint));
            inputDialog.setOnInputDialogClickListener(new OnInputDialogClickListener() {
                @Override
                public void onConfirm(View view, String content) {
                    inputDialog.dismiss();
                    addLabel(content);
                }

                @Override
                public void OnCancel(View view) {
                    inputDialog.dismiss();
                }
            });
            inputDialog.show(getSupportFragmentManager(), inputDialog.getClass().getSimpleName());
        }

        return true;
    }

    public void addLabel(String tagName) {
        // A tag name already stored is rejected with a toast, and nothing is inserted.
        if (LabelManager.getInstance().isExist(tagName)) {
            ToastUtil.showShortToast(BaseApplication.getsApplication(), R.string.had_existed_label);
            return;
        }
        Label label = new Label();
        label.setId(UUIDUtil.generateUUID());
        label.setTagname(tagName);
        label.setCreatedat(System.currentTimeMillis());
        label.setUpdatedat(System.currentTimeMillis());
        // New labels carry isModify 1. They also get the signed-in user's object id when someone
        // is signed in; otherwise uid is left unset.
        label.setIsModify(1);
        if (AVUser.getCurrentUser() != null) {
            label.setUid(AVUser.getCurrentUser().getObjectId());
        }

        // The list is reloaded from storage and the update event posted only when the insert
        // succeeds; a failed insert shows nothing.
        if (LabelManager.getInstance().insert(label)) {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            setData(LabelManager.getInstance().loadDefaultAll());
            EventManager.postUpdateLabelEvent();
        }
    }

    public void setData(List<Label> labelList) {
        mLabelList.clear();
        mLabelList.addAll(labelList);
        mLabelAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Posts the adapter's current selection each time the activity stops, which also happens
        // when another screen covers it, not only on exit.
        EventManager.postAddLabelEvent(mLabelAdapter.getSelectedLabels());

        List<Label> labels = LabelManager.getInstance().loadDefaultAll();
        for (Label label : labels) {
            label.setSelected(false);
        }
    }
}
