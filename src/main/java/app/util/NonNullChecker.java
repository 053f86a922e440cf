/*
 * Returns its argument unchanged, and Objects.requireNonNull throws NullPointerException when it
 * is null.
 */
package app.util;

import java.util.Objects;

public class NonNullChecker {

    public static <T> T checkNotNull(final T reference) {
        Objects.requireNonNull(reference);
        return reference;
    }
}
