package gnss;

import android.location.GnssStatus;

import java.util.ArrayList;

/**
 * Turns one GnssStatus snapshot into a SignalSummary. Each signal is sorted into a constellation
 * band, then into group A (L1/E1/B1-family bands and SBAS) or group B (lower bands and IRNSS).
 * Per-call state lives in instance fields, so one instance must not run summarize from two threads
 * at once.
 */
public class GnssSummarizer {
    // Band frequency windows (Hz)
    private final double band1559Min = 1.559e9, band1606Max = 1.606e9; // Unknown constellation, upper band
    private final double band1166Min = 1.166e9, band1186Max = 1.186e9; // Unknown constellation, lower band
    /**
     * 1575.42 MHz ± 10 MHz. Every comparison below excludes the bounds.
     */
    private final double band1565Min = 1.56542e9, band1585Max = 1.58542e9; // L1 window
    /**
     * 1227.6 MHz ± 10 MHz.
     */
    private final double band1217Min = 1.2176e9, band1237Max = 1.2376e9; // L2 window
    /**
     * 1176.45 MHz ± 10 MHz.
     */
    private final double band1166bMin = 1.16645e9, band1186bMax = 1.18645e9; // L5 window
    private final double band1565bMin = 1.56542e9, band1585bMax = 1.58542e9; // QZSS L1
    private final double band1166fMin = 1.16645e9, band1186fMax = 1.18645e9; // QZSS L5
    /**
     * 1602 MHz ± 15 MHz.
     */
    private final double band1587Min = 1.587e9, band1617Max = 1.617e9; // GLO L1
    /**
     * 1246 MHz ± 15 MHz.
     */
    private final double band1231Min = 1.231e9, band1261Max = 1.261e9; // GLO L2
    /**
     * 1207.14 MHz ± 15 MHz.
     */
    private final double band1192Min = 1.19214e9, band1222Max = 1.22214e9; // GLO L3
    /**
     * Both values bound one window; the second is the upper bound.
     */
    private final double band1559052Min = 1.559052e9, band1563144Min = 1.563144e9; // B1I
    private final double band1565cMin = 1.56542e9, band1585cMax = 1.58542e9; // B1C
    /**
     * 1176.45 MHz ± 10.23 MHz, slightly wider than the GPS L5 window.
     */
    private final double band1166dMin = 1.16622e9, band1186dMax = 1.18668e9; // B2a
    private final double band1196Min  = 1.19691e9, band1217bMax = 1.21737e9; // B2
    /**
     * The second value is the upper bound. The lower bound equals the B1I upper bound, but each
     * window is only checked within its own constellation.
     */
    private final double band1563144bMin = 1.563144e9, band1587696Min = 1.587696e9; // Galileo E1
    private final double band1166eMin = 1.16622e9, band1186eMax = 1.18668e9; // Galileo E5a
    private final double band1196bMin = 1.19691e9, band1217cMax = 1.21737e9; // Galileo E5b

    // Combined collections
    private final ArrayList<Double> allCn0Values = new ArrayList<>();
    /**
     * Per-call C/N0 lists, cleared by resetState. The used lists only take values when usedInFix
     * is true.
     */
    private final ArrayList<Double> usedCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedL2Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedL5Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedSbasCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGlonassCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedBeidouCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedBeidouB2Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedQzssCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedBand1166Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGalileoCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedOtherCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedE5Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedE1Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedE6Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGalileoE6Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedBeidouB1Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedBeidouB3Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedIrnssCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedNonL1Cn0Values = new ArrayList<>();

    /**
     * Per-call C/N0 lists of every received signal in a band, used or not.
     */
    private final ArrayList<Double> gpsL1AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> gpsL5AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> glonassAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> qzssAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> beidouAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> irnssAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> galileoE5AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> galileoE5bAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> qzssE1AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> beidouB2AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> beidouB3AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> galileoE1AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> galileoE5aAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> galileoE6AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> irnssCn0Values = new ArrayList<>();

    /**
     * allSignalCn0Values holds every received group-A C/N0, and allBandCn0Values every group-B
     * one.
     */
    private final ArrayList<Double> allSignalCn0Values = new ArrayList<>();
    private final ArrayList<Double> allBandCn0Values = new ArrayList<>();

    /**
     * Per-call SatelliteSignal lists. Each band goes to exactly one list, the one named in its
     * trailing comment.
     */
    private final ArrayList<model.SatelliteSignal> gpsL1Signals = new ArrayList<>(); // L1
    private final ArrayList<model.SatelliteSignal> gpsL2Signals = new ArrayList<>(); // L2
    private final ArrayList<model.SatelliteSignal> gpsL5Signals = new ArrayList<>(); // L5
    private final ArrayList<model.SatelliteSignal> sbasSignals = new ArrayList<>(); // SBAS
    private final ArrayList<model.SatelliteSignal> glonassSignals = new ArrayList<>(); // GLO L1
    private final ArrayList<model.SatelliteSignal> beidouSignals = new ArrayList<>(); // GLO L2
    private final ArrayList<model.SatelliteSignal> glonassL2Signals = new ArrayList<>(); // GLO L3
    private final ArrayList<model.SatelliteSignal> qzssSignals = new ArrayList<>(); // QZSS L1
    private final ArrayList<model.SatelliteSignal> qzssE5Signals = new ArrayList<>(); // QZSS L5
    private final ArrayList<model.SatelliteSignal> galileoSignals = new ArrayList<>(); // B1I
    private final ArrayList<model.SatelliteSignal> galileoE5aSignals = new ArrayList<>(); // B1c
    private final ArrayList<model.SatelliteSignal> beidouB1Signals = new ArrayList<>(); // B2a
    private final ArrayList<model.SatelliteSignal> beidouB2Signals = new ArrayList<>(); // B2
    private final ArrayList<model.SatelliteSignal> galileoE1Signals = new ArrayList<>(); // Galileo E1
    private final ArrayList<model.SatelliteSignal> irnssSignals = new ArrayList<>(); // E5a
    private final ArrayList<model.SatelliteSignal> beidouB3Signals = new ArrayList<>(); // E5b
    private final ArrayList<model.SatelliteSignal> irnssAllSignals = new ArrayList<>(); // All IRNSS
    private final ArrayList<model.SatelliteSignal> unmatchedSignals = new ArrayList<>();
    private final ArrayList<model.SatelliteSignal> otherBandSignals = new ArrayList<>();

