package obrenor;

/** A presenter working for a host activity. */
public abstract class BaseFragment2 {
    private HostActivity hostActivity;

    public HostActivity getHostActivity() {
        return hostActivity;
    }

    public void setHostActivity(HostActivity hostActivity) {
        this.hostActivity = hostActivity;
    }
}
