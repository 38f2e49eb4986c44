package obrenor;

public class SequenceGenerator {
    public static int counter = 1;

    public static int nextId(int defaultValue) {
        counter++;
        if (counter + defaultValue < Integer.MAX_VALUE) {
            return defaultValue + counter;
        }
        // restart the sequence once it would reach the int limit
        counter = 1;
        return 1;
    }
}