    /**
     * Group A (8 lists) and group B (11 lists), rebuilt by buildSummary in a fixed order.
     */
    private final ArrayList<ArrayList<model.SatelliteSignal>> signalsByBandA = new ArrayList<>();
    private final ArrayList<ArrayList<model.SatelliteSignal>> signalsByBandB = new ArrayList<>();

    /**
     * Readings must be strictly greater than this, so at 0 only positive readings count.
     */
    private int minCn0Threshold = 0;
    /**
     * Offsets added to svid before a SatelliteSignal is built: 64 for GLONASS L1 only, 119 for
     * SBAS, 200 for BeiDou, 300 for Galileo and 900 for IRNSS. GPS, QZSS, unknown constellations
     * and GLONASS L2, L3 and unmatched keep the raw svid. For example, Galileo svid 12 is stored
     * as 312.
     */
    private final int signalPrnOffsetSbas = 64;
    private final int signalPrnOffsetBeidou = 200;
    private final int signalPrnOffsetSbasGroup = 119;
    private final int signalPrnOffsetQzss = 300;
    private final int signalPrnOffsetIrnss = 900;

    /**
     * Counts summarize calls and is never reset.
     */
    private int gpsUsedSignalCount = 0;
    private int gpsL1PeakCount = 0;
    private int gpsL2PeakCount = 0;
    private int gpsL5PeakCount = 0;
    private int glonassPeakCount = 0;
    private int beidouPeakCount = 0;
    private int beidouB1PeakCount = 0;
    private int beidouB2PeakCount = 0;
    private int beidouB3PeakCount = 0;
    private int galileoPeakCount = 0;
    private int galileoE1PeakCount = 0;
    private int galileoE5PeakCount = 0;
    private int galileoE6PeakCount = 0;
    private int sbasPeakCount = 0;
    private int qzssPeakCount = 0;
    private int irnssPeakCount = 0;
    private int unknownPeakCount = 0;
    private int otherPeakCount = 0;

    // Per-status counts of signals used in fix
    private int usedGpsL1Count;
    private int usedGpsL2Count;
    private int usedGpsL5Count;
    private int usedGlonassCount;
    private int beidouB1Count;
    private int beidouB2Count;
    private int beidouB3Count;
    private int galileoE1Count;
    private int beidouB2aCount;
    private int beidouB1cCount;
    private int galileoE6Count;
    private int galileoE5aUsedCount;
    private int galileoE5bUsedCount;
    private int sbasUsedCount;
    private int qzssUsedCount;
    private int qzssE5UsedCount;
    private int irnssUsedCount;
    private int unknownUsedCount;
    private int otherUsedCount;

    // Per-status counts of all received signals
    private int gpsL1Count;
    private int gpsL2Count;
    private int gpsL5Count;
    private int glonassCount;
    private int glonassL2Count;
    private int glonassL3Count;
    private int beidouCount;
    private int beidouB1aCount;
    private int beidouB2bCount;
    private int beidouB3aCount;
    private int galileoCount;
    private int galileoE5aCountA;
    private int galileoE5bCountB;
    private int sbasCount;
    private int qzssE1Count;
    private int qzssE5Count;
    private int irnssCount;
    private int unmatchedBandCount;
    private int glonassE5Count;

    /**
     * Set in buildSummary. All six are signal counts, the Cn0Sum ones included.
     */
    private int totalSignalCount;
    private int totalCn0Sum;
    private int gpsSignalCount;
    private int gpsCn0Sum;
    private int otherSignalCount;
    private int otherCn0Sum;

    private double totalCn0Peak;
    private double maxCn0Overall;

