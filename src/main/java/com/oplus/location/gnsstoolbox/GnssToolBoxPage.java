/*
 * Opens the GNSS tool box. On a release build it sets the after-sales title and shows
 * AfterSalesFragment; otherwise it sets the developer title and shows DeveloperFragment.
 */
package com.oplus.location.gnsstoolbox;

import android.os.Bundle;
import android.util.Log;

import aftersales.AfterSalesFragment;
import developer.DeveloperFragment;
import app.location.FeatureApplication;
import app.location.LocationSettingsActivity;

import com.oplus.location.R;

public class GnssToolBoxPage extends LocationSettingsActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //show dev menu or user menu according to build type
        if(FeatureApplication.isReleaseBuild()) {
            Log.d("GnssToolBoxPage","is Market Release Build");
            setTitle(getString(R.string.tool_box_title_after_sales));
            // replace removes any fragment already restored into android.R.id.content after
            // recreation, so only one menu fragment is shown.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,new AfterSalesFragment()).commit();
        } else {
            Log.d("GnssToolBoxPage","is Developer Build");
            setTitle(getString(R.string.tool_box_title_developer));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,new DeveloperFragment()).commit();
        }
    }
}
