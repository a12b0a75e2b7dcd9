/*
 * Shows a dialog pinned to the bottom of the screen with two actions for a trashed card: revert or
 * delete. newInstance stores the card and its position in the fragment arguments, and onCreate
 * reads them back. onCreateDialog inflates the action layout and binds its click handlers, and
 * onStart stretches the dialog to full width. Each click posts a trash action through CardEvents
 * with the card, its position and a flag (false for revert, true for delete), then dismisses the
 * dialog.
 */
package com.eltetor.module_card.module_card.functions.trash.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.module_card.module_card.events.CardEvents;

public class EditFragment extends DialogFragment {
    private Card card;
    private int position;

    /**
     * Passing the values through the arguments Bundle lets onCreate read them again when the
     * fragment is recreated.
     */
    public static EditFragment newInstance(Card card, int position) {
        Bundle args = new Bundle();
        args.putSerializable("card", card);
        args.putSerializable("position", position);

        EditFragment fragment = new EditFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog_bottom);

        View bottomView = View.inflate(getContext(), com.eltetor.module_card.R.layout.fragment_trash_edit, null);
        // Binding here attaches the revert and delete click handlers to the freshly inflated
        // layout before it becomes the dialog's view.
        ButterKnife.bind(this, bottomView);
        builder.setView(bottomView);

        Dialog bottomDlg = builder.create();
        bottomDlg.setCanceledOnTouchOutside(true);
        Window window = bottomDlg.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The gravity is set on the window's own attribute object, which pins the dialog to the
        // bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;

        return bottomDlg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_bottom);

        card = (Card) getArguments().getSerializable("card");
        position = getArguments().getInt("position");
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The layout is set in onStart because the dialog and its window exist by then.
            // MATCH_PARENT spans the screen width, and the height wraps the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(com.eltetor.module_card.R.id.revert_tv)
    public void onRevertClick() {
        // The false flag marks this as a revert. Dismissing afterwards closes the dialog once the
        // event is posted.
        CardEvents.postTrashAction(card, position,false);
        dismiss();
    }

    @OnClick(com.eltetor.module_card.R.id.delete_tv)
    public void onDeleteClick() {
        // The true flag marks this as a delete of the card at the stored position.
        CardEvents.postTrashAction(card, position,true);
        dismiss();
    }
}