    /**
     * Per-call peaks of used C/N0 per band, cleared by resetState; 0 means no used signal in that
     * band.
     */
    private double peakCn0Gps = 0;
    private double peakCn0GpsL2 = 0;
    private double peakCn0GpsL5 = 0;
    private double sumPrnGps = 0;
    private double sumPrnGpsL5 = 0;
    private double peakCn0GpsL2Band = 0;
    private double sumCn0GpsL2 = 0;
    private double sumCn0GlonassL2 = 0;
    private double sumCn0Zeta = 0;
    private double sumCn0Qzss = 0;
    private double peakCn0Sbas = 0;
    private double sumCn0Beidou = 0;
    private double sumCn0BeidouB2 = 0;
    private double sumPrnGlonass = 0;
    private double sumPrnBeidou = 0;
    private double peakCn0Glonass = 0;
    private double sumCn0Galileo = 0;
    private double sumCn0GalileoE5 = 0;
    private double sumCn0Sbas = 0;
    private double sumCn0Irnss = 0;
    private double peakCn0Beidou = 0;
    private double sumCn0Unknown = 0;
    private double sumCn0Other = 0;
    private double sumCn0Qzss2 = 0;
    private double sumCn0Irnss2 = 0;
    private double peakCn0Qzss = 0;
    private double sumCn0Galileo2 = 0;
    private double sumCn0Galileo3 = 0;
    private double sumCn0Beidou2 = 0;
    private double sumCn0Beidou3 = 0;
    private double peakCn0Galileo = 0;
    private double sumCn0Galileo4 = 0;
    private double sumCn0Galileo5 = 0;
    private double sumPrnGps2 = 0;
    private double sumPrnGlonass2 = 0;
    private double peakCn0Irnss = 0;
    private double sumCn0Irnss3 = 0;
    private double sumCn0Other2 = 0;
    private double sumCn0Glonass = 0;
    private double sumCn0Glonass2 = 0;
    private double peakCn0E5 = 0;
    private double sumCn0Sbas2 = 0;
    private double sumCn0Sbas3 = 0;
    private double sumCn0Beidou4 = 0;
    private double sumCn0Beidou5 = 0;
    private double peakCn0E6 = 0;
    private double sumCn0E6 = 0;
    private double sumCn0Unknown2 = 0;
    private double sumCn0Gps3 = 0;
    private double sumCn0Gps4 = 0;
    private double peakCn0Galileo2 = 0;
    private double sumCn0Glonass3 = 0;
    private double sumCn0Glonass4 = 0;
    private double sumCn0Qzss3 = 0;
    private double sumCn0Qzss4 = 0;
    private double peakCn0Glonass2 = 0;
    private double sumCn0Gps5 = 0;
    private double sumCn0Gps6 = 0;
    private double sumCn0Irnss4 = 0;
    private double sumCn0Sbas4 = 0;
    private double peakCn0Irnss2 = 0;
    private double sumCn0Irnss5 = 0;
    private double sumCn0Other3 = 0;
    private double sumCn0Beidou6 = 0;
    private double sumCn0Beidou7 = 0;
    private double peakCn0Qzss2 = 0;
    private double sumCn0Sbas5 = 0;
    private double sumCn0Galileo6 = 0;
    private double sumCn0Unknown3 = 0;
    private double sumCn0Glonass5 = 0;
    private double peakCn0Unknown = 0;
    private double sumCn0Other4 = 0;
    private double sumCn0Other5 = 0;
    private double sumCn0Gps7 = 0;
    private double sumCn0Gps8 = 0;
    private double peakCn0Irnss3 = 0;
    private double sumCn0Qzss5 = 0;
    private double sumCn0Qzss6 = 0;
    private double sumCn0Galileo7 = 0;
    private double sumCn0Galileo8 = 0;
    private double sumCn0Beidou8 = 0;
    private double sumCn0Beidou9 = 0;

    /**
     * Lifetime running totals filled by buildSummary and not cleared by resetState.
     */
    private double sumSignalCountGps = 0;
    private double sumSignalCountGpsAll = 0;
    private double sumCn0Glonass6 = 0;
    private double sumCn0Glonass7 = 0;
    private double sumSignalCountOther = 0;
    private double sumSignalCountBand = 0;
    private double sumCn0Sbas6 = 0;
    private double sumCn0Sbas7 = 0;
    private double sumPeakCn0Total = 0;
    private double sumCn0Irnss6 = 0;
    private double sumCn0Irnss7 = 0;
    private double sumCn0Beidou10 = 0;
    private double sumCn0Beidou11 = 0;
    private double sumCn0Galileo9 = 0;
    private double sumCn0Galileo10 = 0;
    private double sumCn0Galileo11 = 0;
    private double sumCn0Galileo12 = 0;
    private double sumCn0Gps9 = 0;
    private double sumCn0Gps10 = 0;
    private double sumCn0Gps11 = 0;
    private double sumCn0Gps12 = 0;
    private double sumCn0Qzss7 = 0;
    private double sumCn0Qzss8 = 0;
    private double sumCn0Qzss9 = 0;
    private double sumCn0Qzss10 = 0;
    private double sumCn0Unknown4 = 0;
    private double sumCn0Unknown5 = 0;
    private double sumCn0Other6 = 0;
    private double sumCn0Other7 = 0;
    private double sumCn0GpsL5Total = 0;
    private double sumCn0GpsL2Total = 0;
    private double sumCn0GpsL1Total = 0;
    private double sumCn0Beidou12 = 0;
    private double sumCn0Beidou13 = 0;
    private double sumCn0Beidou14 = 0;
    private double sumCn0Beidou15 = 0;
    private double sumCn0Glonass8 = 0;
    private double sumCn0Glonass9 = 0;
    private double sumCn0Glonass10 = 0;
    private double sumCn0Glonass11 = 0;
    private double sumCn0Sbas8 = 0;
    private double sumCn0Sbas9 = 0;
    private double sumCn0Sbas10 = 0;
    private double sumCn0Sbas11 = 0;
    private double sumCn0Irnss8 = 0;
    /**
     * Per-call C/N0 sums of used signals, one per band, cleared by resetState.
     */
    private double totalCn0Accumulator = 0;
    private double sumCn0L2Accumulator = 0;
    private double sumCn0L5Accumulator = 0;
    private double sumCn0Qzss11 = 0;
    private double sumCn0Qzss12 = 0;
    private double sumCn0Galileo13 = 0;
    private double sumCn0Galileo14 = 0;
    private double sumCn0Galileo15 = 0;
    private double sumCn0Galileo16 = 0;
    private double sumCn0GalileoE5Total = 0;
    private double sumCn0Galileo17 = 0;
    private double sumCn0Irnss9 = 0;
    private double sumCn0Other8 = 0;
    private double sumCn0Other9 = 0;
    private double sumCn0Other10 = 0;
    private double sumCn0Unknown6 = 0;
    private double sumCn0Unknown7 = 0;
    private double sumCn0Unknown8 = 0;
    private double sumCn0Other11 = 0;
    private double sumCn0Other12 = 0;
    private double sumCn0Other13 = 0;

