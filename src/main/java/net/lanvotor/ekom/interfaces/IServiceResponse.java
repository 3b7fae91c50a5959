/*
 * Declares a callback shaped like Retrofit's Callback, with an extra ServiceItem argument passed
 * to both the success and the failure method.
 */
package net.lanvotor.ekom.interfaces;

import net.lanvotor.ekom.api.ServiceItem;

import retrofit2.Call;
import retrofit2.Response;

public interface IServiceResponse<T> {
    void onResponse(Call<T> call, Response<T> response, ServiceItem serviceItem);

    void onFailure(Call<T> call, Throwable t, ServiceItem serviceItem);
}
