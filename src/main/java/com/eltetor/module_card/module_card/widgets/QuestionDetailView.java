/*
 * Displays one question-and-answer card in two text views. setData ignores null, forces the
 * question to end in a question mark, and shows the answer line only when the answer is non-empty.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class QuestionDetailView extends LinearLayout {

    private Context mContext;
    private View mRootView;
    private QuestionCard mQuestionCard;

    @BindView(R2.id.tv_question)
    TextView mTvQuestion;
    @BindView(R2.id.tv_answer)
    TextView mTvAnswer;

    public QuestionDetailView(Context context) {
        this(context, null);
    }

    public QuestionDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_question_detail, this, true);
        ButterKnife.bind(this, mRootView);
    }

    /**
     * An empty question leaves mTvQuestion showing whatever it showed before. The answer view is
     * updated on every non-null call, either shown with text or set to GONE.
     */
    public void setData(QuestionCard questionCard) {
        if (questionCard == null) {
            return;
        }
        mQuestionCard = questionCard;

        String question = mQuestionCard.getQuestion();
        if (!TextUtils.isEmpty(question)) {
            // Both the ASCII and the full-width question mark count as an ending, so "How" becomes
            // "How ?" while "How？" is kept as it is.
            boolean endWithQuestion = question.endsWith("?") || question.endsWith("？");
            if (!endWithQuestion) {
                question += " ?";
            }

            SpannableString ss = new SpannableString(question);
            // The span covers only the final character, which after the step above is always a
            // question mark; for "How ?" that is start 4, end 5.
            ss.setSpan(new RelativeSizeSpan(1f), question.length() - 1, question.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvQuestion.setText(ss);
        }

        String answer = mQuestionCard.getAnswer();
        if (!TextUtils.isEmpty(answer)) {
            mTvAnswer.setVisibility(VISIBLE);
            mTvAnswer.setText(answer);
        } else {
            mTvAnswer.setVisibility(GONE);
        }
    }
}
