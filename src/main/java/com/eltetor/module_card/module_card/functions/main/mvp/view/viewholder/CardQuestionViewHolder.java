/*
 * Shows a question-type card as a single line of text. setData runs the base binding, loads the
 * QuestionCard for the card's id through CardInfoManager, and clears the TextView. A non-empty
 * question is then shown, always ending in a question mark, with a size span on that last
 * character.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;

/**
 * desc:卡片类型-问题
 */

public class CardQuestionViewHolder extends BaseCardViewHolder {

    @BindView(R2.id.tv_question)
    TextView mTvQuestion;

    public CardQuestionViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        QuestionCard questionCard = CardInfoManager.newInstance().loadQuestionCard(mCard.getId());
        // With no question record, or an empty question, mTvQuestion is cleared.
        mTvQuestion.setText(null);
        // The text was already cleared above, so a missing record leaves the view empty rather
        // than showing a previous card's question.
        if (questionCard == null) {
            return;
        }
        String question = questionCard.getQuestion();
        if (!TextUtils.isEmpty(question)) {
            // Both the ASCII "?" and the full-width "？" count as an ending mark.
            boolean endWithQuestionMark = question.endsWith("?") || question.endsWith("？");
            if (!endWithQuestionMark) {
                // A space plus "?" is appended, so for example "Why" becomes "Why ?".
                question += " ?";
            }
            SpannableString spannableString = new SpannableString(question);
            // The span covers only the last character, the question mark. For "Why ?" (length 5)
            // it runs from 4 to 5, and a factor of 1.0f keeps it at normal size.
            spannableString.setSpan(new RelativeSizeSpan(1.0f), question.length() - 1, question.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvQuestion.setText(spannableString);
        }
    }
}
