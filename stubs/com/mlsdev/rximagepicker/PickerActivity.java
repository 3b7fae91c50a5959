// Stand-in for RxImagePicker (com.mlsdev.rximagepicker, not served): the headless activity that
// asks the camera (into a new MediaStore image) or the gallery for an image and passes the
// resulting Uri to the Observable RxImagePicker.requestImage returned, then closes.
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import io.reactivex.subjects.PublishSubject;

public class PickerActivity extends Activity {
    static final String EXTRA_SOURCE = "source";
    private static final int REQUEST_IMAGE = 1;

    static PublishSubject<Uri> subject;

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (getIntent().getSerializableExtra(EXTRA_SOURCE) == Sources.CAMERA) {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A camera that ignored EXTRA_OUTPUT returns its image's Uri as the data.
            Uri uri = data != null && data.getData() != null ? data.getData() : cameraUri;
            subject.onNext(uri);
        }
        subject.onComplete();
        finish();
    }
}
