/*
 * Four-digit PIN unlock view built from two RecyclerViews: a row of four indicators backed by
 * mPwdList, and a keypad from InputPwdAdapter. Each key press updates mPwdStr and the matching
 * slot of mPwdList together, so the indicator at index i always shows the state of the i-th typed
 * digit. Once four digits are in, a delayed check compares them with the string stored under
 * "lock_pwd". It then either reports success to the listener or clears the input and shows an
 * error toast.
 */
package com.eltetor.module_user.module_user.widgets.unlock;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 自定义键盘数字解锁控件
 */
public class UnlockNumberView extends ConstraintLayout {

    private Context mContext;
    private NumberPwdAdapter mPwdAdapter;
    private StringBuilder mPwdStr;

    @BindView(R2.id.unlock_pwd_rv)
    RecyclerView mPwdNumberRv;
    @BindView(R2.id.unlock_input_rv)
    RecyclerView mInputRv;

    /**
     * Shared with NumberPwdAdapter by reference, so it must be edited in place, never replaced,
     * and must always hold four entries.
     */
    private List<String> mPwdList = new ArrayList<>(4);

    public UnlockNumberView(Context context) {
        this(context, null);
    }

    public UnlockNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnlockNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_unlock_number, this, true);
        ButterKnife.bind(view);

        mPwdStr = new StringBuilder();
        // Four empty slots make the adapter draw four empty indicators before any input.
        mPwdList.add("");
        mPwdList.add("");
        mPwdList.add("");
        mPwdList.add("");

        mPwdAdapter = new NumberPwdAdapter(mContext, mPwdList);
        mPwdNumberRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mPwdNumberRv.setAdapter(mPwdAdapter);

        InputPwdAdapter inputAdapter = new InputPwdAdapter(mContext);
        mInputRv.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        mInputRv.setAdapter(inputAdapter);

        inputAdapter.setOnItemClickListener((view1, position, inputStr) -> {
            // Backspace removes the last digit and empties its slot; with no digits typed it does
            // nothing.
            if (position == 11) {
                if (mPwdStr.length() > 0) {
                    int index = mPwdStr.length() - 1;
                    mPwdStr.deleteCharAt(index);
                    mPwdList.set(index, "");
                    mPwdAdapter.notifyItemChanged(index);
                }
                return;
            }

            // Skips the blank key at position 9, whose string is empty.
            if (TextUtils.isEmpty(inputStr)) {
                return;
            }
            // Digits beyond the fourth are ignored, including while the check is pending. For
            // example, after "1" and "2" the builder is "12", index is 1, and slot 1 becomes "2".
            if (mPwdStr.length() < 4) {
                mPwdStr.append(inputStr);
                int index = mPwdStr.length() - 1;
                mPwdList.set(index, inputStr);
                mPwdAdapter.notifyItemChanged(index);

                if (mPwdStr.length() == 4) {
                    // The 400 ms delay lets the fourth dot appear before the result. The length is
                    // checked again because a backspace during the delay cancels the check.
                    mInputRv.postDelayed(() -> {
                        if (mPwdStr.length() != 4) {
                            return;
                        }
                        // On success mPwdStr keeps its four digits, so later key presses other
                        // than backspace are ignored.
                        if (PreferencesUtils.getString("lock_pwd").equals(mPwdStr.toString())) {
                            // 解锁成功
                            if (mListener != null) {
                                mListener.onSuccess();
                            }
                        } else {
                            // 清空
                            mPwdList.clear();
                            // Clearing and then adding four entries refills the same list object
                            // that the adapter holds.
                            mPwdList.add("");
                            mPwdList.add("");
                            mPwdList.add("");
                            mPwdList.add("");
                            mPwdAdapter.notifyDataSetChanged();
                            mPwdStr.setLength(0);
                            ToastUtil.showShortToast(mContext, R.string.password_error);
                        }
                    }, 400);
                }
            }
        });

    }

    public interface OnSuccessListener{
        void onSuccess();
    }

    private OnSuccessListener mListener;

    public void setOnSuccessListener(OnSuccessListener listener) {
        mListener = listener;
    }
}
