/*
 * Serves as a base for screens that inflate a layout chosen by the subclass, bind it with
 * ButterKnife and send network calls. onCreate caches the host activity cast to T, its resources
 * and both service interfaces from the application singleton, so these are ready before any view
 * exists. onCreateView inflates getLayoutResource, binds the views and then calls the
 * onCreateViewAfter hook. onDestroyView releases the bindings. enqueue checks connectivity, logs
 * the request and shows progress before sending it.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welriren.framework.Glob;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.utils.JSONHelper;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.interfaces.IService;
import net.lanvotor.ekom.interfaces.IServiceEmployee;
import net.lanvotor.ekom.ui.activity.BaseActivity;

import retrofit2.Call;

public abstract class BaseFragment<T extends BaseActivity> extends Fragment {

    public T activity;
    public MyApplication myApplication;
    public Resources res;
    protected Unbinder unbinder;

    protected IService service;
    protected IServiceEmployee serviceEmployee;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // T erases to BaseActivity, so a host activity that does not extend BaseActivity throws
        // ClassCastException here.
        activity = (T) getActivity();
        res = activity.getResources();
        myApplication = MyApplication.getInstance();
        service = MyApplication.getInstance().getIService();
        serviceEmployee = MyApplication.getInstance().getIServiceEmployee();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // When the base Fragment already produced a view, it is returned as is: nothing is bound,
        // unbinder stays null and onCreateViewAfter is not called.
        if (v != null) return v;
        v = inflater.inflate(getLayoutResource(), container, false);
        // The unbinder is kept so that onDestroyView can release these bindings. onDestroyView
        // skips the release when unbinder is null.
        unbinder = ButterKnife.bind(this, v);
        onCreateViewAfter(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void onCreateViewAfter(View v) {

    }

    protected abstract int getLayoutResource();


    /**
     * With no connection the user sees a message and the call is never sent, so the callback
     * receives neither a response nor a failure. Otherwise showProgress runs before the
     * asynchronous enqueue.
     */
    protected void enqueue(Call prmFirstCall, ServiceCallback prmCallBack) {
        if (!Glob.isInternetConnected(activity)) {
            show("İnternet bağlantınız bulunmamaktadır.");
            return;
        }

        // The request's method, address and tags go to the debug log before it is sent.
        log(prmFirstCall.request().toString());

        prmCallBack.showProgress(activity);
        prmFirstCall.enqueue(prmCallBack);
    }


    // <editor-fold defaultstate="collapsed" desc=" ...::::: HELPERS :::::...">
    protected void log(String prmMessage) {
        try {
            Log.d("MNTTAG", prmMessage);
        } catch (Exception e) {
            Log.d("MNTTAG", "log e.getMessage() : " + e.getMessage());
        }
    }

    protected void toast(String prmMessage) {
        activity.toast(prmMessage);
    }

    protected void toastGeneralErrorMessage() {
        toast(getString(R.string.general_error_message));
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
     * unknown strings.
     */
    protected int parseColor(String prmColor) {
        return Color.parseColor(prmColor);
    }

    protected Integer getUserId() {
        return Preferences.getUserId();
    }

    protected void show(String prmMessage) {
        BDialog.getInstance(getContext()).showMessage(prmMessage);
    }


    protected void logObjectToString(Object prmModel) {
        log(JSONHelper.objectToString(prmModel));
    }
    // </editor-fold>
}
