/*
 * Fills the page with both the satellite and jam tool entries, skipping the per-feature checks
 * that AfterSalesFragment makes. When the debug features are disabled, no entry is added and the
 * list stays empty. The inherited onCreate calls this override.
 */
package developer;

import android.content.Context;

import aftersales.AfterSalesFragment;
import app.location.FeatureApplication;

import com.oplus.location.R;
import com.oplus.location.gnsstoolbox.aftersales.jamtool.JammerScannerActivity;
import com.oplus.location.gnsstoolbox.aftersales.satellitetool.SignalBarActivity;

/**
 * The developer page: every tool, unless the debug features are disabled.
 */
public class DeveloperFragment extends AfterSalesFragment {
    @Override
    protected void addEntries(Context context) {
        if (!FeatureApplication.isDebugFeatureDisabled()) {
            addEntry(context, R.string.satellite_tool_title, SignalBarActivity.class);
            addEntry(context, R.string.jam_tool_title, JammerScannerActivity.class);
        }
    }
}
