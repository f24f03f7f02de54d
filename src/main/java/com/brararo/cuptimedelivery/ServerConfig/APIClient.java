/*
 * Lazily builds a single Retrofit instance with Gson conversion and returns that same instance to
 * every caller.
 */
package com.brararo.cuptimedelivery.ServerConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        // The base URL is read only on this first call, so API.BaseURL must be set before anything
        // asks for the client; synchronized stops two first callers from building two instances.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(API.BaseURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
