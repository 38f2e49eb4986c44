package obrenor;

/** Base of PassthroughFilter, which adds nothing to it; no caller asks it for more. */
public class CollectionMapper {
}
