package obrenor;

/** A page that may handle the back key itself (true = handled). */
public interface BackPressHandler {
    boolean onBackPressed();
}
