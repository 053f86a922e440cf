package com.oplus.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric, as a launcher would on a device with GPS, and prints
 * what the screen shows. Not part of the test suite: run it with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.location.gps", true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity page = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Activity: " + page.getClass().getName());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Title: " + page.getTitle());
        ListAdapter entries = ((ListView) page.findViewById(android.R.id.list)).getAdapter();
        for (int i = 0; i < entries.getCount(); i++) {
            System.out.println("  Entry: " + entries.getItem(i));
        }
    }
}