    /**
     * Clears only per-call state; lifetime counters, the running totals filled in buildSummary and
     * gpsUsedSignalCount are left alone. A new per-call field must be cleared here, or it carries
     * over into the next summary.
     */
    private void resetState() {
        usedCn0Values.clear();
        usedL2Cn0Values.clear();
        usedSbasCn0Values.clear();
        usedGlonassCn0Values.clear();
        usedBeidouCn0Values.clear();
        usedBeidouB2Cn0Values.clear();
        usedQzssCn0Values.clear();
        usedBand1166Cn0Values.clear();
        usedL5Cn0Values.clear();
        usedE5Cn0Values.clear();
        usedGalileoCn0Values.clear();
        usedOtherCn0Values.clear();
        usedE1Cn0Values.clear();
        usedE6Cn0Values.clear();
        usedIrnssCn0Values.clear();
        usedGalileoE6Cn0Values.clear();
        usedBeidouB1Cn0Values.clear();
        usedBeidouB3Cn0Values.clear();
        usedAllCn0Values.clear();
        usedNonL1Cn0Values.clear();
        allCn0Values.clear();

        gpsL1AllCn0Values.clear();
        gpsL5AllCn0Values.clear();
        glonassAllCn0Values.clear();
        qzssAllCn0Values.clear();
        beidouAllCn0Values.clear();
        irnssAllCn0Values.clear();
        galileoE5AllCn0Values.clear();
        galileoE5bAllCn0Values.clear();
        qzssE1AllCn0Values.clear();
        beidouB2AllCn0Values.clear();
        beidouB3AllCn0Values.clear();
        galileoE1AllCn0Values.clear();
        galileoE5aAllCn0Values.clear();
        galileoE6AllCn0Values.clear();
        irnssCn0Values.clear();
        allSignalCn0Values.clear();
        allBandCn0Values.clear();

        totalCn0Peak = 0;

        usedGpsL1Count = 0;
        usedGpsL2Count = 0;
        usedGpsL5Count = 0;
        usedGlonassCount = 0;
        beidouB1Count = 0;
        beidouB2Count = 0;
        beidouB3Count = 0;
        galileoE1Count = 0;
        beidouB2aCount = 0;
        beidouB1cCount = 0;
        galileoE6Count = 0;
        galileoE5aUsedCount = 0;
        galileoE5bUsedCount = 0;

        sbasUsedCount = 0;
        qzssUsedCount = 0;
        qzssE5UsedCount = 0;
        irnssUsedCount = 0;
        unknownUsedCount = 0;
        otherUsedCount = 0;

        gpsL1Count = 0;
        gpsL2Count = 0;
        gpsL5Count = 0;
        glonassCount = 0;
        glonassL2Count = 0;
        glonassL3Count = 0;
        beidouCount = 0;
        beidouB1aCount = 0;
        beidouB2bCount = 0;
        beidouB3aCount = 0;
        galileoCount = 0;
        galileoE5aCountA = 0;
        galileoE5bCountB = 0;
        sbasCount = 0;
        qzssE1Count = 0;
        qzssE5Count = 0;
        irnssCount = 0;
        unmatchedBandCount = 0;
        glonassE5Count = 0;

        totalSignalCount = 0;
        totalCn0Sum = 0;
        gpsCn0Sum = 0;
        gpsSignalCount = 0;
        otherCn0Sum = 0;
        otherSignalCount = 0;

        maxCn0Overall = 0;
        peakCn0Gps = 0;
        peakCn0GpsL2Band = 0;
        peakCn0Sbas = 0;
        peakCn0Glonass = 0;
        peakCn0Beidou = 0;
        peakCn0Qzss = 0;
        peakCn0Galileo = 0;
        peakCn0Irnss = 0;
        peakCn0E5 = 0;
        peakCn0E6 = 0;
        peakCn0Galileo2 = 0;
        peakCn0Glonass2 = 0;
        peakCn0Irnss2 = 0;
        peakCn0Qzss2 = 0;
        peakCn0Unknown = 0;
        peakCn0Irnss3 = 0;

        gpsL1Signals.clear();
        gpsL2Signals.clear();
        gpsL5Signals.clear();
        sbasSignals.clear();
        glonassSignals.clear();
        beidouSignals.clear();
        glonassL2Signals.clear();
        qzssSignals.clear();
        qzssE5Signals.clear();
        galileoSignals.clear();
        galileoE5aSignals.clear();
        beidouB1Signals.clear();
        beidouB2Signals.clear();
        galileoE1Signals.clear();
        irnssSignals.clear();
        beidouB3Signals.clear();
        irnssAllSignals.clear();
        unmatchedSignals.clear();
        otherBandSignals.clear();

        totalCn0Accumulator = 0;
        sumCn0L5Accumulator = 0;
        sumCn0L2Accumulator = 0;
        sumCn0Qzss11 = 0;
        sumCn0Qzss12 = 0;
        sumCn0Galileo13 = 0;
        sumCn0Galileo14 = 0;
        sumCn0Galileo15 = 0;
        sumCn0Galileo16 = 0;
        sumCn0GalileoE5Total = 0;
        sumCn0Galileo17 = 0;
        sumCn0Irnss9 = 0;
        sumCn0Other8 = 0;
        sumCn0Other9 = 0;
        sumCn0Other10 = 0;
        sumCn0Unknown6 = 0;
        sumCn0Unknown7 = 0;
        sumCn0Unknown8 = 0;
        sumCn0Other11 = 0;
        sumCn0Other12 = 0;
        sumCn0Other13 = 0;
    }

