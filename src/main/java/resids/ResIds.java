/*
 * Holds one fixed integer resource identifier for a theme, inlined as a compile-time constant.
 */
package resids;

public final class ResIds {
    public static final int Theme_CustomTheme = 2131886401;
}
