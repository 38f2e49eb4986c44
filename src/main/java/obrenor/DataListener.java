/*
 * Load callback reporting loading, a typed list on success, or an error; onItems passes an untyped
 * list to onSuccess through an unchecked cast.
 */
package obrenor;

import java.util.List;

public interface DataListener<T> {
  void onLoading();

  void onSuccess(List<T> list);

  void onError(LoadError error);

  default void onItems(List<? extends Object> items) {
    onSuccess((List<T>) items);
  }
}
