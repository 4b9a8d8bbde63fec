// Stand-in for SMSSDK (MobTech): receives the results of SMSSDK requests.
package cn.smssdk;

public class EventHandler {
    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
