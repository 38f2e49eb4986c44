/*
 * Collects an event's name, duration and value through chained setters. Reporter is an inner
 * class, so report logs the builder's fields as they are when it runs, including changes made
 * after getReporter.
 */
package obrenor;

/** One analytics event built field by field; its reporter logs it. */
public final class EventBuilder {
    private String name;
    private int duration;
    private String value;

    public EventBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public EventBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public EventBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public Reporter getReporter() {
        return new Reporter();
    }

    public final class Reporter {
        public void report() {
            EventLogger.logEvent(name, duration, value);
        }
    }
}
