package obrenor;

import android.app.Application;

import trade.hulk2.Source;

/** The mediation runtime: started by MediationFileProvider, it starts every ad network of Source. */
public final class MediationCore {
    public static final MediationCore instance = new MediationCore();

    public void init(Application application) {
        for (Source source : Source.values()) {
            source.initializer().init(application, null);
        }
    }
}
