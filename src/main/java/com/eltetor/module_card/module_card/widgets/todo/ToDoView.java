package com.eltetor.module_card.module_card.widgets.todo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;

import java.util.List;

public class ToDoView extends LinearLayout {
    private View mRootView;
    private TextView mTvName;
    private RecyclerView mRvList;
    private List<ToDoCard> mToDoCardList;
    private ToDoAdapter mToDoAdapter;

    public ToDoView(Context context) {
        this(context, null);
    }

    public ToDoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToDoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains here, so initView runs exactly once whichever one is used; this
     * four-argument LinearLayout constructor needs API 21 or later.
     */
    public ToDoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // With attachToRoot true the layout's children go under this LinearLayout, and inflate
        // returns this view as mRootView.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_todo, this, true);
        mTvName = mRootView.findViewById(R.id.tv_name);
        mRvList = mRootView.findViewById(R.id.rv_list_todo);
    }

    public void setData(List<ToDoCard> toDos, String toDoName) {
        mToDoCardList = toDos;
        // A null or empty name hides the title row entirely.
        if (TextUtils.isEmpty(toDoName)) {
            mTvName.setVisibility(GONE);
        } else {
            mTvName.setVisibility(VISIBLE);
            mTvName.setText(toDoName);
        }
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Dropping the first decoration before adding a new one at index 0 keeps repeated setData
        // calls from stacking spacers.
        if (mRvList.getItemDecorationCount() > 0) {
            mRvList.removeItemDecorationAt(0);
        }
        // A 10 dp divider with a fully transparent colour acts purely as vertical spacing between
        // rows.
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
            .size(ScreenUtil.dip2px(getContext(), 10))
            .color(0x00000000)
            .build(), 0);
        mToDoAdapter = new ToDoAdapter(getContext(), mToDoCardList);
        mRvList.setAdapter(mToDoAdapter);
        // Freezing after the adapter is set stops the list from scrolling.
        mRvList.setLayoutFrozen(true);
    }

    public List<ToDoCard> getToDoCardList() {
        return mToDoCardList;
    }

    public String getTitle(){
        return mTvName.getText().toString();
    }
}
