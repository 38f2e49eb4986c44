package obrenor;

/** A request to take posted notifications down; handed to providers and NotificationHelper.cancelAll. */
public final class CancelRequest {
}
