package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ToDoDialog_ViewBinding implements Unbinder {
    private ToDoDialog target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View mTvAdd;

    @UiThread
    public ToDoDialog_ViewBinding(final ToDoDialog target, View source) {
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mRvTodo = Utils.findRequiredViewAsType(source, R.id.rv_list_todo, "field 'mRvTodo'", RecyclerView.class);

        // This lookup is required: it throws if the layout lacks tv_add, and the error message
        // names the handler.
        mTvAdd = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClick'");
        // The debounced listener stops quick repeated taps from firing onAddClick more than once
        // at a time.
        mTvAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToDoDialog target = this.target;
        // A second unbind call ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mRvTodo = null;

        mTvAdd.setOnClickListener(null);
        mTvAdd = null;
    }
}
