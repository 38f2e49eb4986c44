package obrenor;

/** A page kept on a PageStack; destroy releases it when the stack is cleared. */
public interface Page {
    void destroy();
}
