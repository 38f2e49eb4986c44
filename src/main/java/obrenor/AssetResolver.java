package obrenor;

import java.io.File;

/**
 * Where the app's downloaded assets live (files/filter_assets) and how a filter id becomes its
 * asset's URI (the FilterResolver that FilterRegistrar installs).
 */
public final class AssetResolver {
    public static final AssetResolver INSTANCE = new AssetResolver();
    public static final AssetResolver instance = INSTANCE;

    public FilterResolver resolver;

    private AssetResolver() {
    }

    public File getDir() {
        return new File(AppContextHolder.getContext().getFilesDir(), "filter_assets");
    }

    public void setResolver(FilterResolver resolver) {
        this.resolver = resolver;
    }
}
