package com.welriren.framework.common.proxy;

import com.welriren.framework.ui.utils.ProgressHelper;

import retrofit2.Call;

/**
 * Runs a call in the background; its callback gets the result on the main thread.
 */
public class BProxyCaller {

    public static <T> void execute(Call<T> call, BProxyCallBack<T> callBack) {
        execute(call, callBack, false);
    }

    /**
     * With isShowProgress the progress dialog stays up until the call has answered or failed.
     */
    public static <T> void execute(Call<T> call, BProxyCallBack<T> callBack, boolean isShowProgress) {
        // Set before enqueue so the flag is already in place when the callback runs.
        callBack.isShowProgress = isShowProgress;
        if (isShowProgress) {
            ProgressHelper.getInstance().show();
        }
        // On Android, Retrofit delivers the callback on the main thread. A Call can be enqueued
        // only once; to send it again, use call.clone().
        call.enqueue(callBack);
    }
}
