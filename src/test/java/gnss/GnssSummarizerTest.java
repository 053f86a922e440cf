/*
 * Tests GnssSummarizer by building GnssStatus snapshots with GnssStatus.Builder, summarizing them,
 * and checking the resulting band lists (compared by svid), counts and maxima. The add helper
 * fixes every field except constellation, svid, C/N0, the used flag and carrier frequency, and
 * svids flattens the band lists into one comparable string.
 */
package gnss;

import static android.location.GnssStatus.CONSTELLATION_BEIDOU;
import static android.location.GnssStatus.CONSTELLATION_GALILEO;
import static android.location.GnssStatus.CONSTELLATION_GLONASS;
import static android.location.GnssStatus.CONSTELLATION_GPS;
import static android.location.GnssStatus.CONSTELLATION_IRNSS;
import static android.location.GnssStatus.CONSTELLATION_QZSS;
import static android.location.GnssStatus.CONSTELLATION_SBAS;
import static android.location.GnssStatus.CONSTELLATION_UNKNOWN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.GnssStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.SatelliteSignal;
import model.SignalSummary;

@RunWith(RobolectricTestRunner.class)
public class GnssSummarizerTest {
    /**
     * Carrier frequencies in Hz: GPS L1 at 1575.42 MHz and L5 at 1176.45 MHz, also used here for
     * other constellations' signals on the same carriers.
     */
    private static final float L1 = 1575.42e6f;
    private static final float L5 = 1176.45e6f;

    private static void add(GnssStatus.Builder builder, int constellation, int svid, float cn0, boolean used, float hz) {
        // Arguments after cn0 are elevation and azimuth 0, ephemeris and almanac present, the used
        // flag, a carrier frequency marked present so hz is read, and no baseband C/N0.
        builder.addSatellite(constellation, svid, cn0, 0f, 0f, true, true, used, true, hz, false, 0f);
    }

    /** The svids of each band list, in the group's order. */
    private static String svids(ArrayList<ArrayList<SatelliteSignal>> bars) {
        List<List<Integer>> svids = new ArrayList<>();
        for (ArrayList<SatelliteSignal> band : bars) {
            List<Integer> ids = new ArrayList<>();
            for (SatelliteSignal signal : band) {
                ids.add(signal.getSvid());
            }
            svids.add(ids);
        }
        // List.toString nests brackets, so a summary with one list holding svid 3 and one empty
        // list reads "[[3], []]".
        return svids.toString();
    }

    @Test
    public void eachSignalLandsInItsBandListWithItsSvidOffset() {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        add(builder, CONSTELLATION_GPS, 3, 40f, true, L1);
        add(builder, CONSTELLATION_GPS, 5, 35f, true, L5);
        // 1400 MHz sits in no band window; for GLONASS svid 3 the expected output places it in the
        // single-frequency "other" list instead.
        add(builder, CONSTELLATION_GPS, 6, 35f, true, 1400e6f); // outside every GPS window: dropped
        add(builder, CONSTELLATION_SBAS, 1, 30f, false, L1);
        add(builder, CONSTELLATION_GLONASS, 1, 30f, false, 1602e6f);
        add(builder, CONSTELLATION_GLONASS, 2, 30f, false, 1246e6f);
        add(builder, CONSTELLATION_GLONASS, 3, 30f, false, 1400e6f);
        add(builder, CONSTELLATION_QZSS, 193, 30f, false, L1);
        add(builder, CONSTELLATION_QZSS, 194, 30f, false, L5);
        add(builder, CONSTELLATION_BEIDOU, 1, 30f, false, 1561.098e6f);
        add(builder, CONSTELLATION_BEIDOU, 2, 30f, true, L5);
        add(builder, CONSTELLATION_GALILEO, 12, 30f, true, L1);
        add(builder, CONSTELLATION_GALILEO, 13, 30f, false, 1207.14e6f);
        add(builder, CONSTELLATION_IRNSS, 1, 30f, false, L5);
        add(builder, CONSTELLATION_UNKNOWN, 7, 30f, false, L1);
        add(builder, CONSTELLATION_UNKNOWN, 8, 30f, false, L5);
        GnssStatus status = builder.build();

        GnssSummarizer summarizer = new GnssSummarizer();
        summarizer.summarize(status);
        // A second snapshot replaces the first rather than adding to it.
        SignalSummary summary = summarizer.summarize(status);

        // GPS L1, GLO L1, BDS B1I, BDS B1C, GAL E1, QZSS L1, SBAS, other
        assertEquals("[[3], [65], [201], [], [312], [193], [120], [3, 7]]", svids(summary.getSfBars()));
        // GPS L2, GPS L5, GLO L2, GLO L3, BDS B2a, BDS B2, GAL E5a, GAL E5b, QZSS L5, IRNSS, other
        assertEquals("[[], [5], [2], [], [202], [], [], [313], [194], [901], [8]]", svids(summary.getDfBars()));
        // GPS 6 is flagged used but dropped, so 4 of the 5 used signals count.
        assertEquals(4, summary.getUsedCount());
        // All 16 added signals count except the dropped GPS 6, giving 15.
        assertEquals(15, summary.getInViewCount());
        // The expected maxima equal each group's total: 8 single-frequency entries and 7
        // dual-frequency ones.
        assertEquals(8, summary.getSfMaxValue());
        assertEquals(7, summary.getDfMaxValue());
        assertEquals(2, summary.getUsedBandCount());
    }

    @Test
    public void weakSignalsAreSkippedAndNullStatusGivesNull() {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        // C/N0 of 0, negative or NaN is skipped even when flagged used, while 0.5 is kept although
        // unused.
        add(builder, CONSTELLATION_GPS, 1, 0f, true, L1);
        add(builder, CONSTELLATION_GPS, 2, -3f, true, L1);
        add(builder, CONSTELLATION_GPS, 4, Float.NaN, true, L1);
        add(builder, CONSTELLATION_GPS, 9, 0.5f, false, L1);
        SignalSummary summary = new GnssSummarizer().summarize(builder.build());

        assertEquals("[[9], [], [], [], [], [], [], []]", svids(summary.getSfBars()));
        // Every used signal was skipped, so the used count is 0 and only svid 9 is in view.
        assertEquals(0, summary.getUsedCount());
        assertEquals(1, summary.getInViewCount());
        assertNull(new GnssSummarizer().summarize(null));
    }
}
