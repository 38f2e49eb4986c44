package obrenor;

/** What one ad load asks for. */
public interface LoadParams {
    String getPlacement();

    String getUnitId();

    String getSource();

    Long getTimeout();

    long getStartTime();
}
