package com.welriren.framework.common.proxy;

import com.welriren.framework.common.utils.BLog;
import com.welriren.framework.ui.utils.ProgressHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Callback for BProxyCaller: a successful HTTP answer hands its body to onResponse, an error
 * status or a failed call goes to onFailure. Overrides of onFailure call super first.
 */
public abstract class BProxyCallBack<T> implements Callback<T> {

    /**
     * Package-private; BProxyCaller.execute sets it before the call is enqueued.
     */
    boolean isShowProgress;

    protected abstract void onResponse(T result);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        hideProgress();
        if (response.isSuccessful()) {
            // The body of a successful answer can still be null, for example on a 204.
            onResponse(response.body());
        } else {
            // Non-2xx answers become an HttpException, so subclasses handle them together with
            // network failures.
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        hideProgress();
        // Only logged here; any handling the user sees belongs in subclass overrides.
        BLog.d("call failed : " + call.request().url() + " : " + t);
    }

    private void hideProgress() {
        if (isShowProgress) {
            ProgressHelper.getInstance().hide();
        }
    }
}
