package obrenor;

/**
 * Thrown when a service interface has no implementation, or more than one.
 */
public class ServiceResolutionException extends RuntimeException {
    public ServiceResolutionException(String message) {
        super(message);
    }
}
