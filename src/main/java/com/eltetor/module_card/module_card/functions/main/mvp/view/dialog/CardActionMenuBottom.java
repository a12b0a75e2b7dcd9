/*
 * Action menu popup for one card at a list position, placed with START|BOTTOM gravity. The
 * constructor finds the five action rows, makes this popup their click handler, and labels the
 * collect row from the card's collected flag. onClick logs an analytics event and then runs one
 * action: edit through AddEditCardHelper, delete or collect through EventManager events, a
 * notification through NotificationUtils, or a copy of ShareUtil text to the clipboard. Every tap
 * then dismisses the popup. It differs from CardActionMenuTop only in gravity, the last
 * scale-pivot argument and the sign of the vertical offset.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.tip.AddNotificationDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.CardCollectEvent;
import com.eltetor.module_card.module_card.functions.tool.share.ShareUtil;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;
import com.eltetor.module_card.module_card.helper.NotificationUtils;
import com.umeng.analytics.MobclickAgent;

import razerdp.basepopup.BasePopupWindow;

public class CardActionMenuBottom extends BasePopupWindow implements View.OnClickListener {

    private Card mCard;
    private TextView mTvCollect;
    private LinearLayout mLlEdit, mLlDelete, mLlCollect, mLlNoti, mLlCopy;
    private int mCardPosition;

    /**
     * The card and position are kept for onClick; the edit, delete and notification actions
     * receive the position so they can refer back to the list entry.
     */
    public CardActionMenuBottom(Context context, Card card, int cardPosition) {
        super(context);

        this.mCard = card;
        this.mCardPosition = cardPosition;

        // These lookups come after super(context) and expect the layout from onCreateContentView
        // to be in place by then.
        mLlEdit = findViewById(R.id.ll_edit);
        mLlEdit.setOnClickListener(this);
        mLlDelete = findViewById(R.id.ll_delete);
        mLlDelete.setOnClickListener(this);
        mLlCollect = findViewById(R.id.ll_collect);
        mLlCollect.setOnClickListener(this);
        mLlNoti = findViewById(R.id.ll_noti);
        mLlNoti.setOnClickListener(this);
        mLlCopy = findViewById(R.id.ll_copy);
        mLlCopy.setOnClickListener(this);

        mTvCollect = findViewById(R.id.tv_collect);

        setAlignBackground(false);
        setPopupGravity(Gravity.START|Gravity.BOTTOM);
        // A null card leaves the collect label as the layout defines it.
        if (mCard != null) {
            if (mCard.getCollected()) {
                mTvCollect.setText(context.getString(R.string.cancel_collect));
            } else {
                mTvCollect.setText(context.getString(R.string.collect));
            }
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_card_action_menu);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Grows from zero to full size on both axes; only the last argument, 0 here and 1 in
        // CardActionMenuTop, differs between the two menus.
        set.addAnimation(getScaleAnimation(0, 1, 0, 1, 1, 1, 1, 0));
        set.addAnimation(getDefaultAlphaAnimation());
        // AnimationSet(true) makes the scale and the fade share the decelerate interpolator and
        // the 200 ms duration.
        set.setDuration(200);

        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Dismiss reverses the show scale around the same pivot and fades out.
        set.addAnimation(getScaleAnimation(1, 0, 1, 0, 1, 1, 1, 0));
        set.addAnimation(getDefaultAlphaAnimation(false));
        set.setDuration(200);

        return set;
    }

    @Override
    public void showPopupWindow(View v) {

        // With a 200 x 80 px anchor the offsets are x 100 and y -20, using integer division; the
        // negative y lifts the popup toward the anchor.
        setOffsetX(v.getWidth() / 2);
        setOffsetY(- v.getHeight() / 4);
        super.showPopupWindow(v);
    }

    @Override
    public void onClick(View view) {
        // Each branch logs its own event name before acting; an id that matches no branch still
        // reaches dismiss at the end.
        if (view.getId() == R.id.ll_edit) {
            MobclickAgent.onEvent(getContext(), "main_list_action_edit");
            AddEditCardHelper helper = new AddEditCardHelper(getContext(), mCard, mCardPosition);
            helper.start(mCard.getType());
        } else if (view.getId() == R.id.ll_delete) {

            MobclickAgent.onEvent(getContext(), "main_list_action_delete");
            // Delete only posts an event with the card and its position; this popup does not
            // change the card.
            EventManager.postDeleteEvent(mCard, mCardPosition);

        } else if (view.getId() == R.id.ll_collect) {

            MobclickAgent.onEvent(getContext(), "main_list_action_collect");

            // The toggle runs 150 ms later on the tapped row, after dismiss has started. It flips
            // collected, sets isModify to 1 and the update time to now, shows a toast for the new
            // state, and posts a collect event.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCard.setCollected(!mCard.getCollected());
                    mCard.setIsModify(1);
                    mCard.setUpdateTime(System.currentTimeMillis());

                    if (mCard.getCollected()){
                        ToastUtil.showShortToast(getContext(), getContext().getString(R.string.collected));
                    } else {
                        ToastUtil.showShortToast(getContext(), getContext().getString(R.string.cancel_collecting));
                    }

                    EventManager.postCardCollectEvent(new CardCollectEvent(mCard, 0, true));
                }
            }, 150);

        } else if (view.getId() == R.id.ll_noti) {
            MobclickAgent.onEvent(getContext(), "main_list_action_notification");

            // Until the preference "add_notification_tips" is true, the tip dialog appears first
            // and the notification is created only from its add button; the cast requires the
            // popup's context to be an AppCompatActivity.
            if(!PreferencesUtils.getBoolean("add_notification_tips", false)) {
                AddNotificationDialog dialog = AddNotificationDialog.newInstance();
                dialog.show(((AppCompatActivity)getContext()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
                dialog.setOnAddClickListener(new AddNotificationDialog.OnAddClickListener() {
                    @Override
                    public void onClick(View v) {
                        NotificationUtils utils = new NotificationUtils(getContext(), mCard, mCardPosition);
                        utils.createNoti();
                    }
                });
            } else {
                NotificationUtils utils = new NotificationUtils(getContext(), mCard, mCardPosition);
                utils.createNoti();
            }

        } else if (view.getId() == R.id.ll_copy) {
            MobclickAgent.onEvent(getContext(), "main_list_action_copy");

            ShareUtil shareUtil = new ShareUtil(getContext(), mCard);
            // The clipboard text is ShareUtil's content for the card's type, stored as plain text
            // labelled "Content".
            String content = shareUtil.generateContent(mCard.getType());

            ClipboardManager mClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Content", content);
            mClipboard.setPrimaryClip(clip);

            ToastUtil.showShortToast(getContext(), R.string.copy_success);
        }
        // Runs for every click, so choosing any action closes the menu.
        dismiss();
    }
}
