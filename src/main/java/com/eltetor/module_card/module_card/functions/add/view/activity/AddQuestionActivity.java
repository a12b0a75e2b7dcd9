/*
 * Edits a question card with separate question and answer fields, on top of BaseAddActivity, from
 * which it inherits mCard, mIsUpdated, mPosition, mFromOtherWay, mEtContent and mChangedExtraData.
 * While the screen is open, a timer autosaves through saveData whenever the question is not blank.
 * An explicit saveCard performs the same write, then starts a local backup, notifies listeners or
 * the app widget, and finishes. Each write goes through generateCard, which stores the
 * QuestionCard with insertOrReplace and then inserts the parent Card. onDestroy cancels the timer
 * to stop the autosaves.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;

import java.util.Timer;
import java.util.TimerTask;

public class AddQuestionActivity extends BaseAddActivity {
    @BindView(R2.id.et_question)
    EditText mEtQuestion;
    @BindView(R2.id.et_answer)
    EditText mEtAnswer;
    private QuestionCard mQuestionCard;

    /**
     * The Timer ticks on its own background thread and runs saveData on the main thread. It keeps
     * running until onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**
     * A java.util.TimerTask can be scheduled only once, and scheduling it again throws
     * IllegalStateException, so initData must not schedule it twice on one instance.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    /**
     * Opens the editor for an existing or null card together with its list position. The starters
     * further down each put a single extra and no card.
     */
    public static void actionStart(Context context, @Nullable Card card, int cardPosition) {
        Intent intent = new Intent(context, AddQuestionActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", cardPosition);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, @Nullable Card card, int cardPosition, boolean fromOtherWay) {
        Intent intent = new Intent(context, AddQuestionActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", cardPosition);
        intent.putExtra("from_other_way", fromOtherWay);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddQuestionActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String content) {
        Intent intent = new Intent(context, AddQuestionActivity.class);
        intent.putExtra("board", content);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean collected) {
        Intent intent = new Intent(context, AddQuestionActivity.class);
        intent.putExtra("collected", collected);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long createTime) {
        Intent intent = new Intent(context, AddQuestionActivity.class);
        intent.putExtra("create_time", createTime);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int quadrantType) {
        Intent intent = new Intent(context, AddQuestionActivity.class);
        intent.putExtra("quadrant_type",quadrantType);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_question;
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides the inherited generic content field, because this card keeps its text in the
        // question and answer fields.
        mEtContent.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // When editing, the stored QuestionCard is loaded by the parent card's id and focus goes
        // to the answer. For a new card, mQuestionCard stays null until the first generateCard.
        if (mIsUpdated) {
            if (mCard != null) {
                mQuestionCard = CardInfoManager.newInstance().loadQuestionCard(mCard.getId());
                mEtQuestion.setText(mQuestionCard.getQuestion());
                mEtAnswer.setText(mQuestionCard.getAnswer());
                mEtAnswer.requestFocus();
            }
        } else {
            mEtQuestion.requestFocus();
        }

        // The first autosave runs 2 s after opening, then every 3 s: at 2, 5, 8 s and so on.
        timer.schedule(timerTask, 2000, 3000);
    }

    private void saveData() {
        // A tick can run when these fields are null, so it returns instead of failing.
        if (mEtQuestion == null || mEtAnswer == null) {
            return;
        }
        // A blank question skips the autosave silently, whereas saveCard shows a toast in the same
        // case.
        if (TextUtils.isEmpty(mEtQuestion.getText().toString().trim())) {
            return;
        }
        generateCard();
    }

    @Override
    public void saveCard() {
        if (TextUtils.isEmpty(mEtQuestion.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, R.string.add_question);
            return;
        }
        generateCard();
        // The local backup starts only after the card rows have been written, so it includes this
        // card.
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);


        // With the default entry, a SaveCardEvent carries the card, its position and its edit flag
        // to listeners. Entry from elsewhere instead shows a toast and refreshes the app widget.
        if (!mFromOtherWay) {
            Card card = mCard;
            SaveCardEvent saveCardEvent = new SaveCardEvent(card, mPosition, mIsUpdated);
            EventManager.postSaveCardEvent(saveCardEvent);
        } else {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        }

        finish();
    }

    @Override
    protected synchronized void generateCard() {
        // Calls the base version first, because the lines below read mCard.getId() and require
        // mCard to be non-null.
        super.generateCard();
        // The same object is reused, so each autosave replaces the row written by the previous one
        // instead of adding another.
        if (mQuestionCard == null) {
            mQuestionCard = new QuestionCard();
        }
        mQuestionCard.setRelativeid(mCard.getId());
        // Both timestamps are set to the current time on every call.
        mQuestionCard.setCreatedAt(System.currentTimeMillis());
        mQuestionCard.setUpdatedAt(System.currentTimeMillis());
        mQuestionCard.setQuestion(mEtQuestion.getText().toString().trim());
        mQuestionCard.setAnswer(mEtAnswer.getText().toString().trim());
        BaseApplication.getDaoSession().getQuestionCardDao().insertOrReplace(mQuestionCard);
        CardManager.newInstance().insert(new Card[]{mCard});
    }

    @Override
    protected boolean contentIsChanged() {
        // With a stored card, each field counts as changed if the trimmed text differs from the
        // stored value. Example: stored "Q" against a typed "Q " is unchanged. An empty stored
        // value counts as changed only once the field is non-blank.
        if (mQuestionCard != null) {
            boolean b1;
            if (!TextUtils.isEmpty(mQuestionCard.getQuestion())) {
                b1 = !mQuestionCard.getQuestion().equals(mEtQuestion.getText().toString().trim());
            } else {
                b1 = !TextUtils.isEmpty(mEtQuestion.getText().toString().trim());
            }

            boolean b2;
            if (!TextUtils.isEmpty(mQuestionCard.getAnswer())) {
                b2 = !mQuestionCard.getAnswer().equals(mEtAnswer.getText().toString().trim());
            } else {
                b2 = !TextUtils.isEmpty(mEtAnswer.getText().toString().trim());
            }

            mChangedExtraData = b1 || b2;
        } else {
            // Without a stored card, only the question counts, and it is not trimmed, so a lone
            // space counts as a change.
            mChangedExtraData = !TextUtils.isEmpty(mEtQuestion.getText().toString());
        }
        // The verdict reaches the base check through mChangedExtraData.
        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops future ticks, but it does not undo a saveData call that was already
        // posted to the main thread.
        if (timer != null) timer.cancel();
    }

    @Override
    public int cardType() {
        return 13;
    }
}
