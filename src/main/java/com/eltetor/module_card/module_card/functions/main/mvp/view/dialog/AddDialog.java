/*
 * Bottom-anchored dialog that shows a four-column grid of add options from AddAdapter and, on a
 * tap, opens card creation through AddEditCardHelper in whatever context the dialog was created
 * with. The no-argument factory sets no bundle, and each other factory stores exactly one key in
 * it. initView reads all five keys back into fields, and start later checks them in a fixed
 * priority. A preference flag decides whether the settings icon is shown, and tapping that icon
 * sets the flag so later dialogs hide it. When the adapter has no items, an empty panel replaces
 * the grid.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.component_base.widgets.dialog.tip.TipDataDialog;
import com.eltetor.component_base.widgets.recyclerview.GridRecyclerView;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.AddAdapter;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;

public class AddDialog extends BaseDialog {

    /**
     * Argument keys. Each factory writes one of them, and initView reads all of them, so an absent
     * key falls back to null, false, 0L or 0.
     */
    private static final String LABEL = "label";
    private static final String COLLECT = "collect";
    private static final String CREATE_TIME = "create_time";
    private static final String BOARD = "board";
    private static final String QUADRANT_TYPE = "quadrant_type";

    @BindView(R2.id.fl_root)
    FrameLayout mFlRoot;
    @BindView(R2.id.rv_add)
    GridRecyclerView mRvAdd;
    @BindView(R2.id.fl_empty)
    FrameLayout mFlEmpty;
    @BindView(R2.id.iv_settings_add)
    ImageView mIvSettings;

    private AddAdapter mAddAdapter;

    private String mLabelId;
    private String mBoardId;
    private boolean mIsCollected;
    private long mCreateTime;
    /**
     * Zero means no quadrant. start routes by quadrant only when this is above 0, so
     * newInstance(0) behaves like the no-argument factory.
     */
    private int mQuadrantType = 0;

    public static AddDialog newInstance() {
        return new AddDialog();
    }

    public static AddDialog newInstance(String labelId) {
        AddDialog contentDialog = new AddDialog();
        Bundle bundle = new Bundle();
        bundle.putString(LABEL, labelId);
        contentDialog.setArguments(bundle);
        return contentDialog;
    }

    /**
     * Named separately because newInstance(String) is already taken by the label id.
     */
    public static AddDialog newInstanceWithBoard(String boardId) {
        AddDialog contentDialog = new AddDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BOARD, boardId);
        contentDialog.setArguments(bundle);
        return contentDialog;
    }

    public static AddDialog newInstance(boolean collected) {
        AddDialog contentDialog = new AddDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(COLLECT, collected);
        contentDialog.setArguments(bundle);
        return contentDialog;
    }

    public static AddDialog newInstance(long createTime) {
        AddDialog addDialog = new AddDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(CREATE_TIME, createTime);
        addDialog.setArguments(bundle);
        return addDialog;
    }

    /**
     * An int argument selects this overload rather than newInstance(long), so a create time must
     * be passed as a long to reach the other one.
     */
    public static AddDialog newInstance(int quadrantType) {
        AddDialog addDialog = new AddDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(QUADRANT_TYPE, quadrantType);
        addDialog.setArguments(bundle);
        return addDialog;
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_bottom;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView(View view) {
        // The no-argument factory sets no bundle, so this block can be skipped; the fields then
        // keep their defaults and start falls through to its last branch.
        if (getArguments() != null) {
            mLabelId = getArguments().getString(LABEL);
            mBoardId = getArguments().getString(BOARD);
            mIsCollected = getArguments().getBoolean(COLLECT);
            mCreateTime = getArguments().getLong(CREATE_TIME);
            mQuadrantType = getArguments().getInt(QUADRANT_TYPE);
        }
        // The icon stays visible until onSettingsClick sets this flag. After that it is hidden,
        // and the grid gets a 25dp top margin in its place.
        if (!PreferencesUtils.getBoolean("show_tip_settings_add", false)) {
            mIvSettings.setVisibility(View.VISIBLE);
        } else {
            mIvSettings.setVisibility(View.GONE);
            // This cast holds only while rv_add's parent in dialog_add is a LinearLayout; any
            // other parent makes it throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvAdd.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.dip2px(mContext, 25);
            mRvAdd.setLayoutParams(layoutParams);
        }

        mAddAdapter = new AddAdapter(mContext);
        mRvAdd.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        mRvAdd.setAdapter(mAddAdapter);
        mAddAdapter.setOnAddClickListener(new AddAdapter.OnAddClickListener() {
            @Override
            public void onClick(View v, int type, int position) {
                boolean hintData = PreferencesUtils.getBoolean("show_tip_data", false);
                // Type 15 shows the data tip first until it has been seen
                if (type == 15 && !hintData) {
                    TipDataDialog tipDataDialog = TipDataDialog.newInstance();
                    tipDataDialog.show(getFragmentManager(), tipDataDialog.getClass().getSimpleName());
                    tipDataDialog.setOnAddClickListener(new TipDataDialog.OnAddClickListener() {
                        @Override
                        public void onClick(View v) {
                            start(type);
                        }
                    });
                } else {
                    start(type);
                }
                // This dialog closes right after the tap in both branches. For type 15 on first
                // use, the card is created later, from the tip dialog's add button.
                dismiss();
            }
        });

        // Checked once, just after the adapter is attached; the panels are not switched again if
        // the adapter's items change later.
        if (mAddAdapter.getItemCount() <= 0) {
            mFlEmpty.setVisibility(View.VISIBLE);
            mRvAdd.setVisibility(View.GONE);
        } else {
            mFlEmpty.setVisibility(View.GONE);
            mRvAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Priority when several values are set: label, collected, create time, board, quadrant, then
     * plain start. For example, newInstanceWithBoard("b1") leaves the label null, collected false
     * and the create time 0L, so the fourth branch calls startWithBoard. Each branch builds a
     * fresh helper with null and -1.
     */
    private void start(int type) {
        if (!TextUtils.isEmpty(mLabelId)) {
            new AddEditCardHelper(mContext, null, -1).start(type, this.mLabelId);
        } else if (mIsCollected) {
            new AddEditCardHelper(mContext, null, -1).startWithCollected(type);
        } else if (mCreateTime > 0) {
            new AddEditCardHelper(mContext, null, -1).startWithCreateTime(type, mCreateTime);
        } else if (!TextUtils.isEmpty(mBoardId)) {
            new AddEditCardHelper(mContext, null, -1).startWithBoard(type, mBoardId);
        } else if (mQuadrantType > 0) {
            new AddEditCardHelper(mContext, null, -1).startWithQuadrant(type, mQuadrantType);
        } else {
            new AddEditCardHelper(mContext, null, -1).start(type);
        }
    }

    /**
     * The text entry opens the add-settings screen but leaves the icon flag alone.
     */
    @OnClick(R2.id.tv_add_setting)
    public void onSettingClick() {
        Router.startSettingsWithAddActivity();
        dismiss();
    }

    /**
     * The icon opens the same screen and also stores the flag, so initView hides this icon from
     * then on.
     */
    @OnClick(R2.id.iv_settings_add)
    public void onSettingsClick() {
        Router.startSettingsWithAddActivity();
        PreferencesUtils.setBoolean("show_tip_settings_add", true);
        dismiss();
    }
}
