package obrenor;

/** A service object kept by SharedInstanceHolder. */
public interface ServiceInstance {
}
