/*
 * Empty interface with no members for implementers to provide.
 */
package obrenor;

public interface AlbumMarker {
}
