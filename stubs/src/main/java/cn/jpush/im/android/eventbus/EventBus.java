// Stand-in for the event bus bundled with the JMessage IM SDK: hands everything on to de.greenrobot eventbus 2.4.0
// (same onEvent / onEventMainThread / onEventBackgroundThread / onEventAsync naming rules).
package cn.jpush.im.android.eventbus;

public class EventBus {
    private static volatile EventBus defaultInstance;
    private final de.greenrobot.event.EventBus bus;

    private EventBus(de.greenrobot.event.EventBus bus) {
        this.bus = bus;
    }

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) defaultInstance = new EventBus(de.greenrobot.event.EventBus.getDefault());
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) { bus.register(subscriber); }

    public void unregister(Object subscriber) { bus.unregister(subscriber); }

    public void post(Object event) { bus.post(event); }
}
