/*
 * Holds one process-wide JammerScanManager, created lazily under the class lock, with a single
 * listener slot. Registering replaces any earlier listener, a null listener is rejected with
 * false, and unregistering empties the slot.
 */
package com.oplus.location.gnsstoolbox.aftersales.jamtool;

import android.util.Log;

public class JammerScanManager {
    private static final String TAG = "a";
    private static JammerScanManager instance = null;
    private JammerScanListener listener = null;

    public synchronized static JammerScanManager getInstance() {
        if (instance == null) {
            instance = new JammerScanManager();
        }
        return instance;
    }

    private JammerScanManager() {
    }

    public boolean registerListener(JammerScanListener listenerIn) {
        if (listenerIn == null) {
            Log.e(TAG, "register fail, listener empty");
            return false;
        }
        this.listener = listenerIn;
        return true;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    /**
     * Declares no methods; registerListener only stores the reference.
     */
    public interface JammerScanListener {
    }
}
