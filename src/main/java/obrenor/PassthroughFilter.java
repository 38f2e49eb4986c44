package obrenor;

/**
 * Adds nothing, so its behaviour is exactly that of CollectionMapper.
 */
public class PassthroughFilter extends CollectionMapper {
}
