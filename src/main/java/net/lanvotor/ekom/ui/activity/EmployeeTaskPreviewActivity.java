/*
 * Shows one task, passed in as a serialized TaskModel under the key "TaskModel", with its two
 * images, its title and description, and a grid of its task images. Tapping accept sends the
 * stored employee id and the task id to the acceptTask service. On success it opens
 * EmployeeTaskDetailActivity with a TaskParentModel built from the returned id and this task,
 * reports RESULT_OK to the caller and closes. Other outcomes show the server's message or a
 * general error and leave the screen open.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.ui.component.BImageView;
import com.squareup.picasso.Picasso;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.EmployeeTaskPreviewAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.TaskModel;
import net.lanvotor.ekom.model.TaskParentModel;

import retrofit2.Call;
import retrofit2.Response;

public class EmployeeTaskPreviewActivity extends BaseActivity {
    
    /**
     * Read once in onCreate; the accept handler reuses it both for the request and for the model
     * handed to the next screen.
     */
    private TaskModel taskModel;
    
    @BindView(R.id.im)
    BImageView im;
    
    @BindView(R.id.imClientImage)
    BImageView imClientImage;
    
    @BindView(R.id.tvTaskTitle)
    TextView tvTaskTitle;
    
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    
    @BindView(R.id.gv)
    GridView gv;
    
    private EmployeeTaskPreviewAdapter adapter;
    
    @Override
    public boolean isToolbar() {
        return true;
    }
    
    @Override
    public int getLayoutResource() {
        return R.layout.activity_employee_task_preview;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        
        // An intent with no extras, or without this key, ends in a NullPointerException here or at
        // setTitle, since nothing checks for null.
        taskModel = (TaskModel) getIntent().getExtras().getSerializable("TaskModel");
        
        setTitle(taskModel.clientTitle);
        
        // An empty URL skips loading, so the view keeps its layout content; a URL that fails to
        // load shows ic_default instead.
        if(!TextUtils.isEmpty(taskModel.image)) {
            Picasso.with(this).load(taskModel.image).error(R.drawable.ic_default).into(im);
        }
        if(!TextUtils.isEmpty(taskModel.clientImage)) {
            Picasso.with(this).load(taskModel.clientImage).error(R.drawable.ic_default).into(imClientImage);
        }
        // An empty title or description leaves the text that the layout defines.
        if(!TextUtils.isEmpty(taskModel.title)) {
            tvTaskTitle.setText(taskModel.title);
        }
        
        if(!TextUtils.isEmpty(taskModel.description)) {
            tvDescription.setText(taskModel.description);
        }
        
        // The grid shows the task's image list through the adapter; what an empty or null list
        // shows depends on the adapter.
        adapter = new EmployeeTaskPreviewAdapter(this);
        adapter.setList(taskModel.taskImageModelList);
        gv.setAdapter(adapter);
        
    }
    
    @OnClick(R.id.btnAcceptTheTask)
    void onClickAcceptTheTask() {
        
        // A non-successful HTTP status or a null body gets the same message as a failure.
        ServiceCallback serviceCallback = new ServiceCallback<>(new IServiceResponse() {
            @Override
            public void onResponse(Call call, Response response, ServiceItem serviceItem) {
                if(!response.isSuccessful() || response.body() == null) {
                    toast("Bilinmeyen bir hata oluştu!");
                } else {
                    ResponseObject responseObject = (ResponseObject) response.body();
                    logObjectToString(responseObject);
                    // A success value of 1 means the task was accepted; any other value goes to
                    // the message branch below.
                    if(responseObject != null) {
                        if(responseObject.success == 1) {
                            
                            // The returned object is cast to Integer and used as the new
                            // TaskParentModel's id, so a payload of another type throws a
                            // ClassCastException here.
                            Integer taskId = (Integer) responseObject.object;
                            
                            TaskParentModel taskParentModel = new TaskParentModel(taskId);
                            taskParentModel.taskModel = taskModel;
    
                            Intent intent = new Intent(EmployeeTaskPreviewActivity.this, EmployeeTaskDetailActivity.class);
                            intent.putExtra("TaskParentModel", taskParentModel);
    
                            // The result is set before finish, so the caller that started this
                            // screen with a request code gets RESULT_OK when it is back in front.
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The server's own message is preferred; the general toast is shown
                            // only when that message is empty.
                            if(!TextUtils.isEmpty(responseObject.message)) {
                                show(responseObject.message);
                            } else {
                                toast("Bilinmeyen bir hata oluştu!");
                            }
                        }
                    }
                }
            }
            
            @Override
            public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
                toast("Bilinmeyen bir hata oluştu!");
            }
        });
        
        // Preferences.EMPLOYEE must be set when the button is tapped, because its ID is read here.
        enqueue(serviceEmployee.acceptTask(Preferences.EMPLOYEE.ID, taskModel.id), serviceCallback);
    }
    
}
