package com.cydebex.forum.integration;

import android.content.Context;

/**
 * Hands out the Retrofit services the models and screens call.
 */
public interface IRepositoryManager {

    <T> T obtainRetrofitService(Class<T> service);

    Context getContext();
}
