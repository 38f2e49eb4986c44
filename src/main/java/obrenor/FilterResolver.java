package obrenor;

/** Maps a filter id to its asset's URI. */
public interface FilterResolver {
    String resolve(String filterId);
}
