/*
 * Static helpers that read a file fully into memory, resolve a content Uri to a filesystem path or
 * File through the media store's DATA column, and build a shareable Uri for a file. The path
 * lookups return null rather than throwing when the resolver finds no row.
 */
package com.welriren.framework.ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileHelper {

    /**
     * Reads the whole file into a byte array.
     *
     * @param file
     * @return bytes of the file
     */
    public static byte[] getFileBytes(File file) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        byte[] bytes;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            // The buffer is sized from the file length, so an empty file yields an empty array.
            bytes = new byte[(int) file.length()];
            final int read = bufferedInputStream.read(bytes);
            // A single read call must fill the whole buffer; a short read throws instead of
            // returning partial data.
            if (read != bytes.length) throw new IOException("Entire file not read");
        } finally {
            // Closes the stream on both success and failure, before any exception reaches the
            // caller.
            if (bufferedInputStream != null) bufferedInputStream.close();
        }
        return bytes;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // Only the first row is read. A null cursor or an empty result gives null, and a
            // missing DATA column makes getColumnIndexOrThrow throw.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(column_index);
            } else
                return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static File getRealFileFromURI(Context context, Uri contentUri) {
        String filePath = getRealPathFromURI(context, contentUri);

        if (filePath != null) {
            return new File(filePath);
        }

        return null;
    }

    /**
     * Creates the file empty when it is missing, and returns null when creation fails or the input
     * is null.
     */
    public static Uri createUriFromFile(Context context, File imageFile) {
        if (imageFile != null) {
            if (!imageFile.exists()) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    return null;
                }
            }

            Uri imageUri;

            // From API 24 the Uri goes through FileProvider with the authority packageName +
            // ".provider", which must match a provider declared in the manifest or getUriForFile
            // throws; older versions use a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", imageFile);
            } else {
                imageUri = Uri.fromFile(imageFile);
            }
            return imageUri;

        }
        return null;

    }
}
