/*
 * Centered dialog for entering a link, used both to create a new UrlCard and to edit one passed
 * in. initView fills the text field from the card in the arguments. onAddClick trims the text and
 * checks it with TextUtil.isURL. It then reuses or creates the card, sets its URL and posts it
 * through EventManager before dismissing.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;

public class InputUrlDialog extends BaseDialog {

    /**
     * Bundle key for the serialized UrlCard being edited.
     */
    private static final String DATA = "data";

    /**
     * With no arguments, the dialog starts empty and builds a fresh UrlCard when the user adds.
     */
    public static InputUrlDialog newInstance() {
        return new InputUrlDialog();
    }

    public static InputUrlDialog newInstance(UrlCard card) {
        Bundle args = new Bundle();
        args.putSerializable(DATA, card);
        InputUrlDialog inputUrlDialog = new InputUrlDialog();
        inputUrlDialog.setArguments(args);
        return inputUrlDialog;
    }

    @BindView(R2.id.et_input_url)
    EditText mInputUrlEt;
    /**
     * The card being edited, or null until onAddClick creates one; the posted card is this same
     * object with only its URL replaced.
     */
    private UrlCard mUrlCard;

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add_url;
    }

    @Override
    public void setDialog(Dialog dialog) {
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Make the window focusable so the soft keyboard shows up right away
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the keyboard to stay visible whenever this window has focus, which the flag
        // change above allows.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void initView(View view) {
        // Arguments are null when the dialog is built with the no-argument newInstance.
        if (getArguments() != null) {
            mUrlCard = (UrlCard) getArguments().getSerializable(DATA);
        }
        if (mUrlCard != null) {
            mInputUrlEt.setText(mUrlCard.getUrl());
        }
    }

    @OnClick(R2.id.tv_add)
    public void onAddClick() {
        String url = mInputUrlEt.getText().toString().trim();
        // Invalid input shows a toast and keeps the dialog open so the user can correct it.
        if (!TextUtil.isURL(url)) {
            ToastUtil.showShortToast(mContext, R.string.add_url_error);
            return;
        }
        if (mUrlCard == null) {
            mUrlCard = new UrlCard();
        }
        mUrlCard.setUrl(url);
        EventManager.postAddLinkEvent(mUrlCard);
        dismiss();
    }
}
