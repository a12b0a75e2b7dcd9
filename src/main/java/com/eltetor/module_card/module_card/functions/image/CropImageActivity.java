/*
 * Shows an image from a passed URI in a cropping view and, on confirm, writes the cropped bitmap
 * as a JPEG into the app's external "Image" folder. A caller starts it through start with a
 * request code. On success it receives the saved file's absolute path under "crop_image_path" with
 * RESULT_OK. A null crop or a write error only shows a toast, and the screen stays open.
 */
package com.eltetor.module_card.module_card.functions.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.utils.ClickUtils;
import com.eltetor.component_base.utils.PrefsUtils;
import com.eltetor.component_base.utils.ToastUtils;
import com.eltetor.component_base.widgets.ClipImageView;
import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Crop image.*/
public class CropImageActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R2.id.tv_confirm)
    TextView mConfirmTv;
    @BindView(R2.id.clip_image_view)
    ClipImageView mClipImageView;

    /**
     * The URI travels as a string extra and is parsed back in loadImage. The result reaches the
     * caller's onActivityResult under this requestCode.
     */
    public static void start(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("crop_image", imageUri.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void loadImage() {
        Uri uri = Uri.parse(getIntent().getStringExtra("crop_image"));
        Glide.with(mContext).load(uri).into(mClipImageView);
    }

    @Override
    public void initView() {
        // The confirm text takes the primary colour stored in preferences.
        int color = PrefsUtils.getInt("color_primary");
        mConfirmTv.setTextColor(color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @OnClick(R2.id.tv_confirm)
    public void onComfirmClick() {
        // Taps that ClickUtils reports as too fast are dropped, so a quick double tap does not
        // start a second save.
        if (ClickUtils.isFastClick()) {
            return;
        }

        saveCroppedImage();
    }

    private void saveCroppedImage() {
        // A null result from clip is treated the same as a failed image load.
        Bitmap bitmap = mClipImageView.clip();
        if (bitmap == null) {
            ToastUtils.show(mContext, R.string.load_image_fail);
        } else {
            // Quality drops as the bitmap grows. The allocation size is divided by 8192, so a
            // 2048x2048 ARGB_8888 bitmap of 16,777,216 bytes gives 2048 and quality 25. Values
            // below 1024 keep quality 100.
            int kb = bitmap.getAllocationByteCount() / 8192;
            int quality;

            if (kb >= 3072) {
                quality = 15;
            } else if (kb >= 2048) {
                quality = 25;
            } else if (kb >= 1024) {
                quality = 50;
            } else {
                quality = 100;
            }

            // A millisecond timestamp gives each save its own name unless two saves land in the
            // same millisecond.
            String fileName = System.currentTimeMillis() + ".jpg";
            File imageFile = new File(mContext.getExternalFilesDir("Image"), fileName);
            if (!imageFile.getParentFile().exists()) {
                imageFile.getParentFile().mkdirs();
            }

            try {
                try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                    outputStream.flush();
                    outputStream.close();
                }

                // The path is returned only after the stream block completes without an
                // IOException.
                Intent intent = new Intent();
                intent.putExtra("crop_image_path", imageFile.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show(mContext, R.string.load_image_fail);
            }
        }
    }
}
