// Stand-in for RxImagePicker (com.mlsdev.rximagepicker, not served): requestImage starts
// PickerActivity, which opens the camera or the gallery for a result; the Observable emits the
// picked image's Uri and completes (it completes without a value when the user backs out).
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {
    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    public Observable<Uri> requestImage(Sources source) {
        PublishSubject<Uri> subject = PublishSubject.create();
        PickerActivity.subject = subject;
        context.startActivity(new Intent(context, PickerActivity.class)
                .putExtra(PickerActivity.EXTRA_SOURCE, source));
        return subject;
    }
}
