/*
 * Groups three fixed view identifier constants, inlined wherever they are referenced.
 */
package styleables;

public final class ViewIds {
    public static final int primaryViewId = 2131296506;
    public static final int secondaryViewId = 2131296768;
    public static final int tertiaryViewId = 2131296896;
}
