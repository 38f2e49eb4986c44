/*
 * Loads items for a parameter of type C and reports them through a LoadCallback typed to the item.
 */
package obrenor;

public interface ItemLoader<C extends LoadParams, T extends ItemModel<?, C>> {
  void load(C param, LoadCallback<T> callback);
}
