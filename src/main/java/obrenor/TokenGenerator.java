package obrenor;

import java.util.UUID;

/** A fresh token for each ad request. */
public final class TokenGenerator {
    private TokenGenerator() {
    }

    public static String generateToken() {
        return UUID.randomUUID().toString();
    }
}
