/*
 * Provides a horizontal label editor: a RecyclerView of chips over a list this view owns, plus a
 * dialog-driven path for creating a label. An add tap opens an InputDialog. Confirming dismisses
 * it and calls addLabel, which rejects names LabelManager already knows, stores a new Label,
 * reloads every label into the view and posts an update event. setData refills the same list
 * instance that the adapter shares, and updateData only rebinds.
 */
package com.eltetor.module_card.module_card.widgets.label;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVUser;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.widgets.dialog.InputDialog;
import com.eltetor.component_base.widgets.dialog.OnInputDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.VerticalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.EventManager;

import java.util.ArrayList;
import java.util.List;

public class AddLabelView extends LinearLayout {
    @BindView(R.id.rv_labels)
    RecyclerView mRvLabels;
    
    private AddLabelAdapter mAddLabelAdapter;
    /**
     * The adapter keeps this exact instance, so it must be changed in place and never reassigned.
     */
    private List<Label>  mLabelList = new ArrayList<>();
    
    public AddLabelView(Context context) {
        this(context, null);
    }
    
    public AddLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public AddLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_label, this, true);
        ButterKnife.bind(this, view);
        
        mAddLabelAdapter = new AddLabelAdapter(getContext(), mLabelList);
        mRvLabels.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The transparent 10dp divider only adds spacing between chips.
        mRvLabels.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                                            .color(Color.TRANSPARENT)
                                            .size(ScreenUtil.dip2px(context, 10))
                                            .build());
        
        mRvLabels.setAdapter(mAddLabelAdapter);
        mAddLabelAdapter.setOnAddClickListener(new AddLabelAdapter.OnAddClickListener() {
            @Override
            public void add(View view) {
                final InputDialog inputDialog = InputDialog.newInstance(getContext().getString(R.string.label),
                                                                        getContext().getString(R.string.label_input_hint));
                inputDialog.setOnInputDialogClickListener(new OnInputDialogClickListener() {
                    @Override
                    public void onConfirm(View view, String text) {
                        inputDialog.dismiss();
                        addLabel(text);
                    }
                    
                    @Override
                    public void OnCancel(View view) {
                        inputDialog.dismiss();
                    }
                });
                // The view's context must be an AppCompatActivity; any other context fails this
                // cast when the add chip is tapped.
                inputDialog.show(((AppCompatActivity) getContext())
                                         .getSupportFragmentManager(), inputDialog.getClass().getSimpleName());
            }
        });
    }
    
    public void addLabel(String labelName) {
        // A duplicate name ends here with a toast and no insert.
        if (LabelManager.getInstance().isExist(labelName)) {
            ToastUtil.showShortToast(BaseApplication.getsApplication(), R.string.had_existed_label);
            return;
        }
        
        Label label = new Label();
        label.setId(UUIDUtil.generateUUID());
        label.setTagname(labelName);
        // The two timestamps come from separate clock reads, so their values can differ slightly.
        label.setCreatedat(System.currentTimeMillis());
        label.setUpdatedat(System.currentTimeMillis());
        label.setIsModify(1);
        
        // Without a signed-in AVUser, the label is stored with no uid.
        if (AVUser.getCurrentUser() != null) {
            label.setUid(AVUser.getCurrentUser().getObjectId());
        }
        
        boolean textResult = LabelManager.getInstance().insert(label);
        // A failed insert shows nothing and leaves the displayed list as it was.
        if (textResult) {
            ToastUtil.showShortToast(getContext(), R.string.add_success);
            // Reloading from LabelManager instead of appending the new label replaces every
            // in-memory Label object with the stored ones.
            setData(LabelManager.getInstance().loadDefaultAll());
            EventManager.postUpdateLabelEvent();
        }
    }
    
    public void setData(List<Label> list) {
        // Clearing first means that passing this view's own list, as returned by
        // getSelectedLabelList, would empty it.
        mLabelList.clear();
        mLabelList.addAll(list);
        mAddLabelAdapter.notifyDataSetChanged();
    }
    
    public void updateData() {
        // For callers that changed Label objects in place, such as their selected flag; the list
        // itself is untouched.
        mAddLabelAdapter.notifyDataSetChanged();
    }
    
    public List<Label> getSelectedLabelList() {
        return mAddLabelAdapter.getSelectedLabelList();
    }
}
