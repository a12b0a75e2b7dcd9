/*
 * Saves question cards through the question editor and checks what closing it stores and posts.
 * The question is trimmed, a SaveCardEvent carries the stored card, an autosaved card is kept
 * without a second one, and a card with only an answer is discarded with a toast.
 */
package com.eltetor.card.editors;

import android.os.Looper;

import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddQuestionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A question card. */
public class QuestionCardTest extends EditorTest {

    @Test
    public void questionAndAnswerAreSaved() {
        AddQuestionActivity editor = add(13, AddQuestionActivity.class);
        // The spaces around the question must be trimmed off before saving.
        type(editor, R.id.et_question, " Capital of Peru? ");
        type(editor, R.id.et_answer, "Lima");
        Screens.save(editor, "editor-question");
        click(editor.findViewById(R.id.iv_return));

        Card card = added(13).get(0);
        QuestionCard question = CardInfoManager.newInstance().loadQuestionCard(card.getId());
        assertEquals("Capital of Peru?", question.getQuestion());
        assertEquals("Lima", question.getAnswer());
        assertEquals(card.getId(), saved.get(0).getCard().getId());
    }

    @Test
    public void anAutosavedCardIsKeptAndReportedOnLeaving() throws Exception {
        AddQuestionActivity editor = add(13, AddQuestionActivity.class);
        type(editor, R.id.et_question, "Why?");
        // The editor saves on its own 2 s after it opened, on the main thread.
        Thread.sleep(2500);
        assertTrue(added(13).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, added(13).size());

        click(editor.findViewById(R.id.iv_return));
        // Closing after the autosave still leaves a single card, and the event posted on closing
        // carries that same card.
        assertEquals(1, added(13).size());
        assertEquals(added(13).get(0).getId(), saved.get(0).getCard().getId());
    }

    @Test
    public void aCardWithOnlyAnAnswerIsDiscarded() {
        AddQuestionActivity editor = add(13, AddQuestionActivity.class);
        type(editor, R.id.et_answer, "Lima");
        click(editor.findViewById(R.id.iv_return));

        // With no question, closing finishes the editor and shows the discarded toast without
        // storing a card.
        assertTrue(editor.isFinishing());
        assertEquals(text(R.string.discarded_blank_notes), toast());
        assertTrue(added(13).isEmpty());
    }
}
