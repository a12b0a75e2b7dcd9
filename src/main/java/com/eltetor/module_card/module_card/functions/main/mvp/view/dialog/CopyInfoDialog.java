/*
 * Bottom-anchored dialog built from dialog_bottom_copy that carries one Card. The card is passed
 * into newInstance as a Serializable argument and read back in onCreate. Clicks on its two text
 * views reach onCopyTextClick and onCopyTypeClick through the binding class.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R2;

public class CopyInfoDialog extends BaseDialog {

    private static final String DATA = "data";

    private Card mCard;

    /**
     * The card goes through putSerializable, so Card must be Serializable; keeping it in the
     * arguments lets it come back when the fragment is recreated.
     */
    public static CopyInfoDialog newInstance(Card card) {
        Bundle args = new Bundle();
        args.putSerializable(DATA, card);
        CopyInfoDialog copyInfoDialog = new CopyInfoDialog();
        copyInfoDialog.setArguments(args);
        return copyInfoDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the dialog must be built through
        // newInstance.
        mCard = (Card) getArguments().getSerializable(DATA);
    }

    @Override
    public int $styleId() {
        return R.style.dialog_bottom;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_bottom_copy;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R2.id.tv_copy_text)
    public void onCopyTextClick() {

    }

    @OnClick(R2.id.tv_copy_type)
    public void onCopyTypeClick() {

    }
}
