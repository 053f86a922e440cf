/*
 * Toolbar action menu item view that restyles itself for each item depending on whether the item
 * has an icon. Four padding sizes are read from dimension resources once, at construction. Each
 * initialize call lets the base class bind the item, then picks the icon or no-icon padding set,
 * along with the matching height mode and background drawable.
 */
package com.garberex.appcompat.widget.toolbar;

import androidx.appcompat.view.menu.MenuItemImpl;

import res.Dimens;
import res.Drawables;

@android.annotation.SuppressLint("RestrictedApi")
public class COUIActionMenuItemView extends androidx.appcompat.view.menu.ActionMenuItemView {
   /**
    * Pixel paddings: one horizontal/vertical pair for icon items and one for text-only items,
    * chosen in initialize.
    */
   private int iconPaddingHorizontal;
   private int iconPaddingVertical;
   private int noIconPaddingHorizontal;
   private int noIconPaddingVertical;

   public COUIActionMenuItemView(android.content.Context context, android.util.AttributeSet attributeSet) {
      this(context, attributeSet, 0);
   }

   public COUIActionMenuItemView(android.content.Context context, android.util.AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      this.iconPaddingHorizontal = context.getResources().getDimensionPixelSize(Dimens.menuItemIconPaddingHorizontal);
      this.iconPaddingVertical = context.getResources().getDimensionPixelSize(Dimens.menuItemIconPaddingVertical);
      this.noIconPaddingHorizontal = context.getResources().getDimensionPixelSize(Dimens.menuItemNoIconPaddingHorizontal);
      this.noIconPaddingVertical = context.getResources().getDimensionPixelSize(Dimens.menuItemNoIconPaddingVertical);
   }

   @Override
   public void initialize(MenuItemImpl menuItemImpl, int menuType) {
      // The base class runs first so the layout, background and padding set below replace whatever
      // it applied.
      super.initialize(menuItemImpl, menuType);
      // An item without an icon is treated as text-only: its height wraps its content, while an
      // item with an icon fills the parent's height.
      boolean noIcon = menuItemImpl.getIcon() == null;
      android.view.ViewGroup.LayoutParams layoutParams = getLayoutParams();
      layoutParams.height = noIcon ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT : android.view.ViewGroup.LayoutParams.MATCH_PARENT;
      setLayoutParams(layoutParams);
      setBackgroundResource(noIcon ? Drawables.menuItemNoIconBackground : Drawables.menuItemIconBackground);
      int horizontalPadding = noIcon ? this.noIconPaddingHorizontal : this.iconPaddingHorizontal;
      int verticalPadding = noIcon ? this.noIconPaddingVertical : this.iconPaddingVertical;
      // Padding is symmetric: the horizontal value goes to both left and right, and the vertical
      // value to both top and bottom.
      setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
   }
}
