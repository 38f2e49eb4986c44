package obrenor;

/** The settings object that ConfigHolder2 and LoginSdkManager are handed; none of them calls a member. */
public interface EventTracker3 {
}
