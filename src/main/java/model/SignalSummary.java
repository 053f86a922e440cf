package model;

import java.util.ArrayList;

/**
 * One GnssStatus snapshot as GnssSummarizer sums it up: the bars of group A (single frequency) and
 * group B (dual frequency) and the counts the signal screen shows. The per-band used counts are
 * taken as GnssSummarizer passes them, but no screen reads them.
 */
public class SignalSummary {
    private final ArrayList<ArrayList<SatelliteSignal>> sfBars;
    private final ArrayList<ArrayList<SatelliteSignal>> dfBars;
    private final int usedCount;
    private final int inViewCount;
    private final int sfMaxValue;
    private final int usedBandCount;
    private final int dfMaxValue;

    public SignalSummary(ArrayList<ArrayList<SatelliteSignal>> sfBars,
                         ArrayList<ArrayList<SatelliteSignal>> dfBars,
                         int usedCount, int inViewCount,
                         int sfUsedCount, int sfMaxValue,
                         int usedBandCount, int dfMaxValue,
                         int usedGpsL1Count, int usedGpsL5Count, int usedGlonassCount,
                         int usedGlonassL2Count, int usedGlonassL3Count, int usedBeidouB1iCount,
                         int usedBeidouB1cCount, int usedBeidouB2aCount, int usedBeidouB2Count,
                         int usedGalileoE1Count, int usedGalileoE5aCount, int usedGalileoE5bCount,
                         int usedQzssL1Count, int usedQzssL5Count, int usedIrnssCount) {
        this.sfBars = sfBars;
        this.dfBars = dfBars;
        this.usedCount = usedCount;
        this.inViewCount = inViewCount;
        this.sfMaxValue = sfMaxValue;
        this.usedBandCount = usedBandCount;
        this.dfMaxValue = dfMaxValue;
    }

    /** Signals used in the fix, both groups. */
    public int getUsedCount() {
        return usedCount;
    }

    /** Signals received, both groups. */
    public int getInViewCount() {
        return inViewCount;
    }

    public ArrayList<ArrayList<SatelliteSignal>> getSfBars() {
        return sfBars;
    }

    public ArrayList<ArrayList<SatelliteSignal>> getDfBars() {
        return dfBars;
    }

    /** Signals received in group A: the bar count its chart must fit. */
    public int getSfMaxValue() {
        return sfMaxValue;
    }

    /** Signals received in group B: the bar count its chart must fit. */
    public int getDfMaxValue() {
        return dfMaxValue;
    }

    /** Group B signals used in the fix; above 0, more than one band is in use. */
    public int getUsedBandCount() {
        return usedBandCount;
    }
}
