/*
 * Static helpers for a second photo flow with separate request codes for camera (139) and gallery
 * (138), a fixed FileProvider authority PROVIDER, and post-processing of the saved images. The
 * fragment camera launch writes the capture to folderName/photos/image.tmp, and save(Context,
 * Intent) later reads it back and re-encodes it as a timestamped JPEG. resizeImage scales large
 * images down to 720 pixels wide, optionally rotating them, either inline or on an AsyncTask that
 * reports through an IResultReceiver. encodeFileToBase64Binary turns an image file into Base64
 * text of its PNG re-encoding.
 */
package com.welriren.framework.ui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.welriren.framework.ui.interfaces.IResultReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class PhotoHelperV2 {

    public static final int REQUEST_CODE_TAKE_PHOTO_FROM_CAMERA = 139;
    public static final int REQUEST_CODE_TAKE_PHOTO_FROM_GALLERY = 138;

    public static final String folderName = "Ekom";
    public static final String PROVIDER = "com.yalantis.ucrop.provider";
    private static final String MNTTAG = "MNTTAG";

    public TAKE_PHOTO_TYPE takePhotoType;

    /**
     * Unlike the fragment variant, this sets no EXTRA_OUTPUT, so this capture does not write
     * image.tmp. If no app handles the intent, nothing is launched and no result callback follows.
     */
    public static void takePhotoFromCamera(AppCompatActivity activity) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(packageManager) != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_FROM_CAMERA);
        }
    }

    public static void takePhotoFromCamera(DialogFragment fragment) {
        Context context = fragment.getContext();
        PackageManager packageManager = fragment.getActivity().getPackageManager();

        Intent intent;
        Uri uri;

        File dir = new File(Environment.getExternalStorageDirectory(), "/" + folderName + "/photos");

        if (!dir.exists())
            dir.mkdirs();

        File file = new File(dir, "image.tmp");

        // The URI is built before the resolve check, and getUriForFile throws if the PROVIDER
        // authority does not cover this path.
        uri = FileProvider.getUriForFile(context, PROVIDER, file);

        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        if (intent.resolveActivity(packageManager) != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_FROM_CAMERA);
        }
    }

    /**
     * Same as the PhotoHelper version, but try-with-resources closes the stream even when compress
     * or flush fails; the quality value 90 is ignored for PNG.
     */
    public static File saveBitmapAsFile(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "/" + folderName + "/photos");

        if (!dir.exists())
            dir.mkdirs();

        if (bitmap != null) {
            File file = new File(dir, System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();

                Log.d(MNTTAG, "Resim başarıyla kaydedildi!!!");
                return file;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * The result reaches the fragment's onActivityResult with code 138, and the picked image's URI
     * is the result intent's data.
     */
    public static void takePhotoFromGallery(DialogFragment dialogFragment) {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        dialogFragment.startActivityForResult(galleryIntent, REQUEST_CODE_TAKE_PHOTO_FROM_GALLERY);
    }

    /**
     * Builds eight letters drawn uniformly from a to z, for example "qwhtzkab", giving 26^8, about
     * 2.1e11, combinations; uniqueness is not checked.
     */
    public static String generateGUID() {
        int length = 8;

        String letters = "abcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        Random rnd = new Random();
        for (int i = 0; i < length; i++)
            sb.append(letters.charAt(rnd.nextInt(letters.length())));

        return sb.toString();
    }

    public static void delete() {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "/" + folderName + "/photos");

        File file = new File(dir, "image.tmp");

        deleteFile(file);
    }

    public static boolean deleteFile(File file) {

        if (file.exists()) {
            return file.delete();
        }

        return false;
    }

    /**
     * The data intent is not read: the image always comes from image.tmp, so this pairs with the
     * fragment camera launch. Returns null when image.tmp is absent or the read or write fails.
     */
    public static File save(Context context, Intent data) {

        File dir = new File(Environment.getExternalStorageDirectory(),
                "/" + folderName + "/photos");

        if (!dir.exists())
            dir.mkdirs();

        Bitmap bm = null;

        try {
            Uri uri = null;
            File file = new File(dir, "image.tmp");

            if (file != null && file.exists()) {

                uri = FileProvider.getUriForFile(context, PROVIDER, file);
            }

            if (uri != null) {
                bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            }

        } catch (IOException e) {
            return null;
        }

        if (bm != null) {
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.flush();
                return file;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Only builds the File object; nothing is created on disk, although the folder is.
     */
    public static File getSimpleFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "/" + folderName + "/photos");

        if (!dir.exists())
            dir.mkdirs();

        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * execute runs the work on AsyncTask's serial background executor. onPostExecute then calls
     * the receiver on the main thread with requestCode 0 and RESULT_OK, even when the resize
     * returned null.
     */
    @SuppressLint("StaticFieldLeak")
    public static void resizeImage(File imageFile, boolean isRotate, final IResultReceiver<File> resultReceiver) {

        new AsyncTask<File, File, File>() {
            @Override
            protected File doInBackground(File... params) {
                return resizeImage(params[0], isRotate);
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);

                resultReceiver.onResult(0, Activity.RESULT_OK, file);
            }
        }.execute(imageFile);
    }

    /**
     * Files under 200 KB come back unchanged, and so do larger ones no wider than 720 px, so
     * isRotate has no effect on either. Wider images are written to a new timestamped JPEG at
     * quality 80 and the original is left in place; returns null if that write fails.
     */
    public static File resizeImage(File imageFile, boolean isRotate) {
        double current = imageFile.length() / 1024.0;
        // Example: 150,000 bytes / 1024 ≈ 146.5 KB, which is below 200, so the file is returned as
        // is.
        if (200 > current) {
            return imageFile;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        int targetWidth = 720;
        int targetHeight;
        int realWidth = bitmap.getWidth();
        int realHeight = bitmap.getHeight();

        Bitmap outputBitmap;

        if (realWidth > targetWidth) {
            // Keeps the aspect ratio: a 4000x3000 image gives 720 / 4000 = 0.18, and 0.18 × 3000 =
            // 540, so it becomes 720x540.
            targetHeight = (int) ((targetWidth / ((float) realWidth)) * realHeight);

            if (isRotate) {
                outputBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

                Matrix matrix = new Matrix();
                // Rotates 90 degrees clockwise after scaling, so the 720x540 example ends up
                // 540x720.
                matrix.postRotate(90);

                outputBitmap = Bitmap.createBitmap(outputBitmap, 0, 0, outputBitmap.getWidth(), outputBitmap.getHeight(), matrix, true);
            } else {
                // With filter false, this path scales without smoothing, while the rotating path
                // scales with it.
                outputBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
            }

            // The JPEG is encoded into memory first and then written to the new file in one call.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            outputBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            try {
                imageFile = getSimpleFile();
                imageFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    fos.write(out.toByteArray());
                }
            } catch (IOException e) {
                return null;
            }
        }

        return imageFile;
    }

    /**
     * Decodes the file and re-encodes it as PNG (quality 100 is ignored for PNG), so the Base64
     * covers the PNG bytes rather than the file's own bytes. Base64.DEFAULT inserts line breaks
     * into the output.
     */
    public static String encodeFileToBase64Binary(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        byte[] byteArray = byteArrayOutputStream.toByteArray();

        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public enum TAKE_PHOTO_TYPE {
        FROM_CAMERA,
        FROM_GALLERY
    }
}
