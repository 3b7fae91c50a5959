/*
 * Loads the tasks for the employee id in Preferences.EMPLOYEE.ID from the service and shows them
 * in a sticky-header RecyclerView grouped by status, or an info text when none arrive. onCreate
 * binds the views, sets up the layout manager and adapter, then starts the request. A successful
 * response stores the tasks in list, and setView builds header and body rows from it. Tapping a
 * task of an allowed type opens EmployeeTaskDetailActivity for a result, and a RESULT_OK reply
 * finishes this screen. The toolbar's right text opens EmployeeRegisterActivity in edit mode.
 */
package net.lanvotor.ekom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderView;
import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;
import com.welriren.framework.ui.utils.collections.ComparatorInteger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.binder.MyTaskBodyViewBinder;
import net.lanvotor.ekom.adapter.binder.MyTaskHeaderViewBinder;
import net.lanvotor.ekom.adapter.databean.MyTaskBodyDataBean;
import net.lanvotor.ekom.adapter.databean.MyTaskHeaderDataBean;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.TaskParentModel;
import net.lanvotor.ekom.tools.TaskConstants;

import retrofit2.Call;
import retrofit2.Response;

public class MyTasksActivity extends BaseActivity {

    @BindView(R.id.tvToolbarRight)
    TextView tvToolbarRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.stickyHeaderView)
    StickyHeaderView stickyHeaderView;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Created once in onCreate and filled later by setView; the click handler reads rows back from
     * it by position.
     */
    private StickyHeaderViewAdapter adapter;
    /**
     * Tasks from the last successful response; null until one arrives.
     */
    private List<TaskParentModel> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("Görevlerim");
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("Profilim");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);

        adapter = new StickyHeaderViewAdapter();
        rv.setAdapter(adapter);

        getTaskListByEmployee();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getTaskListByEmployee() {
        // Each outcome ends in one message. A body with success == 1 renders the list, otherwise a
        // non-empty server message is shown. An HTTP error, a null body, a failure flag with an
        // empty message or a network failure all fall through to the same toast.
        ServiceCallback<List<TaskParentModel>> listServiceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_TASK_LIST_BY_EMPLOYEE, new IServiceResponse() {
            @Override
            public void onResponse(Call call, Response response, ServiceItem serviceItem) {
                if (response.isSuccessful()) {
                    ResponseArray responseBody = (ResponseArray) response.body();
                    logObjectToString(responseBody);
                    if (responseBody != null) {
                        if (responseBody.success == 1) {
                            list = responseBody.list;
                            setView();
                            return;
                        } else if (!TextUtils.isEmpty(responseBody.message)) {
                            show(responseBody.message);
                            return;
                        }
                    }
                }
                toast("Görev listesi alınamadı.");
            }

            @Override
            public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
                toast("Görev listesi alınamadı.");
            }
        });
        // The request is only queued here; the screen changes later, inside the callback.
        Call call = serviceEmployee.getTaskListByEmployee(Preferences.EMPLOYEE.ID);
        enqueue(call, listServiceCallback);
    }

    private void setView() {
        // A null or empty list hides the sticky list and shows tvInfo instead.
        if (list != null && list.size() > 0) {
            stickyHeaderView.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);

            // Sorting on status puts equal statuses next to each other, which the header loop
            // relies on; unsorted input would repeat a header for every separate run of the same
            // type.
            Collections.sort(list, new ComparatorInteger("status", true));
            // Tasks are sorted by status; a header is added whenever the status text changes
            String typeOld = "";
            // Example: three tasks whose type texts are X, X, Y give header X, body, body, header
            // Y, body; each body row also keeps its type text.
            List displayList = new ArrayList<>();
            for (TaskParentModel parent : list) {
                String type = TaskConstants.TaskType.getType(parent.taskModel.status).text;
                if (!typeOld.equals(type)) {
                    displayList.add(new MyTaskHeaderDataBean(type));
                }
                displayList.add(new MyTaskBodyDataBean(type, parent));
                typeOld = type;
            }

            MyTaskBodyViewBinder myTaskBodyViewBinder = new MyTaskBodyViewBinder(this);

            adapter.RegisterItemType(new MyTaskHeaderViewBinder())
                    .RegisterItemType(myTaskBodyViewBinder);
            adapter.setDisplayList(displayList);

            myTaskBodyViewBinder.setItemClickListener(new IOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position indexes the adapter's display list, which includes header rows, so
                    // the task is read back from the adapter rather than from list.
                    MyTaskBodyDataBean bean = (MyTaskBodyDataBean) adapter.get(position);
                    TaskParentModel dataBean = bean.taskParentModel;
                    TaskConstants.TaskType taskType = TaskConstants.TaskType.getType(dataBean.taskModel.status);
                    // Only Reddedilmis and DevamEden tasks open the detail screen; any other type
                    // just shows its text in a message.
                    if (taskType == TaskConstants.TaskType.Reddedilmis || taskType == TaskConstants.TaskType.DevamEden) {
                        Intent i = new Intent(MyTasksActivity.this, EmployeeTaskDetailActivity.class);
                        i.putExtra("TaskParentModel", dataBean);
                        // Request code 153 is matched in onActivityResult.
                        startActivityForResult(i, 153);
                    } else {
                        show(taskType.text + " durumda.");
                    }
                }
            });
        } else {
            stickyHeaderView.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvToolbarRight)
    void onClickToolbarRight() {
        startActivity(new Intent(this, EmployeeRegisterActivity.class)
                .putExtra("isEdit", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen started with 153 closes this list; any
        // other result leaves it open.
        if (requestCode == 153) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_my_tasks;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
