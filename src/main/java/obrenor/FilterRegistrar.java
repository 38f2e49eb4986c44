/*
 * Installs into AssetResolver.instance a FilterResolver that maps a filter id to whatever
 * FilterCatalog.instance.lookup returns for it.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

public final class FilterRegistrar {
   public final static FilterRegistrar instance = new FilterRegistrar();

   public final void registerFilterResolver() {
      AssetResolver.instance.setResolver(new FilterResolver() {
         @Override
         public String resolve(String filterId) {
            // A null filterId throws here, before the catalog is consulted.
            Intrinsics.checkNotNullParameter(filterId, "filterId");
            String uri = FilterCatalog.instance.lookup(filterId);
            return uri;
         }
      });
   }
}
