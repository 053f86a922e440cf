/*
 * Exposes one fixed integer resource id as a public compile-time constant.
 */
package app.resources.ids;

public final class ResourceIds {
    public static final int resourceId = 2131296892;
}
