package obrenor;

/** A listener of one kind of ad (TaskListener for native ads); only its type is named. */
public interface BaseAdListener<T> {
}
