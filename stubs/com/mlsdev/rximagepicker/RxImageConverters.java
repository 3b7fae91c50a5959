// Stand-in for RxImagePicker (com.mlsdev.rximagepicker, not served): copies a picked image's
// content into a file.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxImageConverters {
    private RxImageConverters() {
    }

    /** Emits file once the Uri's bytes are written into it; emits the error when reading or writing fails. */
    public static Observable<File> uriToFile(final Context context, final Uri uri, final File file) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                InputStream in = context.getContentResolver().openInputStream(uri);
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                return file;
            }
        });
    }
}
