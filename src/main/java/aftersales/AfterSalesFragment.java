/*
 * Builds a list page of tool entries and opens the chosen tool's screen when an entry is tapped.
 * onCreate calls addEntries, which a subclass may override, to fill the parallel titles and
 * screens lists through addEntry. The titles then feed an ArrayAdapter, and a tap at a position
 * starts the activity held at the same position in screens.
 */
package aftersales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import app.location.FeatureApplication;

import com.oplus.location.R;
import com.oplus.location.gnsstoolbox.aftersales.jamtool.JammerScannerActivity;
import com.oplus.location.gnsstoolbox.aftersales.satellitetool.SignalBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The after-sales page: one entry a tool that this device supports; tapping an entry opens its screen.
 */
public class AfterSalesFragment extends ListFragment {
    private final List<String> titles = new ArrayList<>();
    private final List<Class<?>> screens = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entries are added before the adapter is built, because the adapter is handed the titles
        // list as it stands at that point.
        addEntries(requireContext());
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
    }

    protected void addEntries(Context context) {
        if (FeatureApplication.hasGpsFeature(context)) {
            addEntry(context, R.string.satellite_tool_title, SignalBarActivity.class);
        }
        // The two checks are independent, so the page can hold zero, one or two entries.
        if (FeatureApplication.isJammingDetectSupported()) {
            addEntry(context, R.string.jam_tool_title, JammerScannerActivity.class);
        }
    }

    /**
     * Appending a title and its screen together keeps the two lists the same length and aligned by
     * index, which the click handler relies on.
     */
    protected final void addEntry(Context context, int titleId, Class<?> screen) {
        titles.add(context.getString(titleId));
        screens.add(screen);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The list position indexes screens directly; with titles [satellite, jam], a tap at
        // position 1 starts JammerScannerActivity.
        startActivity(new Intent(requireContext(), screens.get(position)));
    }
}
