/*
 * Checks that the saved states of COUINavigationView and COUINavigationPresenter keep their data
 * through a Parcel. The view's state is first read from a hand-written parcel, written back out,
 * and read again through the ClassLoaderCreator path. The presenter's state carries one id through
 * a single write and read.
 */
package com.garberex.appcompat.widget.navigation;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {

    @Test
    public void navigationViewStateKeepsItsBundleThroughAParcel() {
        Bundle bundle = new Bundle();
        bundle.putInt("selected", 3);
        Parcel source = Parcel.obtain();
        // The parcel is laid out as the CREATOR reads it: a null superstate first, then the
        // bundle.
        source.writeParcelable(null, 0);
        source.writeBundle(bundle);
        // The position must go back to 0 after writing, or the read starts at the end of the data.
        source.setDataPosition(0);
        COUINavigationView$SavedState state = COUINavigationView$SavedState.CREATOR.createFromParcel(source);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // This second read goes through the creator that takes a class loader, used for unpacking
        // the bundle.
        COUINavigationView$SavedState read = ((android.os.Parcelable.ClassLoaderCreator<COUINavigationView$SavedState>)
                COUINavigationView$SavedState.CREATOR).createFromParcel(parcel, getClass().getClassLoader());
        assertEquals(3, read.bundle.getInt("selected"));
        source.recycle();
        parcel.recycle();
    }

    @Test
    public void presenterStateKeepsItsSelectedIdThroughAParcel() {
        COUINavigationPresenter$SavedState state = new COUINavigationPresenter$SavedState();
        state.selectedId = 42;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(42, COUINavigationPresenter$SavedState.CREATOR.createFromParcel(parcel).selectedId);
        parcel.recycle();
    }
}
