package obrenor;

/** The activity that hosts a result preview (PreviewFragment): finishing it leaves the preview. */
public abstract class PreviewHost extends BaseActivity {
}
