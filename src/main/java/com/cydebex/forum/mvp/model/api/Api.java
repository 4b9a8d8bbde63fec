/*
 * Constant holder for the app's base domain and a request status string of "0".
 */
package com.cydebex.forum.mvp.model.api;

public interface Api {

    String APP_DOMAIN = "http://app.forum.example";

    String RequestSuccess = "0";
}
