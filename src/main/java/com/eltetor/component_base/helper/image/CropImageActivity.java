/*
 * Shows an image in a ClipImageView for cropping and returns the crop to the caller as a JPEG file
 * path. The actionStart overloads start it for a result, with the source as a string under
 * "crop_image". initData reads that extra and either loads it into the clip view or finishes at
 * once. A tap on the confirm view clips the bitmap, writes it under the app's external "Image"
 * directory, and returns the absolute path under "crop_image_path" with RESULT_OK.
 */
package com.eltetor.component_base.helper.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.utils.ClickUtils;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.ClipImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends BaseActivity {

    @BindView(R2.id.tv_confirm)
    TextView mConfirmTv;

    @BindView(R2.id.clip_image_view)
    ClipImageView mClipImageView;

    /**
     * The Uri overloads store uri.toString(), so initData reads the extra from every overload as
     * the same string.
     */
    public static void actionStart(Activity context, Uri uri, int requestCode) {
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra("crop_image", uri.toString());
        context.startActivityForResult(intent, requestCode);
    }

    public static void actionStart(Activity context, String uri, int requestCode) {
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra("crop_image", uri);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Started through the fragment, so the result is delivered to that fragment's
     * onActivityResult.
     */
    public static void actionStart(Fragment fragment, Uri uri, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CropImageActivity.class);
        intent.putExtra("crop_image", uri.toString());
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        String imageUrl = getIntent().getStringExtra("crop_image");
        // A null or empty source still ends with RESULT_OK and carries that same null or empty
        // value as the path, so callers must check the path before using it.
        if (TextUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent();
            intent.putExtra("crop_image_path", imageUrl);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        Uri uri = Uri.parse(imageUrl);
        if (uri == null) {
            Intent intent = new Intent();
            intent.putExtra("crop_image_path", imageUrl);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ImageLoader.loadImage(imageUrl, mClipImageView);
        }
    }

    @Override
    public int $layout() {
        return R.layout.activity_crop_image;
    }

    @OnClick(R2.id.tv_confirm)
    public void onComfirmClick() {
        // Returns early when ClickUtils.isFastDoubleClick reports true, so a quick second tap does
        // not write a second file.
        if (ClickUtils.isFastDoubleClick()) return;
        saveImage();
    }

    private void saveImage() {
        Bitmap bitmap = mClipImageView.clip();
        if (bitmap == null) {
            ToastUtil.showShortToast(mContext, R.string.load_image_fail);
            return;
        }
        // lower JPEG quality for larger bitmaps
        int bitmapSize = bitmap.getAllocationByteCount() / 8192;
        // bitmapSize is the allocation in 8 KiB units, so the thresholds 1024, 2048 and 3072 mean
        // 8, 16 and 24 MiB. At 4 bytes per pixel, a 1080x1920 bitmap is 8,294,400 bytes, or 1012
        // units, and keeps quality 100. A 2000x2000 bitmap gives 1953 units and quality 50.
        int quality = 100;
        if (bitmapSize >= 3072) {
            quality = 15;
        } else if (bitmapSize >= 2048) {
            quality = 25;
        } else if (bitmapSize >= 1024) {
            quality = 50;
        }
        // The name is the current time in milliseconds, so each save makes a new file unless two
        // saves land in the same millisecond.
        File logoFile = new File(mContext.getExternalFilesDir("Image"), System.currentTimeMillis() + ".jpg");
        if (!logoFile.getParentFile().exists()) {
            logoFile.getParentFile().mkdirs();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(logoFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The result is set only after compress and close return without an exception, so the
            // caller never receives the path of a write that threw.
            Intent intent = new Intent();
            intent.putExtra("crop_image_path", logoFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(mContext, R.string.load_image_fail);
        }
    }

}
