package com.cydebex.forum.http;

import okhttp3.HttpUrl;

/**
 * 如果在配置Retrofit时不知道接口地址，那么可以通过实现此接口，来实时动态修改Retrofit的BaseUrl
 */
public interface BaseUrl {

    /**
     * 返回动态 {@link HttpUrl} 以替代Retrofit的 BaseUrl
     * @return HttpUrl
     */
    HttpUrl url();
}
