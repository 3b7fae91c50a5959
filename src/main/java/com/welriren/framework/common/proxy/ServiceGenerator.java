/*
 * Each call builds its own OkHttp client and Retrofit instance. The client gets an interceptor
 * only when credentials are given. Retrofit then joins that client, the base URL and the Gson
 * converter, and returns an implementation of the service interface.
 */
package com.welriren.framework.common.proxy;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services that read and write JSON with Gson.
 */
public class ServiceGenerator {

    public static <S> S createService(String baseUrl, Class<S> serviceClass) {
        // Passing null for both credentials takes the branch without the auth interceptor.
        return createService(baseUrl, serviceClass, null, null);
    }

    /**
     * With a user and password every request carries their basic-auth header; without them
     * requests go out unauthenticated.
     */
    public static <S> S createService(String baseUrl, Class<S> serviceClass, String username, String password) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Both values must be non-null, so a user with a null password also gets no header.
        if (username != null && password != null) {
            // The header value is computed once and shared by every request made through this
            // client.
            final String authorization = Credentials.basic(username, password);
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // header replaces any Authorization value the request already has instead of
                    // adding a second one.
                    Request request = chain.request().newBuilder()
                            .header("Authorization", authorization)
                            .build();
                    return chain.proceed(request);
                }
            });
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit.create(serviceClass);
    }
}
