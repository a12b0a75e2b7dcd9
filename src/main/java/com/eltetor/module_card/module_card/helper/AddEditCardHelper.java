/*
 * Routes a card type number to the screen that creates or edits that kind of card. An instance
 * holds a context, an optional card and its list position. Each start variant switches on the type
 * and calls that screen's static launcher with a different extra: the held card and position, a
 * text, a board URI, a creation time, a collected flag or a quadrant type. Types 12 and 14 ignore
 * the extra, since 12 opens the notification screen with only the context and 14 shows the mood
 * dialog. Types without a case, such as 6 and 16, do nothing.
 */
package com.eltetor.module_card.module_card.helper;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddAccountActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddAddressActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddAudioActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddBankActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddContactActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddDataActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddDayActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddDrawActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddImageActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddNotiActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddQuestionActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddTextActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddToDoActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddUrlActivity;
import com.eltetor.module_card.module_card.functions.add.view.fragment.AddMoodDialog;

public class AddEditCardHelper {
	/**
	 * Used both as the launch context and, for type 14, as the activity whose fragment manager
	 * shows the mood dialog.
	 */
	private Context mContext;
	/**
	 * Handed straight to the launchers by start and by start with the collected flag; the other
	 * variants never read it.
	 */
	@Nullable private Card mCard;
	/**
	 * List position sent along with mCard and read only by those same two start variants.
	 */
	private int mPosition;

	/**
	 * No argument is checked here, so a null card simply travels on to the launcher.
	 */
	public AddEditCardHelper(Context context, @Nullable Card card, int position) {
		mContext = context;
		mCard = card;
		mPosition = position;
	}

