/*
 * Centered dialog offering delete, restore or cancel for one trashed card. newInstance packs the
 * card and its list position into the arguments, and initView reads them back into fields. Each
 * action button posts a trash event with the card, the position and a flag (true for delete, false
 * for restore), then dismisses; cancel only dismisses.
 */
package com.eltetor.module_card.module_card.functions.trash.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.module_card.eventbus.EventManager;

public class TrashActionDialog extends BaseDialog {
	private static final String CARD = "card";
	private static final String POSITION = "position";

	private Card card;
	private int position;

	public static TrashActionDialog newInstance(Card card, int position) {
		Bundle args = new Bundle();
		args.putSerializable(CARD, card);
		// Stored boxed as a Serializable Integer; getInt in initView can still read it because the
		// bundle casts the stored value to Integer.
		args.putSerializable(POSITION, position);
		TrashActionDialog fragment = new TrashActionDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int $styleId() {
		return R.style.dialog_center;
	}

	@Override
	public int $layoutId() {
		return com.eltetor.module_card.R.layout.dialog_trash_action;
	}

	@Override
	public void setDialog(Dialog dialog) {
		setGravity(Gravity.CENTER);
	}

	@Override
	public void initView(View view) {
		card = (Card) getArguments().getSerializable(CARD);
		position = getArguments().getInt(POSITION);
	}

	@OnClick(com.eltetor.module_card.R.id.tv_delete)
	public void onDeleteClick() {
		EventManager.postTrashEvent(card, position, true);
		dismiss();
	}

	@OnClick(com.eltetor.module_card.R.id.tv_restore)
	public void onRestoreClick() {
		EventManager.postTrashEvent(card, position, false);
		dismiss();
	}

	@OnClick(com.eltetor.module_card.R.id.tv_cancel)
	public void onCancelClick() {
		dismiss();
	}
}
