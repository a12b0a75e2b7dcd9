/*
 * Shows an audio card's name and duration and, on tap, opens an AudioPlayDialog for its URL.
 * setData works only after construction has bound the text views. Each call replaces the click
 * listener with one that captures the new card.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.card.AudioCard;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.add.view.fragment.AudioPlayDialog;

public class AudioView extends LinearLayout {

    private View mRootView;
    @BindView(R2.id.item_audio_show_name_tv) TextView tvName;
    @BindView(R2.id.item_audio_show_time_tv) TextView tvTime;
    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_audio, this, true);
        ButterKnife.bind(this, mRootView);
    }

    /**
     * data must not be null; its getters are read at once for the labels and again inside the
     * listener.
     */
    public void setData(AudioCard data){
        tvName.setText(data.getName());
        tvTime.setText(data.getDuration());
        mRootView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AudioPlayDialog dialog = AudioPlayDialog.newInstance(data.getUrl(), data.getName(), data.getDuration());
                // The dialog needs a support FragmentManager, so it is shown only when the view's
                // context is a FragmentActivity; in any other context the tap does nothing.
                if (mRootView.getContext() instanceof FragmentActivity) {
                    // The dialog's simple class name serves as the fragment tag.
                    dialog.show(((FragmentActivity) mRootView.getContext()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
                }
            }
        });
    }
}
