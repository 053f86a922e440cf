/*
 * Checks that the jam-scan manager singleton keeps a single listener slot, reading its private
 * listener field by reflection.
 */
package com.oplus.location.gnsstoolbox.aftersales.jamtool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JammerScanManagerTest {
    @Test
    public void holdsOneListenerAndRefusesNull() {
        JammerScanManager manager = JammerScanManager.getInstance();
        JammerScanManager.JammerScanListener first = new JammerScanManager.JammerScanListener() { };
        JammerScanManager.JammerScanListener second = new JammerScanManager.JammerScanListener() { };
        assertTrue(manager.registerListener(first));
        // A null registration returns false and leaves the listener already held in place.
        assertFalse(manager.registerListener(null));
        assertSame(first, ReflectionHelpers.getField(manager, "listener"));
        // A second registration replaces the first one instead of failing.
        assertTrue(manager.registerListener(second));
        assertSame(second, ReflectionHelpers.getField(manager, "listener"));
        manager.unregisterListener();
        assertNull(ReflectionHelpers.getField(manager, "listener"));
    }
}
