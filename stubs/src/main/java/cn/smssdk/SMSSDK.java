// Stand-in for SMSSDK (MobTech): no SMS is sent; a code request always succeeds (RESULT_COMPLETE) and is reported to
// every registered handler later on the main thread.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) { handlers.add(handler); }

    public static void unregisterAllEventHandler() { handlers.clear(); }

    public static void getVerificationCode(String country, String phone) { request(EVENT_GET_VERIFICATION_CODE, country, phone); }

    public static void getVoiceVerifyCode(String country, String phone) { request(EVENT_GET_VOICE_VERIFICATION_CODE, country, phone); }

    private static void request(int event, String country, String phone) {
        Runnable r = () -> {
            for (EventHandler h : handlers) {
                h.beforeEvent(event, phone);
                // Passes false as data, which SMSSDK uses to mean the number was not verified
                // smartly, so callers still expect a code; here none is sent.
                h.afterEvent(event, RESULT_COMPLETE, false);
            }
        };
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }
}
