/*
 * Saved view state that adds a Bundle on top of the superclass state kept by AbsSavedState. The
 * parent's data is written first and the bundle after it, and the parcel constructor reads them
 * back in that same order, so the two sides must stay aligned.
 */
package com.garberex.appcompat.widget.navigation;

class COUINavigationView$SavedState extends androidx.customview.view.AbsSavedState {
   /**
    * As a ClassLoaderCreator it lets the framework pass a class loader through, which readBundle
    * needs to unpack custom Parcelables inside the bundle; the plain overload passes null instead.
    */
   public static final android.os.Parcelable.Creator<COUINavigationView$SavedState> CREATOR = new android.os.Parcelable.ClassLoaderCreator<COUINavigationView$SavedState>() {
      @Override
      public COUINavigationView$SavedState createFromParcel(android.os.Parcel parcel) {
         return new COUINavigationView$SavedState(parcel, null);
      }

      @Override
      public COUINavigationView$SavedState createFromParcel(android.os.Parcel parcel, java.lang.ClassLoader classLoader) {
         return new COUINavigationView$SavedState(parcel, classLoader);
      }

      @Override
      public COUINavigationView$SavedState[] newArray(int size) {
         return new COUINavigationView$SavedState[size];
      }
   };
   android.os.Bundle bundle;

   public COUINavigationView$SavedState(android.os.Parcel parcel, java.lang.ClassLoader classLoader) {
      super(parcel, classLoader);
      restoreBundle(parcel, classLoader);
   }

   private void restoreBundle(android.os.Parcel parcel, java.lang.ClassLoader classLoader) {
      this.bundle = parcel.readBundle(classLoader);
   }

   @Override
   public void writeToParcel(android.os.Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeBundle(this.bundle);
   }
}
