package model;

/**
 * One received satellite signal: its svid (with the constellation offset GnssSummarizer adds),
 * its C/N0 in dB-Hz and whether it was used in the fix.
 */
public class SatelliteSignal {
    private final int svid;
    private final double snr;
    private final boolean inUse;

    public SatelliteSignal(int svid, double snr, boolean inUse) {
        this.svid = svid;
        this.snr = snr;
        this.inUse = inUse;
    }

    public int getSvid() {
        return svid;
    }

    public double getSnr() {
        return snr;
    }

    public boolean isInUse() {
        return inUse;
    }
}
