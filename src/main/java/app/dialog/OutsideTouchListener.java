/*
 * Touch listener for a dialog's window view: touches inside the content view pass through, and
 * touches outside it go to the dialog. The content bounds are rebuilt on each event from the
 * padding offsets captured at construction plus the content view's current position and size.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int contentLeft;
    private final int contentTop;
    private final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect padding) {
        this.dialog = dialog;
        this.contentLeft = padding.left;
        this.contentTop = padding.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);

        // Example: padding left 10, content left 0 and width 200 give l=10 and r=210 in the
        // touched view's coordinates.
        int l = contentLeft + contentView.getLeft();
        int r = contentLeft + contentView.getLeft() + contentView.getWidth();
        int t = contentTop + contentView.getTop();
        int b = contentTop + contentView.getTop() + contentView.getHeight();

        if (new RectF(l, t, r, b).contains(event.getX(), event.getY())) {
            // Returning false leaves touches inside the content to normal dispatch.
            return false;
        }

        // Touches outside the content are forwarded to the dialog, a release as an outside event
        MotionEvent fakeEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fakeEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        v.performClick();
        boolean handled = dialog.onTouchEvent(fakeEvent);
        // The copy from obtain goes back to the pool only after the dialog has used it.
        fakeEvent.recycle();
        return handled;
    }
}
