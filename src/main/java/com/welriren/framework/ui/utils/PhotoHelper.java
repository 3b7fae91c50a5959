/*
 * Launches a camera capture or a gallery pick and turns the result into a compressed image file
 * under folderName/photos on external storage. takePhoto first calls prepare, which deletes the
 * previous image.tmp, records takePhotoType on the instance and builds the intent that is started
 * with REQUEST_CODE_TAKE_OR_CHOOSE. The camera writes its full image to image.tmp through a
 * FileProvider URI. The host's result handler must then call save(Intent) on the same instance,
 * because save reads takePhotoType to pick between the intent's data URI and image.tmp. The static
 * helpers write bitmaps, URIs or byte arrays into the same folder, mostly under
 * millisecond-timestamp names.
 */
package com.welriren.framework.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoHelper {

    /**
     * Both camera and gallery launches use this one code, so the result handler tells them apart
     * through takePhotoType rather than the request code.
     */
    public static final int REQUEST_CODE_TAKE_OR_CHOOSE = 999;

    public static final String folderName = "Ekom";
    private Context context;

    /**
     * Set by prepare and read by save; while it is still null, save takes the image.tmp branch.
     */
    public TAKE_PHOTO_TYPE takePhotoType;

    public PhotoHelper(Context context) {
        this.context = context;
    }

    /**
     * Removes the fixed capture target, so save cannot read back an earlier capture when a new one
     * wrote nothing, since save only checks that image.tmp exists.
     */
    public static void delete() {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "/" + folderName + "/photos");

        File file = new File(dir, "image.tmp");

        deleteFile(file);
    }

    /**
     * Returns false both when the file is missing and when deletion fails.
     */
    public static boolean deleteFile(File file) {

        if (file.exists()) {
            return file.delete();
        }

        return false;
    }

    /**
     * delete runs for both types, so choosing from the gallery also discards any earlier capture.
     */
    private Intent prepare(TAKE_PHOTO_TYPE takePhotoType) {
        delete();

        this.takePhotoType = takePhotoType;
        Intent cameraIntent;

        if (takePhotoType == TAKE_PHOTO_TYPE.FROM_CAMERA) {
            File dir = new File(Environment.getExternalStorageDirectory(),
                    "/" + folderName + "/photos");

            if (!dir.exists())
                dir.mkdirs();

            File file = new File(dir, "image.tmp");

            // The authority is the app's package name plus ".provider"; getUriForFile throws if no
            // FileProvider with that authority covers this path.
            Uri uri = FileProvider.getUriForFile(this.context, this.context.getApplicationContext()
                    .getPackageName() + ".provider", file);

            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera app writes the full-size image to image.tmp
            // instead of returning it in the result intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        } else {
            // ACTION_PICK returns the chosen image's content URI as the result intent's data,
            // which save reads in the gallery branch.
            cameraIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            cameraIntent.setType("image/*");

        }

        return cameraIntent;
    }

    public void takePhoto(TAKE_PHOTO_TYPE takePhotoType,
                          AppCompatActivity activity) {
        activity.startActivityForResult(prepare(takePhotoType), REQUEST_CODE_TAKE_OR_CHOOSE);
    }

    public void takePhoto(TAKE_PHOTO_TYPE takePhotoType,
                          DialogFragment dialogFragment) {
        dialogFragment.startActivityForResult(prepare(takePhotoType), REQUEST_CODE_TAKE_OR_CHOOSE);
    }

    /**
     * Returns null when there is no image to read, when reading fails or when writing fails.
     * Otherwise the image is re-encoded as JPEG at quality 50 into a new timestamped file, and
     * image.tmp stays until the next prepare.
     */
    public File save(Intent data) {

        File dir = new File(Environment.getExternalStorageDirectory(),
                "/" + folderName + "/photos");

        if (!dir.exists())
            dir.mkdirs();

        Bitmap bm = null;

        try {
            Uri uri = null;

            if (takePhotoType == TAKE_PHOTO_TYPE.FROM_GALLERY) {
                // Only the gallery branch reads data, so here the result intent must be non-null.
                uri = data.getData();
            } else {
                File file = new File(dir, "image.tmp");

                if (file != null && file.exists()) {

                    uri = FileProvider.getUriForFile(this.context, this.context.getApplicationContext()
                            .getPackageName() + ".provider", file);
                }
            }

            if (uri != null) {
                bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            }

        } catch (IOException e) {
            return null;
        }

        if (bm != null) {
            // The name is the current time in milliseconds, for example 12345.jpg, in the same
            // folder as image.tmp.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
                out.close();
                return file;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null for a null bitmap or a failed write. PNG is lossless, so the quality value 75
     * is ignored by compress.
     */
    public static File saveBitmapAsFile(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "/" + folderName + "/photos");

        if (!dir.exists())
            dir.mkdirs();

        if (bitmap != null) {
            File file = new File(dir, System.currentTimeMillis() + ".png");
            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
                out.flush();
                out.close();
                return file;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Unlike the static overload, this uses the caller's name as given and always encodes JPEG at
     * quality 75. An existing file with that name is overwritten, whatever its extension says.
     */
    public File saveBitmapAsFile(Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "/" + folderName + "/photos");

        if (!dir.exists())
            dir.mkdirs();

        if (bitmap != null) {
            File file = new File(dir, fileName);
            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                out.flush();
                out.close();
                return file;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Does nothing when the file is missing. If the content can't be decoded, decodeFile returns
     * null and the view's image is cleared.
     */
    public void setImageResourceFromFile(String filePath,
                                         ImageView imageView) {
        File file = new File(filePath);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
        }
    }

    public void openImageFromFileActionView(String fileName,
                                            AppCompatActivity activity) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // fileName is parsed as a URI string, not turned into a file URI, so it must already carry
        // its scheme.
        intent.setDataAndType(Uri.parse(fileName), "image/*");
        activity.startActivity(intent);
    }

    /**
     * Creates an empty file when none exists, so callers get a real file even if nothing was saved
     * there yet; returns null only if creation fails.
     */
    public static File getFileFromPath(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), "/" + folderName + "/photos");
        if (!dir.exists())
            dir.mkdirs();

        File file = new File(dir, path);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        return file;
    }

    /**
     * Only checks existence and, unlike the other helpers, does not create the folder.
     */
    public static boolean isExistsImageFile(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), "/" + folderName + "/photos");
        File imageFile = new File(dir, path);

        return imageFile.exists();
    }

    /**
     * Reads any image URI through the content resolver and writes it as a timestamped PNG; the
     * quality value 70 is ignored for PNG.
     */
    public static File save(Context context, Uri uri) {

        File dir = new File(Environment.getExternalStorageDirectory(), "/" + folderName + "/photos");

        if (!dir.exists())
            dir.mkdirs();

        Bitmap bm = null;

        try {
            bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            return null;
        }
        if (bm != null) {
            File file = new File(dir, System.currentTimeMillis() + ".png");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.PNG, 70, out);
                out.flush();
                out.close();
                return file;
            } catch (IOException e) {
                return null;
            }
        }

        return null;
    }

    public static File save(byte[] bytes) {
        // decodeByteArray returns null for bytes it can't decode, and saveBitmapAsFile then
        // returns null without writing anything.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return saveBitmapAsFile(bitmap);
    }

    public enum TAKE_PHOTO_TYPE {
        FROM_CAMERA,
        FROM_GALLERY
    }
}
