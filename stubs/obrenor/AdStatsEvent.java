package obrenor;

/** Stand-in for one event of the ad stats SDK. */
public class AdStatsEvent {
}
