package com.garberex.appcompat.widget.popupwindow;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View.MeasureSpec;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.location.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RoundFrameLayoutTest {
    private AppCompatActivity activity;

    /** A canvas that keeps the path the children are clipped to. */
    private static class ClipCanvas extends Canvas {
        Path clip;

        @Override
        public boolean clipPath(Path path) {
            clip = new Path(path);
            return true;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Lays the layout out at 200x100 with 10px padding and returns the clip of its next draw. */
    private static Path clipOf(RoundFrameLayout layout) {
        layout.setPadding(10, 10, 10, 10);
        layout.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 100);
        ClipCanvas canvas = new ClipCanvas();
        layout.draw(canvas);
        return canvas.clip;
    }

    /** How far the clip's outline comes to the top left corner of the padded area. */
    private static float cornerGap(Path clip) {
        float[] points = clip.approximate(0.1f);
        float gap = Float.MAX_VALUE;
        for (int i = 0; i < points.length; i += 3) {
            gap = Math.min(gap, (float) Math.hypot(points[i + 1] - 10, points[i + 2] - 10));
        }
        return gap;
    }

    @Test
    public void clipsChildrenToRoundedPaddedBounds() {
        RoundFrameLayout layout = new RoundFrameLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.radius, "20px").build());
        Path clip = clipOf(layout);
        RectF bounds = new RectF();
        clip.computeBounds(bounds, true);
        assertEquals(new RectF(10, 10, 190, 90), bounds);
        // A 20px arc passes 20 * (sqrt(2) - 1) from the corner.
        assertEquals(20 * (Math.sqrt(2) - 1), cornerGap(clip), 0.5);

        layout.setRadius(0f);
        assertEquals(0f, cornerGap(clipOf(layout)), 0.01f);
    }

    @Test
    public void noRadiusGivesSquareCorners() {
        assertEquals(0f, cornerGap(clipOf(new RoundFrameLayout(activity, null))), 0.01f);
    }
}
