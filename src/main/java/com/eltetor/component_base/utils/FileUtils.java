/*
 * Static java.io.File helpers that mostly report failure as false or an empty list instead of
 * throwing. The create and copy helpers make missing parent directories before writing.
 * copyFile(String, String) turns its paths into files and delegates to the File overload, and
 * delete recurses through directory contents.
 */
package com.eltetor.component_base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 拍照识别（OCR）时相机写入、识别时读取的图片文件，位于应用私有目录。
     */
    public static File getSaveFile(Context context) {
        // Always the same path, so each new photo replaces the previous one.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 目录存在则返回 true，不存在则创建（含父目录）并返回是否成功。A plain file at the path
     * gives false.
     */
    public static boolean createOrExistsDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // An existing plain file gives false rather than being replaced; mkdirs also creates
        // missing parent directories.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * 删除旧文件后新建一个空文件（父目录不存在时一并创建）。
     */
    public static boolean createFileByDeleteOldFile(File file) {
        if (file == null) {
            return false;
        }
        // A file that cannot be deleted stops the method here, so createNewFile never runs against
        // old content.
        if (file.exists() && !file.delete()) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            // createNewFile returns false if the file was recreated in between.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 复制文件，目标已存在时被覆盖。
     */
    public static boolean copyFile(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        return copyFile(new File(srcPath), new File(destPath));
    }

    /**
     * 复制文件，目标已存在时被覆盖。Copying a file onto itself, or a source that is not a file,
     * gives false.
     */
    public static boolean copyFile(File srcFile, File destFile) {
        if (srcFile == null || destFile == null || !srcFile.isFile()) {
            return false;
        }
        // Absolute paths are compared as strings, so copying a file onto itself is refused before
        // the target could be truncated.
        if (srcFile.getAbsolutePath().equals(destFile.getAbsolutePath())) {
            return false;
        }
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            // Opening without append truncates an existing destination.
            out = new FileOutputStream(destFile, false);
            // Copies in 8 KB chunks. read returns -1 only at end of file, and exactly len bytes
            // are written each time because the last chunk may be short.
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Returns true once all bytes are written and flushed; the finally block still closes
            // both streams afterwards.
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            // Errors while closing are swallowed by closeQuietly and do not change the result.
            closeQuietly(out);
        }
    }

    /**
     * 目录下的文件和子目录（不递归），按名称排序。A path that is not a directory gives an empty
     * list.
     */
    public static List<File> listFilesInDir(String dirPath) {
        List<File> list = new ArrayList<>();
        if (TextUtils.isEmpty(dirPath)) {
            return list;
        }
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            // File.compareTo orders by abstract pathname, which for entries of one directory means
            // by name.
            Arrays.sort(files);
            list.addAll(Arrays.asList(files));
        }
        return list;
    }

    /**
     * 删除文件或目录（目录连同其中内容）。A path that does not exist counts as deleted.
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Stops at the first child that cannot be removed and returns false; children
                    // deleted before that stay deleted.
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
        }
        // A directory can be removed only once it is empty, which the loop above ensures; a plain
        // file is removed directly.
        return file.delete();
    }

    public static boolean isDir(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
