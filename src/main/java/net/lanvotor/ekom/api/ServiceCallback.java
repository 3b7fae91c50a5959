/*
 * Adapts Retrofit's Callback to IServiceResponse. Construction builds a ServiceItem from the
 * optional request type and Bundle, and that item goes to the delegate with the result, so one
 * delegate can tell which request finished. If showProgress ran first, the dialog is dismissed on
 * success or failure before the delegate runs. Without that call the dialog field stays null and
 * nothing is dismissed.
 */
package net.lanvotor.ekom.api;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.ui.dialogfragment.ProgressDialogFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceCallback<T> implements Callback<T> {
    private IServiceResponse<T> delegate;
    private ServiceItem serviceItem;

    private ProgressDialogFragment progressDialogFragment;

    public ServiceCallback(ServiceItem.REQUEST_TYPE type, IServiceResponse<T> delegate) {
        this.delegate = delegate;
        serviceItem = new ServiceItem(type);
    }

    public ServiceCallback(IServiceResponse<T> delegate) {
        this.delegate = delegate;
        serviceItem = new ServiceItem();
    }

    public ServiceCallback(ServiceItem.REQUEST_TYPE type, Bundle bundle, IServiceResponse<T> delegate) {
        this.delegate = delegate;
        serviceItem = new ServiceItem(type, bundle);
    }

    public void showProgress(AppCompatActivity activity) {
        progressDialogFragment = ProgressDialogFragment.newInstance();
        progressDialogFragment.show(activity);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (progressDialogFragment != null)
            progressDialogFragment.dismissAllowingStateLoss();
        delegate.onResponse(call, response, serviceItem);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (progressDialogFragment != null)
            progressDialogFragment.dismissAllowingStateLoss();
        delegate.onFailure(call, t, serviceItem);
    }
}
