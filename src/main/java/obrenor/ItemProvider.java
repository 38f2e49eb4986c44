/*
 * Contract for a source of history, items and favorites that can also request data by category,
 * remove an item by id and save a record.
 */
package obrenor;

import java.util.List;

public interface ItemProvider {
    List<HistoryItem> getHistory();

    List<HistoryItem> getItems();

    List<Favorite> getFavorites();

    void requestData(String category, RequestCallback callback);

    void removeItem(String id);

    void saveRecord(Record item, long nextId);
}