    private model.SignalSummary buildSummary() {
        // Used signals in group A: GPS L1, GLONASS L1, BeiDou B1I and B1C, Galileo E1, QZSS L1,
        // SBAS and unknown-constellation band 1. It always equals the size of usedAllCn0Values.
        gpsSignalCount = usedGpsL1Count + usedGlonassCount + beidouB3Count + beidouB1cCount + galileoE6Count + qzssUsedCount + sbasUsedCount + unknownUsedCount;
        // Holds a count of received signals, not a C/N0 sum. It covers every entry in the eight
        // group-A lists, including known-constellation signals whose frequency matched no window,
        // so it equals the total size of signalsByBandA and of allSignalCn0Values.
        gpsCn0Sum = gpsL1Count + glonassCount + beidouCount + beidouB1aCount + galileoCount + qzssE1Count + sbasCount + unmatchedBandCount;
        // Used signals in group B: GPS L2 and L5, GLONASS L2 and L3, BeiDou B2a and B2, Galileo
        // E5a and E5b, IRNSS, QZSS L5 and unknown-constellation band 5. It always equals the size
        // of usedNonL1Cn0Values.
        otherSignalCount = usedGpsL2Count + usedGpsL5Count + beidouB1Count + beidouB2Count + galileoE1Count + beidouB2aCount + galileoE5aUsedCount + galileoE5bUsedCount + irnssUsedCount + qzssE5UsedCount + otherUsedCount;
        // Count of every received group-B signal, equal to the total size of signalsByBandB and of
        // allBandCn0Values.
        otherCn0Sum = gpsL2Count + gpsL5Count + glonassL2Count + glonassL3Count + beidouB2bCount + beidouB3aCount + galileoE5aCountA + galileoE5bCountB + irnssCount + qzssE5Count + glonassE5Count;
        // Together these make allCn0Values.size() equal totalSignalCount, while totalCn0Sum counts
        // every listed signal, used or not.
        totalSignalCount = gpsSignalCount + otherSignalCount;
        totalCn0Sum = gpsCn0Sum + otherCn0Sum;

        // Lifetime counters, never reset. Each counts summaries in which the count it tests was
        // above zero; for example, gpsL1PeakCount counts summaries with at least one used group-A
        // signal. Read each by the count it tests.
        if (gpsSignalCount > 0) gpsL1PeakCount++;
        if (otherSignalCount > 0) gpsL2PeakCount++;
        if (usedGpsL1Count > 0) gpsL5PeakCount++;
        if (usedGpsL5Count > 0) glonassPeakCount++;
        if (usedGlonassCount > 0) beidouPeakCount++;
        if (beidouB1Count > 0) beidouB1PeakCount++;
        if (beidouB2Count > 0) beidouB2PeakCount++;
        if (beidouB3Count > 0) beidouB3PeakCount++;
        if (beidouB1cCount > 0) galileoPeakCount++;
        if (galileoE1Count > 0) galileoE1PeakCount++;
        if (beidouB2aCount > 0) galileoE5PeakCount++;
        if (galileoE6Count > 0) galileoE6PeakCount++;
        if (galileoE5aUsedCount > 0) sbasPeakCount++;
        if (galileoE5bUsedCount > 0) qzssPeakCount++;
        if (qzssUsedCount > 0) irnssPeakCount++;
        if (qzssE5UsedCount > 0) unknownPeakCount++;
        if (irnssUsedCount > 0) otherPeakCount++;

        // Running totals over the instance lifetime, never reset, each adding this call's count.
        // For example, after summaries with 10, 12 and 8 used GPS L1 signals, sumPrnGps is 30.
        sumPrnGps += usedGpsL1Count;
        sumPrnGpsL5 += gpsL1Count;
        sumCn0Zeta += usedGpsL2Count;
        sumCn0Qzss += gpsL2Count;
        sumPrnGlonass += usedGpsL5Count;
        sumPrnBeidou += gpsL5Count;
        sumCn0Sbas += usedGlonassCount;
        sumCn0Irnss += glonassCount;
        sumCn0Qzss2 += beidouB1Count;
        sumCn0Irnss2 += glonassL2Count;
        sumCn0Beidou2 += beidouB2Count;
        sumCn0Beidou3 += glonassL3Count;
        sumPrnGps2 += beidouB3Count;
        sumPrnGlonass2 += beidouCount;
        sumCn0Glonass += beidouB1cCount;
        sumCn0Glonass2 += beidouB1aCount;
        sumCn0Beidou4 += galileoE1Count;
        sumCn0Beidou5 += beidouB2bCount;
        sumCn0Gps3 += beidouB2aCount;
        sumCn0Gps4 += beidouB3aCount;
        sumCn0Qzss3 += galileoE6Count;
        sumCn0Qzss4 += galileoCount;
        sumCn0Irnss4 += galileoE5aUsedCount;
        sumCn0Sbas4 += galileoE5aCountA;
        sumCn0Beidou6 += galileoE5bUsedCount;
        sumCn0Beidou7 += galileoE5bCountB;
        sumCn0Unknown3 += qzssUsedCount;
        sumCn0Glonass5 += qzssE1Count;
        sumCn0Gps7 += qzssE5UsedCount;
        sumCn0Gps8 += qzssE5Count;
        sumCn0Galileo7 += irnssUsedCount;
        sumCn0Galileo8 += irnssCount;
        sumSignalCountGps += gpsSignalCount;
        sumSignalCountGpsAll += gpsCn0Sum;
        sumSignalCountOther += otherSignalCount;
        sumSignalCountBand += otherCn0Sum;
        // Per-call peaks are added as they stand, so a call with no used signal in a band adds 0
        // to that band's total.
        sumCn0Other6 += peakCn0Gps;
        sumCn0Other7 += peakCn0GpsL2Band;
        sumCn0GpsL5Total += peakCn0Sbas;
        sumCn0GpsL2Total += peakCn0Glonass;
        sumCn0GpsL1Total += peakCn0Beidou;
        sumCn0Beidou12 += peakCn0Qzss;
        sumCn0Beidou13 += peakCn0Galileo;
        sumCn0Beidou14 += peakCn0Irnss;
        sumCn0Beidou15 += peakCn0E5;
        sumCn0Glonass8 += peakCn0E6;
        sumCn0Glonass9 += peakCn0Galileo2;
        sumCn0Glonass10 += peakCn0Glonass2;
        sumCn0Glonass11 += peakCn0Irnss2;
        sumCn0Sbas8 += peakCn0Qzss2;
        sumCn0Sbas9 += peakCn0Unknown;
        sumCn0Sbas10 += peakCn0Irnss3;
        // maxCn0Overall is the highest used C/N0 across all bands in this call, or 0 if nothing
        // was used.
        sumPeakCn0Total += maxCn0Overall;

        // Both group lists are reused and rebuilt on each call. They hold the same list objects
        // that resetState clears at the start of every summarize call.
        signalsByBandA.clear();
        signalsByBandA.add(gpsL1Signals);
        signalsByBandA.add(glonassSignals);
        signalsByBandA.add(galileoSignals);
        signalsByBandA.add(galileoE5aSignals);
        signalsByBandA.add(galileoE1Signals);
        signalsByBandA.add(qzssSignals);
        signalsByBandA.add(sbasSignals);
        signalsByBandA.add(unmatchedSignals);

        signalsByBandB.clear();
        signalsByBandB.add(gpsL2Signals);
        signalsByBandB.add(gpsL5Signals);
        signalsByBandB.add(beidouSignals);
        signalsByBandB.add(glonassL2Signals);
        signalsByBandB.add(beidouB1Signals);
        signalsByBandB.add(beidouB2Signals);
        signalsByBandB.add(irnssSignals);
        signalsByBandB.add(beidouB3Signals);
        signalsByBandB.add(qzssE5Signals);
        signalsByBandB.add(irnssAllSignals);
        signalsByBandB.add(otherBandSignals);

        // After the clear and the fixed adds above, the sizes are always 8 and 11. Adding or
        // removing a band list without updating these numbers makes buildSummary return null.
        if (signalsByBandA.size() != 8 || signalsByBandB.size() != 11) {
            return null;
        }

        return new model.SignalSummary(
                signalsByBandA,
                signalsByBandB,
                totalSignalCount,
                totalCn0Sum,
                gpsSignalCount,
                gpsCn0Sum,
                otherSignalCount,
                otherCn0Sum,
                usedGpsL1Count,
                usedGpsL5Count,
                usedGlonassCount,
                beidouB1Count,
                beidouB2Count,
                beidouB3Count,
                beidouB1cCount,
                galileoE1Count,
                beidouB2aCount,
                galileoE6Count,
                galileoE5aUsedCount,
                galileoE5bUsedCount,
                qzssUsedCount,
                qzssE5UsedCount,
                irnssUsedCount
        );
    }

