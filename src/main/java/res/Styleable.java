/*
 * Re-exports the RoundFrameLayout styleable array and its radius index from R, for reading
 * attributes.
 */
package res;

import com.oplus.location.R;

/** Styleable arrays and their indices. */
public final class Styleable {
    public static final int[] RoundFrameLayout = R.styleable.RoundFrameLayout;
    public static final int RoundFrameLayout_radius = R.styleable.RoundFrameLayout_radius;
}
