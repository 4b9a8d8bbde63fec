package com.cydebex.forum.http.log;

/**
 * Where RequestInterceptor writes what it logs.
 */
public interface FormatPrinter {

    void printRequest(String url, String body);

    void printResponse(long tookMs, int code, String url, String body);
}
