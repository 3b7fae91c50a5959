/*
 * Shows one task from the TaskParentModel passed in the launching intent and lets the employee
 * attach photos and a note before sending the task back. onCreate fills the task details and shows
 * one photo slot per imageCount. A tap on a slot opens a camera-or-gallery sheet, or a viewer for
 * a photo already picked. The picked file is resized, shown, and stored in imageMap under the
 * slot's view id. onActivityResult removes a slot's entry, and onClickSend reads the map to build
 * Image1..Image5 parts for a multipart saveTask call.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.welriren.framework.Glob;
import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.interfaces.IResultReceiver;
import com.welriren.framework.ui.utils.PermissionHelper;
import com.welriren.framework.ui.utils.PhotoHelperV2;
import com.squareup.picasso.Picasso;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.TaskImageModel;
import net.lanvotor.ekom.model.TaskModel;
import net.lanvotor.ekom.model.TaskParentModel;
import net.lanvotor.ekom.tools.MapHelper;
import net.lanvotor.ekom.tools.TaskConstants;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class EmployeeTaskDetailActivity extends BaseActivity {

    private BottomSheetDialog bottomSheetDialog;
    /**
     * Maps the view id of a slot im1..im5 to the resized file picked for it. Only the picker
     * callback adds entries, the viewer result removes them, and onClickSend reads them; an id
     * with no entry means nothing is attached to that slot.
     */
    private Map<Integer, File> imageMap;

    @BindView(R.id.im)
    BImageView im;

    @BindView(R.id.imClientImage)
    BImageView imClientImage;

    @BindView(R.id.ivSuggested1)
    BImageView ivSuggested1;

    @BindView(R.id.ivSuggested2)
    BImageView ivSuggested2;

    @BindView(R.id.ivSuggested3)
    BImageView ivSuggested3;

    @BindView(R.id.ivSuggested4)
    BImageView ivSuggested4;

    @BindView(R.id.ivSuggested5)
    BImageView ivSuggested5;

    @BindView(R.id.tvTaskTitle)
    TextView tvTaskTitle;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.edDescription)
    AppCompatEditText edDescription;

    @BindView(R.id.llSeeInMap)
    LinearLayout llSeeInMap;

    @BindView(R.id.llManagerNote)
    LinearLayout llManagerNote;

    @BindView(R.id.tvManagerNote)
    TextView tvManagerNote;

    @BindView(R.id.im1)
    BImageView im1;

    @BindView(R.id.im2)
    BImageView im2;

    @BindView(R.id.im3)
    BImageView im3;

    @BindView(R.id.im4)
    BImageView im4;

    @BindView(R.id.im5)
    BImageView im5;

    @Override
    public boolean isToolbar() {
        return true;
    }

    /**
     * Set once in onCreate and read by the click handlers and by onClickSend, so the intent must
     * carry a TaskParentModel under the key "TaskParentModel".
     */
    private TaskParentModel taskParentModel;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_employee_task_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        imageMap = new HashMap<>();

        taskParentModel = (TaskParentModel) getIntent().getExtras().getSerializable("TaskParentModel");

        TaskModel taskModel = taskParentModel.taskModel;

        if (taskModel != null) {
            setTitle(taskModel.clientTitle);

            // task image
            if (!TextUtils.isEmpty(taskModel.image)) {
                Picasso.with(this).load(taskModel.image).error(R.drawable.ic_default).into(im);
            }

            // client image
            if (!TextUtils.isEmpty(taskModel.clientImage)) {
                Picasso.with(this).load(taskModel.clientImage).error(R.drawable.ic_default).into(imClientImage);
            }

            //taskTitle
            if (!TextUtils.isEmpty(taskModel.title)) {
                tvTaskTitle.setText(taskModel.title);
            }

            //description
            if (!TextUtils.isEmpty(taskModel.description)) {
                tvDescription.setText(taskModel.description);
            }

            // imageCount is a boxed Integer, so it is null-checked before it is unboxed for the
            // comparison and the loop bound.
            if (taskModel.imageCount != null && taskModel.imageCount > 0) {
                findViewById(R.id.llImageLineTitle).setVisibility(View.VISIBLE);

                int[] llImageLineIds = {R.id.llImageLine1, R.id.llImageLine2, R.id.llImageLine3, R.id.llImageLine4, R.id.llImageLine5};
                int[] suggestedImageIds = {R.id.ivSuggested1, R.id.ivSuggested2, R.id.ivSuggested3, R.id.ivSuggested4, R.id.ivSuggested5};
                int[] imageIds = {R.id.im1, R.id.im2, R.id.im3, R.id.im4, R.id.im5};
                String[] imagePaths = {taskParentModel.image1, taskParentModel.image2, taskParentModel.image3, taskParentModel.image4, taskParentModel.image5};

                for (int i = 0; i < taskModel.imageCount; i++) {
                    View lineView = findViewById(llImageLineIds[i]);
                    lineView.setVisibility(View.VISIBLE);
                    lineView.setTag(i);

                    List<TaskImageModel> taskImageModelList = taskModel.taskImageModelList;
                    if (taskImageModelList != null && taskImageModelList.size() > 0) {
                        // The suggested image for a slot comes from the list entry at the same
                        // index as that slot.
                        TaskImageModel taskImageModel = taskImageModelList.get(i);
                        if (!TextUtils.isEmpty(taskImageModel.image)) {
                            BImageView suggestedImageView = findViewById(suggestedImageIds[i]);
                            Picasso.with(this).load(taskImageModel.image).error(R.drawable.ic_default_thumbnail).into(suggestedImageView);
                        }
                    }

                    // A path loaded here only sets the picture on the slot and adds nothing to
                    // imageMap, so a tap on that slot still opens the picker, and onClickSend does
                    // not send this path again.
                    if (!TextUtils.isEmpty(imagePaths[i])) {
                        BImageView imageView = findViewById(imageIds[i]);
                        Picasso.with(this).load(imagePaths[i]).error(R.drawable.ic_default_thumbnail).into(imageView);
                    }
                }
            }

            // Hides the map link when either coordinate is missing, so onClickSeeInMap is not
            // reached with a null coordinate for a loaded task.
            if (taskModel.latitude == null || taskModel.longitude == null) {
                llSeeInMap.setVisibility(View.GONE);
            }
        }

        // This runs outside the null check above, so a null taskModel gives no type.
        TaskConstants.TaskType taskType = TaskConstants.TaskType.getType(taskModel != null ? taskModel.status : null);
        // The manager's note is shown only for the Reddedilmis type and only when the note is
        // non-empty; otherwise its row keeps its layout visibility.
        if (taskType == TaskConstants.TaskType.Reddedilmis) {
            if (!TextUtils.isEmpty(taskParentModel.managerNote)) {
                llManagerNote.setVisibility(View.VISIBLE);
                tvManagerNote.setText(taskParentModel.managerNote);
            }
        }
    }

    @OnClick(R.id.llSeeInMap)
    void onClickSeeInMap() {
        TaskModel taskModel = taskParentModel.taskModel;
        MapHelper.drawRouteInGoogleMap(this, taskModel.latitude, taskModel.longitude);
    }

    @OnClick({R.id.im1, R.id.im2, R.id.im3, R.id.im4, R.id.im5})
    void clickCamera(BImageView bImageView) {
        Bundle extras = new Bundle();
        // The slot's view id goes into extras under "id" so the viewer's result can say which slot
        // to clear.
        extras.putInt("id", bImageView.getId());

        boolean isImageFirstClicked = true;
        // A slot whose stored file no longer exists on disk is treated like an empty slot and
        // opens the picker sheet.
        if (imageMap.containsKey(bImageView.getId())) {
            File file = imageMap.get(bImageView.getId());
            if (file != null && file.exists()) {
                isImageFirstClicked = false;

                Intent intent = ImageViewerActivity.newInstance(this, file, true, extras);
                // Request code 122 is matched in onActivityResult, where a RESULT_OK clears this
                // slot.
                startActivityForResult(intent, 122);
            }
        }

        if (isImageFirstClicked) {

            View bottomSheetContent = getLayoutInflater().inflate(R.layout.bottom_sheet_take_or_browse_photo, null);

            LinearLayout llCamera = bottomSheetContent.findViewById(R.id.llCamera);
            LinearLayout llGallery = bottomSheetContent.findViewById(R.id.llGallery);

            llCamera.setOnClickListener(bottomSheetOnClickListener);
            llGallery.setOnClickListener(bottomSheetOnClickListener);

            // Both rows carry the tapped slot's view id as their tag. After the resize,
            // bottomSheetOnClickListener reads it back to find the ImageView and to key imageMap.
            llCamera.setTag(bImageView.getId());
            llGallery.setTag(bImageView.getId());

            // A new sheet is built on every tap, and the field keeps only the latest one so the
            // listener can dismiss it.
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(bottomSheetContent);
            bottomSheetDialog.show();
        }
    }

    private View.OnClickListener bottomSheetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Any tapped row other than llCamera is treated as the gallery.
            final Sources source = v.getId() == R.id.llCamera ? Sources.CAMERA : Sources.GALLERY;

            // When the camera permission check returns false, the click ends here before the
            // dismiss below, so the sheet stays open and the user has to tap the camera row again.
            if (source == Sources.CAMERA && !permissionHelper.isGrantedAndCheckRequestPermissions(PermissionHelper.PERMISSION_TYPE.CAMERA)) {
                return;
            }

            RxImagePicker.with(EmployeeTaskDetailActivity.this).requestImage(source)
                    .flatMap(new Function<Uri, ObservableSource<File>>() {
                        @Override
                        public ObservableSource<File> apply(@NonNull Uri uri) throws Exception {
                            // Copies the picked content into the file returned by
                            // PhotoHelperV2.getSimpleFile, so the later steps work on a local file
                            // instead of a content Uri.
                            return RxImageConverters.uriToFile(EmployeeTaskDetailActivity.this, uri, PhotoHelperV2.getSimpleFile());
                        }
                    })
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File file) throws Exception {

                            // The sizes are only logged. For example, 2,097,152 bytes logs as 2048
                            // kilobytes and 2.0 megabytes.
                            double bytes = file.length();
                            double kilobytes = (bytes / 1024);
                            double megabytes = (kilobytes / 1024);

                            log("bytes : " + bytes);
                            log("kilobytes : " + kilobytes);
                            log("megabytes : " + megabytes);

                            // Only camera shots are cropped; gallery picks are resized without
                            // cropping.
                            boolean needToCrop = source == Sources.CAMERA;

                            PhotoHelperV2.resizeImage(file, needToCrop, new IResultReceiver<File>() {
                                @Override
                                public void onResult(int requestCode, int resultCode, File data) {
                                    // Only a successful resize that leaves an existing file
                                    // updates the slot. Any other outcome leaves the slot's
                                    // picture and its imageMap entry unchanged, with no message to
                                    // the user.
                                    if (resultCode == RESULT_OK) {
                                        if (data != null && data.exists()) {

                                            double bytes2 = data.length();
                                            double kilobytes2 = (bytes2 / 1024);
                                            double megabytes2 = (kilobytes2 / 1024);

                                            log("resizedBytes : " + bytes2);
                                            log("resizedKilobytes : " + kilobytes2);
                                            log("resizedMegabytes : " + megabytes2);

                                            // This is the view id placed on the row's tag in
                                            // clickCamera.
                                            int id = (int) v.getTag();

                                            AppCompatImageView image = findViewById(id);

                                            // 72 × 1.5 = 108 dp, converted to pixels for the
                                            // current screen. The thumbnail is scaled to fit
                                            // inside a square of that size while keeping its
                                            // aspect ratio.
                                            int dp = (int) Glob.convertDpToPxManuel(getResources(), 72 * 1.5f);

                                            Picasso.with(EmployeeTaskDetailActivity.this).load(data).error(R.drawable.ic_default)
                                                    .resize(dp, dp)
                                                    .centerInside()
                                                    .into(image);

                                            // Picking again for the same slot overwrites the
                                            // previous file, so each slot sends at most one image.
                                            imageMap.put(id, data);
                                        }
                                    }
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // A pick or copy that fails gets the same message as a failed send.
                            toastUnExpectedMessage();
                        }
                    });

            // The sheet closes as soon as the picker request starts; the picked file arrives later
            // through the subscriber above.
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    };

    @OnClick(R.id.btnSend)
    void onClickSend() {
        String description = edDescription.getText().toString();

        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), "" + taskParentModel.id);

        RequestBody employeeID = RequestBody.create(MediaType.parse("text/plain"), "" + Preferences.EMPLOYEE.ID);

        RequestBody descriptionRequestBody = null;
        // An empty description is passed to saveTask as null instead of an empty text part.
        if (!TextUtils.isEmpty(description))
            descriptionRequestBody = RequestBody.create(MediaType.parse("text/plain"), "" + description);

        RequestBody taskID = RequestBody.create(MediaType.parse("text/plain"), "" + taskParentModel.taskID);

        // one optional image part per slot, sent as Image1..Image5
        MultipartBody.Part[] multipartBodyImages = {null, null, null, null, null};

        // A task with no image count, or no task model, has no photo slots.
        Integer imageCount = taskParentModel.taskModel != null ? taskParentModel.taskModel.imageCount : null;

        int[] imageIds = {R.id.im1, R.id.im2, R.id.im3, R.id.im4, R.id.im5};

        // Only the first imageCount slots are read. For example, with imageCount 2 and files
        // stored for im1 and im2, the request carries Image1 and Image2, and parts 3 to 5 stay
        // null. A file stored for a slot beyond imageCount is not sent.
        for (int i = 0; imageCount != null && i < imageCount; i++) {
            int imageId = imageIds[i];

            if (imageMap.containsKey(imageId)) {
                File file = imageMap.get(imageId);

                // A file deleted since it was picked is skipped, and its part stays null.
                if (file != null && !file.getAbsolutePath().isEmpty() && file.exists()) {
                    RequestBody multipartBody = RequestBody.create(MediaType.parse("image/*"), file);

                    MultipartBody.Part multi = MultipartBody.Part.createFormData("Image" + (i + 1), file.getName(), multipartBody);
                    multipartBodyImages[i] = multi;
                }
            }
        }

        ServiceCallback serviceCallback = new ServiceCallback(new IServiceResponse() {
            @Override
            public void onResponse(Call call, Response response, ServiceItem serviceItem) {
                // Success needs three things: a successful HTTP status, a non-null body, and
                // success == 1. Every other case, including a null body, falls through to the
                // generic toast.
                if (response.isSuccessful()) {
                    ResponseObject responseObject = (ResponseObject) response.body();

                    logObjectToString(responseObject);

                    if (responseObject != null && responseObject.success == 1) {
                        show("Başarıyla gönderildi.", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // RESULT_OK is set, and the screen closed, only when the user
                                // presses the confirmation dialog's button, not when the response
                                // arrives.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                        // Returning here keeps the error toast below from also showing after a
                        // successful send.
                        return;
                    }
                }
                toastUnExpectedMessage();
            }

            @Override
            public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
                toastUnExpectedMessage();
            }
        });


        // The five image parts are passed in slot order, so part i always goes out as Image(i+1),
        // even when an earlier slot is null.
        Call<ResponseObject> call = serviceEmployee.saveTask(id, employeeID, multipartBodyImages[0], multipartBodyImages[1], multipartBodyImages[2], multipartBodyImages[3], multipartBodyImages[4], descriptionRequestBody, taskID);

        enqueue(call, serviceCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from the viewer is treated as removing the photo. The slot is reset to the
        // add icon and its entry is dropped, so the next tap opens the picker and onClickSend
        // leaves the slot out.
        if (requestCode == 122 && resultCode == RESULT_OK) {


            // This reads back the "id" that clickCamera put into the extras it passed to the
            // viewer, taken from the result's "extra" bundle.
            Bundle extra = data.getExtras().getBundle("extra");
            Integer id = extra.getInt("id");

            AppCompatImageView image = findViewById(id);

            image.setImageResource(R.drawable.ic_add_gray_24dp);

            imageMap.remove(id);
        }
    }
}
