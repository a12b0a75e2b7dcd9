/*
 * Shows a centered dialog where the user picks a mood from a horizontal grid, types a note,
 * chooses today or yesterday, and saves it as a mood card. When pro is locked, picking a mood
 * whose id is above 20 changes the save button's text to the unlock string. onSaveClick branches
 * on that text: the unlock text opens ProActivity, and any other text runs saveCard. saveCard
 * looks for a mood card at the chosen day's end time. If there is none it inserts a new Card with
 * a linked MoodCard and posts a SaveCardEvent; otherwise it rewrites the existing MoodCard and
 * posts a main-list update.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.MoodCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bean.MoodBean;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.add.view.adapter.AddMoodAdapter;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

import java.util.Calendar;

public class AddMoodDialog extends BaseDialog {

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;

    @BindView(R2.id.et_content)
    EditText mEtContent;

    @BindView(R2.id.tv_today)
    TextView mTvToday;

    @BindView(R2.id.tv_yesterday)
    TextView mTvYesterday;

    @BindView(R2.id.tv_save)
    TextView mTvSave;

    /**
     * Created only inside the runnable posted in initView, so it is null until mRvList has been
     * laid out; saveCard reads the selected mood from it.
     */
    private AddMoodAdapter mAddMoodAdapter;
    /**
     * Defaults to true to match initView selecting the today label; the two day handlers keep it
     * in step with the selected label, and saveCard reads it to pick the day.
     */
    private boolean mIsToday = true;

    public static AddMoodDialog newInstance() {
        return new AddMoodDialog();
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add_mood;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

        // Start with today selected, matching the default of mIsToday.
        mTvToday.setSelected(true);
        mTvYesterday.setSelected(false);

        // Posted so it runs after layout, when getMeasuredWidth returns the list's real width
        // instead of 0; the adapter is built with that width.
        mRvList.post(new Runnable() {
            @Override
            public void run() {
                mAddMoodAdapter = new AddMoodAdapter(mContext, mRvList.getMeasuredWidth());
                // Horizontal grid with spanCount 4, so items fill four rows and scroll sideways.
                mRvList.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.HORIZONTAL, false));
                mRvList.setAdapter(mAddMoodAdapter);
                mAddMoodAdapter.setOnItemClickListener(new AddMoodAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, MoodBean moodBean, int position) {
                        // The label only changes while pro is locked; once unlocked, this listener
                        // leaves it alone and saving is not redirected.
                        if (!ProUtils.unlockPro()) {
                            // Example: without pro, picking mood 21 turns the button into unlock,
                            // and picking mood 5 afterwards turns it back to save.
                            if (moodBean.getMoodId() > 20) {
                                mTvSave.setText(R.string.unlock);
                            } else {
                                mTvSave.setText(R.string.save);
                            }
                        }
                    }
                });
            }
        });

    }

    @OnClick(R2.id.tv_today)
    public void onTodayClick() {
        mIsToday = true;
        mTvToday.setSelected(true);
        mTvYesterday.setSelected(false);
    }

    @OnClick(R2.id.tv_yesterday)
    public void onYesterdayClick() {
        mIsToday = false;
        mTvToday.setSelected(false);
        mTvYesterday.setSelected(true);
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClick() {
        // The button text acts as the gate: whatever label the item listener last set decides
        // between ProActivity and saving.
        if (mTvSave.getText().equals(getString(R.string.unlock))) {
            ProActivity.actionStart(mContext);
            ToastUtil.showShortToast(mContext, getString(R.string.need_unlock_to_use));
        } else {
            saveCard();
        }
    }

    //保存卡片内容
    private void saveCard() {
        // Set to the value TimeUtil.getEndTime returns for a moment inside the chosen day; the
        // same value is the lookup key below and the card's create and update time.
        long theTime;

        if (mIsToday) {
            theTime = TimeUtil.getEndTime(System.currentTimeMillis());
        } else {
            // Calendar.add rolls the month and year as needed, so on the first of a month this
            // lands on the last day of the previous month.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            theTime = TimeUtil.getEndTime(calendar.getTimeInMillis());
        }

        // A non-null result means a mood card already exists for that day, so it is edited rather
        // than a second one added.
        Card card = CardInfoManager.newInstance().loadMoodCard(theTime);

        if (card == null) {//如果是新创建
            Card newCard = new Card();
            newCard.setId(UUIDUtil.generateUUID());
            newCard.setCreateTime(theTime);
            newCard.setUpdateTime(theTime);
            newCard.setIsModify(1);
            newCard.setType(14);
            newCard.setCardStatus(0);

            MoodCard moodCard = new MoodCard();
            // Links the MoodCard to its Card through the new card's UUID; the update branch relies
            // on this link when it loads the MoodCard by card id.
            moodCard.setRelativeid(newCard.getId());
            moodCard.setMoodId(mAddMoodAdapter.getSelectedMood().getMoodId());
            moodCard.setCreatedAt(theTime);
            moodCard.setUpdatedAt(theTime);
            moodCard.setContent(mEtContent.getText().toString().trim());

            // The Card row is written before the MoodCard row that references it.
            CardManager.newInstance().insert(newCard);
            BaseApplication.getDaoSession().getMoodCardDao().insertOrReplace(moodCard);

            // New cards are announced with a SaveCardEvent carrying the card, while edits only
            // post a main-list update.
            EventManager.postSaveCardEvent(new SaveCardEvent(newCard, 0, false));

            ToastUtil.showShortToast(mContext, R.string.add_success);
            dismiss();
        } else {//如果是更新
            MoodCard moodCard = CardInfoManager.newInstance().loadMoodCard(card.getId());
            moodCard.setContent(mEtContent.getText().toString().trim());
            moodCard.setMoodId(mAddMoodAdapter.getSelectedMood().getMoodId());
            // Only updatedAt changes; createdAt keeps the value from when the card was first
            // added.
            moodCard.setUpdatedAt(theTime);

            BaseApplication.getDaoSession().getMoodCardDao().insertOrReplace(moodCard);

            EventManager.postUpdateMainListEvent();

            ToastUtil.showShortToast(mContext, R.string.edit_success);
            dismiss();
        }
    }

}