	/**
	 * Opens the screen for cardType with the held card and position; for example, type 7 calls
	 * AddImageActivity.actionStart(mContext, mCard, mPosition).
	 */
	public void start(int cardType) {
		// There is no default branch, so an unlisted type returns without opening anything.
		switch (cardType) {
			case 0:
				AddTextActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 1:
				AddBankActivity.actionStart(mContext, mCard, mPosition);
				break;
			// Types 1 and 2 both open the bank screen, so it gets the same card and position
			// either way.
			case 2:
				AddBankActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 3:
				AddAddressActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 4:
				AddContactActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 5:
				AddAccountActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 7:
				AddImageActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 8:
				AddDayActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 9:
				AddUrlActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 10:
				AddDrawActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 11:
				AddToDoActivity.actionStart(mContext, mCard, mPosition);
				break;
			// The notification screen takes only the context, so the held card and position are
			// dropped for this type.
			case 12:
				AddNotiActivity.actionStart(mContext);
				break;
			case 13:
				AddQuestionActivity.actionStart(mContext, mCard, mPosition);
				break;
			// Casting mContext to AppCompatActivity throws ClassCastException if the helper was
			// built with any other kind of context; the dialog is tagged with its class's simple
			// name.
			case 14: {
				AddMoodDialog addMoodDialog = AddMoodDialog.newInstance();
				// show commits through the activity's support fragment manager, so this must run
				// while that activity can still commit fragment transactions.
				addMoodDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
						addMoodDialog.getClass().getSimpleName());
				break;
			}
			case 15:
				AddDataActivity.actionStart(mContext, mCard, mPosition);
				break;
			case 17:
				AddAudioActivity.actionStart(mContext, mCard, mPosition);
				break;
		}
	}

	/**
	 * Same mapping as start(int), but each launcher also gets fromCollectedFragment; types 12 and
	 * 14 ignore it.
	 */
	public void start(int cardType, boolean fromCollectedFragment) {
		switch (cardType) {
			case 0:
				AddTextActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 1:
				AddBankActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			// The bank screen again serves both 1 and 2, now with the flag as well.
			case 2:
				AddBankActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 3:
				AddAddressActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 4:
				AddContactActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 5:
				AddAccountActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 7:
				AddImageActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 8:
				AddDayActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 9:
				AddUrlActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 10:
				AddDrawActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 11:
				AddToDoActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 12:
				AddNotiActivity.actionStart(mContext);
				break;
			case 13:
				AddQuestionActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			// The mood dialog takes no card, position or flag, and the same activity cast applies.
			case 14: {
				AddMoodDialog addMoodDialog = AddMoodDialog.newInstance();
				addMoodDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
						addMoodDialog.getClass().getSimpleName());
				break;
			}
			case 15:
				AddDataActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
			case 17:
				AddAudioActivity.actionStart(mContext, mCard, mPosition, fromCollectedFragment);
				break;
		}
	}

	/**
	 * Passes wisdom as the only extra in place of the held card, so mCard and mPosition are not
	 * used here.
	 */
	public void start(int cardType, String wisdom) {
		switch (cardType) {
			case 0:
				AddTextActivity.actionStart(mContext, wisdom);
				break;
			case 1:
				AddBankActivity.actionStart(mContext, wisdom);
				break;
			case 2:
				AddBankActivity.actionStart(mContext, wisdom);
				break;
			case 3:
				AddAddressActivity.actionStart(mContext, wisdom);
				break;
			case 4:
				AddContactActivity.actionStart(mContext, wisdom);
				break;
			case 5:
				AddAccountActivity.actionStart(mContext, wisdom);
				break;
			case 7:
				AddImageActivity.actionStart(mContext, wisdom);
				break;
			case 8:
				AddDayActivity.actionStart(mContext, wisdom);
				break;
			case 9:
				AddUrlActivity.actionStart(mContext, wisdom);
				break;
			case 10:
				AddDrawActivity.actionStart(mContext, wisdom);
				break;
			case 11:
				AddToDoActivity.actionStart(mContext, wisdom);
				break;
			// The text is not passed to the notification screen.
			case 12:
				AddNotiActivity.actionStart(mContext);
				break;
			case 13:
				AddQuestionActivity.actionStart(mContext, wisdom);
				break;
			case 14: {
				AddMoodDialog addMoodDialog = AddMoodDialog.newInstance();
				addMoodDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
						addMoodDialog.getClass().getSimpleName());
				break;
			}
			case 15:
				AddDataActivity.actionStart(mContext, wisdom);
				break;
			case 17:
				AddAudioActivity.actionStart(mContext, wisdom);
				break;
		}
	}

	/**
	 * Passes boardUri to each screen's actionStartWhthBoard launcher; the notification screen and
	 * mood dialog still open without it.
	 */
	public void startWithBoard(int cardType, String boardUri) {
		switch (cardType) {
			case 0:
				AddTextActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 1:
				AddBankActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 2:
				AddBankActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 3:
				AddAddressActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 4:
				AddContactActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 5:
				AddAccountActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 7:
				AddImageActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 8:
				AddDayActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 9:
				AddUrlActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 10:
				AddDrawActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 11:
				AddToDoActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			// Type 12 falls back to the plain notification launcher, and the URI is dropped.
			case 12:
				AddNotiActivity.actionStart(mContext);
				break;
			case 13:
				AddQuestionActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			// As in every variant, type 14 needs mContext to be an AppCompatActivity.
			case 14: {
				AddMoodDialog addMoodDialog = AddMoodDialog.newInstance();
				addMoodDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
						addMoodDialog.getClass().getSimpleName());
				break;
			}
			case 15:
				AddDataActivity.actionStartWhthBoard(mContext, boardUri);
				break;
			case 17:
				AddAudioActivity.actionStartWhthBoard(mContext, boardUri);
				break;
		}
	}

	/**
	 * Because createTime is a long, Java picks each screen's long overload of actionStart here; an
	 * int argument would resolve to the int overload used by startWithQuadrant instead.
	 */
	public void startWithCreateTime(int cardType, long createTime) {
		switch (cardType) {
			case 0:
				AddTextActivity.actionStart(mContext, createTime);
				break;
			case 1:
				AddBankActivity.actionStart(mContext, createTime);
				break;
			case 2:
				AddBankActivity.actionStart(mContext, createTime);
				break;
			case 3:
				AddAddressActivity.actionStart(mContext, createTime);
				break;
			case 4:
				AddContactActivity.actionStart(mContext, createTime);
				break;
			case 5:
				AddAccountActivity.actionStart(mContext, createTime);
				break;
			case 7:
				AddImageActivity.actionStart(mContext, createTime);
				break;
			case 8:
				AddDayActivity.actionStart(mContext, createTime);
				break;
			case 9:
				AddUrlActivity.actionStart(mContext, createTime);
				break;
			case 10:
				AddDrawActivity.actionStart(mContext, createTime);
				break;
			case 11:
				AddToDoActivity.actionStart(mContext, createTime);
				break;
			// The notification screen gets no creation time.
			case 12:
				AddNotiActivity.actionStart(mContext);
				break;
			case 13:
				AddQuestionActivity.actionStart(mContext, createTime);
				break;
			case 14: {
				AddMoodDialog addMoodDialog = AddMoodDialog.newInstance();
				addMoodDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
						addMoodDialog.getClass().getSimpleName());
				break;
			}
			case 15:
				AddDataActivity.actionStart(mContext, createTime);
				break;
			case 17:
				AddAudioActivity.actionStart(mContext, createTime);
				break;
		}
	}

	/**
	 * Calls the boolean overload of actionStart with a constant true, without the held card or
	 * position.
	 */
	public void startWithCollected(int cardType) {
		switch (cardType) {
			case 0:
				AddTextActivity.actionStart(mContext, true);
				break;
			case 1:
				AddBankActivity.actionStart(mContext, true);
				break;
			case 2:
				AddBankActivity.actionStart(mContext, true);
				break;
			case 3:
				AddAddressActivity.actionStart(mContext, true);
				break;
			case 4:
				AddContactActivity.actionStart(mContext, true);
				break;
			case 5:
				AddAccountActivity.actionStart(mContext, true);
				break;
			case 7:
				AddImageActivity.actionStart(mContext, true);
				break;
			case 8:
				AddDayActivity.actionStart(mContext, true);
				break;
			case 9:
				AddUrlActivity.actionStart(mContext, true);
				break;
			case 10:
				AddDrawActivity.actionStart(mContext, true);
				break;
			case 11:
				AddToDoActivity.actionStart(mContext, true);
				break;
			// The notification launcher has no collected flag, so this type opens it plainly.
			case 12:
				AddNotiActivity.actionStart(mContext);
				break;
			case 13:
				AddQuestionActivity.actionStart(mContext, true);
				break;
			case 14: {
				AddMoodDialog addMoodDialog = AddMoodDialog.newInstance();
				addMoodDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
						addMoodDialog.getClass().getSimpleName());
				break;
			}
			case 15:
				AddDataActivity.actionStart(mContext, true);
				break;
			// The audio screen (17) is the highest type handled; 16 passes through the switch
			// untouched.
			case 17:
				AddAudioActivity.actionStart(mContext, true);
				break;
		}
	}

	/**
	 * quadrantType is an int, so the int overload of actionStart is chosen; for example, type 11
	 * with quadrant 2 calls AddToDoActivity.actionStart(mContext, 2).
	 */
	public void startWithQuadrant(int cardType, int quadrantType) {
		switch (cardType) {
			case 0:
				AddTextActivity.actionStart(mContext, quadrantType);
				break;
			case 1:
				AddBankActivity.actionStart(mContext, quadrantType);
				break;
			case 2:
				AddBankActivity.actionStart(mContext, quadrantType);
				break;
			case 3:
				AddAddressActivity.actionStart(mContext, quadrantType);
				break;
			case 4:
				AddContactActivity.actionStart(mContext, quadrantType);
				break;
			case 5:
				AddAccountActivity.actionStart(mContext, quadrantType);
				break;
			case 7:
				AddImageActivity.actionStart(mContext, quadrantType);
				break;
			case 8:
				AddDayActivity.actionStart(mContext, quadrantType);
				break;
			case 9:
				AddUrlActivity.actionStart(mContext, quadrantType);
				break;
			case 10:
				AddDrawActivity.actionStart(mContext, quadrantType);
				break;
			case 11:
				AddToDoActivity.actionStart(mContext, quadrantType);
				break;
			case 12:
				AddNotiActivity.actionStart(mContext);
				break;
			case 13:
				AddQuestionActivity.actionStart(mContext, quadrantType);
				break;
			// The mood dialog receives no quadrant, because newInstance creates it with no
			// arguments.
			case 14: {
				AddMoodDialog addMoodDialog = AddMoodDialog.newInstance();
				addMoodDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
						addMoodDialog.getClass().getSimpleName());
				break;
			}
			// The data screen, like the others, receives quadrantType through its int overload.
			case 15:
				AddDataActivity.actionStart(mContext, quadrantType);
				break;
			// Type 17 ends the mapping, so any larger number opens nothing.
			case 17:
				AddAudioActivity.actionStart(mContext, quadrantType);
				break;
		}
	}
}
