/*
 * Frame layout that clips its children to a rounded rectangle inset by its padding. The corner
 * radius comes from a styled attribute (default 0) or from setRadius. onSizeChanged keeps the
 * rectangle in step with the view size, and each dispatchDraw rebuilds the path from the current
 * rectangle and radius before drawing the children inside that clip.
 */
package com.garberex.appcompat.widget.popupwindow;

import android.content.res.TypedArray;

import res.Styleable;

public class RoundFrameLayout extends android.widget.FrameLayout {
   private float radius;
   private android.graphics.Path path;
   private android.graphics.Paint paint;
   private android.graphics.RectF rect;

   public RoundFrameLayout(android.content.Context context, android.util.AttributeSet attributeSet) {
      this(context, attributeSet, 0);
   }

   public RoundFrameLayout(android.content.Context context, android.util.AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      TypedArray attributes = context.obtainStyledAttributes(attributeSet, Styleable.RoundFrameLayout);
      this.radius = attributes.getDimension(Styleable.RoundFrameLayout_radius, 0.0f);
      attributes.recycle();
      this.path = new android.graphics.Path();
      this.paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
      this.rect = new android.graphics.RectF();
      this.paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN));
   }

   /**
    * The save/restore pair limits the clip to the children's drawing, so anything drawn on the
    * canvas after this returns is not clipped.
    */
   private void clipAndDispatchDraw(android.graphics.Canvas canvas) {
      canvas.save();
      canvas.clipPath(buildClipPath());
      super.dispatchDraw(canvas);
      canvas.restore();
   }

   private android.graphics.Path buildClipPath() {
      this.path.reset();
      // Rebuilt on every draw so a new radius or size shows up with no extra bookkeeping; a radius
      // of 0 gives square corners.
      this.path.addRoundRect(this.rect, this.radius, this.radius, android.graphics.Path.Direction.CW);
      return this.path;
   }

   @Override
   protected void dispatchDraw(android.graphics.Canvas canvas) {
      clipAndDispatchDraw(canvas);
   }

   @Override
   protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // Inset by padding: a 200x100 view with 10px padding on every side clips to
      // (10,10)-(190,90). Until the first size change the rectangle is all zeros.
      this.rect.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
   }

   public void setRadius(float radius) {
      this.radius = radius;
      // postInvalidate schedules the redraw on the UI thread, so this may be called from another
      // thread.
      postInvalidate();
   }
}
