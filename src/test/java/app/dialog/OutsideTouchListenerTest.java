/*
 * Robolectric tests of OutsideTouchListener on a shown dialog. setUp shows a dialog with 300×200
 * content that cancels on outside touches, runs the main looper so the window is laid out, and
 * sets a listener on the decor view. One test calls onTouch directly with a release inside the
 * content and expects it not to be consumed, with the dialog still open. The other dispatches a
 * press and then a release just past the content's bottom-right corner, and expects the dialog to
 * stay open after the press and to be closed after the release.
 */
package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutsideTouchListenerTest {
    private Dialog dialog;
    private View decor;
    private View content;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new Dialog(activity);
        dialog.setContentView(new FrameLayout(activity), new ViewGroup.LayoutParams(300, 200));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        decor = dialog.getWindow().getDecorView();
        decor.setOnTouchListener(new OutsideTouchListener(dialog, new Rect()));
        content = decor.findViewById(android.R.id.content);
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private float[] outside() {
        int[] at = new int[2];
        content.getLocationInWindow(at);
        // One pixel past the right and bottom edges, in window coordinates to match the location
        // that getLocationInWindow reports.
        return new float[] {at[0] + content.getWidth() + 1, at[1] + content.getHeight() + 1};
    }

    @Test
    public void touchInsideContentIsLeftToTheViews() {
        int[] at = new int[2];
        content.getLocationInWindow(at);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect());
        assertFalse(listener.onTouch(decor, touch(MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1)));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void releaseOutsideContentClosesTheDialog() {
        float[] xy = outside();
        decor.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
        assertTrue(dialog.isShowing());
        decor.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, xy[0], xy[1]));
        // Dismissal is checked only after idling the main looper, so any work that the release
        // posted has already run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
