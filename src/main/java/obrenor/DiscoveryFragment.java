/*
 * A Fragment that inflates the discovery layout and places a PhotoBannerFragment in its
 * discovery_content container.
 */
package obrenor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.oneandroid.cuthorcts.R;

/**
 * The home's "discovery" page: the photo banner with the editor shortcuts.
 */
public class DiscoveryFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: after a restore the child FragmentManager brings back the banner
        // it held, and replacing it again would discard that restored banner and its state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.discovery_content, PhotoBannerFragment.companion.create())
                    .commit();
        }
    }
}
