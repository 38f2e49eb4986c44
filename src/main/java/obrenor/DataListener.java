package obrenor;

import java.util.List;

public interface DataListener {
  void onItems(List<? extends Object> items);
}
