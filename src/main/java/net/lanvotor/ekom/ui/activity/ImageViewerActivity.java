/*
 * Shows a single image with gesture zoom and an optional delete button, loading it with Picasso
 * from either a URL or a local File. Callers build the launch intent with one of the newInstance
 * overloads. Each overload records the source in a "type" extra, which onCreate reads to choose
 * the loading path. Deleting works only for the File variant: clickDelete asks for confirmation
 * and deletes the file. On success it returns RESULT_OK with the launch intent, so the caller can
 * tell which file was removed.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.gestures.views.GestureImageView;
import com.welriren.framework.ui.utils.PhotoHelperV2;
import com.squareup.picasso.Picasso;

import java.io.File;

import net.lanvotor.ekom.R;

public class ImageViewerActivity extends BaseActivity {

    @BindView(R.id.im)
    GestureImageView im;

    @BindView(R.id.ivDelete)
    BImageView ivDelete;

    /**
     * Set only for FILE launches and left null for URL images, which turns the delete tap into a
     * no-op.
     */
    private File file;

    /**
     * Put into the intent as short extras and read back with getShort, so these constants must
     * stay short.
     */
    private static final short URL = 1;
    private static final short FILE = 2;

    public static Intent newInstance(BaseActivity activity, File file, boolean isDeletable, Bundle bundle) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra("File", file);
        intent.putExtra("isDeletable", isDeletable);
        // The caller's bundle rides along under "extra" and comes back in the result intent after
        // a delete, because setResult passes getIntent().
        intent.putExtra("extra", bundle);
        intent.putExtra("type", FILE);
        return intent;
    }

    public static Intent newInstance(BaseActivity activity, String url, boolean isDeletable, Bundle bundle) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isDeletable", isDeletable);
        intent.putExtra("extra", bundle);
        intent.putExtra("type", URL);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Raises the delete button above the image view so the image cannot draw over it.
        ivDelete.bringToFront();

        Bundle extras = getIntent().getExtras();
        boolean isDeletable = extras.getBoolean("isDeletable");
        if (!isDeletable)
            ivDelete.setVisibility(View.GONE);

        // Any value other than URL, including a missing type for which getShort returns 0, falls
        // into the File branch.
        short type = extras.getShort("type");
        if (type == URL) {
            String url = extras.getString("url");
            // If loading fails, ic_default is shown instead.
            Picasso.with(this).load(url).error(R.drawable.ic_default).into(im);
        } else {
            file = (File) extras.getSerializable("File");
            Picasso.with(this).load(file).error(R.drawable.ic_default).into(im);
        }
    }

    @OnClick(R.id.ivDelete)
    void clickDelete() {
        // URL images have no file, so the tap does nothing even when isDeletable was true.
        if (file == null) {
            return;
        }
        final BDialog dialog = BDialog.getInstance(this);
        dialog.getBuilder().title("Fotoğrafı silmek istediğinizden emin misiniz?").positiveText(getString(R.string.ok)).negativeText(getString(R.string.cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        String msg;
                        if (PhotoHelperV2.deleteFile(file)) {
                            msg = getResources().getString(R.string.photo_deleted_successfully);
                            // The result carries the original intent, with its File and extra
                            // bundle, back to the caller before the viewer closes.
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            msg = getResources().getString(R.string.photofailed_to_delete);
                            // On failure the viewer stays open, so the user can still see the
                            // image and the toast.
                            setResult(RESULT_CANCELED);
                        }
                        toast(msg);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_image_viewer;
    }

    @Override
    public boolean isToolbar() {
        return false;
    }
}
