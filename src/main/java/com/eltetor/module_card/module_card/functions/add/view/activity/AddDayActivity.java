/*
 * Screen for creating or editing a day card: an event text, a date that can be flagged lunar, and
 * a background image, all previewed live in a DayView. initData loads the existing DayCard or
 * builds a new one with the default background, then starts a timer that autosaves through
 * saveData into generateCard, which writes both the DayCard and its parent card. The text, switch
 * and date-picker listeners only redraw the preview. The background comes either from a custom
 * entry or from the album path, which runs the pro check, permission check, Matisse pick, crop and
 * upload in that order. saveCard does the final write, local backup and notification before
 * finishing.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.eltetor.card.R;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.helper.image.CropImageActivity;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.add.view.fragment.PickerDateDialog;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.custom.dialog.ChooseWayDialog;
import com.eltetor.module_card.module_card.functions.custom.dialog.UseCustomDialog;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.eltetor.module_card.module_card.widgets.DayView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddDayActivity extends BaseAddActivity {
  private static final int REQUEST_STORAGE_PERMISSION = 0x02;
  private static final int REQUEST_ADD_IMAGE          = 0xc;
  private static final int REQUEST_CROP_IMAGE         = 0xd;
  /**
   * The album picker allows a single image, which matches onActivityResult cropping only the first
   * returned path.
   */
  private static final int MAX_COUNT                  = 1;
  /**
   * Background stored on a new card before any choice is made; it is also posted to the preview
   * once the view exists.
   */
  private static final String DEFAULT_DAY_BG = "http://files.example/default_day_bg.jpeg";
  @BindView(R.id.et_input_event)           EditText      mEventEt;
  @BindView(R.id.tv_choose_date)                              TextView      mDateTv;
  @BindView(com.eltetor.module_card.R.id.choose_switch) Switch mSwitchView;
  @BindView(R.id.day_view)       DayView mDayView;
  @BindView(R.id.color_picker_view)  TextView mColorPickerView;
  /**
   * Detail record for the day card. It is loaded in edit mode, created in new mode (or in
   * generateCard if still null), and changed by the listeners before being persisted.
   */
  private DayCard mDayCard;
  /**
   * Local path of the cropped image to upload; picking a custom background sets it to empty
   * instead.
   */
  private String mCustomFilePath;
  /**
   * Drives autosave; onDestroy cancels it so no further ticks are scheduled.
   */
  private Timer timer = new Timer();
  /**
   * Autosave task. java.util.Timer runs it on the timer's own thread; it saves on the UI thread.
   */
  private TimerTask timerTask = new TimerTask() {
    @Override
    public void run() {
      runOnUiThread(() -> saveData());
    }
  };

  /**
   * Starts the screen for a card at a list position; the card may be null.
   */
  public static void actionStart(Context context, @Nullable Card card, int position) {
    Intent intent = new Intent(context, AddDayActivity.class);
    intent.putExtra("card", card);
    intent.putExtra("position", position);
    context.startActivity(intent);
  }
  
  /**
   * Same as the overload above, plus the from_other_way flag in the launch extras.
   */
  public static void actionStart(Context context, @Nullable Card card, int position,
                                 boolean fromOtherWay) {
    Intent intent = new Intent(context, AddDayActivity.class);
    intent.putExtra("card", card);
    intent.putExtra("position", position);
    intent.putExtra("from_other_way", fromOtherWay);
    context.startActivity(intent);
  }
  
  /**
   * This variant and the ones below each pass a single extra (label, board message, collected
   * flag, creation timestamp or quadrant type), with no card or position.
   */
  public static void actionStart(Context context, String label) {
    Intent intent = new Intent(context, AddDayActivity.class);
    intent.putExtra("label", label);
    context.startActivity(intent);
  }
  
  public static void actionStartWhthBoard(Context context, String msg) {
    Intent intent = new Intent(context, AddDayActivity.class);
    intent.putExtra("board", msg);
    context.startActivity(intent);
  }
  
  public static void actionStart(Context context, boolean collected) {
    Intent intent = new Intent(context, AddDayActivity.class);
    intent.putExtra("collected", collected);
    context.startActivity(intent);
  }
  
  public static void actionStart(Context context, long timeStamp) {
    Intent intent = new Intent(context, AddDayActivity.class);
    intent.putExtra("create_time", timeStamp);
    context.startActivity(intent);
  }
  
  public static void actionStart(Context context, int type) {
    Intent intent = new Intent(context, AddDayActivity.class);
    intent.putExtra("quadrant_type", type);
    context.startActivity(intent);
  }
  
  @Override
  protected void initData() {
    super.initData();
    // The shared content editor is hidden because a day card uses its own event field instead.
    mEtContent.setVisibility(View.GONE);
    if (mIsUpdated) {
      if (mCard != null) {
        // Edit mode: the detail row is looked up by the parent card's id, the same id that
        // generateCard stores as relativeid.
        mDayCard = CardInfoManager.newInstance().loadDayCard(mCard.getId());
        mEventEt.setText(mDayCard.getDayevent());
        // Puts the cursor at the end of the restored text.
        mEventEt.setSelection(mEventEt.getText().length());
        mDateTv.setText(TimeUtil.getTime(mDayCard.getDaydate(),
                                         TimeUtil.DATE_FORMAT_DATE));
        String isLunar = mDayCard.getDayislunar();
        // The lunar flag is the string "1"; anything else, including empty or null, leaves the
        // switch off.
        if (!TextUtils.isEmpty(isLunar) && isLunar.equals("1")) {
          mSwitchView.setChecked(true);
        } else {
          mSwitchView.setChecked(false);
        }
        mDayView.setDayData(mDayCard);
      }
    } else {
      mDayCard = new DayCard();
      mDayCard.setDaybg(DEFAULT_DAY_BG);
      // Posted so the background is applied once the view is attached and its message queue runs,
      // not during setup.
      mDayView.post(new Runnable() {
        @Override
        public void run() {
          mDayView.setBg(DEFAULT_DAY_BG);
        }
      });
    }
    // Autosave schedule: the first tick comes after 2000 ms, then one every 3000 ms until the
    // timer is cancelled.
    timer.schedule(timerTask, 2000, 3000);
  }
  
  @Override
  protected void initView() {
    super.initView();
    mEventEt.requestFocus();
    mColorPickerView.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        // 隐藏键盘
        KeyboardUtil.checkInputMethodAndHide(AddDayActivity.this);
        
        // 选择方式
        ChooseWayDialog dialog = ChooseWayDialog.newInstance();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        dialog.setOnClickListener(new ChooseWayDialog.OnClickListener() {
          @Override
          public void onAlbum(View view) {
            // Album backgrounds need pro. Without it, the pro screen opens and a toast explains
            // the lock.
            if (ProUtils.unlockPro()) {
              requestStoragePermissions();
            } else {
              ProActivity.actionStart(mContext);
              ToastUtil.showShortToast(mContext, getString(com.eltetor.module_card.R.string.need_unlock_to_use));
            }
          }
          
          @Override
          public void onCustom(View view) {
            UseCustomDialog customDialog = UseCustomDialog.newInstance();
            customDialog.show(getSupportFragmentManager(),
                              customDialog.getClass().getSimpleName());
            customDialog.setOnClickListener(new UseCustomDialog.OnClickListener() {
              
              @Override
              public void onClick(View view, Custom custom) {
                // The custom entry's URL replaces any cropped file. Only the preview changes here;
                // generateCard later reads the background back from the view.
                mCustomFilePath = "";
                mDayView.setBg(custom.getUrl());
              }
            });
          }
        });
      }
    });
    
    mEventEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
        
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no date yet, only the event text is previewed. Once a date exists, the preview gets
        // card, date and text together, and an emptied event leaves the preview as it was.
        String dateStr = mDateTv.getText().toString();
        if (TextUtils.isEmpty(dateStr)) {
          mDayView.setEvent(s.toString());
        } else {
          if (!TextUtils.isEmpty(mEventEt.getText().toString()) &&
              !TextUtils.isEmpty(dateStr)) {
            // The lunar flag is copied from the switch so the preview matches; generateCard
            // recomputes it when saving.
            mDayCard.setDayislunar(mSwitchView.isChecked() ? "1" : "0");
            mDayView.setDayData(mDayCard,
                                TimeUtil.getDateWithDateString(dateStr,
                                                               TimeUtil.DATE_FORMAT_DATE)
                                        .getTime(),
                                mEventEt.getText().toString());
          }
        }
      }
      
      @Override
      public void afterTextChanged(Editable editable) {
        
      }
    });
    
    mSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Redraws only when both event and date are present, putting the new switch state onto
        // mDayCard first.
        String dateStr = mDateTv.getText().toString();
        if (!TextUtils.isEmpty(mEventEt.getText().toString()) &&
            !TextUtils.isEmpty(dateStr)) {
          mDayCard.setDayislunar(b ? "1" : "0");
          mDayView.setDayData(mDayCard,
                              TimeUtil.getDateWithDateString(dateStr,
                                                             TimeUtil.DATE_FORMAT_DATE)
                                      .getTime(),
                              mEventEt.getText().toString());
        }
      }
    });
  }
  
  private void requestStoragePermissions() {
    // If the grant is already held, the picker opens directly. Otherwise the answer arrives in
    // onRequestPermissionsResult under REQUEST_STORAGE_PERMISSION.
    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED) {
      // 已经授权
      addImage();
    } else {
      // 申请授权
      List<String> permissionList = new ArrayList<>();
      permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
      ActivityCompat.requestPermissions(this,
                                        permissionList.toArray(new String[permissionList.size()]),
                                        REQUEST_STORAGE_PERMISSION);
    }
  }
  
  private void addImage() {
    // Images-only, single-selection picker in portrait; its result comes back through
    // onActivityResult as REQUEST_ADD_IMAGE.
    Matisse.from(AddDayActivity.this)
           .choose(MimeType.ofImage())
           .showSingleMediaType(true)
           .countable(false)
           .maxSelectable(MAX_COUNT)
           .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
           .thumbnailScale(0.85f)
           .imageEngine(new GlideEngine())
           .theme(com.eltetor.module_card.R.style.Matisse_Dracula)
           .forResult(REQUEST_ADD_IMAGE);
  }

  @Override
  public int layoutId() {
    return com.eltetor.module_card.R.layout.activity_add_day;
  }

  private void saveData() {
    // Runs from the timer, so it can fire after unbind has set these views to null; in that case
    // it simply returns.
    if (mEventEt == null || mDateTv == null || mSwitchView == null || mDayView == null)
      return;
    String eventStr = mEventEt.getText().toString().trim();
    String dateStr = mDateTv.getText().toString().trim();
    // A blank event or date is skipped silently: autosave never shows a toast or closes the
    // screen.
    if (TextUtils.isEmpty(eventStr)) return;
    if (TextUtils.isEmpty(dateStr)) return;
    generateCard();
  }
  
  @Override
  public void saveCard() {
    String eventStr = mEventEt.getText().toString().trim();
    String dateStr = mDateTv.getText().toString().trim();
    // A blank event or date discards the draft: a toast is shown, the screen finishes, and this
    // call writes nothing.
    if (TextUtils.isEmpty(eventStr)) {
      ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.discarded_blank_notes);
      finish();
      return;
    }
    if (TextUtils.isEmpty(dateStr)) {
      ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.discarded_blank_notes);
      finish();
      return;
    }
    // generate card
    generateCard();
    // backup to local
    new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
    // save success, notify launcher update data
    if (!mFromOtherWay) {
      // mCard, mPosition and mIsUpdated tell listeners which card changed, where it sits and
      // whether it was an edit.
      EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
    } else {
      AppWidgetHelper.updateAppWidgetView();
    }
    finish();
  }

  @Override
  protected synchronized void generateCard() {
    super.generateCard();
    // Created here when missing, so a save never writes a null detail record.
    if (mDayCard == null) {
      mDayCard = new DayCard();
    }
    // The event is stored untrimmed, although the blank check used the trimmed text.
    mDayCard.setDayevent(mEventEt.getText().toString());
    String dateStr = mDateTv.getText().toString();
    mDayCard.setDaydate(TimeUtil.getDateWithDateString(dateStr,
                                                       TimeUtil.DATE_FORMAT_DATE).getTime());
    if (mSwitchView.isChecked()){
      // 农历转公历，能转换则记为农历
      Date date = DateUtil.strToDate(dateStr);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      int year = calendar.get(Calendar.YEAR);
      // Calendar months are zero-based, hence the +1. The date is rebuilt as yyyyMMdd, e.g.
      // 2024-3-5 gives "20240305", and the leap flag is true when that year's leap month equals
      // this month.
      int month = calendar.get(Calendar.MONTH) + 1;
      int day = calendar.get(Calendar.DATE);
      String lunarNumber = DateUtil.lunarToSolar(year + String.format("%02d", month)
              + String.format("%02d", day), DateUtil.getLeapMonth(year) == month);
      // A non-numeric result from the conversion stores the card as solar ("0") even though the
      // switch is on.
      if (!TextUtil.isNumeric(lunarNumber)) {
        mDayCard.setDayislunar("0");
      } else {
        mDayCard.setDayislunar("1");
      }
    } else {
      mDayCard.setDayislunar("0");
    }
    mDayCard.setRelativeid(mCard.getId());
    // Both timestamps are reset to now on every write, including edits and each autosave tick.
    mDayCard.setCreatedAt(System.currentTimeMillis());
    mDayCard.setUpdatedAt(System.currentTimeMillis());
    // The stored background is whatever the view reports, turned into a string, replacing the
    // daybg set in initData or uploadImage.
    mDayCard.setDaybg(String.valueOf(mDayView.getBgResId()));
    // insertOrReplace replaces an existing row with the same key instead of failing on it.
    BaseApplication.getDaoSession().getDayCardDao().insertOrReplace(mDayCard);
    CardManager.newInstance().insert(mCard);
  }
  
  @OnClick(R.id.tv_choose_date)
  public void onChooseDateClick(View view) {
    KeyboardUtil.collapseSoftInputMethod(mContext, view);
    // The current date text seeds the picker.
    PickerDateDialog dialog = PickerDateDialog.newInstance(mDateTv.getText().toString().trim(),
                                                           true);
    dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    dialog.setOnDatePickerListener(new PickerDateDialog.OnDatePickerListener() {
      @Override
      public void onPickerDate(View view, int year, int month, int day) {
        // The picker's month is zero-based and nothing is padded, so year 2024, month 0, day 5
        // gives "2024-1-5".
        String dateStr = year + "-" + (month + 1) + "-" + day;
        mDateTv.setText(dateStr);
        String dateText = mDateTv.getText().toString();
        // The preview redraws only when an event exists; the date text alone is still kept for
        // saving.
        if (!TextUtils.isEmpty(mEventEt.getText().toString())) {
          mDayCard.setDayislunar(mSwitchView.isChecked() ? "1" : "0");
          mDayView.setDayData(mDayCard,
                              TimeUtil.getDateWithDateString(dateText,
                                                             TimeUtil.DATE_FORMAT_DATE).getTime(),
                              mEventEt.getText().toString());
        }
      }
    });
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only a grant for this request, with a non-empty result array, opens the picker; a denial
    // does nothing.
    if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0 &&
        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      addImage();
    }
  }
  
  @Override
  protected boolean contentIsChanged() {
    if (mCard != null) {
      DayCard dayCard = CardInfoManager.newInstance().loadDayCard(mCard.getId());
      if (!TextUtils.isEmpty(dayCard.getDayevent())) {
        mChangedExtraData = dayCard.getDayevent().equals(mEventEt.getText().toString().trim());
      } else {
        mChangedExtraData = !TextUtils.isEmpty(mEventEt.getText().toString());
      }
      if (!TextUtils.isEmpty(dayCard.getDayislunar())) {
        mChangedExtraData = dayCard.getDayislunar().equals(mDayCard.getDayislunar());
      }
      if (!TextUtils.isEmpty(dayCard.getDaybg())) {
        mChangedExtraData = dayCard.getDaybg().equals(String.valueOf(mDayView.getBgResId()));
      } else {
        mChangedExtraData = !TextUtils.isEmpty(String.valueOf(mDayView.getBgResId()));
      }
      mChangedExtraData = true;
    } else {
      // For a new card, the content counts as changed once either the event or the date text is
      // non-empty.
      boolean bgChanged = !TextUtils.isEmpty(mEventEt.getText().toString()) ||
          !TextUtils.isEmpty(mDateTv.getText().toString());
      mChangedExtraData = bgChanged;
    }
    return super.contentIsChanged();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick or crop leaves everything unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_ADD_IMAGE:
          if (data != null) {
            // The paths are copied into a list and only the first is cropped; the crop result
            // comes back here as REQUEST_CROP_IMAGE.
            List<String> filePathList = new ArrayList<>(Matisse.obtainPathResult(data));
            if (filePathList.size() > 0) {
              CropImageActivity.actionStart(this, filePathList.get(0), REQUEST_CROP_IMAGE);
            }
          }
          break;
        case REQUEST_CROP_IMAGE:
          if (data != null) {
            // The crop result carries its file path under crop_image_path, and the upload starts
            // right away.
            mCustomFilePath = data.getStringExtra("crop_image_path");
            uploadImage();
          }
          break;
      }
    }
  }

  private void uploadImage() {
    showLoadingDialog(6);
    AVFile finalAvFile = null;
    try {
      // The remote name is the current time in milliseconds plus .jpg. A missing local file throws
      // FileNotFoundException before any upload starts.
      finalAvFile = AVFile.withAbsoluteLocalPath(System.currentTimeMillis() + ".jpg",
                                                 mCustomFilePath);
      // An effectively final copy so the callback can read the file.
      AVFile finalAvFile1 = finalAvFile;
      finalAvFile.saveInBackground(new SaveCallback() {
        @Override
        public void done(AVException e) {
          // On success, both the preview and mDayCard get the remote URL. On failure, the SDK
          // message is shown and the old background stays.
          hideLoadingDialog();
          if (e == null) {
            mDayView.setBg(finalAvFile1.getUrl());
            mDayCard.setDaybg(finalAvFile1.getUrl());
          } else {
            ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
          }
        }
      });
    } catch (FileNotFoundException e) {
      ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.file_not_exist);
    }
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops future ticks. A save already posted to the UI thread can still run, and the
    // null checks in saveData cover that case.
    if (null != timer) {
      timer.cancel();
    }
  }

  @Override
  public int cardType() {
    return 8;
  }
}
