/*
 * Turns bitmaps and image Uris into files or strings for the rest of the app. saveBitmap and
 * bitmapToBase64 both JPEG-compress at JPEG_QUALITY. getImageAbsolutePath first tries the file
 * scheme, then document-provider rules through getDocumentPath, then a plain content query through
 * getDataColumn, and finally copies the bytes into the image directory with copyToImageDir.
 * getImageDir is package-visible and is also used by the screenshot saver, so files written here
 * and there share one folder.
 */
package com.ixdetia.educationroom.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片: 保存到文件, 转 base64, 由 Uri 取得文件路径
 */
public class ImagePathUtil {

    private static final String TAG_LOG = "ImagePathUtil";
    /** 保存图片的目录 (应用外部文件目录下) */
    private static final String IMAGE_DIR = "images";
    private static final int JPEG_QUALITY = 80;

    private ImagePathUtil() {
    }

    /**
     * 把图片存为 jpg 文件
     *
     * @return 文件路径, 失败时为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = getImageDir(context);
        // The name is built from the current millisecond, so two saves in the same millisecond
        // target the same file and the later one overwrites it.
        File file = new File(dir, "android_edu_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is on the 0–100 JPEG scale; try-with-resources closes the stream after the
            // flush, and an IOException gives null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogAarUtil.e(TAG_LOG, "saveBitmap error : " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * 图片转成 jpg 的 base64 字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap gives an empty string, not null as in saveBitmap.
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        // NO_WRAP keeps the whole Base64 text on one line with no inserted line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 由相册等返回的 Uri 取得图片文件的路径; 取不到路径时把内容复制到应用目录下
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return null;
        }
        // A file Uri already carries the path, so it is returned without checking that the file
        // exists.
        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        String path = null;
        // Document Uris also use the content scheme, so they are tested first; the generic content
        // branch is reached only for content Uris that are not documents.
        if (DocumentsContract.isDocumentUri(context, imageUri)) {
            path = getDocumentPath(context, imageUri);
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            path = getDataColumn(context, imageUri, null, null);
        }
        // An empty path, or one naming no existing file, falls back to copying the stream, so the
        // caller gets a readable path unless the copy also fails and null is returned.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            path = copyToImageDir(context, imageUri);
        }
        return path;
    }

    private static String getDocumentPath(Context context, Uri uri) {
        // Three providers are handled. An external storage id like "primary:DCIM/a.jpg" maps to
        // the external storage root plus "DCIM/a.jpg". A download id must parse as a long row id.
        // A media id like "image:42" is looked up by _ID 42 in the external images table. Any
        // other authority, or a volume other than primary, gives null so the caller falls back to
        // copying.
        String authority = uri.getAuthority();
        String docId = DocumentsContract.getDocumentId(uri);
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = docId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            String[] split = docId.split(":");
            if (split.length > 1) {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Only the part after the colon is used as the row id; the type prefix before it
                // is not checked.
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?",
                        new String[]{split[1]});
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Reads the DATA column, which holds a file path. A null cursor, no rows, a missing column
        // or a provider exception all give null. Try-with-resources closes the cursor and accepts
        // a null one.
        String column = MediaStore.Images.Media.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection,
                selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            LogAarUtil.e(TAG_LOG, "getDataColumn error : " + e.getLocalizedMessage());
        }
        return null;
    }

    private static String copyToImageDir(Context context, Uri uri) {
        // Copies the Uri's bytes through an 8 KB buffer into a new timestamped .jpg file whatever
        // the real format is. RuntimeException is caught along with IOException, so a provider
        // failure also yields null.
        File file = new File(getImageDir(context), "android_edu_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; that case returns null like any other failure.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            LogAarUtil.e(TAG_LOG, "copyToImageDir error : " + e.getLocalizedMessage());
            return null;
        }
    }

    static File getImageDir(Context context) {
        // Prefers the app-specific external files directory. getExternalFilesDir returns null when
        // external storage is unavailable, and internal file storage is used then. The result of
        // mkdirs is not checked, so a failed creation shows up only as an IOException when a
        // caller opens a file in the directory.
        File dir = context.getExternalFilesDir(IMAGE_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), IMAGE_DIR);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
