/*
 * Holds a single integer resource id constant for other code to reference.
 */
package app.resources.values;

public final class ResourceValues {
    public static final int resourceId = 2131296894;
}
