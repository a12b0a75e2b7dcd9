/*
 * Lets the user enter a web address for a card of type 9 and saves it both automatically and on an
 * explicit save. A Timer starts 2 seconds after initData and then ticks every 3 seconds, posting
 * saveData to the main thread, which calls generateCard whenever the URL field holds non-blank
 * text. generateCard fills a UrlCard linked to the base card by its id. If the text equals the
 * last address whose title fetch finished, it stores both records at once; otherwise parseUrl
 * reads the page title with Jsoup on an IO thread and stores them on the main thread. saveCard
 * adds a local backup and either posts a save event or shows a toast and refreshes the app widget,
 * then closes the screen.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;

public class AddUrlActivity extends BaseAddActivity {
    /**
     * Intent key for text that is prefilled into the URL field; it is the only extra this file
     * reads itself.
     */
    private static final String CONTENT = "content";

    @BindView(R2.id.et_input_url)
    EditText mInputUrlEt;

    private UrlCard mUrlCard;
    /**
     * Address whose title fetch last ended in onNext or onError. When the field still equals it,
     * generateCard stores without fetching again. A caught IOException leaves it unchanged, so the
     * next tick fetches again.
     */
    private String generatedUrl;
    /**
     * Timer runs its tasks on its own background thread; they save on the main thread. It is
     * cancelled in onDestroy.
     */
    private Timer timer = new Timer();

    /**
     * Each overload puts only its own extras on the Intent; the other extras are simply absent.
     */
    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddUrlActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, @Nullable Card card, int position,
                                   boolean fromOtherWay) {
        Intent intent = new Intent(context, AddUrlActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", fromOtherWay);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddUrlActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent intent = new Intent(context, AddUrlActivity.class);
        intent.putExtra("board", board);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean collected) {
        Intent intent = new Intent(context, AddUrlActivity.class);
        intent.putExtra("collected", collected);
        context.startActivity(intent);
    }

    public static void actionStartWithContent(Context context, String content) {
        Intent intent = new Intent(context, AddUrlActivity.class);
        intent.putExtra(CONTENT, content);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long createTime) {
        Intent intent = new Intent(context, AddUrlActivity.class);
        intent.putExtra("create_time", createTime);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int quadrantType) {
        Intent intent = new Intent(context, AddUrlActivity.class);
        intent.putExtra("quadrant_type", quadrantType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();

        String content = getIntent().getStringExtra(CONTENT);
        if (!TextUtils.isEmpty(content)) {
            // Prefilled text goes into the URL field, and focus moves to the content editor so the
            // user can type a note.
            mInputUrlEt.setText(content);
            mEtContent.requestFocus();
        }

        // When editing, the stored UrlCard is loaded first, so generateCard reuses that object
        // instead of creating a new one. The cursor is placed at the end of the content.
        if (mIsUpdated) {
            if (mCard != null) {
                mUrlCard = CardInfoManager.newInstance().loadUrlCard(mCard.getId());
                mInputUrlEt.setText(mUrlCard.getUrl());
                mEtContent.requestFocus();
                mEtContent.setSelection(mEtContent.getText().length());
            }
        } else
            mInputUrlEt.requestFocus();

        // First tick after 2000 ms, then every 3000 ms. A TimerTask can be scheduled only once, so
        // a second call here would throw IllegalStateException.
        timer.schedule(timerTask, 2000, 3000);
    }

    @Override
    protected void initView() {
        super.initView();


    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_url;
    }

    /**
     * Ticks on the Timer thread and hands saveData and generateCard to the main thread.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    private void saveData() {
        // The binding's unbind sets this field to null, so a tick that arrives after that returns
        // here.
        if (mInputUrlEt == null) return;

        // Blank or whitespace-only input is never autosaved.
        if (TextUtils.isEmpty(mInputUrlEt.getText().toString().trim())) {
            return;
        } else {
            generateCard();
        }
    }

    @Override
    public int cardType() {
        return 9;
    }

    @Override
    public void saveCard() {
        // A blank URL shows a toast and keeps the screen open; nothing is stored.
        if (TextUtils.isEmpty(mInputUrlEt.getText().toString().trim()))
            ToastUtil.showShortToast(mContext, R.string.toast_add_url);
        else {
            generateCard();

            BackupHelper backupHelper = new BackupHelper(BaseApplication.getsApplication());
            backupHelper.localUpload(null);
            // Depending on the from-other-way flag, either listeners get a SaveCardEvent with the
            // card, position and update flag, or the user gets a toast and the home-screen widget
            // is redrawn.
            if (!mFromOtherWay)
                EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
            else {
                ToastUtil.showShortToast(mContext, R.string.add_success);
                AppWidgetHelper.updateAppWidgetView();
            }

            // The title fetch started by generateCard is not tied to the activity, because its
            // Disposable is ignored, so it still stores after finish.
            finish();
        }
    }

    @Override
    protected synchronized void generateCard() {
        // mCard must be set once super.generateCard returns, since its id is read below as the
        // UrlCard's relative id.
        super.generateCard();

        // Reusing one UrlCard across ticks means every save writes the same object.
        if (mUrlCard == null) {
            mUrlCard = new UrlCard();
        }

        mUrlCard.setUrl(mInputUrlEt.getText().toString().trim());

        mUrlCard.setRelativeid(mCard.getId());
        // Both timestamps are reset to now on each save, including createdAt when an existing card
        // is edited.
        mUrlCard.setCreatedAt(System.currentTimeMillis());
        mUrlCard.setUpdatedAt(System.currentTimeMillis());

        if (!TextUtils.isEmpty(generatedUrl) && mUrlCard.getUrl().equals(generatedUrl)) {
            BaseApplication.getDaoSession().getUrlCardDao().insertOrReplace(mUrlCard);
            CardManager.newInstance().insert(mCard);
        } else {
            parseUrl(mUrlCard.getUrl());
        }
    }

    private void parseUrl(final String url) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // 6000 ms connect and read timeout. The text of the head's title elements is
                    // used, which is an empty string if there are none.
                    String title = Jsoup.parse(new URL(url), 6000).head().getElementsByTag("title").text();
                    emitter.onNext(title);
                } catch (IOException e) {
                    BaseApplication.getDaoSession().getUrlCardDao().insertOrReplace(mUrlCard);
                    CardManager.newInstance().insert(mCard);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String title) {
                        generatedUrl = url;
                        // Only a non-empty title is set; the card is stored either way.
                        if (!TextUtils.isEmpty(title)) {
                            mUrlCard.setTitle(title);
                        }
                        BaseApplication.getDaoSession().getUrlCardDao().insertOrReplace(mUrlCard);
                        CardManager.newInstance().insert(mCard);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch still stores the card without a title and marks this
                        // address as done, so it is not retried.
                        generatedUrl = url;
                        BaseApplication.getDaoSession().getUrlCardDao().insertOrReplace(mUrlCard);
                        CardManager.newInstance().insert(mCard);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected boolean contentIsChanged() {
        // For an existing card, the stored URL is compared with the field; for a new card, any
        // non-blank text counts as a change. The flag is then used by the base check.
        if (mCard != null)
            mChangedExtraData = !mUrlCard.getUrl().equals(mInputUrlEt.getText().toString().trim());
        else
            mChangedExtraData = !TextUtils.isEmpty(mInputUrlEt.getText().toString().trim());
        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops future ticks, but a saveData already posted to the main thread can
        // still run, which is why saveData checks for a null field.
        if (timer != null)
            timer.cancel();
    }
}
