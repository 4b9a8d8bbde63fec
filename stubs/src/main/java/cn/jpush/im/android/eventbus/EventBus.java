// Stand-in for the event bus bundled with the JMessage IM SDK: hands everything on to de.greenrobot eventbus 2.4.0
// (same onEvent / onEventMainThread / onEventBackgroundThread / onEventAsync naming rules).
package cn.jpush.im.android.eventbus;

public class EventBus {
    private static volatile EventBus defaultInstance;
    private final de.greenrobot.event.EventBus bus;

    public EventBus() {
        this(new de.greenrobot.event.EventBus());
    }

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

    public void register(Object subscriber, int priority) { bus.register(subscriber, priority); }

    public void registerSticky(Object subscriber) { bus.registerSticky(subscriber); }

    public boolean isRegistered(Object subscriber) { return bus.isRegistered(subscriber); }

    public void unregister(Object subscriber) { bus.unregister(subscriber); }

    public void post(Object event) { bus.post(event); }

    public void postSticky(Object event) { bus.postSticky(event); }

    public <T> T getStickyEvent(Class<T> eventType) { return bus.getStickyEvent(eventType); }

    public <T> T removeStickyEvent(Class<T> eventType) { return bus.removeStickyEvent(eventType); }

    public boolean removeStickyEvent(Object event) { return bus.removeStickyEvent(event); }

    public void removeAllStickyEvents() { bus.removeAllStickyEvents(); }

    public void cancelEventDelivery(Object event) { bus.cancelEventDelivery(event); }
}
