/*
 * A form for creating or editing the user's employee profile. onCreate picks the mode from the
 * "isEdit" extra. Edit mode pre-fills the fields from Preferences.EMPLOYEE, while create mode
 * pre-fills name, email and phone from Preferences.USER. The save button validates the fields,
 * builds an Employee and sends it with saveEmployee. This activity receives the result as its own
 * callback: it caches and persists the returned employee, then either confirms the save or moves
 * on to EmployeeTasksActivity.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.ui.component.BPhoneEditText;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.Employee;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.ResponseObject;

import retrofit2.Call;
import retrofit2.Response;

public class EmployeeRegisterActivity extends BaseActivity implements IServiceResponse {
    @BindView(R.id.edTC) EditText edTC;
    @BindView(R.id.phoneEditText) BPhoneEditText phoneEditText;
    @BindView(R.id.edPTTNo) EditText edPTTNo;
    @BindView(R.id.edAddress) EditText edAddress;
    @BindView(R.id.edDescription) EditText edDescription;
    @BindView(R.id.edNameSurname) EditText edNameSurname;
    @BindView(R.id.edEmail) EditText edEmail;
    @BindView(R.id.btnSaveUpdate) Button btnSaveUpdate;
    /**
     * Set once in onCreate; read again when saving and when handling the response.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("isEdit")) {
            isEdit = bundle.getBoolean("isEdit", false);
        }

        if (isEdit) {
            setTitle("İş Profilim");

            // Edit mode needs a cached employee. Optional fields are copied only when non-empty,
            // while name and email are copied as they are.
            Employee employee = Preferences.EMPLOYEE;
            if (!TextUtils.isEmpty(employee.tcNo)) edTC.setText(employee.tcNo);
            if (!TextUtils.isEmpty(employee.phone)) phoneEditText.setPhoneNumber(employee.phone);
            if (!TextUtils.isEmpty(employee.address)) edAddress.setText(employee.address);
            if (!TextUtils.isEmpty(employee.description)) edDescription.setText(employee.description);
            if (!TextUtils.isEmpty(employee.pttNo)) edPTTNo.setText(employee.pttNo);
            edNameSurname.setText(employee.nameSurname);
            edEmail.setText(employee.email);

            btnSaveUpdate.setText("Güncelle");
        } else {
            setTitle("İş Kayıt Formu");
            LoginUser loginUser = Preferences.USER;
            edNameSurname.setText(loginUser.nameSurname);
            edEmail.setText(loginUser.email);
            if (!TextUtils.isEmpty(loginUser.mobilePhone))
                phoneEditText.setPhoneNumber(loginUser.mobilePhone);
            btnSaveUpdate.setText("Kaydet");
        }
    }

    @OnClick(R.id.btnSaveUpdate)
    void onClickSaveUpdate() {
        String tc = edTC.getText().toString().trim();
        String nameSurname = edNameSurname.getText().toString().trim();
        String email = edEmail.getText().toString().trim();
        // The phone value is not trimmed, unlike the other fields.
        String phone = phoneEditText.getPhoneNumber().toString();
        String ptt = edPTTNo.getText().toString().trim();
        String address = edAddress.getText().toString().trim();
        String description = edDescription.getText().toString().trim();

        // The checks run in order and the first failure wins. For example, a 4-character T.C.
        // number gets the T.C. message whatever the other fields hold. Name and email are not
        // checked.
        String validationMessage = null;
        if (tc.length() != 11) {
            validationMessage = "T.C. kimlik numaranızı kontrol ediniz.";
        } else if (phone.startsWith("0")) {
            validationMessage = "Telefon numaranızı başında 0 olmadan giriniz.";
        } else if (phone.length() != 10) {
            validationMessage = "Telefon numaranızı kontrol ediniz.";
        } else if (ptt.length() != 10) {
            validationMessage = "10 haneli PTT numarasını giriniz.";
        } else if (TextUtils.isEmpty(address)) {
            validationMessage = "Adresinizi giriniz.";
        } else if (TextUtils.isEmpty(description)) {
            validationMessage = "Açıklama giriniz.";
        }

        if (!TextUtils.isEmpty(validationMessage)) {
            show(validationMessage);
            return;
        }

        Employee employee = new Employee();
        employee.nameSurname = nameSurname;
        employee.email = email;
        employee.address = address;
        employee.phone = phone;
        employee.pttNo = ptt;
        employee.description = description;
        employee.tcNo = tc;

        // Exactly one id goes out. Edit sends the cached employee's ID, and create sends the user
        // id instead.
        if (isEdit) {
            employee.ID = Preferences.EMPLOYEE.ID;
        } else {
            employee.userID = getUserId();
        }

        logObjectToString(employee);

        // The request type given here is the one onResponse compares against before handling the
        // body.
        ServiceCallback serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.SAVE_EMPLOYEE, this);
        enqueue(serviceEmployee.saveEmployee(employee), serviceCallback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem requestItem) {
        // An unsuccessful HTTP status or a null body ends here without any message.
        if (requestItem.type == ServiceItem.REQUEST_TYPE.SAVE_EMPLOYEE && response.isSuccessful()) {
            ResponseObject<Employee> object = (ResponseObject<Employee>) response.body();
            logObjectToString(object);
            if (object != null) {
                if (object.success == 1) {
                    // The server's copy replaces the cached employee and is persisted, so a later
                    // edit session pre-fills from it.
                    Preferences.EMPLOYEE = object.object;
                    MyApplication.getInstance().getPreferences().saveEmployee();
                    if (isEdit) {
                        show("Başarıyla kaydedildi.");
                    } else {
                        startActivity(new Intent(EmployeeRegisterActivity.this, EmployeeTasksActivity.class));
                        // Finishing keeps the back key on the tasks screen from returning to this
                        // form.
                        finish();
                    }
                } else if (!TextUtils.isEmpty(object.message)) {
                    show(object.message);
                } else {
                    toast("Bilinmeyen bir hata oluştu!");
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem requestItem) {
        // A network failure shows the same generic toast as an unexplained failed save.
        toast("Bilinmeyen bir hata oluştu!");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_employer_register;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
