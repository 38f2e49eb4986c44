package obrenor;

/** A SeekableInput could not be read, sought or closed. */
public class ReadException extends Exception {
    public ReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
