/*
 * Shows a centered dialog for choosing where focus content comes from: pinned notes, one of four
 * quadrant levels, or a board. initView first reads the saved source and value from preferences to
 * build the "current data source" label. It then loads the default boards into a horizontal list
 * and wires the "top" row and the four quadrant chips. Every choice is only reported through
 * OnFocusDataSourceClickListener; this dialog does not write the preferences it reads. Listener
 * calls are skipped while no listener is set.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.component_base.widgets.recyclerview.decoration.VerticalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.search.view.adapter.SearchBoardAdapter;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class FocusDataSourceDialog extends BaseDialog {

    @BindView(R2.id.focus_data_source_top_tv)
    TextView mTopTv;

    @BindView(R2.id.focus_data_source_quadrant_tv)
    TextView mQuadrantTv;

    @BindView(R2.id.focus_data_source_board_tv)
    TextView mBoardTv;

    @BindView(R2.id.focus_data_source_quadrant_cg)
    ChipGroup mQuadrantCg;

    @BindView(R2.id.quadrant_level_01_chip)
    Chip mQuadrant01Chip;

    @BindView(R2.id.quadrant_level_02_chip)
    Chip mQuadrant02Chip;

    @BindView(R2.id.quadrant_level_03_chip)
    Chip mQuadrant03Chip;

    @BindView(R2.id.quadrant_level_04_chip)
    Chip mQuadrant04Chip;

    @BindView(R2.id.focus_data_source_board_rv)
    RecyclerView mBoardListRv;

    @BindView(R2.id.focus_data_source_value_tv)
    TextView mDataSourceCurrentValue;

    /**
     * Despite its name, this field holds the data-source listener. Handlers read it at click time,
     * so it can be set after initView.
     */
    private OnFocusDataSourceClickListener onFocusCustomClickListener;

    /**
     * The adapter is created only when at least one default board exists and stays null otherwise.
     */
    private SearchBoardAdapter mSearchBoardAdapter;

    public FocusDataSourceDialog() {
        // Required empty public constructor
    }

    public static FocusDataSourceDialog newInstance() {
        FocusDataSourceDialog fragment = new FocusDataSourceDialog();
        return fragment;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_focus_data_source;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

        String dataSource = PreferencesUtils.getString("focus_data_source");
        String dataSourceValue = PreferencesUtils.getString("focus_data_source_value");

        // A source of "focus_data_source_top" or an empty string shows the pinned-notes label
        // ("current data source: pinned notes").
        if (dataSource.equals("focus_data_source_top")
                || TextUtils.isEmpty(dataSource)) {

            mDataSourceCurrentValue.setText("当前数据源：置顶笔记");
        } else {

            // The quadrant value is stored as a level number in text. For "3" the label becomes
            // the prefix, the level_03_info_with_num string and a closing bracket; a number
            // outside 1 to 4 leaves only the empty brackets.
            if (dataSource.equals("focus_data_source_quadrant")) {

                StringBuilder builder = new StringBuilder();
                builder.append("当前数据源：四象限（");
                try {
                    int dataSourceValueInt = Integer.parseInt(dataSourceValue);
                    if (dataSourceValueInt == 1) {
                        builder.append(requireContext().getString(R.string.level_01_info_with_num));
                    } else if (dataSourceValueInt == 2) {
                        builder.append(requireContext().getString(R.string.level_02_info_with_num));
                    } else if (dataSourceValueInt == 3) {
                        builder.append(requireContext().getString(R.string.level_03_info_with_num));
                    } else if (dataSourceValueInt == 4) {
                        builder.append(requireContext().getString(R.string.level_04_info_with_num));
                    }
                    builder.append("）");
                    mDataSourceCurrentValue.setText(builder);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (dataSource.equals("focus_data_source_board")) {

                // For a board source the stored value is the board id, and the label shows that
                // board's name in brackets. Any other source string leaves the label unchanged.
                Board board = BoardManager.getInstance().loadById(dataSourceValue);
                StringBuilder builder = new StringBuilder();
                builder.append("当前数据源：看板（").append(board.getName()).append("）");
                mDataSourceCurrentValue.setText(builder);
            }
        }

        List<Board> boardList = BoardManager.getInstance().loadDefaultAll();
        // Null and empty lists are treated alike: the title reads "board (none)" and the list is
        // hidden.
        if (boardList == null || boardList.size() == 0) {
            // 没有看板
            mBoardTv.setText("看板（无）");
            mBoardListRv.setVisibility(View.GONE);
        } else {

            mBoardTv.setText("看板");
            mBoardListRv.setVisibility(View.VISIBLE);

            mSearchBoardAdapter = new SearchBoardAdapter(mContext, boardList);
            mBoardListRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The divider is 8dp wide with color 0, which as an ARGB int is fully transparent, so
            // boards are separated by gaps only.
            mBoardListRv.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                    .size((int) (ScreenUtil.dip2px(mContext, 8.0F))).color(0).build());
            mBoardListRv.setAdapter(mSearchBoardAdapter);
            mSearchBoardAdapter.setOnItemClickListener(new SearchBoardAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, Board board, int position) {

                    if (onFocusCustomClickListener != null) {
                        // Only the board's id is passed on, not the Board object itself.
                        onFocusCustomClickListener.onBoardClick(board.getId());
                    }
                }
            });
        }

        mTopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onFocusCustomClickListener != null) {
                    onFocusCustomClickListener.onTopDataClick();
                }
            }
        });

        // The chips report levels 1 to 4, the same numbers the label above decodes from
        // "focus_data_source_value".
        mQuadrant01Chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onFocusCustomClickListener != null) {
                    onFocusCustomClickListener.onQuadrantClick(1);
                }
            }
        });

        mQuadrant02Chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onFocusCustomClickListener != null) {
                    onFocusCustomClickListener.onQuadrantClick(2);
                }
            }
        });

        mQuadrant03Chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onFocusCustomClickListener != null) {
                    onFocusCustomClickListener.onQuadrantClick(3);
                }
            }
        });

        mQuadrant04Chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onFocusCustomClickListener != null) {
                    onFocusCustomClickListener.onQuadrantClick(4);
                }
            }
        });
    }

    public void setOnFocusCustomClickListener(OnFocusDataSourceClickListener listener) {
        this.onFocusCustomClickListener = listener;
    }

    public interface OnFocusDataSourceClickListener {

        void onTopDataClick();

        void onQuadrantClick(int level);

        void onBoardClick(String boardId);
    }
}
