package obrenor;

/**
 * The app's event bus, kept on greenrobot's default bus: subscribers mark their handlers with
 * org.greenrobot.eventbus.Subscribe; app events travel as EventQueue with a code.
 */
public final class EventBus {
    private EventBus() {
    }

    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /** Marks a class that listens for app events. */
    public interface FlagGroup {
    }

    /** An app event: its code (6 = the VIP state changed), and what it carries. */
    public static class EventQueue<T> {
        public final int code;
        public T data;

        public EventQueue(int code) {
            this.code = code;
        }

        public EventQueue(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }
    }
}
