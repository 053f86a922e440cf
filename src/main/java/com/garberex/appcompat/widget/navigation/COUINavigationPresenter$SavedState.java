/*
 * Parcelable snapshot of a single selected item id. It is written and read back as one int so a
 * navigation presenter's selection survives state saving and restoring.
 */
package com.garberex.appcompat.widget.navigation;

class COUINavigationPresenter$SavedState implements android.os.Parcelable {
   int selectedId;

   public static final android.os.Parcelable.Creator<COUINavigationPresenter$SavedState> CREATOR = new android.os.Parcelable.Creator<COUINavigationPresenter$SavedState>() {
      @Override
      public COUINavigationPresenter$SavedState createFromParcel(android.os.Parcel parcel) {
         return new COUINavigationPresenter$SavedState(parcel);
      }

      @Override
      public COUINavigationPresenter$SavedState[] newArray(int size) {
         return new COUINavigationPresenter$SavedState[size];
      }
   };

   COUINavigationPresenter$SavedState() {
   }

   /**
    * Reads fields in the order writeToParcel writes them. Today that is one readInt, and any field
    * added later must be read and written in matching order.
    */
   COUINavigationPresenter$SavedState(android.os.Parcel parcel) {
      this.selectedId = parcel.readInt();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(android.os.Parcel parcel, int flags) {
      parcel.writeInt(this.selectedId);
   }
}