    public model.SignalSummary summarize(GnssStatus gnssStatus) {
        // Any exception, including one from a null gnssStatus, is printed and turned into a null
        // result, so callers must handle null.
        try {
            int satelliteCount = gnssStatus.getSatelliteCount();
            // Runs after getSatelliteCount, so a null gnssStatus throws before anything is cleared
            // and the previous call's lists stay as they were.
            resetState();
            // Counts calls that get this far, over the instance lifetime. It advances even if the
            // loop later throws, whereas the running totals in buildSummary only advance when
            // buildSummary is reached.
            gpsUsedSignalCount++;

            for (int i = 0; i < satelliteCount; i++) {
                boolean isUsed = gnssStatus.usedInFix(i);
                double cn0 = gnssStatus.getCn0DbHz(i);
                int svid = gnssStatus.getSvid(i);

                // Written as a negated test so a NaN C/N0 is skipped too, along with anything at
                // or below the threshold. With the threshold at 0, a reading of 0 or less never
                // reaches a list or a count.
                if (!(cn0 > minCn0Threshold)) {
                    continue;
                }

                int constellationType = gnssStatus.getConstellationType(i);
                double carrierFrequencyHz = gnssStatus.getCarrierFrequencyHz(i);
                model.SatelliteSignal satSignal;

                // Case values follow the GnssStatus constellation constants: 1 GPS, 2 SBAS, 3
                // GLONASS, 4 QZSS, 5 BeiDou, 6 Galileo, 7 IRNSS.
                switch (constellationType) {
                    case 1: // GPS
                        // GPS has no else branch, so a signal outside the L1, L2 and L5 windows
                        // gets no count and no list entry. That includes one reporting 0 Hz.
                        if (carrierFrequencyHz > band1565Min && carrierFrequencyHz < band1585Max) { // L1 window
                            if (isUsed) {
                                usedGpsL1Count++;
                                // Each used signal also goes once into allCn0Values and one band
                                // list. It goes into either usedAllCn0Values or
                                // usedNonL1Cn0Values, and into that band's per-call C/N0 sum and
                                // peak.
                                allCn0Values.add(cn0);
                                usedCn0Values.add(cn0);
                                usedAllCn0Values.add(cn0);
                                totalCn0Accumulator += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Gps = Math.max(peakCn0Gps, cn0);
                            }
                            gpsL1Count++;
                            gpsL1AllCn0Values.add(cn0);
                            allSignalCn0Values.add(cn0);
                            // Every received signal yields exactly one SatelliteSignal and one
                            // received-count increment. This keeps the list sizes equal to the
                            // counts computed in buildSummary.
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            gpsL1Signals.add(satSignal);
                        } else if (carrierFrequencyHz > band1217Min && carrierFrequencyHz < band1237Max) { // L2 window
                            if (isUsed) {
                                usedGpsL2Count++;
                                allCn0Values.add(cn0);
                                usedL2Cn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0L2Accumulator += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GpsL2Band = Math.max(peakCn0GpsL2Band, cn0);
                            }
                            gpsL2Count++;
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            gpsL2Signals.add(satSignal);
                        } else if (carrierFrequencyHz > band1166bMin && carrierFrequencyHz < band1186bMax) { // L5 window
                            if (isUsed) {
                                usedGpsL5Count++;
                                allCn0Values.add(cn0);
                                usedL5Cn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0L5Accumulator += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Sbas = Math.max(peakCn0Sbas, cn0);
                            }
                            gpsL5Count++;
                            gpsL5AllCn0Values.add(cn0);
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            gpsL5Signals.add(satSignal);
                        }
                        break;

                    case 2: // SBAS
                        // SBAS is not split by frequency: every SBAS signal lands in group A, and
                        // svid 1 becomes 120.
                        int sbasSvid = svid + signalPrnOffsetSbasGroup;
                        if (isUsed) {
                            sbasUsedCount++;
                            allCn0Values.add(cn0);
                            usedSbasCn0Values.add(cn0);
                            usedAllCn0Values.add(cn0);
                            sumCn0Unknown7 += cn0;
                            maxCn0Overall = Math.max(maxCn0Overall, cn0);
                        }
                        sbasCount++;
                        allSignalCn0Values.add(cn0);
                        satSignal = new model.SatelliteSignal(sbasSvid, cn0, isUsed);
                        sbasSignals.add(satSignal);
                        break;

                    case 3: // GLONASS
                        // Only this GLONASS branch shifts the svid by 64, so svid 1 becomes 65.
                        if (carrierFrequencyHz > band1587Min && carrierFrequencyHz < band1617Max) { // GLO L1
                            int gloSvid = svid + signalPrnOffsetSbas;
                            if (isUsed) {
                                usedGlonassCount++;
                                allCn0Values.add(cn0);
                                usedGlonassCn0Values.add(cn0);
                                usedAllCn0Values.add(cn0);
                                sumCn0Qzss11 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Glonass = Math.max(peakCn0Glonass, cn0);
                            }
                            glonassCount++;
                            glonassAllCn0Values.add(cn0);
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(gloSvid, cn0, isUsed);
                            glonassSignals.add(satSignal);
                        } else if (carrierFrequencyHz > band1231Min && carrierFrequencyHz < band1261Max) { // GLO L2
                            if (isUsed) {
                                beidouB1Count++;
                                allCn0Values.add(cn0);
                                usedBeidouCn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0Qzss12 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Beidou = Math.max(peakCn0Beidou, cn0);
                            }
                            glonassL2Count++;
                            qzssAllCn0Values.add(cn0);
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            beidouSignals.add(satSignal);
                        } else if (carrierFrequencyHz > band1192Min && carrierFrequencyHz < band1222Max) { // GLO L3
                            if (isUsed) {
                                beidouB2Count++;
                                allCn0Values.add(cn0);
                                usedBeidouB2Cn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0Galileo13 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Qzss = Math.max(peakCn0Qzss, cn0);
                            }
                            glonassL3Count++;
                            beidouAllCn0Values.add(cn0);
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            glonassL2Signals.add(satSignal);
                        } else {
                            unmatchedBandCount++;
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            // unmatchedSignals mixes shifted BeiDou and Galileo svids with
                            // unshifted GLONASS, QZSS and unknown-constellation svids, so an svid
                            // there does not by itself identify the constellation.
                            unmatchedSignals.add(satSignal);
                        }
                        break;

                    // QZSS keeps the raw svid in every band.
                    case 4: // QZSS
                        if (carrierFrequencyHz > band1565cMin && carrierFrequencyHz < band1585cMax) { // QZSS L1
                            if (isUsed) {
                                qzssUsedCount++;
                                allCn0Values.add(cn0);
                                usedQzssCn0Values.add(cn0);
                                usedAllCn0Values.add(cn0);
                                sumCn0Other9 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Qzss2 = Math.max(peakCn0Qzss2, cn0);
                            }
                            qzssE1Count++;
                            irnssAllCn0Values.add(cn0);
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            qzssSignals.add(satSignal);
                        } else if (carrierFrequencyHz > band1166fMin && carrierFrequencyHz < band1186fMax) { // QZSS L5
                            if (isUsed) {
                                qzssE5UsedCount++;
                                allCn0Values.add(cn0);
                                usedBand1166Cn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0Other10 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Unknown = Math.max(peakCn0Unknown, cn0);
                            }
                            qzssE5Count++;
                            galileoE5AllCn0Values.add(cn0);
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            qzssE5Signals.add(satSignal);
                        } else {
                            unmatchedBandCount++;
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            unmatchedSignals.add(satSignal);
                        }
                        break;

                    case 5: // Beidou
                        // Applied to every BeiDou signal, unmatched ones included, so BeiDou svid
                        // 1 appears as 201 in whichever list it lands.
                        int beidouSvid = svid + signalPrnOffsetBeidou;
                        // The B1I window is 1561.098 MHz ± 2.046 MHz. Both bounds are strict, so a
                        // signal at exactly 1563.144 MHz matches neither B1I nor B1C and ends up
                        // unmatched.
                        if (carrierFrequencyHz > band1559052Min && carrierFrequencyHz < band1563144Min) { // B1I
                            if (isUsed) {
                                beidouB3Count++;
                                allCn0Values.add(cn0);
                                usedGalileoCn0Values.add(cn0);
                                usedE5Cn0Values.add(cn0);
                                usedAllCn0Values.add(cn0);
                                sumCn0Galileo14 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Galileo = Math.max(peakCn0Galileo, cn0);
                            }
                            beidouCount++;
                            galileoE5bAllCn0Values.add(cn0);
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            galileoSignals.add(satSignal);
                        } else if (carrierFrequencyHz > band1565cMin && carrierFrequencyHz < band1585cMax) { // B1c
                            if (isUsed) {
                                beidouB1cCount++;
                                allCn0Values.add(cn0);
                                usedOtherCn0Values.add(cn0);
                                usedE5Cn0Values.add(cn0);
                                usedAllCn0Values.add(cn0);
                                sumCn0Galileo15 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Irnss = Math.max(peakCn0Irnss, cn0);
                            }
                            beidouB1aCount++;
                            qzssE1AllCn0Values.add(cn0);
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            galileoE5aSignals.add(satSignal);
                        } else if (carrierFrequencyHz > band1166dMin && carrierFrequencyHz < band1186dMax) { // B2a
                            if (isUsed) {
                                galileoE1Count++;
                                allCn0Values.add(cn0);
                                usedE1Cn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0Galileo16 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0E5 = Math.max(peakCn0E5, cn0);
                            }
                            beidouB2bCount++;
                            beidouB2AllCn0Values.add(cn0);
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            beidouB1Signals.add(satSignal);
                        } else if (carrierFrequencyHz > band1196Min && carrierFrequencyHz < band1217bMax) { // B2
                            if (isUsed) {
                                beidouB2aCount++;
                                allCn0Values.add(cn0);
                                usedE6Cn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0GalileoE5Total += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0E6 = Math.max(peakCn0E6, cn0);
                            }
                            beidouB3aCount++;
                            beidouB3AllCn0Values.add(cn0);
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            beidouB2Signals.add(satSignal);
                        } else {
                            unmatchedBandCount++;
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            unmatchedSignals.add(satSignal);
                        }
                        break;

                    case 6: // Galileo
                        int galileoSvid = svid + signalPrnOffsetQzss;
                        // The E1 window is 1575.42 MHz ± 12.276 MHz. Used E1 signals are counted
                        // in galileoE6Count.
                        if (carrierFrequencyHz > band1563144bMin && carrierFrequencyHz < band1587696Min) { // E1
                            if (isUsed) {
                                galileoE6Count++;
                                allCn0Values.add(cn0);
                                usedGalileoE6Cn0Values.add(cn0);
                                usedAllCn0Values.add(cn0);
                                sumCn0Galileo17 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Galileo2 = Math.max(peakCn0Galileo2, cn0);
                            }
                            galileoCount++;
                            galileoE1AllCn0Values.add(cn0);
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(galileoSvid, cn0, isUsed);
                            galileoE1Signals.add(satSignal);
                        } else if (carrierFrequencyHz > band1166eMin && carrierFrequencyHz < band1186eMax) { // E5a
                            if (isUsed) {
                                galileoE5aUsedCount++;
                                allCn0Values.add(cn0);
                                usedBeidouB1Cn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0Irnss9 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Glonass2 = Math.max(peakCn0Glonass2, cn0);
                            }
                            galileoE5aCountA++;
                            galileoE5aAllCn0Values.add(cn0);
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(galileoSvid, cn0, isUsed);
                            irnssSignals.add(satSignal);
                        } else if (carrierFrequencyHz > band1196bMin && carrierFrequencyHz < band1217cMax) { // E5b
                            if (isUsed) {
                                galileoE5bUsedCount++;
                                allCn0Values.add(cn0);
                                usedBeidouB3Cn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0Other8 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0Irnss2 = Math.max(peakCn0Irnss2, cn0);
                            }
                            galileoE5bCountB++;
                            galileoE6AllCn0Values.add(cn0);
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(galileoSvid, cn0, isUsed);
                            beidouB3Signals.add(satSignal);
                        } else {
                            unmatchedBandCount++;
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(galileoSvid, cn0, isUsed);
                            unmatchedSignals.add(satSignal);
                        }
                        break;

                    case 7: // IRNSS
                        // Every IRNSS signal lands in group B whatever its carrier frequency, and
                        // svid 1 becomes 901.
                        int irnssSvid = svid + signalPrnOffsetIrnss;
                        if (isUsed) {
                            irnssUsedCount++;
                            allCn0Values.add(cn0);
                            usedIrnssCn0Values.add(cn0);
                            usedNonL1Cn0Values.add(cn0);
                            sumCn0Unknown6 += cn0;
                            maxCn0Overall = Math.max(maxCn0Overall, cn0);
                            peakCn0Irnss3 = Math.max(peakCn0Irnss3, cn0);
                        }
                        irnssCount++;
                        irnssCn0Values.add(cn0);
                        allBandCn0Values.add(cn0);
                        satSignal = new model.SatelliteSignal(irnssSvid, cn0, isUsed);
                        irnssAllSignals.add(satSignal);
                        break;

                    // Reached for type 0 and any value not listed above. As with GPS, a frequency
                    // outside both windows is dropped, and the svid stays unshifted.
                    default: // Unknown constellation
                        if (carrierFrequencyHz > band1559Min && carrierFrequencyHz < band1606Max) { // Band 1
                            if (isUsed) {
                                unknownUsedCount++;
                                allCn0Values.add(cn0);
                                usedAllCn0Values.add(cn0);
                                sumCn0Unknown8 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                            }
                            // A band-1 signal of unknown constellation adds to unknownUsedCount
                            // when used, yet its received count and list are the shared unmatched
                            // ones.
                            unmatchedBandCount++;
                            allSignalCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            unmatchedSignals.add(satSignal);
                        } else if (carrierFrequencyHz > band1166Min && carrierFrequencyHz < band1186Max) { // Band 5
                            if (isUsed) {
                                otherUsedCount++;
                                allCn0Values.add(cn0);
                                usedNonL1Cn0Values.add(cn0);
                                sumCn0Other11 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                            }
                            // Band-5 signals of unknown constellation are counted in
                            // glonassE5Count and listed in otherBandSignals, both of which belong
                            // to group B.
                            glonassE5Count++;
                            allBandCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            otherBandSignals.add(satSignal);
                        }
                        break;
                }
            }

            return buildSummary();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
