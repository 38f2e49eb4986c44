package obrenor;

/**
 * Where the tools' records come from.
 */
public class RecordSource {
}
