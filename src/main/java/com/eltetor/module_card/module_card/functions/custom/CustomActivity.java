/*
 * Shows a two-column grid of custom images that is paged from CustomManager, with an editable
 * greeting card above it. Adding an image requires Pro and runs through a chain of results:
 * storage permission, then the Matisse picker, then CropImageActivity, then an AVFile upload. The
 * upload inserts a Custom, triggers a local backup and reloads the first page. The edit menu only
 * offers delete, behind a confirm dialog; deleting also triggers a backup. mCustomList is the
 * adapter's backing list and mCurrentPage tracks paging, and both are reset together after an
 * insert.
 */
package com.eltetor.module_card.module_card.functions.custom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.dao.manager.CustomManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.helper.image.CropImageActivity;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.InputDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.dialog.OnInputDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.GridSpacingItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.custom.adapter.CustomAdapter;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CustomActivity extends BaseActivity {

  /**
   * The three request codes are distinct, so onActivityResult and onRequestPermissionsResult can
   * route each result back to its step.
   */
  private static final int REQUEST_STORAGE_PERMISSION = 0x02;
  private static final int REQUEST_ADD_IMAGE = 0x0c;
  private static final int REQUEST_CROP_IMAGE = 0x0d;

  @BindView(R2.id.rv_list) RecyclerView mRvList;
  @BindView(R2.id.custom_greetings_tv) TextView mTvGreetings;
  @BindView(R2.id.custom_greetings_cv) CardView mCvGreetings;

  private CustomAdapter mCustomAdapter;
  /**
   * The same list instance is given to the adapter, so each change must be followed by a notify
   * call before it shows.
   */
  private List<Custom> mCustomList = new ArrayList<>();
  /**
   * The last page loaded: initData loads page 0, each onLoadMore loads the next page, and
   * saveImage resets it to 0.
   */
  private int mCurrentPage = 0;
  /**
   * Two spans, which matches the span count passed to GridSpacingItemDecoration.
   */
  private GridLayoutManager mGridLayoutManager =
    new GridLayoutManager(mContext, 2);

  private EndlessRecyclerViewScrollListener mScrollListener =
    new EndlessRecyclerViewScrollListener(mGridLayoutManager) {
      @Override
      public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        if (mRvList != null) {
          mCurrentPage++;

          List<Custom> customList =
            CustomManager.newInstance().loadAllByPage(mCurrentPage);
          mCustomList.addAll(customList);
          mCustomAdapter.notifyDataSetChanged();
        }
      }
    };

  @Override
  public int $layout() {
    return R.layout.activity_custom;
  }

  public static void actionStart(Context context) {
    Intent intent = new Intent(context, CustomActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void initData() {
    setGreetings();
    mCustomList.clear();
    mCustomList.addAll(CustomManager.newInstance().loadAllByPage(mCurrentPage));
    mCustomAdapter = new CustomAdapter(mContext, mCustomList);
    mRvList.setLayoutManager(mGridLayoutManager);

    // 10dp is converted to pixels for the spacing; index 0 puts this decoration first in the list.
    mRvList.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dip2px(mContext, 10f), true), 0);
    mRvList.addOnScrollListener(mScrollListener);

    mRvList.setAdapter(mCustomAdapter);

    mCustomAdapter.setOnClickListener(new CustomAdapter.OnClickListener() {
      @Override
      public void onClick(View view, Custom custom, int position) {
        ToastUtil.showShortToast(mContext, R.string.custom_help_info);
      }

      @Override
      public void onAdd(View view) {
        // Without Pro, the Pro screen opens and no image flow starts.
        if (ProUtils.unlockPro()) {
          requestStoragePermissions();
        } else {
          ProActivity.actionStart(mContext);
          ToastUtil.showShortToast(mContext, getString(R.string.need_unlock_to_use));
        }
      }

      @Override
      public void onEdit(View view, final Custom custom, final int position) {
        editCustom(view, custom, position);
      }
    });
  }

  private void setGreetings() {
    String greetings = PreferencesUtils.getString("focus_greetings");

    // With no saved greeting a placeholder text is shown. Otherwise every newline becomes a space,
    // so "a\nb" displays as "a b".
    if (TextUtils.isEmpty(greetings)) {
      mTvGreetings.setText("星期+时间");
    } else {
      mTvGreetings.setText(greetings.replaceAll("\n", " "));
    }
  }

  /**
   * Shows a popup anchored on the item. Only the delete entry has an action, and the listener
   * reports every item as handled.
   */
  private void editCustom(final View view, final Custom custom, final int position) {
    final PopupMenu popupMenu = new PopupMenu(mContext, view);
    popupMenu.getMenuInflater()
      .inflate(R.menu.menu_custom_edit, popupMenu.getMenu());
    popupMenu.show();

    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem menuItem) {
        popupMenu.dismiss();
        if (menuItem.getItemId() == R.id.menu_delete) {
          final ConfirmDialog confirmDialog =
            ConfirmDialog.newInstance(getString(R.string.delete), getString(R.string.custom_delete_content));
          confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
          confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View view) {
              // Removes the item by object, then refreshes the positions from there on so later
              // items' positions stay correct. position is the adapter position passed in from
              // onEdit.
              mCustomList.remove(custom);
              mCustomAdapter.notifyItemRemoved(position);
              mCustomAdapter.notifyItemRangeChanged(position, mCustomList.size());

              // The database delete happens after the list update. It is followed by a local
              // backup so the backup reflects the removal.
              CustomManager.newInstance().delete(custom);
              new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
              ToastUtil.showShortToast(mContext, R.string.delete_success);
              confirmDialog.dismiss();
            }

            @Override
            public void OnCancel(View view) {
              confirmDialog.dismiss();
            }
          });
        }

        return true;
      }
    });
  }

  @Override
  protected void initView() {
    mCvGreetings.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        // Editing the greeting also requires Pro; otherwise the Pro screen opens.
        if (ProUtils.unlockPro()) {
          String greetings = PreferencesUtils.getString("focus_greetings");

          // The stored greeting is prefilled when one exists; otherwise a length hint is shown.
          final InputDialog inputDialog =
            InputDialog.newInstance("自定义问候语",
              TextUtils.isEmpty(greetings) ? "字数建议不要超过30个字" : greetings, 131073,30);

          inputDialog.setOnInputDialogClickListener(new OnInputDialogClickListener() {
            @Override
            public void onConfirm(View view, String content) {
              inputDialog.dismiss();
              // The greeting is saved before setGreetings runs, because setGreetings reads it back
              // from preferences. The event then lets other screens refresh.
              PreferencesUtils.setString("focus_greetings", content);
              setGreetings();
              EventManager.postUpdateFocusGreetingsEvent();
            }

            @Override
            public void OnCancel(View view) {
              inputDialog.dismiss();
            }
          });

          inputDialog.show(getSupportFragmentManager(), inputDialog.getClass().getSimpleName());
        } else {
          ProActivity.actionStart(mContext);
          ToastUtil.showShortToast(mContext, getString(R.string.need_unlock_to_use));
        }
      }
    });
  }

  private void requestStoragePermissions() {
    // If the permission is already granted the picker opens at once. Otherwise the flow continues
    // in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
      == PackageManager.PERMISSION_GRANTED) {
      addImage();
    } else {
      List<String> permissions = new ArrayList<>();
      permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
      ActivityCompat.requestPermissions(this,
        permissions.toArray(new String[permissions.size()]),
        REQUEST_STORAGE_PERMISSION);
    }
  }

  private void addImage() {
    // Picks a single image; the result arrives in onActivityResult under REQUEST_ADD_IMAGE.
    Matisse.from(this)
      .choose(MimeType.ofImage())
      .showSingleMediaType(true)
      .countable(true)
      .maxSelectable(1)
      .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
      .thumbnailScale(0.85f)
      .imageEngine(new GlideEngine())
      .theme(R.style.Matisse_Dracula)
      .forResult(REQUEST_ADD_IMAGE);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_custom, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_custom) {
      ToastUtil.showLongToast(mContext, R.string.custom_help_info);
    }

    // Every menu item is reported as handled, including ones with no action here.
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed results are ignored at every step of the add-image chain.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_ADD_IMAGE:
          if (null != data) {
            // Only the first picked path is cropped; an empty result stops the chain.
            List<String> pathList = new ArrayList<>(Matisse.obtainPathResult(data));
            if (pathList.size() > 0) {
              CropImageActivity.actionStart(this, pathList.get(0), REQUEST_CROP_IMAGE);
            }
          }
          break;
        case REQUEST_CROP_IMAGE:
          if (null != data) {
            // The cropped file path comes back under the "crop_image_path" extra and is handed to
            // the upload.
            String imagePath = data.getStringExtra("crop_image_path");
            saveImage(imagePath);
          }
          break;
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String permissions[],
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == REQUEST_STORAGE_PERMISSION) {
      // Only one permission is requested, so addImage runs at most once here.
      for (int grantResult : grantResults) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
          addImage();
        } else {
          ToastUtil.showLongToast(mContext, R.string.need_permission_storage);
        }
      }
    }
  }

  private void saveImage(String imagePath) {
    showLoadingDialog(6);

    try {
      // The remote name is the current time in milliseconds plus ".jpg". A missing local file
      // throws FileNotFoundException, which the catch below handles.
      final AVFile finalAvFile = AVFile
        .withAbsoluteLocalPath(System.currentTimeMillis() + ".jpg", imagePath);

      finalAvFile.saveInBackground(new SaveCallback() {
        @Override
        public void done(AVException e) {
          // Only a successful upload hides the loading dialog and creates a record; on an error
          // the exception's message is shown.
          if (e == null) {
            hideLoadingDialog();

            // The uploaded file's URL is passed for both of the first two fields.
            Custom custom = new Custom(
              finalAvFile.getUrl(),
              finalAvFile.getUrl(),
              "", false, false,
              System.currentTimeMillis());

            CustomManager.newInstance().insert(custom);
            new BackupHelper(BaseApplication.getsApplication()).localUpload(null);

            // After the insert the paging restarts: page 0 is reloaded and the view scrolls to the
            // top. The scroll listener is reset so the next load-more fetches page 1 again.
            mCurrentPage = 0;
            mCustomList.clear();
            List<Custom> customList =
              CustomManager.newInstance().loadAllByPage(mCurrentPage);
            mCustomList.addAll(customList);
            mCustomAdapter.notifyDataSetChanged();
            mRvList.scrollToPosition(0);
            mScrollListener.resetState();
          } else {
            ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
          }
        }
      });
    } catch (FileNotFoundException e) {
      ToastUtil.showShortToast(mContext, R.string.file_not_exist);
    }
  }
}
