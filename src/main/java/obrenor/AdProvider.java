package obrenor;

/** Where an ad's content comes from (AdSettings). */
public interface AdProvider {
}
