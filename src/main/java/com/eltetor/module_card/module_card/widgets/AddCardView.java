/*
 * A small editor for creating a new text card. The user types rich text, and the add button stores
 * it as a new Card, starts a local backup, refreshes the app widget, posts an add event and closes
 * the hosting activity. The home and close buttons also end the host, and home opens MainActivity
 * first. setContentText lets a caller prefill the editor.
 */
package com.eltetor.module_card.module_card.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.annotations.CardType;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.widgets.richedittext.RichEditText;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

public class AddCardView extends LinearLayout {

    private Context mContext;
    @BindView(R2.id.et_text)
    RichEditText mEtText;
    @BindView(R2.id.add_tv)
    TextView mAddTv;
    /**
     * Type given to every card this view creates; nothing in this class changes it, so it stays 0.
     */
    @CardType
    private int mCardType = 0;

    public AddCardView(@NonNull Context context) {
        this(context, null);
    }

    public AddCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_add_card, this, true);
        // Binding against the inflated result works because inflate with attachToRoot true returns
        // this view itself.
        ButterKnife.bind(linearLayout);
    }

    @OnClick(R2.id.home_iv)
    public void onHomeClick() {
        MainActivity.actionStart(mContext);
        finish();
    }

    @OnClick(R2.id.close_iv)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R2.id.add_tv)
    public void onAddClick() {
        // The limit counts the trimmed plain text, while the stored content is the HTML from
        // getHtml, which can be longer.
        if (mEtText.getText().toString().trim().length() > 10000) {
            ToastUtil.showShortToast(mContext, R.string.words_count_beyond_limit);
            return;
        }

        final long currentTime = System.currentTimeMillis();
        Card card = new Card();
        // Each new card gets a fresh UUID, status 0 and a modified flag of 1. Its encrypt flag
        // follows the cloud login state, and the create and update times share one timestamp.
        card.setId(UUIDUtil.generateUUID());
        card.setContent(mEtText.getHtml());
        card.setType(mCardType);
        card.setCardStatus(0);
        card.setIsModify(1);
        card.setEncrypt(CloudService.isLogin());
        card.setCreateTime(currentTime);
        card.setUpdateTime(currentTime);

        // Backup, widget refresh and the add event run only after a successful insert; the host is
        // closed either way.
        if (CardManager.newInstance().insert(card)) {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
            //同步到app widget
            AppWidgetHelper.updateAppWidgetView();
            EventManager.postAddTextMenuEvent();
            finish();
        } else {
            ToastUtil.showShortToast(mContext, R.string.add_fail);
            finish();
        }
    }

    private void finish() {
        // Closing works only when the view was inflated with an Activity context; otherwise home,
        // close and add leave the screen open.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    public void setContentText(String text) {
        // Empty input is ignored so existing text is not cleared; after a real set, the cursor
        // moves to the end of the new text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mEtText.setText(text);
        mEtText.setSelection(mEtText.getText().length());
    }
}
