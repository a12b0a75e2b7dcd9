/*
 * Lets the user create a board or edit an existing one, with a name and an optional cover image.
 * The cover comes either from the gallery (permission check, Matisse picker, then
 * CropImageActivity) or from UseCustomDialog; either way only its path or URL is kept in
 * mCustomFilePath and previewed. On save, a local file is first uploaded with AVFile and the
 * resulting URL becomes the cover, while an http URL is stored as is. The board is then inserted
 * through BoardManager, a local backup starts, a save event is posted and the screen closes.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.helper.image.CropImageActivity;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.custom.dialog.ChooseWayDialog;
import com.eltetor.module_card.module_card.functions.custom.dialog.UseCustomDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class NewBoardActivity extends BaseActivity {
    private static final String DATA = "data";
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    private static final int REQUEST_ADD_IMAGE = 12;
    private static final int REQUEST_CROP_IMAGE = 13;

    /**
     * Filled in by NewBoardActivity_ViewBinding; the annotations use R2 ids because R ids in a
     * library module are not compile-time constants.
     */
    @BindView(R2.id.iv_cover)
    ImageView mIvImage;
    @BindView(R2.id.et_name)
    EditText mEtName;

    /**
     * Null while creating a new board until onSaveClick builds it; holds the board passed in when
     * editing.
     */
    private Board mBoard;
    /**
     * Cover source: a local path from cropping, a URL, or empty for no cover. onSaveClick picks
     * its branch by this value.
     */
    private String mCustomFilePath;

    /**
     * Pass null to create a new board; a non-null board is sent as a Serializable extra and
     * edited.
     */
    public static void actionStart(Context context, @Nullable Board board) {
        Intent intent = new Intent(context, NewBoardActivity.class);
        intent.putExtra(DATA, board);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mBoard = (Board) getIntent().getSerializableExtra(DATA);
        // When editing, the existing cover and name prefill the form, the cover with 6 dp rounded
        // corners converted to pixels, and the cursor is placed after the name.
        if (mBoard != null) {
            mCustomFilePath = mBoard.getCoverUrl();
            ImageLoader.loadRoundedCornersImage(mCustomFilePath, ScreenUtil.dip2px(mContext, 6), mIvImage);
            mEtName.setText(mBoard.getName());
            mEtName.setSelection(mEtName.getText().length());
        }
    }

    @Override
    public int $layout() {
        return R.layout.activity_new_board;
    }

    @OnClick(R2.id.fl_cover)
    public void onCoverClick() {
        // Two cover sources: onAlbum goes through the storage permission to the gallery picker,
        // and onCustom opens a second dialog whose choice is previewed at once.
        ChooseWayDialog chooseWayDialog = ChooseWayDialog.newInstance();
        chooseWayDialog.show(getSupportFragmentManager(), chooseWayDialog.getClass().getSimpleName());
        chooseWayDialog.setOnClickListener(new ChooseWayDialog.OnClickListener() {
            @Override
            public void onAlbum(View view) {
                requestStoragePermissions();
            }

            @Override
            public void onCustom(View view) {
                UseCustomDialog useCustomDialog = UseCustomDialog.newInstance();
                useCustomDialog.show(getSupportFragmentManager(), useCustomDialog.getClass().getSimpleName());
                useCustomDialog.setOnClickListener(new UseCustomDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Custom custom) {
                        // A custom image replaces any earlier pick; nothing is uploaded until
                        // save.
                        mCustomFilePath = custom.getUrl();
                        ImageLoader.loadRoundedCornersImage(mCustomFilePath, ScreenUtil.dip2px(mContext, 6), mIvImage);
                    }
                });
            }
        });
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClick() {
        // A blank or whitespace-only name stops the save with a toast; the saved name is trimmed.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, getString(R.string.board_name_is_empty));
            return;
        }

        long updateTime = System.currentTimeMillis();
        // isAdd is true when no board was passed in. mBoard is null only in that same case, so the
        // block below keeps it true.
        boolean isAdd = getIntent().getSerializableExtra(DATA) == null;
        if (mBoard == null) {
            mBoard = new Board();
            // A new board gets a fresh UUID and its creation time; later saves change only
            // updatedat, the name and the cover.
            mBoard.setId(UUIDUtil.generateUUID());
            mBoard.setCreatedat(updateTime);
            isAdd = true;
        }
        mBoard.setUpdatedat(updateTime);
        mBoard.setName(mEtName.getText().toString().trim());

        // Three branches by cover: none, a local file to upload, or an http(s) URL stored
        // directly. Each successful branch runs the same insert, backup, event and finish.
        if (TextUtils.isEmpty(mCustomFilePath)) {
            BoardManager.getInstance().insert(mBoard);
            new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
            EventManager.postBoardSaveEvent(isAdd);
            finish();
        } else if (!mCustomFilePath.startsWith("http")) {
            // A loading dialog covers the upload, and every exit from this branch hides it.
            showLoadingDialog(6);
            try {
                // The upload is named by the current milliseconds plus .jpg. withAbsoluteLocalPath
                // throws FileNotFoundException when the cropped file is gone, which is handled
                // below.
                AVFile finalAvFile = AVFile.withAbsoluteLocalPath(System.currentTimeMillis() + ".jpg"
                        , mCustomFilePath);
                // isAdd is reassigned above, so it is not effectively final and must be copied
                // before the anonymous callback can read it.
                boolean finalIsAdd = isAdd;
                finalAvFile.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        // On success the uploaded file's URL, not the local path, becomes the
                        // cover. On failure the screen stays open with the error message, so
                        // saving can be tried again.
                        if (e == null) {
                            mBoard.setCoverUrl(finalAvFile.getUrl());
                            BoardManager.getInstance().insert(mBoard);
                            new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
                            EventManager.postBoardSaveEvent(finalIsAdd);
                            hideLoadingDialog();
                            NewBoardActivity.this.finish();
                        } else {
                            hideLoadingDialog();
                            ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
                        }
                    }
                });
            } catch (FileNotFoundException e) {
                hideLoadingDialog();
                ToastUtil.showShortToast(mContext, R.string.file_not_exist);
            }
        } else {
            // A path starting with http, which also matches https, is already remote and is saved
            // without upload.
            mBoard.setCoverUrl(mCustomFilePath);
            BoardManager.getInstance().insert(mBoard);
            new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
            EventManager.postBoardSaveEvent(isAdd);
            finish();
        }
    }

    private void requestStoragePermissions() {
        // Opens the picker at once when storage read is granted; otherwise
        // onRequestPermissionsResult opens it after the user answers.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE)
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
        // A single-image picker locked to portrait; the result arrives in onActivityResult under
        // REQUEST_ADD_IMAGE.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop leaves the current cover unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_IMAGE:
                    if (data != null) {
                        // Only the first selected path is cropped, and maxSelectable(1) already
                        // limits the pick to one.
                        List<String> selectedPaths = new ArrayList<>(Matisse.obtainPathResult(data));
                        if (selectedPaths.size() > 0) {
                            CropImageActivity.actionStart(this, selectedPaths.get(0), REQUEST_CROP_IMAGE);
                        }
                    }
                    break;
                case REQUEST_CROP_IMAGE:
                    if (data != null) {
                        // The cropped file's path becomes the cover; it is uploaded only when the
                        // board is saved.
                        mCustomFilePath = data.getStringExtra("crop_image_path");
                        ImageLoader.loadRoundedCornersImage(mCustomFilePath, ScreenUtil.dip2px(mContext, 6), mIvImage);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // There is one result per requested permission, here exactly one; an empty array, as
            // on a cancelled request, does nothing.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    addImage();
                } else {
                    ToastUtil.showLongToast(mContext, R.string.need_permission_storage);
                }
            }
        }
    }
}
