/*
 * Edits an image card holding up to nine pictures. Pictures are picked with Matisse and compressed
 * by Luban into the app's external Pictures folder, then appended as local paths to mImagePaths, a
 * list the grid adapter shares. uploadImage sends each local path to AVFile on a worker thread and
 * swaps the returned URLs into the list through UIHandler, which also hides the loading dialog and
 * refreshes the grid. A 3-second timer autosaves only when every entry is remote, and saveCard
 * stores whatever the list holds. generateCard rewrites the card's ImageCard rows to match the
 * list.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.FileUtils;
import com.eltetor.component_base.utils.NetworkUtil;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.GridSpacingItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.add.view.adapter.AddImageAdapter;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class AddImageActivity extends BaseAddActivity {

    /**
     * Cap on images per card. onAdd lowers the picker's limit by the current count, so with 4
     * images the picker allows 5.
     */
    private static final int MAX_COUNT = 9;
    /**
     * The two request codes let onActivityResult and onRequestPermissionsResult tell their own
     * replies apart.
     */
    private static final int REQUEST_ADD_IMAGE = 12;
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    /**
     * UIHandler treats every message the same way, so this value only labels the messages.
     */
    private static final int WHAT_MESSAGE = 1;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Holds local paths and remote URLs together. The adapter shares this list, and uploadImage
     * puts the uploaded URLs in place of their paths.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    private AddImageAdapter mAddImageAdapter;
    /**
     * 9 for the first pick; only onAdd changes it afterwards.
     */
    private int mMaxSelectableCount = MAX_COUNT;
    /**
     * Created while the activity is constructed on the main thread, so the handler runs its
     * messages and posts on the main thread.
     */
    private UIHandler mUIHandler = new UIHandler(this);
    private java.util.Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddImageActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, @Nullable Card card, int position, boolean fromOhterWay) {
        Intent intent = new Intent(context, AddImageActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", fromOhterWay);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddImageActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent intent = new Intent(context, AddImageActivity.class);
        intent.putExtra("board", board);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean isCollect) {
        Intent intent = new Intent(context, AddImageActivity.class);
        intent.putExtra("collected", isCollect);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long date) {
        Intent intent = new Intent(context, AddImageActivity.class);
        intent.putExtra("create_time", date);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int quadrant_type) {
        Intent intent = new Intent(context, AddImageActivity.class);
        intent.putExtra("quadrant_type", quadrant_type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();

        // mAddImageAdapter is used here, so initView must already have run. Stored URLs are added
        // in the order loadImageCards returns them.
        if (mIsUpdated) {
            if (mCard != null) {
                List<ImageCard> imageCards = CardInfoManager.newInstance().loadImageCards(mCard.getId());
                if (imageCards != null && imageCards.size() > 0) {
                    for (ImageCard imageCard : imageCards) {
                        mImagePaths.add(imageCard.getImageurl());
                    }
                    mAddImageAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // A new card goes straight to the picker, after the permission check.
            requestStoragePermissions();
        }

        // First autosave after 2000 ms, then every 3000 ms until onDestroy.
        timer.schedule(timerTask, 2000, 3000);
    }

    private void requestStoragePermissions() {
        // Checks READ_EXTERNAL_STORAGE. If it is granted the picker opens now; otherwise the
        // answer arrives in onRequestPermissionsResult under REQUEST_STORAGE_PERMISSION.
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            addImage();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_STORAGE_PERMISSION);
        }
    }

    private void addImage() {
        // Images only, with numbered selection, limited to mMaxSelectableCount and locked to
        // portrait. The chosen paths return to onActivityResult under REQUEST_ADD_IMAGE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(mMaxSelectableCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_ADD_IMAGE);
    }

    @Override
    protected void initView() {
        super.initView();

        mAddImageAdapter = new AddImageAdapter(mContext, mImagePaths);
        // Three columns with 8 dp gaps converted to pixels; the true flag also adds the gap at the
        // grid's outer edges.
        mRvList.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dip2px(mContext, 8), true));
        mRvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvList.setAdapter(mAddImageAdapter);

        mAddImageAdapter.setOnImageClickListener(new AddImageAdapter.OnImageClickListener() {
            @Override
            public void onAdd(View view) {
                // Example: 7 images already present gives a limit of 2, so the total stays at most
                // 9.
                mMaxSelectableCount = MAX_COUNT - mImagePaths.size();
                addImage();
            }

            @Override
            public void onCloseImage(View view, String path, int position) {
                // The list is shared with the adapter, so removal comes first, then
                // notifyItemRangeChanged rebinds the cells after it to their new positions.
                mImagePaths.remove(position);
                mAddImageAdapter.notifyItemRemoved(position);
                mAddImageAdapter.notifyItemRangeChanged(position, mImagePaths.size());
            }

            @Override
            public void onPreview(View view, String path, int position) {

            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_image;
    }

    /**
     * The timer only stores a card whose images are all uploaded; local paths are saved only
     * through saveCard.
     */
    private void saveData() {
        if (!NetworkUtil.isAvailable(mContext)) return;
        if (mImagePaths.size() == 0) return;
        if (!isAllNetworkImage()) return;
        generateCard();
    }

    /**
     * Returns true for an empty list, which is why saveData tests size first.
     */
    private boolean isAllNetworkImage() {
        for (String imagePath : mImagePaths) {
            if (!imagePath.startsWith("http")) return false;
        }
        return true;
    }

    @Override
    public void saveCard() {
        // Offline, the card is discarded even when images were picked, because the images can't be
        // uploaded.
        if (!NetworkUtil.isAvailable(mContext)) {
            ToastUtil.showShortToast(mContext, R.string.discarded_blank_notes);
            finish();
            return;
        }

        if (mImagePaths.size() == 0) {
            ToastUtil.showShortToast(mContext, R.string.discarded_blank_notes);
            finish();
            return;
        }

        // This may store local paths for images whose upload has not finished or failed.
        generateCard();

        BackupHelper backupHelper = new BackupHelper(BaseApplication.getsApplication());
        backupHelper.localUpload(null);

        // Normal callers get a SaveCardEvent with the card, position and edit flag; other entry
        // points get a toast and a widget refresh.
        if (!mFromOtherWay) {
            EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
        } else {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        }

        finish();
    }

    @Override
    protected synchronized void generateCard() {
        super.generateCard();

        // All old rows are removed first, so a picture taken out of the list does not remain
        // stored. Example: stored [a,b] and list [a] ends with one row.
        CardInfoManager.newInstance().deleteImageCards(mCard.getId());

        List<ImageCard> imageCards = new ArrayList<>();
        for (String imagePath : mImagePaths) {
            ImageCard imageCard = new ImageCard();
            imageCard.setImageurl(imagePath);
            imageCard.setRelativeid(mCard.getId());
            imageCard.setCreatedAt(System.currentTimeMillis());
            imageCard.setUpdatedAt(System.currentTimeMillis());
            imageCards.add(imageCard);
        }

        // One row per list entry in list order, all written in a single transaction, followed by
        // the card itself.
        BaseApplication.getDaoSession().getImageCardDao().insertOrReplaceInTx(imageCards);
        CardManager.newInstance().insert(new Card[]{mCard});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_IMAGE) {
            if (data != null) {
                // Copied into a new list before compression; an empty selection does nothing.
                List<String> photos = new ArrayList<>(Matisse.obtainPathResult(data));
                if (photos.size() > 0) {
                    saveImage(photos);
                }
            }
        }
    }

    /**
     * Compresses into the app's external Pictures folder. Files of 1024 KB or less are not
     * compressed, and neither are GIFs or empty paths. If no such folder exists, the target dir is
     * "" and no picture is added.
     */
    private <T> void saveImage(List<T> photos) {
        // The folder is created if missing; the compressed files are written here.
        final File fileDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (fileDir != null && !fileDir.exists()) fileDir.mkdirs();

        // Counts successful results. The upload starts only when the count reaches the number of
        // picked photos. Example: 3 picked, 1 fails in onError, the count stops at 2 and that
        // batch is not uploaded.
        final AtomicInteger integer = new AtomicInteger();
        Luban.with(mContext)
                .load(photos)
                .setTargetDir(fileDir == null ? "" : fileDir.getAbsolutePath())
                .ignoreBy(1024)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        StringBuilder fileName = new StringBuilder();
                        // New name is the current millis followed by a random 0 to 999, keeping a
                        // .jpg, .jpeg or .png ending. Example: "x.png" becomes "<millis><n>.png";
                        // any other ending gets no extension.
                        fileName.append(String.valueOf(System.currentTimeMillis()) + String.valueOf((int) (Math.random() * 1000)));
                        if (filePath.endsWith(".jpg")) {
                            fileName.append(".jpg");
                        } else if (filePath.endsWith(".jpeg")) {
                            fileName.append(".jpeg");
                        } else if (filePath.endsWith(".png")) {
                            fileName.append(".png");
                        }
                        return fileName.toString();
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // A result outside the Pictures folder is copied into it under a fresh
                        // .jpg name. The list therefore holds only paths in the app's own folder.
                        String filePath = file.getParent();
                        // With an empty parent or no Pictures folder the result is neither added
                        // nor counted.
                        if (!TextUtils.isEmpty(filePath) && fileDir != null) {
                            if (!filePath.equals(fileDir.getAbsolutePath())) {
                                File f = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), String.valueOf(System.currentTimeMillis()) + String.valueOf((int) (Math.random() * 1000)) + ".jpg");
                                FileUtils.copyFile(file, f);
                                mImagePaths.add(f.getAbsolutePath());
                            } else {
                                mImagePaths.add(file.getAbsolutePath());
                            }

                            integer.getAndIncrement();
                            if (integer.get() == photos.size()) {
                                uploadImage();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; the failed photo keeps the counter short of the
                        // total.
                        ToastUtil.showShortToast(mContext, R.string.load_image_fail);
                    }
                }).launch();
    }

    private void uploadImage() {
        // The dialog stays open until the first UIHandler message arrives.
        showLoadingDialog(6);
        // The worker reads a copy, so images the user adds or removes meanwhile don't shift it.
        final List<String> paths = new ArrayList<>(mImagePaths);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // temp has one slot per path, so each URL keeps its image's position.
                // Already-remote URLs are copied unchanged. A failed upload keeps its local path.
                List<String> temp = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    temp.add(paths.get(i));
                }
                for (int i = 0; i < paths.size(); i++) {
                    if (paths.get(i).startsWith("http")) {
                        temp.set(i, paths.get(i));
                    }
                }
                for (int i = 0; i < paths.size(); i++) {
                    if (!paths.get(i).startsWith("http")) {
                        try {
                            // save() uploads synchronously, which is why this loop runs off the
                            // main thread. Each upload is named after the current millis.
                            AVFile avFile = AVFile.withAbsoluteLocalPath(System.currentTimeMillis() + ".jpg", paths.get(i));
                            avFile.save();
                            if (i < temp.size()) {
                                temp.set(i, avFile.getUrl());
                            }
                        } catch (FileNotFoundException e) {
                            // A failure sends a message at once, which hides the dialog early and
                            // refreshes the grid. The loop then goes on to the next path.
                            mUIHandler.sendEmptyMessage(WHAT_MESSAGE);
                        } catch (AVException e) {
                            mUIHandler.sendEmptyMessage(WHAT_MESSAGE);
                            e.printStackTrace();
                        }
                    }
                }
                // Each uploaded URL replaces its path on the main thread, before the final message
                // refreshes the grid.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < paths.size(); i++) {
                            // Matched by value, not by index, because the list may have changed. A
                            // path the user removed meanwhile is skipped, and a duplicate path
                            // updates only its first occurrence.
                            int at = mImagePaths.indexOf(paths.get(i));
                            if (at >= 0) mImagePaths.set(at, temp.get(i));
                        }
                    }
                });
                // Queued after the post above on the same main-thread queue, so the grid refreshes
                // after the URLs are swapped in.
                mUIHandler.sendEmptyMessage(WHAT_MESSAGE);
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens only if the first result is granted; a denial or an empty result leaves
        // the screen without a picker.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addImage();
        }
    }

    @Override
    protected boolean contentIsChanged() {
        if (mCard != null) {
            // Compares the stored URLs with the current list. Different sizes count as changed.
            // With equal sizes, retainAll returns true when a stored URL is missing from the list.
            // Example: stored [a,b] and current [a,c] is changed, while [b,a] is not.
            List<ImageCard> imageCards = CardInfoManager.newInstance().loadImageCards(mCard.getId());
            List<String> originData = new ArrayList<>();
            for (ImageCard imageCard : imageCards) {
                originData.add(imageCard.getImageurl());
            }
            List<String> updateData = mImagePaths;
            if (originData.size() != updateData.size()) {
                mChangedExtraData = true;
            } else {
                mChangedExtraData = originData.retainAll(updateData);
            }
        } else {
            // A new card counts as changed as soon as any image is present.
            mChangedExtraData = mImagePaths != null && mImagePaths.size() > 0;
        }
        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops autosave callbacks once the activity is gone.
        if (timer != null) timer.cancel();
    }

    @Override
    public int cardType() {
        return 7;
    }

    /**
     * Holds the activity weakly, so a pending message does not keep it alive. A message arriving
     * after it was collected is ignored. Every message hides the loading dialog and redraws the
     * whole grid.
     */
    private static class UIHandler extends Handler {
        private WeakReference<AddImageActivity> mActivityWeakReference;

        public UIHandler(AddImageActivity mActivityWeakReference) {
            this.mActivityWeakReference = new WeakReference<>(mActivityWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            AddImageActivity activity = mActivityWeakReference.get();
            super.handleMessage(msg);
            if (activity != null) {
                activity.hideLoadingDialog();
                activity.mAddImageAdapter.notifyDataSetChanged();
            }
        }
    }
}
