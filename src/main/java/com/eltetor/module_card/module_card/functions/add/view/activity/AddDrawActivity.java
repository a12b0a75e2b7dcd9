/*
 * Edits a drawing card: an existing card's stored drawing is loaded into the DrawView, while a new
 * card opens the separate DrawActivity screen. A drawing arriving through the event bus is shown
 * and uploaded with CloudService. The upload's callback swaps the remote URL into the shared
 * mDrawCard. A 3-second timer autosaves through generateCard, but only once that URL is remote,
 * and saveCard does the final save, backup and notification before closing.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.eltetor.module_card.R;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.cloud.UploadImageCallback;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.NetworkUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.AddDrawEvent;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.widgets.DrawView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDrawActivity extends BaseAddActivity {

    /**
     * Bound in AddDrawActivity_ViewBinding; it is null after unbind, which is why saveData checks
     * it.
     */
    @BindView(R.id.draw_view)
    DrawView mDrawView;

    /**
     * The drawing shown on screen; loadDrawCard, onAddDrawEvent and generateCard each replace it,
     * and the upload callback writes the remote URL into it.
     */
    private DrawCard mDrawCard;
    /**
     * The Timer runs timerTask on its own background thread, which saves on the main thread. It is
     * cancelled in onDestroy.
     */
    private java.util.Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    /**
     * Each starter puts only its own extras into the intent. Overloads are picked by parameter
     * type: actionStart(ctx, 5) reaches the int quadrant_type starter, while a date needs a long
     * argument such as 5L.
     */
    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddDrawActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, @Nullable Card card, int position, boolean fromOhterWay) {
        Intent intent = new Intent(context, AddDrawActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", fromOhterWay);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddDrawActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent intent = new Intent(context, AddDrawActivity.class);
        intent.putExtra("board", board);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean isCollect) {
        Intent intent = new Intent(context, AddDrawActivity.class);
        intent.putExtra("collected", isCollect);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long date) {
        Intent intent = new Intent(context, AddDrawActivity.class);
        intent.putExtra("create_time", date);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int quadrant_type) {
        Intent intent = new Intent(context, AddDrawActivity.class);
        intent.putExtra("quadrant_type", quadrant_type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();

        // mIsUpdated and mCard come from the base class's initData, so that call must run first.
        if (mIsUpdated) {
            if (mCard != null) {
                mDrawCard = CardInfoManager.newInstance().loadDrawCard(mCard.getId());
                mDrawView.setDrawData(mDrawCard);
            }
        } else {
            // For a new card nothing is loaded here; the drawing is expected to come back later
            // through onAddDrawEvent.
            DrawActivity.actionStart(mContext);
        }

        // First autosave runs 2000 ms after start, then every 3000 ms until onDestroy cancels the
        // timer.
        timer.schedule(timerTask, 2000, 3000);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_draw;
    }

    /**
     * Autosave stores the card only when online, the canvas holds strokes and the drawing's URL is
     * already remote. A drawing whose upload has not succeeded is left to saveCard.
     */
    private void saveData() {
        if (!NetworkUtil.isAvailable(mContext)) return;
        if (mDrawView != null && !mDrawView.drawIsEmpty() && mDrawCard.getImageurl().startsWith("http")) {
            generateCard();
        }
    }

    @Override
    public void saveCard() {
        // Offline with the "sign_in" preference set, the note is discarded and nothing is written.
        if (!NetworkUtil.isAvailable(mContext) && PreferencesUtils.getBoolean("sign_in")) {
            ToastUtil.showShortToast(mContext, R.string.discarded_blank_notes);
            finish();
            return;
        }

        if (mDrawView.drawIsEmpty()) {
            ToastUtil.showShortToast(mContext, R.string.discarded_blank_notes);
            finish();
            return;
        }

        // Stores the card before the backup below runs, so the backup sees this save.
        generateCard();

        BackupHelper backupHelper = new BackupHelper(BaseApplication.getsApplication());
        backupHelper.localUpload(null);

        // Normal callers get a SaveCardEvent carrying the card, its list position and whether it
        // was an edit. Screens opened another way get a toast and an app-widget refresh instead.
        if (!mFromOtherWay) {
            EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
        } else {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        }

        finish();
    }

    @Override
    protected void generateCard() {
        super.generateCard();

        // Takes the DrawView's current drawing, links it to the card through relativeid and stamps
        // both times with the current millis. insertOrReplace then overwrites any earlier row for
        // it, so repeated autosaves don't pile up rows.
        mDrawCard = mDrawView.getDrawCard();
        mDrawCard.setImageurl(mDrawView.getDrawCard().getImageurl());
        mDrawCard.setRelativeid(mCard.getId());
        mDrawCard.setCreatedAt(System.currentTimeMillis());
        mDrawCard.setUpdatedAt(System.currentTimeMillis());
        BaseApplication.getDaoSession().getDrawCardDao().insertOrReplace(mDrawCard);
        CardManager.newInstance().insert(new Card[]{mCard});
    }

    /**
     * Runs on the main thread because it touches the DrawView; it shows the received drawing and
     * starts its upload at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDrawEvent(AddDrawEvent event) {
        mDrawCard = event.getDrawCard();
        mDrawView.setDrawData(event.getDrawCard());
        uploadImage();
    }

    private void uploadImage() {
        // On success the card's old draw rows are deleted and the returned URL is set on both the
        // view's drawing and mDrawCard. That "http" prefix is what lets saveData begin saving.
        CloudService.saveImage(mDrawView.getDrawCard().getImageurl(), new UploadImageCallback() {
            @Override
            public void success(String imageUrl) {
                if (mCard != null) {
                    CardInfoManager.newInstance().deleteDrawCards(mCard.getId());
                }

                if (mDrawView != null) {
                    mDrawView.getDrawCard().setImageurl(imageUrl);
                }

                mDrawCard.setImageurl(imageUrl);
            }

            @Override
            public void fail() {
                ToastUtil.showShortToast(mContext, "上传图片失败");
            }
        });
    }

    @Override
    protected boolean contentIsChanged() {
        if (mCard != null) {
            // Editing: counts as changed while the drawing is not yet remote or the canvas is
            // empty. New card: changed once a drawing with any URL exists. The base check then
            // runs with this flag set.
            mChangedExtraData = !mDrawCard.getImageurl().startsWith("http") || mDrawView.drawIsEmpty();
        } else {
            mChangedExtraData = mDrawCard != null && !TextUtils.isEmpty(mDrawCard.getImageurl());
        }
        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no autosave is posted to a finished activity.
        if (timer != null) timer.cancel();
    }

    @Override
    public int cardType() {
        return 10;
    }
}
