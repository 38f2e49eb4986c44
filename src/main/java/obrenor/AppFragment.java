package obrenor;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that the main service makes.
 */
public class AppFragment extends Fragment {
}
