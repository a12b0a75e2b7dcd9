// Stand-in for the Luban image compressor (not served by the registry), written from this app's callers.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images into JPEG files. Each source is decoded with BitmapFactory at a power-of-two
 * sample size (the short side is kept at 1080 px or more, the long side at 4096 px or less),
 * turned upright from its EXIF orientation and written as a JPEG into the target dir.
 * <p>
 * Sources that the filter rejects, or whose file is no larger than {@code ignoreBy} KB, are handed
 * back as they are. {@link Builder#launch()} works on a background thread and reports each
 * source to the listener on the main thread.
 */
public class Luban {

    /**
     * Compresses each queued source in turn on a background thread started per launch, posting
     * onStart and then onSuccess or onError for it to the listener through a main-looper handler;
     * the downsampling here follows a simple power-of-two rule bounded by 1080 and 4096 px, not
     * Luban's own ratio-based size computation.
     */
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";
    private static final int MIN_SHORT_SIDE = 1080;
    private static final int MAX_LONG_SIDE = 4096;
    private static final int JPEG_QUALITY = 60;

    private final Context mContext;
    private final List<Object> mSources;
    private final String mTargetDir;
    private final int mIgnoreSizeKb;
    private final CompressionPredicate mPredicate;
    private final OnRenameListener mRenameListener;
    private final OnCompressListener mCompressListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        mContext = builder.context;
        mSources = builder.sources;
        mTargetDir = builder.targetDir;
        mIgnoreSizeKb = builder.ignoreSizeKb;
        mPredicate = builder.predicate;
        mRenameListener = builder.renameListener;
        mCompressListener = builder.compressListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        // A fresh thread is started for every launch, whereas the public library runs its work on
        // AsyncTask's serial executor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final Object source : mSources) {
                    postStart();
                    try {
                        postSuccess(compress(source));
                    } catch (Throwable e) {
                        postError(e);
                    }
                }
            }
        }, "luban-compress").start();
    }

    private File compress(Object source) throws IOException {
        File src;
        if (source instanceof File) {
            src = (File) source;
        } else if (source instanceof String) {
            src = new File((String) source);
        } else {
            // Only File and String sources are accepted; the public library also takes Uri
            // sources.
            throw new IllegalArgumentException("unsupported image source: " + source);
        }
        String path = src.getPath();
        if (mPredicate != null && !mPredicate.apply(path)) {
            return src;
        }
        if (!src.isFile()) {
            throw new FileNotFoundException(path);
        }
        if (src.length() <= mIgnoreSizeKb * 1024L) {
            return src;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(src, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a decodable image: " + path);
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(src, options);
        if (bitmap == null) {
            throw new IOException("decoding failed: " + path);
        }
        bitmap = rotateUpright(bitmap, src.getAbsolutePath());

        File out = new File(targetDir(), targetName(path));
        FileOutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)) {
                throw new IOException("JPEG encoding failed: " + path);
            }
            stream.flush();
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Doubles the sample size while the short side stays at MIN_SHORT_SIDE or more, then keeps
     * doubling while the long side exceeds MAX_LONG_SIDE.
     */
    static int sampleSize(int width, int height) {
        // A plain power-of-two search that keeps the short side at 1080 px or more and the long
        // side at 4096 px or less stands in for Luban's own scaling, so output dimensions can
        // differ from the real library's.
        int shortSide = Math.min(width, height);
        int longSide = Math.max(width, height);
        int sample = 1;
        while (shortSide / (sample * 2) >= MIN_SHORT_SIDE) {
            sample *= 2;
        }
        while (longSide / sample > MAX_LONG_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap rotateUpright(Bitmap bitmap, String path) {
        int degrees;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        } catch (IOException | RuntimeException e) {
            // Unreadable EXIF: the image is taken as it is stored.
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private File targetDir() throws IOException {
        File dir = TextUtils.isEmpty(mTargetDir)
                ? new File(mContext.getCacheDir(), DEFAULT_DISK_CACHE_DIR)
                : new File(mTargetDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create target dir " + dir);
        }
        return dir;
    }

    private String targetName(String path) {
        String name = mRenameListener == null ? null : mRenameListener.rename(path);
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + String.valueOf((int) (Math.random() * 1000)) + ".jpg";
        }
        return name;
    }

    private void postStart() {
        if (mCompressListener == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCompressListener.onStart();
            }
        });
    }

    private void postSuccess(final File file) {
        if (mCompressListener == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCompressListener.onSuccess(file);
            }
        });
    }

    private void postError(final Throwable e) {
        if (mCompressListener == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCompressListener.onError(e);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private String targetDir;
        private int ignoreSizeKb = 100;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Adds the sources, each a path String or a File.
         */
        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        /**
         * Where results are written. Null or empty means a folder in the app's cache dir.
         */
        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /**
         * Files of this many KB or less are returned without compression.
         */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        public void launch() {
            new Luban(this).launch();
        }
    }
}
