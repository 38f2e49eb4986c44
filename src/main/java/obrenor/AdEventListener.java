package obrenor;

/** Listener a native ad hands its events to (set through AdWrapper.setEventListener). */
public interface AdEventListener {
}
