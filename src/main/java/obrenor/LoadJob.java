package obrenor;

/** The running part of one ad load, as AdCacheLoader starts it. */
public interface LoadJob extends Cancelable {
}
