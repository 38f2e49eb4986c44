package obrenor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The splash's state: any value posted on navigateLiveData ends the splash.
 */
public class SplashViewModel extends ViewModel {
    private final MutableLiveData<Boolean> navigateLiveData = new MutableLiveData<>();

    public LiveData<Boolean> getNavigateLiveData() {
        return navigateLiveData;
    }

    public void navigate(boolean agreed) {
        navigateLiveData.setValue(agreed);
    }
}
