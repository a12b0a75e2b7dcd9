/*
 * Edits a data card: a name, a value and a chosen DataCategory, stored as a DataCard row linked to
 * the inherited Card by its id. initData preselects the first default category, or when editing
 * loads the stored card and its category, then starts a timer whose ticks save on the main thread
 * whenever a category exists and the value is non-blank. The category is picked on another screen,
 * and the EventBus handlers here update the selection and its label. saveCard checks the same two
 * conditions with toasts, then writes, backs up, notifies and closes.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.DataCategoryManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.DataCategoryEvent;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateListEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDataActivity extends BaseAddActivity {

    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.et_value)
    EditText mEtValue;
    @BindView(R2.id.tv_category)
    TextView mTvCategory;

    /**
     * Background thread for the autosave ticks; cancelled in onDestroy.
     */
    private Timer timer = new Timer();

    /**
     * Null for a new card until the first generateCard creates it.
     */
    private DataCard mDataCard;
    /**
     * Null until a category exists; both save paths stop while it is null.
     */
    private DataCategory mDataCategory;

    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddDataActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, @Nullable Card card, int position, boolean fromOtherWay) {
        Intent intent = new Intent(context, AddDataActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", fromOtherWay);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddDataActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent intent = new Intent(context, AddDataActivity.class);
        intent.putExtra("board", board);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean isCollected) {
        Intent intent = new Intent(context, AddDataActivity.class);
        intent.putExtra("collected", isCollected);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long date) {
        Intent intent = new Intent(context, AddDataActivity.class);
        intent.putExtra("create_time", date);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int quadrantType) {
        Intent intent = new Intent(context, AddDataActivity.class);
        intent.putExtra("quadrant_type", quadrantType);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_data;
    }

    @Override
    protected void initView() {
        super.initView();
        // Moves focus from the inherited content field, which initData hides, to the value field.
        mEtContent.clearFocus();
        mEtValue.requestFocus();
    }

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    @Override
    protected void initData() {
        super.initData();
        mEtContent.setVisibility(View.GONE);

        // Default selection for a new card; with no categories the label keeps its layout text and
        // saves are refused.
        List<DataCategory> dataCategories = DataCategoryManager.getInstance().loadDefaultAll();
        if (dataCategories != null && dataCategories.size() > 0) {
            mDataCategory = dataCategories.get(0);
            // Label is the name plus the unit in parentheses: name Weight and unit kg give "Weight
            // (kg)".
            String category = mDataCategory.getName() + " (" + mDataCategory.getUnit() + ")";
            mTvCategory.setText(category);
        }

        // Editing overrides the default with the stored card and the category it references by id.
        if (mIsUpdated && mCard != null) {
            mDataCard = CardInfoManager.newInstance().loadDataCard(mCard.getId());
            mDataCategory = BaseApplication.getDaoSession().getDataCategoryDao().load(mDataCard.getDataCategoryId());

            mEtName.setText(mDataCard.getName());
            mEtValue.setText(mDataCard.getValue());
            String category = mDataCategory.getName() + " (" + mDataCategory.getUnit() + ")";
            mTvCategory.setText(category);
        }

        // First tick after 2000 ms, then every 3000 ms.
        timer.schedule(timerTask, 2000, 3000);
    }

    /**
     * Opens the category screen without waiting for a result; the label changes only when an event
     * reaches the handlers below.
     */
    @OnClick(R2.id.tv_category)
    public void onCategoryClick() {
        DataCategoryActivity.actionStart(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataCategoryEvent(DataCategoryEvent dataCategoryEvent) {
        // An event without a category leaves the current selection in place.
        if (dataCategoryEvent.getDataCategory() != null) {
            mDataCategory = dataCategoryEvent.getDataCategory();
            String category = mDataCategory.getName() + " (" + mDataCategory.getUnit() + ")";
            mTvCategory.setText(category);
        }
    }

    /**
     * A non-edit update resets to the first default category. An edit reloads the current category
     * by id, so a changed name or unit is shown; with no category set, an edit changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListEvent(UpdateListEvent updateListEvent) {
        boolean isEdit = updateListEvent.isEdit();
        if (!isEdit) {
            List<DataCategory> dataCategories = DataCategoryManager.getInstance().loadDefaultAll();
            if (dataCategories != null && dataCategories.size() > 0) {
                mDataCategory = dataCategories.get(0);
                String category = mDataCategory.getName() + " (" + mDataCategory.getUnit() + ")";
                mTvCategory.setText(category);
            }
        } else if (mDataCategory != null) {
            mDataCategory = DataCategoryManager.getInstance().loadById(mDataCategory.getId());
            String category = mDataCategory.getName() + " (" + mDataCategory.getUnit() + ")";
            mTvCategory.setText(category);
        }
    }

    private void saveData() {
        // Returns when no category is chosen or the views were set to null by unbind(); a tick
        // already posted to the main thread can still arrive after the timer is cancelled.
        if (mDataCategory == null || mEtName == null || mEtValue == null) {
            return;
        }
        // A blank value is never saved. There is no contentIsChanged check, so each tick with a
        // value rewrites the card, every 3 s while the screen stays open.
        if (TextUtils.isEmpty(mEtValue.getText().toString().trim())) {
            return;
        }
        generateCard();
    }

    @Override
    public void saveCard() {
        // Same two conditions as saveData, but reported to the user with a toast.
        if (mDataCategory == null) {
            ToastUtil.showShortToast(mContext, "请先添加数据块类目");
            return;
        }
        if (TextUtils.isEmpty(mEtValue.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, "请输入值");
            return;
        }

        generateCard();

        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);

        // With from_other_way set, a toast and a widget refresh replace the SaveCardEvent.
        if (!mFromOtherWay) {
            EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
        } else {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        }
        AddDataActivity.this.finish();
    }

    /**
     * Runs on the main thread from both save paths and locks on the activity. super.generateCard()
     * must leave mCard set, since its id links the row, and mDataCategory must be non-null, which
     * both callers check.
     */
    @Override
    protected synchronized void generateCard() {
        super.generateCard();

        // createdAt is set only when the row object is first made; later writes keep it and move
        // only updatedAt.
        if (mDataCard == null) {
            mDataCard = new DataCard();
            mDataCard.setCreatedAt(System.currentTimeMillis());
        }

        mDataCard.setRelativeid(mCard.getId());
        mDataCard.setDataCategoryId(mDataCategory.getId());
        mDataCard.setUpdatedAt(System.currentTimeMillis());
        // Name and value are stored trimmed, matching how contentIsChanged compares them.
        mDataCard.setName(mEtName.getText().toString().trim());
        mDataCard.setValue(mEtValue.getText().toString().trim());

        // INSERT OR REPLACE by key, then the parent Card is written.
        BaseApplication.getDaoSession().getDataCardDao().insertOrReplace(mDataCard);

        CardManager.newInstance().insert(new Card[]{mCard});
    }

    /**
     * Sets the inherited mChangedExtraData before returning super's verdict. With a stored card,
     * name and value each count as changed when the trimmed text differs, or when the stored value
     * is empty and the text non-blank: stored value "72" with text "72 " is unchanged. Without
     * one, only a non-empty value counts; a name alone does not.
     */
    @Override
    protected boolean contentIsChanged() {
        if (mDataCard != null) {
            boolean isContentChanged = false;
            boolean isNameChanged = false;
            boolean isValueChanged = false;

            if (!TextUtils.isEmpty(mDataCard.getName())) {
                isNameChanged = !mDataCard.getName().equals(mEtName.getText().toString().trim());
            } else {
                isNameChanged = !TextUtils.isEmpty(mEtName.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(mDataCard.getValue())) {
                isValueChanged = !mDataCard.getValue().equals(mEtValue.getText().toString().trim());
            } else {
                isValueChanged = !TextUtils.isEmpty(mEtValue.getText().toString().trim());
            }

            if (isNameChanged || isValueChanged) {
                isContentChanged = true;
            }

            mChangedExtraData = isContentChanged;
        } else {
            mChangedExtraData = !TextUtils.isEmpty(mEtValue.getText().toString());
        }

        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks; a run already posted to the main thread is covered by saveData's
        // checks.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int cardType() {
        return 15;
    }
}
