/*
 * Rounds doubles through BigDecimal to a fixed number of decimal places, returning a float
 * quotient or a string.
 */
package gnss;

import java.math.BigDecimal;

public class DecimalUtils {
    public static float divide2(double top, double bottom, int scale) {
        // A divisor of zero or below, or a negative scale, gives 0.0f instead of an exception.
        // E.g. divide2(1, 3, 2) gives 0.33.
        if (bottom <= 0.0d || scale < 0) {
            return 0.0f;
        }

        BigDecimal decimal1 = BigDecimal.valueOf(top);
        BigDecimal decimal2 = BigDecimal.valueOf(bottom);

        return decimal1.divide(decimal2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String roundToString(double value, int scale) {
        if (scale < 0) {
            // A negative scale gives null.
            return null;
        }

        BigDecimal decimal = BigDecimal.valueOf(value);
        return decimal.setScale(scale, 4).toString();
    }
}
