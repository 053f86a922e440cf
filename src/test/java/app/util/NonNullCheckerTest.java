/*
 * Checks that NonNullChecker.checkNotNull returns the same reference it is given and throws
 * NullPointerException for null.
 */
package app.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NonNullCheckerTest {
    @Test
    public void returnsItsArgumentAndThrowsOnNull() {
        Object value = new Object();
        assertSame(value, NonNullChecker.checkNotNull(value));
        assertThrows(NullPointerException.class, () -> NonNullChecker.checkNotNull(null));
    }
}
