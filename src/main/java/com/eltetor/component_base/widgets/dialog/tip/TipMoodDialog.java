/*
 * Centered tip dialog whose add button is also bound as the mTvAdd field and relabelled in
 * initView. The continue button only dismisses. The add button dismisses, stores true under
 * "show_tip_mood" and forwards the clicked view to an optional listener. TipMoodDialog_ViewBinding
 * fills mTvAdd and wires both clicks.
 */
package com.eltetor.component_base.widgets.dialog.tip;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;

public class TipMoodDialog extends BaseDialog {
	private OnAddClickListener mOnAddClickListener;
	/**
	 * Assigned by TipMoodDialog_ViewBinding and reset to null by its unbind.
	 */
	@BindView(R2.id.tv_add)
	TextView mTvAdd;

	public static TipMoodDialog newInstance() {
		return new TipMoodDialog();
	}

	@Override
	public int $styleId() {
		return R.style.dialog_center;
	}

	@Override
	public int $layoutId() {
		return R.layout.dialog_tip_mood;
	}

	@Override
	public void initView(View view) {
		// Requires mTvAdd to be bound already; if initView runs before binding, this throws
		// NullPointerException.
		mTvAdd.setText(getString(R.string.confirm));
	}

	@Override
	public void setDialog(Dialog dialog) {
		setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);
	}

	@OnClick(R2.id.tv_continue_use)
	public void onContinueClick() {
		// Unlike the add button, this leaves "show_tip_mood" unset.
		dismiss();
	}

	@OnClick(R2.id.tv_add)
	public void onAddClick(View view) {
		dismiss();
		PreferencesUtils.setBoolean("show_tip_mood", true);
		// With no listener set, the add button just closes and records the flag.
		if (mOnAddClickListener != null) {
			mOnAddClickListener.onClick(view);
		}
	}

	public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
		this.mOnAddClickListener = onAddClickListener;
	}

	public interface OnAddClickListener {
		void onClick(View view);
	}

}
