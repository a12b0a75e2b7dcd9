/*
 * Bottom-anchored popup offering two scan actions, bank and words, that slides in vertically and
 * reports the chosen action to a single listener. onCreateContentView inflates the layout and
 * wires both rows. Each row first dismisses the popup, then calls the listener if one was set
 * through setOnAddMoreClickListener, so a click with no listener only closes the popup.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;

import razerdp.basepopup.BasePopupWindow;

public class AddMorePop extends BasePopupWindow {
    /**
     * Receiver for the two scan choices; it may stay null, and then clicks only dismiss the popup.
     */
    private OnAddMoreClickListener mOnAddMoreClickListener;

    public AddMorePop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.dialog_add_more);
        View scanBank = contentView.findViewById(R.id.tv_scan_bank);
        scanBank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (mOnAddMoreClickListener != null) {
                    mOnAddMoreClickListener.onScanBank();
                }
            }
        });
        View scanWords = contentView.findViewById(R.id.tv_scan_words);
        scanWords.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (mOnAddMoreClickListener != null) {
                    mOnAddMoreClickListener.onScanWord();
                }
            }
        });
        return contentView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Vertical translation from -1 to 0 over 300 ms, which the dismiss animation reverses.
        return getTranslateVerticalAnimation(-1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, -1f, 300);
    }

    public void setOnAddMoreClickListener(OnAddMoreClickListener onAddMoreClickListener) {
        mOnAddMoreClickListener = onAddMoreClickListener;
    }

    public interface OnAddMoreClickListener {
        void onScanBank();

        void onScanWord();
    }
}
