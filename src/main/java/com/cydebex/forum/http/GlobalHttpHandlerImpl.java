/*
 * Intercepts HTTP traffic in both directions: before each request it rebuilds the outgoing request
 * with fixed headers, and after each response it records the server clock offset from the Date
 * header and swaps the body for rewritten JSON text. The rewrite happens in parse. It reads the
 * server's envelope of an "action" name and a "value", triggers app-wide side effects through
 * AppManager and E0575Util (toasts, dialogs, logout, clock reset), and returns the text that
 * callers will actually deserialize. Many actions reduce the body to "{}", so downstream parsing
 * sees an empty object instead of the envelope.
 */
package com.cydebex.forum.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.Network;
import com.cydebex.forum.utils.data.DataKeeper;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 全局处理 http 请求头和响应结果
 */

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    /**
     * Used for the connectivity check, the app component lookup and the config store that auth
     * failures reset.
     */
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 这里可以先客户端一步拿到每一次http请求的结果,解析成json并做相应处理
     *
     * @param httpResult     http请求响应体转化成的字符串
     * @param chain
     * @param originResponse 此方法的返回值将作为最终的 http 请求结果
     * @return
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response originResponse) {

        // An empty body is passed through untouched, so no clock update or rewrite happens for it.
        if(TextUtils.isEmpty(httpResult)){
            return originResponse;
        }

        // Stores the client/server time difference taken from the response Date header;
        // HttpCookieJar adds this offset when stamping its request token.
        E0575Util.setDeltaBetweenServerAndClientTime(originResponse.header("Date"));

        // When the device reports no connection, the body is replaced by "{}" with status 200 and
        // parse is skipped entirely.
        if(!Network.isConnected(context)) {
            return originResponse.newBuilder()
                    .removeHeader("Content-Encoding")
                    .body(ResponseBody.create(MediaType.parse("text/html; charset=UTF-8"), "{}"))
                    .code(200).build();
        }
        // Every other response is forced to status 200 with the parse result as its body, so
        // server errors reach callers only through the rewritten JSON.
        return originResponse.newBuilder()
                .removeHeader("Content-Encoding") //!!这里一定要添加，Interceptor执行后这个包体会和http返回数据的包体不一样了，导致解析新包体时无法解析
                .body(ResponseBody.create(MediaType.parse("text/html; charset=UTF-8"), this.parse(httpResult))).code(200)
                .build();
    }

    /**
     * 这里可以在请求服务器之前可以拿到request,给request统一添加header
     *
     * @param chain
     * @param request
     * @return
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // Built from chain.request() rather than the request argument; drops Accept-Encoding, asks
        // the server to close the connection, and appends the same user agent that HttpCookieJar
        // hashes into its token.
        return chain.request().newBuilder().removeHeader("Accept-Encoding").
                header("Connection", "close").
                addHeader("User-Agent", E0575Util.getUserAgent())
                .build();
    }

    /**
     * Values of the envelope's "action" field that parse switches on; each must match the server's
     * string exactly.
     */
    public static final String SUCCESS_SHOW_PROMPT = "success_prompt_message";
    public static final String SUCCESS_LIST_EMPTY = "success_list_info_empty";
    public static final String SUCCESS_LIST_END = "success_list_page_end";
    public static final String SUCCESS_PARSE_DATA = "success_parse_data";
    public static final String SUCCESS_CONFIRM_MESSAGE = "success_confirm_message";
    public static final String SUCCESS_MESSAGE_PARSE_DATA = "success_message_parse_data"; //按需提示message，然后继续解析data


    public static final String FAIL_SHOW_CONFIRM = "fail_confirm_message";  //来自服务器的源格式：{"action":"fail_confirm_message","value":"该资源无法访问！"}
    public static final String FAIL_SHOW_TOAST = "fail_prompt_message";
    public static final String FAIL_LOGIN_KEY_ERROR = "fail_user_loginkeyerror"; //用户登陆信息已过期，需重新登陆
    public static final String FAIL_MUST_LOGIN = "fail_user_mustlogin"; //未登陆情况下访问，需要登录
    public static final String FAIL_OKHTTP_PROCESS = "fail_okhttp_process"; //okhttp处理失败
    public static final String FAIL_NEED_VERIFY = "success_friend_add_wait_ta_verify";
    public static final String FAIL_LOGIN_PASSWORD_ERROR = "fail_login_password_error";
    public static final String fail_other_user_auth_phone_message = "fail_other_user_auth_phone_message";
    public static final String FAIL_PHONE_EXIST = "fail_phone_existed";

    /**
     * Returns the text callers will deserialize. Input that is not a JSON object, lacks "action",
     * or has an empty action comes back unchanged. Example:
     * {"action":"success_parse_data","value":{"id":3}} returns {"id":3}, and
     * {"action":"fail_prompt_message","value":"x"} toasts x and returns {}.
     */
    public String parse(String srource) {
        JsonObject jsonObject;
        try {
            jsonObject = new JsonParser().parse(srource).getAsJsonObject();
        } catch (RuntimeException e) {
            return srource;
        }
        JsonElement actionElement = jsonObject.get("action");
        if (actionElement == null) {
            return srource;
        }
        String action = actionElement.getAsString();
        if (TextUtils.isEmpty(action)) {
            return srource;
        }

        // Its shape depends on the action: an object for the prompt and data actions, a plain
        // string for the toast, dialog and logout actions.
        JsonElement valueElement = jsonObject.get("value");
        switch (action) {
            case SUCCESS_SHOW_PROMPT:
                //{“action”:”success_prompt_message”, “value”:{“message”:”xxxx”, “is_show”:1}}  服务器给的可用格式
                //服务器格式：{"value":{"message":"修改手机号成功！","is_show":"1"},"action":"success_prompt_message"}
                String is_prompt = valueElement.getAsJsonObject().get("is_show").getAsString();
                // is_show is read with getAsString, so both "1" and the number 1 enable the toast;
                // the message is returned either way.
                if("1".equals(is_prompt)) {
                    AppManager.postToast(valueElement.getAsJsonObject().get("message").getAsString());
                }
                // Re-serializes the message as a Result built from the action name and message,
                // using the app component's Gson, so callers receive one flat object instead of
                // the nested value.
                Result r = new Result(SUCCESS_SHOW_PROMPT, valueElement.getAsJsonObject().get("message").getAsString());
                srource = ArmsUtils.obtainAppComponentFromContext(context).gson().toJson(r);
                break;
            case FAIL_LOGIN_PASSWORD_ERROR:
                // The password-error alert is posted app-wide and the body emptied, leaving the
                // caller nothing to parse.
                AppManager.postPasswordErrorAlert(valueElement.getAsString());
                srource = "{}";
                break;

            case FAIL_SHOW_TOAST:
                AppManager.postToast(valueElement.getAsString());
                srource = "{}";
                break;
            // These actions carry nothing the caller needs, so the body becomes an empty object.
            case SUCCESS_LIST_EMPTY:
            case SUCCESS_LIST_END:
            case FAIL_OKHTTP_PROCESS:
                srource = "{}";
                break;
            case "auth_empty":
            case "auth_fail":
                // Resets the clock offset both in memory and in the persisted "delta_timestamp"
                // entry of "app_config", so later request tokens use the device clock until the
                // offset is set again.
                E0575Util.mDeltaTime = 0;
                DataKeeper mDataKeeper = new DataKeeper(context, "app_config");
                mDataKeeper.put("delta_timestamp", 0L);
                srource = "{}";
                break;

            case FAIL_MUST_LOGIN:
            case FAIL_LOGIN_KEY_ERROR:
                // Shows the server text, then logs the user out before emptying the body.
                AppManager.postToast(valueElement.getAsString());
                E0575Util.doLogout("login_error");
                srource = "{}";
                break;
            case SUCCESS_PARSE_DATA:
                //{"action": "success_parse_data","value": {},"message": {}}
                srource = valueElement.toString();
                break;
            case SUCCESS_MESSAGE_PARSE_DATA:
                //{"action": "success_message_parse_data","value": {message:xxx, data:xxx},"message": {}}
                String message = valueElement.getAsJsonObject().get("message").getAsString();
                // is_confirm is optional; when it is absent or not "1", the message is dropped
                // silently and only "data" is returned.
                JsonElement isConfirmElement = valueElement.getAsJsonObject().get("is_confirm");
                String is_confirm = isConfirmElement == null ? null : isConfirmElement.getAsString();
                if("1".equals(is_confirm)) {
                    AppManager.postToast(message);
                }

                // The body becomes the raw "data" element, whether object or array, serialized
                // back to JSON text.
                srource = valueElement.getAsJsonObject().get("data").toString();
                break;
            case SUCCESS_CONFIRM_MESSAGE:
                // Reads the message from the whole envelope through Result's value field; the
                // dialog's button closes the current activity, and the body is returned unchanged.
                AppManager.postConfirm("", ArmsUtils.obtainAppComponentFromContext(context).gson().fromJson(srource, Result.class).value, "", (dialog, which) -> {
                    Activity activity = ArmsUtils.obtainAppComponentFromContext(context).appManager().getCurrentActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                });
                break;
            case FAIL_SHOW_CONFIRM:
                //服务器新格式：{"action":"fail_confirm_message","params":{"is_back_next_page":"1"},"value":"有相同账号信息【135xxx】，注册失败！请重新输入！"}
                JsonElement paramsElement = jsonObject.get("params");
                // params is optional; a missing params, or any is_back_next_page other than "1",
                // gives a dialog whose button does nothing extra.
                String is_back_next_page = paramsElement == null ? null : paramsElement.getAsJsonObject().get("is_back_next_page").getAsString();
                if("1".equals(is_back_next_page)) {
                    AppManager.postConfirm("", valueElement.getAsString(), "", (dialog, which) -> {
                        Activity activity = ArmsUtils.obtainAppComponentFromContext(context).appManager().getCurrentActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    });
                } else {
                    AppManager.postConfirm("", valueElement.getAsString(), "", null);
                }
                srource = "{}";
                break;
            // Only toasts; the original envelope is returned as the body.
            case FAIL_NEED_VERIFY:
                AppManager.postToast(valueElement.getAsString());
                break;
            // No side effect; the envelope, including its params, is returned as the body.
            case FAIL_PHONE_EXIST:
                //服务器新格式：{"action":"fail_phone_existed","params":{"phone":"1xx****xxxx"},"value":"对不起，该用户已被其他用户绑定，您可以通知该号所有者申请官方网络人工解绑"}
                break;
            case fail_other_user_auth_phone_message:
                // The alert's button deletes all stored auth through E0575Util; the body is
                // emptied at once, whatever the user later chooses.
                AppManager.postAlert("", valueElement.getAsString(), "", (dialog, which) -> {
                    E0575Util.deleteAllAuth();
                }, "", null);
                srource = "{}";
                break;
            default:
                srource = valueElement.getAsString();
                break;
        }
        return srource;
    }
}
