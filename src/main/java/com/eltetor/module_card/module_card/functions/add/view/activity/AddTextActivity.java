/*
 * Provides the screen for writing or editing a rich-text card with a title, a non-blank character
 * counter and a formatting toolbar. Static starters put one or two extras on an Intent. initData
 * fills the editors from a content extra, a shared plain-text send or the card in mCard, then
 * attaches text watchers. Each change to the title or body goes through saveData, which writes the
 * card at once. saveCard, reached from onBackPressed, also requests a backup, reports the result
 * and closes the screen.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.richedittext.ImageStrategy;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;

/**
 * Description: 文本
 */

public class AddTextActivity extends BaseAddActivity {

    /**
     * Extra key that actionStartWithContent writes and initData reads back.
     */
    private static final String CONTENT = "content";

    @BindView(R2.id.et_title)
    EditText mEtTitle;
    @BindView(R2.id.tv_count)
    TextView mTvCount;

    /**
     * Set only when the activity was opened by a plain-text ACTION_SEND; saveCard then shows a
     * toast and refreshes the widget instead of posting a save event.
     */
    private boolean mIsFromShare = false;
    private String mShareText;
    @BindView(R2.id.are_toolbar)
    ARE_ToolbarDefault mAREToolbar;


    /**
     * Opens the editor for the given card, which may be null, together with its list position; the
     * extra keys are plain strings that the reading side has to match exactly.
     */
    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent i = new Intent(context, AddTextActivity.class);
        i.putExtra("card", card);
        i.putExtra("position", position);
        context.startActivity(i);
    }

    /**
     * Same as the three-argument starter plus a from_other_way flag; saveCard checks mFromOtherWay
     * to choose a toast and widget refresh over a SaveCardEvent.
     */
    public static void actionStart(Context context, @Nullable Card card, int position, boolean fromOtherWay) {
        Intent i = new Intent(context, AddTextActivity.class);
        i.putExtra("card", card);
        i.putExtra("position", position);
        i.putExtra("from_other_way", fromOtherWay);
        context.startActivity(i);
    }

    /**
     * 创建卡片并且设置标签
     */
    public static void actionStart(Context context, String label) {
        Intent i = new Intent(context, AddTextActivity.class);
        i.putExtra("label", label);
        context.startActivity(i);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent i = new Intent(context, AddTextActivity.class);
        i.putExtra("board", board);
        context.startActivity(i);
    }

    public static void actionStart(Context context, boolean isCollected) {
        Intent i = new Intent(context, AddTextActivity.class);
        i.putExtra("collected", isCollected);
        context.startActivity(i);
    }

    /**
     * Passes a creation time as a long extra named create_time.
     */
    public static void actionStart(Context context, long date) {
        Intent i = new Intent(context, AddTextActivity.class);
        i.putExtra("create_time", date);
        context.startActivity(i);
    }

    public static void actionStartWithContent(Context context, String content) {
        Intent i = new Intent(context, AddTextActivity.class);
        i.putExtra(CONTENT, content);
        context.startActivity(i);
    }

    public static void actionStart(Context context, int qudrantType) {
        Intent i = new Intent(context, AddTextActivity.class);
        i.putExtra("quadrant_type", qudrantType);
        context.startActivity(i);
    }

    @Override
    protected void initData() {
        // Runs first, so mCard and mEtContent are used below only after the base setup has had its
        // turn.
        super.initData();

        // Format resource with a placeholder for the count; every counter update in this class
        // goes through String.format with it.
        final String format = getString(R.string.text_count);
        String content = getIntent().getStringExtra(CONTENT);
        if (!TextUtils.isEmpty(content)) {
            mEtContent.setText(content);
            // Moves the cursor to the end of the inserted text.
            mEtContent.setSelection(mEtContent.getText().length());
            int count = TextUtil.getTextLengthWithoutBlank(content);
            mTvCount.setText(String.format(format, count));
        }

        // A plain-text share overrides any content extra applied above; other MIME types or a null
        // type leave the editor as it was.
        if (Intent.ACTION_SEND.equals(getIntent().getAction()) &&
                getIntent().getType() != null) {
            if (getIntent().getType().equals("text/plain")) {
                //获得分享的数据
                mShareText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                mIsFromShare = true;
                mEtContent.setText(mShareText);
                mEtContent.setSelection(mEtContent.getText().length());
                int count = TextUtil.getTextLengthWithoutBlank(mShareText);
                mTvCount.setText(String.format(format, count));
            }
        }

        // For an existing card only the title is copied here; the counter and cursor are taken
        // from whatever mEtContent already holds.
        if (mCard != null) {
            String title = mCard.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mEtTitle.setText(title);
            }
            int count = TextUtil.getTextLengthWithoutBlank(mEtContent.getText().toString());
            mTvCount.setText(String.format(format, count));
            if (mEtContent.getText().length() > 0) {
                // The cursor goes to the end of the trimmed text, so trailing blanks stay after
                // it: "abc  " has length 5 but the cursor lands at 3.
                mEtContent.setSelection(mEtContent.getText().toString().trim().length());
            }
        }

        // Watchers are attached only after the editors were filled, so the setText calls above do
        // not trigger saveData; every later change to the title writes the card.
        mEtTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                saveData();
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter view is null once the bindings are cleared, so a late callback then
                // skips the update.
                if (mTvCount != null) {
                    int count2 = TextUtil.getTextLengthWithoutBlank(s.toString());
                    mTvCount.setText(String.format(format, count2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every body edit is persisted at once, after onTextChanged has refreshed the
                // counter.
                saveData();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // Focus starts in the body rather than the title.
        mEtContent.requestFocus();
        initAreToolbar();
    }

    /**
     * Adds bold, italic, underline, numbered list and bullet list items, then links toolbar and
     * editor in both directions so each holds the other; the image strategy is set on the editor
     * as well.
     */
    private void initAreToolbar() {
        ARE_ToolItem_Bold itemBold = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic itemItalic = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline itemUnderline = new ARE_ToolItem_Underline();
        ARE_ToolItem_ListNumber itemLN = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet itemLB = new ARE_ToolItem_ListBullet();

        mAREToolbar.addToolbarItem(itemBold);
        mAREToolbar.addToolbarItem(itemItalic);
        mAREToolbar.addToolbarItem(itemUnderline);
        mAREToolbar.addToolbarItem(itemLN);
        mAREToolbar.addToolbarItem(itemLB);
        mAREToolbar.setEditText(mEtContent);
        mEtContent.setToolbar(mAREToolbar);
        mEtContent.setImageStrategy(new ImageStrategy());
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_text;
    }

    @Override
    public int cardType() {
        return 0;
    }

    /**
     * Autosave used by the watchers: skips when the views are already unbound, otherwise stores
     * the body as HTML and the trimmed title; unlike saveCard it requests no backup, posts nothing
     * and keeps the screen open.
     */
    private void saveData() {
        if (mEtTitle == null || mEtContent == null) {
            return;
        }
        generateCard();
        mCard.setContent(mEtContent.getHtml());
        mCard.setTitle(mEtTitle.getText().toString().trim());
        CardManager.newInstance().insert(mCard);
    }

    @Override
    public void saveCard() {
        generateCard();
        mCard.setContent(mEtContent.getHtml());
        mCard.setTitle(mEtTitle.getText().toString().trim());
        CardManager.newInstance().insert(mCard);
        // A local backup is requested after every explicit save.
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);

        // Share and other-way launches get a toast and a widget refresh; every other launch posts
        // a SaveCardEvent carrying the card, mPosition and mIsUpdated.
        if (mIsFromShare || mFromOtherWay) {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        } else {
            SaveCardEvent saveCardEvent = new SaveCardEvent(mCard, mPosition, mIsUpdated);
            EventManager.postSaveCardEvent(saveCardEvent);
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        // Back with both fields empty closes without saving; TextUtils.isEmpty checks the raw
        // text, so a title of only spaces still goes down the save branch.
        if (TextUtils.isEmpty(mEtTitle.getText().toString()) &&
                TextUtils.isEmpty(mEtContent.getText().toString())) {
            finish();
        } else {
            // A body with more than 10000 non-blank characters is not saved on back: a toast is
            // shown and the screen stays open, so 10001 counted characters blocks closing while
            // 10000 passes.
            if (TextUtil.getTextLengthWithoutBlank(mEtContent.getText().toString().trim()) > 10000) {
                ToastUtil.showShortToast(mContext, R.string.words_count_beyond_limit);
            } else {
                saveCard();
            }
        }
    }

    @Override
    protected boolean contentIsChanged() {
        // For an existing card, the body counts as changed when the stored content is empty and
        // the trimmed editor text is not, or when the stored HTML differs from getHtml(); the
        // title follows the same pattern, comparing the stored title with the untrimmed editor
        // text.
        if (mCard != null) {
            boolean isChanged = !(TextUtils.isEmpty(mCard.getContent()) ?
                    TextUtils.isEmpty(mEtContent.getText().toString().trim()) :
                    mCard.getContent().equals(mEtContent.getHtml()));
            boolean isTitleChanged = !(TextUtils.isEmpty(mCard.getTitle()) ?
                    TextUtils.isEmpty(mEtTitle.getText().toString().trim()) :
                    mCard.getTitle().equals(mEtTitle.getText().toString()));

            mChangedExtraData = isChanged || isTitleChanged;
        } else {
            // For a new card any non-blank body or title counts as a change.
            mChangedExtraData = mEtContent.getText().toString().trim().length() > 0
                    || mEtTitle.getText().toString().trim().length() > 0;
        }
        return super.contentIsChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the toolbar only after the base class has handled them.
        mAREToolbar.onActivityResult(requestCode, resultCode, data);
    }
}
