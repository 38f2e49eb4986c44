/*
 * Item at level 1 whose title and description come from StringTable lookups made on each call; the
 * description is TextPrefix's prefix followed by two lookups.
 */
package obrenor;

public class TextItem extends BaseItem {
  @Override
  public int getLevel() {
    return 1;
  }
  
  public static TextItem create() {
    return new TextItem();
  }
  
  @Override
  public String getTitle() {
    return StringTable.lookup("");
  }
  
  @Override
  public String getDescription() {
    StringBuilder builder = new StringBuilder();
    return builder.append(TextPrefix.getPrefix()).append(StringTable.lookup("")).append(StringTable.lookup("")).toString();
  }
}
