/*
 * Provider whose title comes from StringLookup.titleText, looked up again on each call.
 */
package obrenor;

public class ResourceTitleProvider extends BaseProvider {
  @Override
  public String getTitle() {
    return StringLookup.titleText();
  }
}
