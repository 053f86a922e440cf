/*
 * Turns one Android GnssStatus snapshot into a model.SignalSummary by sorting each satellite
 * signal into a frequency band, chosen by its constellation and carrier frequency. summarize is
 * the entry point: it clears per-call state with resetState, walks every satellite index, drops
 * signals whose C/N0 is not above minCn0Threshold, and adds each remaining signal to per-band
 * counters, C/N0 lists and SatelliteSignal lists. buildSummary then totals the bands into group A
 * and group B, adds this call's figures to counters kept for the life of the instance, and packs
 * the band lists and counts into the result. All working state lives in instance fields, so one
 * call must finish before the next starts on the same instance.
 */
package gnss;

import android.location.GnssStatus;

import java.util.ArrayList;

public class GnssSummarizer {
    // Band frequency windows (Hz)
    private final double unknownBand1Min = 1.559e9, unknownBand1Max = 1.606e9; // Unknown constellation, upper band
    /**
     * Only the default branch of summarize reads the two unknown-band windows, so they never
     * compete with the windows of a known constellation. For example, a carrier of 1.176e9 Hz from
     * an unrecognised constellation lands in band 5, because 1.166e9 < 1.176e9 < 1.186e9.
     */
    private final double unknownBand5Min = 1.166e9, unknownBand5Max = 1.186e9; // Unknown constellation, lower band
    /**
     * Every window test in summarize is strict at both ends, so a carrier exactly on a bound, such
     * as 1.56542e9 Hz, is outside the GPS L1 window. The three GPS windows do not overlap, so the
     * order of the GPS checks never decides which band a carrier gets.
     */
    private final double gpsL1Min = 1.56542e9, gpsL1Max = 1.58542e9; // L1 window
    private final double gpsL2Min = 1.2176e9, gpsL2Max = 1.2376e9; // L2 window
    private final double gpsL5Min = 1.16645e9, gpsL5Max = 1.18645e9; // L5 window
    /**
     * The QZSS windows have the same bounds as GPS L1 and L5, but summarize tests them only for
     * signals reported as QZSS, so a signal can never match both.
     */
    private final double qzssL1Min = 1.56542e9, qzssL1Max = 1.58542e9; // QZSS L1
    private final double qzssL5Min = 1.16645e9, qzssL5Max = 1.18645e9; // QZSS L5
    /**
     * The GLONASS L1, L2 and L3 windows do not overlap. A GLONASS carrier outside all three still
     * goes to unmatchedSignals and is counted in group A through unmatchedBandCount, whatever its
     * frequency.
     */
    private final double glonassL1Min = 1.587e9, glonassL1Max = 1.617e9; // GLO L1
    private final double glonassL2Min = 1.231e9, glonassL2Max = 1.261e9; // GLO L2
    private final double glonassL3Min = 1.19214e9, glonassL3Max = 1.22214e9; // GLO L3
    /**
     * B1I ends at 1.563144e9 Hz and B1C starts at 1.56542e9 Hz, so a BeiDou carrier in the gap
     * between them, or exactly on either bound, matches no BeiDou window and is listed as
     * unmatched.
     */
    private final double beidouB1iMin = 1.559052e9, beidouB1iMax = 1.563144e9; // B1I
    private final double beidouB1cMin = 1.56542e9, beidouB1cMax = 1.58542e9; // B1C
    /**
     * B2a and B2 have the same bounds as Galileo E5a and E5b below. Sharing values is harmless
     * because each constellation's case reads only its own window fields.
     */
    private final double beidouB2aMin = 1.16622e9, beidouB2aMax = 1.18668e9; // B2a
    private final double beidouB2Min  = 1.19691e9, beidouB2Max = 1.21737e9; // B2
    /**
     * The lower bound equals the B1I upper bound, but each window is only checked within its own
     * constellation.
     */
    private final double galileoE1Min = 1.563144e9, galileoE1Max = 1.587696e9; // Galileo E1
    /**
     * E5a and E5b are tested only after E1 fails, and none of the three Galileo windows overlap. A
     * Galileo carrier outside all three is kept, under its offset svid, in unmatchedSignals.
     */
    private final double galileoE5aMin = 1.16622e9, galileoE5aMax = 1.18668e9; // Galileo E5a
    private final double galileoE5bMin = 1.19691e9, galileoE5bMax = 1.21737e9; // Galileo E5b

    // Combined collections
    private final ArrayList<Double> usedCn0Values = new ArrayList<>();
    /**
     * Per-band lists of the C/N0 values, in dB-Hz, of signals marked used, filled in summarize and
     * emptied by resetState. Each used signal in a matched band adds one entry to its band's list.
     * SBAS has a list here, but the two unknown-constellation bands have none.
     */
    private final ArrayList<Double> usedGpsL1Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGpsL2Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGpsL5Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedSbasCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGlonassL1Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGlonassL2Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGlonassL3Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedQzssL1Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedQzssL5Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedBeidouB1iCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedBeidouB1cCn0Values = new ArrayList<>();
    /**
     * usedBeidouB1Cn0Values takes used signals from both B1I and B1C, so its size is
     * usedBeidouB1iCount plus usedBeidouB1cCount; for example, 3 used B1I and 2 used B1C signals
     * give 5 entries.
     */
    private final ArrayList<Double> usedBeidouB1Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedBeidouB2aCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedBeidouB2Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGalileoE1Cn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGalileoE5aCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGalileoE5bCn0Values = new ArrayList<>();
    private final ArrayList<Double> usedIrnssCn0Values = new ArrayList<>();
    /**
     * Every used signal that matched a window, along with every used SBAS and IRNSS signal, goes
     * into exactly one of these two lists. Their sizes therefore add up to usedCn0Values.size()
     * and equal groupAUsedCount and groupBUsedCount.
     */
    private final ArrayList<Double> usedGroupACn0Values = new ArrayList<>();
    private final ArrayList<Double> usedGroupBCn0Values = new ArrayList<>();

    /**
     * Each AllCn0Values list holds the C/N0 of every accepted signal in its band, used or not, so
     * its size matches that band's received count. GPS L2, SBAS and unmatched signals add only to
     * groupACn0Values or groupBCn0Values and have no per-band list of this kind.
     */
    private final ArrayList<Double> gpsL1AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> gpsL5AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> glonassL1AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> glonassL2AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> glonassL3AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> qzssL1AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> qzssL5AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> beidouB1iAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> beidouB1cAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> beidouB2aAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> beidouB2AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> galileoE1AllCn0Values = new ArrayList<>();
    private final ArrayList<Double> galileoE5aAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> galileoE5bAllCn0Values = new ArrayList<>();
    private final ArrayList<Double> irnssAllCn0Values = new ArrayList<>();

    /**
     * groupACn0Values holds every received group-A C/N0, and groupBCn0Values every group-B
     * one.
     */
    private final ArrayList<Double> groupACn0Values = new ArrayList<>();
    /**
     * Unmatched known-constellation signals and band-1 unknown-constellation signals go to
     * groupACn0Values whatever their carrier. From the default branch, only band-5 signals reach
     * groupBCn0Values.
     */
    private final ArrayList<Double> groupBCn0Values = new ArrayList<>();

    /**
     * One list of model.SatelliteSignal per band, each entry built from the svid, C/N0 and used
     * flag of one accepted signal. Entries for SBAS, GLONASS L1, BeiDou, Galileo and IRNSS carry
     * the svid plus that constellation's offset below. Entries for GPS, QZSS, GLONASS L2 and L3,
     * unmatched GLONASS and unknown constellations carry the svid as reported.
     */
    private final ArrayList<model.SatelliteSignal> gpsL1Signals = new ArrayList<>(); // L1
    private final ArrayList<model.SatelliteSignal> gpsL2Signals = new ArrayList<>(); // L2
    private final ArrayList<model.SatelliteSignal> gpsL5Signals = new ArrayList<>(); // L5
    private final ArrayList<model.SatelliteSignal> sbasSignals = new ArrayList<>(); // SBAS
    private final ArrayList<model.SatelliteSignal> glonassL1Signals = new ArrayList<>(); // GLO L1
    private final ArrayList<model.SatelliteSignal> glonassL2Signals = new ArrayList<>(); // GLO L2
    private final ArrayList<model.SatelliteSignal> glonassL3Signals = new ArrayList<>(); // GLO L3
    private final ArrayList<model.SatelliteSignal> qzssL1Signals = new ArrayList<>(); // QZSS L1
    private final ArrayList<model.SatelliteSignal> qzssL5Signals = new ArrayList<>(); // QZSS L5
    private final ArrayList<model.SatelliteSignal> beidouB1iSignals = new ArrayList<>(); // B1I
    private final ArrayList<model.SatelliteSignal> beidouB1cSignals = new ArrayList<>(); // B1c
    private final ArrayList<model.SatelliteSignal> beidouB2aSignals = new ArrayList<>(); // B2a
    private final ArrayList<model.SatelliteSignal> beidouB2Signals = new ArrayList<>(); // B2
    private final ArrayList<model.SatelliteSignal> galileoE1Signals = new ArrayList<>(); // Galileo E1
    private final ArrayList<model.SatelliteSignal> galileoE5aSignals = new ArrayList<>(); // E5a
    private final ArrayList<model.SatelliteSignal> galileoE5bSignals = new ArrayList<>(); // E5b
    private final ArrayList<model.SatelliteSignal> irnssSignals = new ArrayList<>(); // All IRNSS
    /**
     * unmatchedSignals collects GLONASS, QZSS, BeiDou and Galileo signals whose carrier fit none
     * of their windows, plus band-1 signals of unknown constellation. otherBandSignals holds only
     * band-5 signals of unknown constellation. Their sizes equal unmatchedBandCount and
     * unknownBand5Count.
     */
    private final ArrayList<model.SatelliteSignal> unmatchedSignals = new ArrayList<>();
    private final ArrayList<model.SatelliteSignal> otherBandSignals = new ArrayList<>();

    /**
     * buildSummary fills these with the band-list fields themselves, with no copies made here:
     * signalsByBandA takes 8 lists and signalsByBandB takes 11. resetState clears those same list
     * objects at the start of the next summarize call.
     */
    private final ArrayList<ArrayList<model.SatelliteSignal>> signalsByBandA = new ArrayList<>();
    private final ArrayList<ArrayList<model.SatelliteSignal>> signalsByBandB = new ArrayList<>();

    /**
     * summarize keeps a signal only when its C/N0 is strictly above this value. With 0, a reading
     * of exactly 0 dB-Hz is dropped. NaN is dropped too, because the test is written as !(cn0 >
     * threshold) and any comparison with NaN is false.
     */
    private int minCn0Threshold = 0;
    /**
     * Each offset is added to the raw svid in its constellation's branch before the
     * SatelliteSignal is built. It changes only the stored number; band selection never reads
     * these fields.
     */
    private final int signalPrnOffsetGlonass = 64;
    private final int signalPrnOffsetBeidou = 200;
    private final int signalPrnOffsetSbas = 119;
    private final int signalPrnOffsetGalileo = 300;
    private final int signalPrnOffsetIrnss = 900;

    /**
     * summarizeCallCount goes up once for each summarize call that gets past getSatelliteCount,
     * even if a later step throws. Each summariesUsing counter goes up at most once per completed
     * summary, when its used count is above zero, so none can exceed summarizeCallCount.
     */
    private int summarizeCallCount = 0;
    private int summariesUsingGroupA = 0;
    private int summariesUsingGroupB = 0;
    private int summariesUsingGpsL1 = 0;
    private int summariesUsingGpsL5 = 0;
    private int summariesUsingGlonassL1 = 0;
    private int summariesUsingGlonassL2 = 0;
    private int summariesUsingGlonassL3 = 0;
    private int summariesUsingBeidouB1i = 0;
    private int summariesUsingBeidouB1c = 0;
    private int summariesUsingBeidouB2a = 0;
    private int summariesUsingBeidouB2 = 0;
    private int summariesUsingGalileoE1 = 0;
    private int summariesUsingGalileoE5a = 0;
    private int summariesUsingGalileoE5b = 0;
    private int summariesUsingQzssL1 = 0;
    private int summariesUsingQzssL5 = 0;
    private int summariesUsingIrnss = 0;

    // Per-status counts of signals used in fix
    private int usedGpsL1Count;
    private int usedGpsL2Count;
    private int usedGpsL5Count;
    private int usedGlonassL1Count;
    private int usedGlonassL2Count;
    private int usedGlonassL3Count;
    private int usedBeidouB1iCount;
    private int usedBeidouB2aCount;
    private int usedBeidouB2Count;
    private int usedBeidouB1cCount;
    private int usedGalileoE1Count;
    private int usedGalileoE5aCount;
    private int usedGalileoE5bCount;
    private int usedSbasCount;
    private int usedQzssL1Count;
    private int usedQzssL5Count;
    private int usedIrnssCount;
    /**
     * These two count used signals of unrecognised constellation in the two unknown windows. A
     * used signal from a known constellation that matched none of its windows adds to no used
     * counter at all.
     */
    private int usedUnknownBand1Count;
    private int usedUnknownBand5Count;

    // Per-status counts of all received signals
    private int gpsL1Count;
    private int gpsL2Count;
    private int gpsL5Count;
    private int glonassL1Count;
    private int glonassL2Count;
    private int glonassL3Count;
    private int beidouB1iCount;
    private int beidouB1cCount;
    private int beidouB2aCount;
    private int beidouB2Count;
    private int galileoE1Count;
    private int galileoE5aCount;
    private int galileoE5bCount;
    private int sbasCount;
    private int qzssL1Count;
    private int qzssL5Count;
    private int irnssCount;
    /**
     * unmatchedBandCount counts every entry of unmatchedSignals, taking in both
     * known-constellation misses and band-1 unknown-constellation signals, and unknownBand5Count
     * counts otherBandSignals. After the loop, each band count equals the size of its
     * SatelliteSignal list.
     */
    private int unmatchedBandCount;
    private int unknownBand5Count;

    /**
     * Set in buildSummary. All six are signal counts.
     */
    private int usedCount;
    private int inViewCount;
    private int groupAUsedCount;
    private int groupAInViewCount;
    private int groupBUsedCount;
    private int groupBInViewCount;

    /**
     * The highest C/N0 among used signals in this call. It includes SBAS and unknown-constellation
     * signals, which have no peak field of their own. It stays 0 when no signal is used, because
     * resetState sets it to 0 and only used signals raise it.
     */
    private double maxCn0Overall;

    /**
     * For each band, the peakCn0 field holds this call's highest used C/N0 and is reset on every
     * call. The two lifetime Count fields beside it add up used and received counts across all
     * calls, are stored as doubles, and are never reset.
     */
    private double peakCn0GpsL1 = 0;
    private double lifetimeUsedGpsL1Count = 0;
    private double lifetimeGpsL1Count = 0;
    private double peakCn0GpsL2 = 0;
    private double lifetimeUsedGpsL2Count = 0;
    private double lifetimeGpsL2Count = 0;
    private double peakCn0GpsL5 = 0;
    private double lifetimeUsedGpsL5Count = 0;
    private double lifetimeGpsL5Count = 0;
    private double peakCn0GlonassL1 = 0;
    private double lifetimeUsedGlonassL1Count = 0;
    private double lifetimeGlonassL1Count = 0;
    private double peakCn0GlonassL2 = 0;
    private double lifetimeUsedGlonassL2Count = 0;
    private double lifetimeGlonassL2Count = 0;
    private double peakCn0GlonassL3 = 0;
    private double lifetimeUsedGlonassL3Count = 0;
    private double lifetimeGlonassL3Count = 0;
    private double peakCn0BeidouB1i = 0;
    private double lifetimeUsedBeidouB1iCount = 0;
    private double lifetimeBeidouB1iCount = 0;
    private double peakCn0BeidouB1c = 0;
    private double lifetimeUsedBeidouB1cCount = 0;
    private double lifetimeBeidouB1cCount = 0;
    private double peakCn0BeidouB2a = 0;
    private double lifetimeUsedBeidouB2aCount = 0;
    private double lifetimeBeidouB2aCount = 0;
    private double peakCn0BeidouB2 = 0;
    private double lifetimeUsedBeidouB2Count = 0;
    private double lifetimeBeidouB2Count = 0;
    private double peakCn0GalileoE1 = 0;
    private double lifetimeUsedGalileoE1Count = 0;
    private double lifetimeGalileoE1Count = 0;
    private double peakCn0GalileoE5a = 0;
    private double lifetimeUsedGalileoE5aCount = 0;
    private double lifetimeGalileoE5aCount = 0;
    private double peakCn0GalileoE5b = 0;
    private double lifetimeUsedGalileoE5bCount = 0;
    private double lifetimeGalileoE5bCount = 0;
    private double peakCn0QzssL1 = 0;
    private double lifetimeUsedQzssL1Count = 0;
    private double lifetimeQzssL1Count = 0;
    private double peakCn0QzssL5 = 0;
    private double lifetimeUsedQzssL5Count = 0;
    private double lifetimeQzssL5Count = 0;
    private double peakCn0Irnss = 0;
    private double lifetimeUsedIrnssCount = 0;
    private double lifetimeIrnssCount = 0;

    /**
     * Group-level running totals and running sums of each call's peaks. resetState leaves all of
     * these alone, so they span every completed summary on this instance.
     */
    private double lifetimeGroupAUsedCount = 0;
    private double lifetimeGroupAInViewCount = 0;
    private double lifetimeGroupBUsedCount = 0;
    private double lifetimeGroupBInViewCount = 0;
    private double lifetimePeakCn0 = 0;
    private double lifetimePeakCn0GpsL1 = 0;
    private double lifetimePeakCn0GpsL2 = 0;
    private double lifetimePeakCn0GpsL5 = 0;
    private double lifetimePeakCn0GlonassL1 = 0;
    private double lifetimePeakCn0GlonassL2 = 0;
    private double lifetimePeakCn0GlonassL3 = 0;
    private double lifetimePeakCn0BeidouB1i = 0;
    private double lifetimePeakCn0BeidouB1c = 0;
    private double lifetimePeakCn0BeidouB2a = 0;
    private double lifetimePeakCn0BeidouB2 = 0;
    private double lifetimePeakCn0GalileoE1 = 0;
    private double lifetimePeakCn0GalileoE5a = 0;
    private double lifetimePeakCn0GalileoE5b = 0;
    private double lifetimePeakCn0QzssL1 = 0;
    private double lifetimePeakCn0QzssL5 = 0;
    private double lifetimePeakCn0Irnss = 0;
    /**
     * Per-call sums of used C/N0, one per band, including SBAS and both unknown bands; resetState
     * sets them back to 0. For example, used GPS L1 readings of 30, 35 and 40 leave sumCn0GpsL1 at
     * 105 and usedGpsL1Count at 3.
     */
    private double sumCn0GpsL1 = 0;
    private double sumCn0GpsL2 = 0;
    private double sumCn0GpsL5 = 0;
    private double sumCn0GlonassL1 = 0;
    private double sumCn0GlonassL2 = 0;
    private double sumCn0GlonassL3 = 0;
    private double sumCn0BeidouB1i = 0;
    private double sumCn0BeidouB1c = 0;
    private double sumCn0BeidouB2a = 0;
    private double sumCn0BeidouB2 = 0;
    private double sumCn0GalileoE1 = 0;
    private double sumCn0GalileoE5a = 0;
    private double sumCn0GalileoE5b = 0;
    private double sumCn0QzssL1 = 0;
    private double sumCn0QzssL5 = 0;
    private double sumCn0Irnss = 0;
    private double sumCn0Sbas = 0;
    private double sumCn0UnknownBand1 = 0;
    private double sumCn0UnknownBand5 = 0;

    /**
     * Clears only per-call state; lifetime counters, the running totals filled in buildSummary and
     * summarizeCallCount are left alone. A new per-call field must be cleared here, or it carries
     * over into the next summary.
     */
    private void resetState() {
        usedGpsL1Cn0Values.clear();
        usedGpsL2Cn0Values.clear();
        usedSbasCn0Values.clear();
        usedGlonassL1Cn0Values.clear();
        usedGlonassL2Cn0Values.clear();
        usedGlonassL3Cn0Values.clear();
        usedQzssL1Cn0Values.clear();
        usedQzssL5Cn0Values.clear();
        usedGpsL5Cn0Values.clear();
        usedBeidouB1Cn0Values.clear();
        usedBeidouB1iCn0Values.clear();
        usedBeidouB1cCn0Values.clear();
        usedBeidouB2aCn0Values.clear();
        usedBeidouB2Cn0Values.clear();
        usedIrnssCn0Values.clear();
        usedGalileoE1Cn0Values.clear();
        usedGalileoE5aCn0Values.clear();
        usedGalileoE5bCn0Values.clear();
        usedGroupACn0Values.clear();
        usedGroupBCn0Values.clear();
        usedCn0Values.clear();

        gpsL1AllCn0Values.clear();
        gpsL5AllCn0Values.clear();
        glonassL1AllCn0Values.clear();
        glonassL2AllCn0Values.clear();
        glonassL3AllCn0Values.clear();
        qzssL1AllCn0Values.clear();
        qzssL5AllCn0Values.clear();
        beidouB1iAllCn0Values.clear();
        beidouB1cAllCn0Values.clear();
        beidouB2aAllCn0Values.clear();
        beidouB2AllCn0Values.clear();
        galileoE1AllCn0Values.clear();
        galileoE5aAllCn0Values.clear();
        galileoE5bAllCn0Values.clear();
        irnssAllCn0Values.clear();
        groupACn0Values.clear();
        groupBCn0Values.clear();

        // Counters are zeroed here rather than recomputed, because summarize only ever increments
        // them. A counter left out of this method would add this call's signals onto the previous
        // call's total.
        usedGpsL1Count = 0;
        usedGpsL2Count = 0;
        usedGpsL5Count = 0;
        usedGlonassL1Count = 0;
        usedGlonassL2Count = 0;
        usedGlonassL3Count = 0;
        usedBeidouB1iCount = 0;
        usedBeidouB2aCount = 0;
        usedBeidouB2Count = 0;
        usedBeidouB1cCount = 0;
        usedGalileoE1Count = 0;
        usedGalileoE5aCount = 0;
        usedGalileoE5bCount = 0;

        usedSbasCount = 0;
        usedQzssL1Count = 0;
        usedQzssL5Count = 0;
        usedIrnssCount = 0;
        usedUnknownBand1Count = 0;
        usedUnknownBand5Count = 0;

        gpsL1Count = 0;
        gpsL2Count = 0;
        gpsL5Count = 0;
        glonassL1Count = 0;
        glonassL2Count = 0;
        glonassL3Count = 0;
        beidouB1iCount = 0;
        beidouB1cCount = 0;
        beidouB2aCount = 0;
        beidouB2Count = 0;
        galileoE1Count = 0;
        galileoE5aCount = 0;
        galileoE5bCount = 0;
        sbasCount = 0;
        qzssL1Count = 0;
        qzssL5Count = 0;
        irnssCount = 0;
        unmatchedBandCount = 0;
        unknownBand5Count = 0;

        usedCount = 0;
        inViewCount = 0;
        groupAInViewCount = 0;
        groupAUsedCount = 0;
        groupBInViewCount = 0;
        groupBUsedCount = 0;

        // Peaks start at 0 and rise only through Math.max. Because every accepted C/N0 is above
        // the threshold of 0, a band with no used signal ends the call with a peak of exactly 0.
        maxCn0Overall = 0;
        peakCn0GpsL1 = 0;
        peakCn0GpsL2 = 0;
        peakCn0GpsL5 = 0;
        peakCn0GlonassL1 = 0;
        peakCn0GlonassL2 = 0;
        peakCn0GlonassL3 = 0;
        peakCn0BeidouB1i = 0;
        peakCn0BeidouB1c = 0;
        peakCn0BeidouB2a = 0;
        peakCn0BeidouB2 = 0;
        peakCn0GalileoE1 = 0;
        peakCn0GalileoE5a = 0;
        peakCn0GalileoE5b = 0;
        peakCn0QzssL1 = 0;
        peakCn0QzssL5 = 0;
        peakCn0Irnss = 0;

        // These are the same list objects that the previous buildSummary placed into
        // signalsByBandA and signalsByBandB, so clearing them empties the lists reachable through
        // those outer lists as well.
        gpsL1Signals.clear();
        gpsL2Signals.clear();
        gpsL5Signals.clear();
        sbasSignals.clear();
        glonassL1Signals.clear();
        glonassL2Signals.clear();
        glonassL3Signals.clear();
        qzssL1Signals.clear();
        qzssL5Signals.clear();
        beidouB1iSignals.clear();
        beidouB1cSignals.clear();
        beidouB2aSignals.clear();
        beidouB2Signals.clear();
        galileoE1Signals.clear();
        galileoE5aSignals.clear();
        galileoE5bSignals.clear();
        irnssSignals.clear();
        unmatchedSignals.clear();
        otherBandSignals.clear();

        // The sums cover one call only. Nothing in buildSummary carries them into a lifetime
        // total.
        sumCn0GpsL1 = 0;
        sumCn0GpsL5 = 0;
        sumCn0GpsL2 = 0;
        sumCn0GlonassL1 = 0;
        sumCn0GlonassL2 = 0;
        sumCn0GlonassL3 = 0;
        sumCn0BeidouB1i = 0;
        sumCn0BeidouB1c = 0;
        sumCn0BeidouB2a = 0;
        sumCn0BeidouB2 = 0;
        sumCn0GalileoE1 = 0;
        sumCn0GalileoE5a = 0;
        sumCn0GalileoE5b = 0;
        sumCn0QzssL1 = 0;
        sumCn0QzssL5 = 0;
        sumCn0Irnss = 0;
        sumCn0Sbas = 0;
        sumCn0UnknownBand1 = 0;
        sumCn0UnknownBand5 = 0;
    }

    /**
     * Called only from summarize, after the loop has filled the per-call counters and lists. Every
     * call adds to the lifetime counters, so running it twice for one snapshot would count that
     * snapshot twice.
     */
    private model.SignalSummary buildSummary() {
        // Used signals in group A: GPS L1, GLONASS L1, BeiDou B1I and B1C, Galileo E1, QZSS L1,
        // SBAS and unknown-constellation band 1. It always equals the size of usedGroupACn0Values.
        groupAUsedCount = usedGpsL1Count + usedGlonassL1Count + usedBeidouB1iCount + usedBeidouB1cCount + usedGalileoE1Count + usedQzssL1Count + usedSbasCount + usedUnknownBand1Count;
        // Received signals in group A. It covers every entry in the eight
        // group-A lists, including known-constellation signals whose frequency matched no window,
        // so it equals the total size of signalsByBandA and of groupACn0Values.
        groupAInViewCount = gpsL1Count + glonassL1Count + beidouB1iCount + beidouB1cCount + galileoE1Count + qzssL1Count + sbasCount + unmatchedBandCount;
        // Used signals in group B: GPS L2 and L5, GLONASS L2 and L3, BeiDou B2a and B2, Galileo
        // E5a and E5b, IRNSS, QZSS L5 and unknown-constellation band 5. It always equals the size
        // of usedGroupBCn0Values.
        groupBUsedCount = usedGpsL2Count + usedGpsL5Count + usedGlonassL2Count + usedGlonassL3Count + usedBeidouB2aCount + usedBeidouB2Count + usedGalileoE5aCount + usedGalileoE5bCount + usedIrnssCount + usedQzssL5Count + usedUnknownBand5Count;
        // Count of every received group-B signal, equal to the total size of signalsByBandB and of
        // groupBCn0Values.
        groupBInViewCount = gpsL2Count + gpsL5Count + glonassL2Count + glonassL3Count + beidouB2aCount + beidouB2Count + galileoE5aCount + galileoE5bCount + irnssCount + qzssL5Count + unknownBand5Count;
        // Together these make usedCn0Values.size() equal usedCount, while inViewCount counts
        // every listed signal, used or not.
        usedCount = groupAUsedCount + groupBUsedCount;
        inViewCount = groupAInViewCount + groupBInViewCount;

        // Lifetime counters, never reset. Each counts summaries in which the count it tests was
        // above zero; for example, summariesUsingGroupA counts summaries with at least one used
        // group-A signal.
        if (groupAUsedCount > 0) summariesUsingGroupA++;
        if (groupBUsedCount > 0) summariesUsingGroupB++;
        if (usedGpsL1Count > 0) summariesUsingGpsL1++;
        if (usedGpsL5Count > 0) summariesUsingGpsL5++;
        if (usedGlonassL1Count > 0) summariesUsingGlonassL1++;
        if (usedGlonassL2Count > 0) summariesUsingGlonassL2++;
        if (usedGlonassL3Count > 0) summariesUsingGlonassL3++;
        if (usedBeidouB1iCount > 0) summariesUsingBeidouB1i++;
        if (usedBeidouB1cCount > 0) summariesUsingBeidouB1c++;
        if (usedBeidouB2aCount > 0) summariesUsingBeidouB2a++;
        if (usedBeidouB2Count > 0) summariesUsingBeidouB2++;
        if (usedGalileoE1Count > 0) summariesUsingGalileoE1++;
        if (usedGalileoE5aCount > 0) summariesUsingGalileoE5a++;
        if (usedGalileoE5bCount > 0) summariesUsingGalileoE5b++;
        if (usedQzssL1Count > 0) summariesUsingQzssL1++;
        if (usedQzssL5Count > 0) summariesUsingQzssL5++;
        if (usedIrnssCount > 0) summariesUsingIrnss++;

        // Running totals over the instance lifetime, never reset, each adding this call's count.
        // For example, after summaries with 10, 12 and 8 used GPS L1 signals,
        // lifetimeUsedGpsL1Count is 30.
        lifetimeUsedGpsL1Count += usedGpsL1Count;
        lifetimeGpsL1Count += gpsL1Count;
        lifetimeUsedGpsL2Count += usedGpsL2Count;
        lifetimeGpsL2Count += gpsL2Count;
        lifetimeUsedGpsL5Count += usedGpsL5Count;
        lifetimeGpsL5Count += gpsL5Count;
        lifetimeUsedGlonassL1Count += usedGlonassL1Count;
        lifetimeGlonassL1Count += glonassL1Count;
        lifetimeUsedGlonassL2Count += usedGlonassL2Count;
        lifetimeGlonassL2Count += glonassL2Count;
        lifetimeUsedGlonassL3Count += usedGlonassL3Count;
        lifetimeGlonassL3Count += glonassL3Count;
        lifetimeUsedBeidouB1iCount += usedBeidouB1iCount;
        lifetimeBeidouB1iCount += beidouB1iCount;
        lifetimeUsedBeidouB1cCount += usedBeidouB1cCount;
        lifetimeBeidouB1cCount += beidouB1cCount;
        lifetimeUsedBeidouB2aCount += usedBeidouB2aCount;
        lifetimeBeidouB2aCount += beidouB2aCount;
        lifetimeUsedBeidouB2Count += usedBeidouB2Count;
        lifetimeBeidouB2Count += beidouB2Count;
        lifetimeUsedGalileoE1Count += usedGalileoE1Count;
        lifetimeGalileoE1Count += galileoE1Count;
        lifetimeUsedGalileoE5aCount += usedGalileoE5aCount;
        lifetimeGalileoE5aCount += galileoE5aCount;
        lifetimeUsedGalileoE5bCount += usedGalileoE5bCount;
        lifetimeGalileoE5bCount += galileoE5bCount;
        lifetimeUsedQzssL1Count += usedQzssL1Count;
        lifetimeQzssL1Count += qzssL1Count;
        lifetimeUsedQzssL5Count += usedQzssL5Count;
        lifetimeQzssL5Count += qzssL5Count;
        lifetimeUsedIrnssCount += usedIrnssCount;
        lifetimeIrnssCount += irnssCount;
        // Group totals accumulate the same way; for example, a summary with groupAUsedCount 9 and
        // groupAInViewCount 14 adds 9 and 14 to the two group-A lifetime fields.
        lifetimeGroupAUsedCount += groupAUsedCount;
        lifetimeGroupAInViewCount += groupAInViewCount;
        lifetimeGroupBUsedCount += groupBUsedCount;
        lifetimeGroupBInViewCount += groupBInViewCount;
        // Peaks are summed here, not compared. Peaks of 40 and 45 dB-Hz over two summaries leave
        // lifetimePeakCn0GpsL1 at 85, and a summary with no used GPS L1 signal adds 0.
        lifetimePeakCn0GpsL1 += peakCn0GpsL1;
        lifetimePeakCn0GpsL2 += peakCn0GpsL2;
        lifetimePeakCn0GpsL5 += peakCn0GpsL5;
        lifetimePeakCn0GlonassL1 += peakCn0GlonassL1;
        lifetimePeakCn0GlonassL2 += peakCn0GlonassL2;
        lifetimePeakCn0GlonassL3 += peakCn0GlonassL3;
        lifetimePeakCn0BeidouB1i += peakCn0BeidouB1i;
        lifetimePeakCn0BeidouB1c += peakCn0BeidouB1c;
        lifetimePeakCn0BeidouB2a += peakCn0BeidouB2a;
        lifetimePeakCn0BeidouB2 += peakCn0BeidouB2;
        lifetimePeakCn0GalileoE1 += peakCn0GalileoE1;
        lifetimePeakCn0GalileoE5a += peakCn0GalileoE5a;
        lifetimePeakCn0GalileoE5b += peakCn0GalileoE5b;
        lifetimePeakCn0QzssL1 += peakCn0QzssL1;
        lifetimePeakCn0QzssL5 += peakCn0QzssL5;
        lifetimePeakCn0Irnss += peakCn0Irnss;
        lifetimePeakCn0 += maxCn0Overall;

        // Clearing first gives each summary exactly the eight group-A lists in this order. Without
        // the clear, the lists added by earlier calls would pile up as extra entries.
        signalsByBandA.clear();
        signalsByBandA.add(gpsL1Signals);
        signalsByBandA.add(glonassL1Signals);
        signalsByBandA.add(beidouB1iSignals);
        signalsByBandA.add(beidouB1cSignals);
        signalsByBandA.add(galileoE1Signals);
        signalsByBandA.add(qzssL1Signals);
        signalsByBandA.add(sbasSignals);
        signalsByBandA.add(unmatchedSignals);

        // otherBandSignals goes last, so band-5 signals of unknown constellation are reported with
        // group B. Band-1 ones travel inside unmatchedSignals with group A.
        signalsByBandB.clear();
        signalsByBandB.add(gpsL2Signals);
        signalsByBandB.add(gpsL5Signals);
        signalsByBandB.add(glonassL2Signals);
        signalsByBandB.add(glonassL3Signals);
        signalsByBandB.add(beidouB2aSignals);
        signalsByBandB.add(beidouB2Signals);
        signalsByBandB.add(galileoE5aSignals);
        signalsByBandB.add(galileoE5bSignals);
        signalsByBandB.add(qzssL5Signals);
        signalsByBandB.add(irnssSignals);
        signalsByBandB.add(otherBandSignals);

        if (signalsByBandA.size() != 8 || signalsByBandB.size() != 11) {
            return null;
        }

        // Arguments are positional: the two nested lists, the six totals, then used counts for
        // fifteen bands, with no GPS L2 or SBAS entry. Any change to the constructor's parameter
        // order must be matched here.
        return new model.SignalSummary(
                signalsByBandA,
                signalsByBandB,
                usedCount,
                inViewCount,
                groupAUsedCount,
                groupAInViewCount,
                groupBUsedCount,
                groupBInViewCount,
                usedGpsL1Count,
                usedGpsL5Count,
                usedGlonassL1Count,
                usedGlonassL2Count,
                usedGlonassL3Count,
                usedBeidouB1iCount,
                usedBeidouB1cCount,
                usedBeidouB2aCount,
                usedBeidouB2Count,
                usedGalileoE1Count,
                usedGalileoE5aCount,
                usedGalileoE5bCount,
                usedQzssL1Count,
                usedQzssL5Count,
                usedIrnssCount
        );
    }

    /**
     * Prints the stack trace and returns null when any step fails, including when gnssStatus is
     * null, so callers must check for null. The returned summary describes only this snapshot,
     * while the lifetime fields keep growing across calls.
     */
    public model.SignalSummary summarize(GnssStatus gnssStatus) {
        try {
            // The count is read before resetState. If gnssStatus is null, the exception is thrown
            // before any state changes, and the previous call's fields and summarizeCallCount stay
            // as they were.
            int satelliteCount = gnssStatus.getSatelliteCount();
            resetState();
            // Incremented before the loop. A call that throws inside the loop still counts here,
            // but it never reaches buildSummary, so the lifetime totals skip it while the per-call
            // fields keep partial data.
            summarizeCallCount++;

            // Index i refers to the same satellite in usedInFix, getCn0DbHz, getSvid,
            // getConstellationType and getCarrierFrequencyHz, so all five reads must use the same
            // index.
            for (int i = 0; i < satelliteCount; i++) {
                boolean isUsed = gnssStatus.usedInFix(i);
                double cn0 = gnssStatus.getCn0DbHz(i);
                int svid = gnssStatus.getSvid(i);

                // The filter runs before the constellation and frequency are read, so a dropped
                // signal touches no counter or list, even if it was marked used.
                if (!(cn0 > minCn0Threshold)) {
                    continue;
                }

                int constellationType = gnssStatus.getConstellationType(i);
                double carrierFrequencyHz = gnssStatus.getCarrierFrequencyHz(i);
                // Every branch that lists a signal assigns satSignal first. Branches that drop a
                // signal leave it unassigned and add nothing.
                model.SatelliteSignal satSignal;

                // Each case handles one GnssStatus constellation constant, and any other value
                // falls to default, where only the two unknown-band windows apply. Within a case,
                // the window tests run in order and the first match wins.
                switch (constellationType) {
                    case GnssStatus.CONSTELLATION_GPS:
                        // Example: a used GPS signal at 1.57542e9 Hz and 42 dB-Hz passes 1.56542e9
                        // < f < 1.58542e9. usedGpsL1Count, gpsL1Count and the group-A lists each
                        // gain one entry, and peakCn0GpsL1 becomes at least 42.
                        if (carrierFrequencyHz > gpsL1Min && carrierFrequencyHz < gpsL1Max) { // L1 window
                            if (isUsed) {
                                usedGpsL1Count++;
                                // Each used signal also goes once into usedCn0Values and one band
                                // list. It goes into either usedGroupACn0Values or
                                // usedGroupBCn0Values, and into that band's per-call C/N0 sum and
                                // peak.
                                usedCn0Values.add(cn0);
                                usedGpsL1Cn0Values.add(cn0);
                                usedGroupACn0Values.add(cn0);
                                sumCn0GpsL1 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GpsL1 = Math.max(peakCn0GpsL1, cn0);
                            }
                            // These steps run for every accepted GPS L1 signal, used or not, so
                            // gpsL1Count minus usedGpsL1Count is the number received but not
                            // marked used.
                            gpsL1Count++;
                            gpsL1AllCn0Values.add(cn0);
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            gpsL1Signals.add(satSignal);
                        } else if (carrierFrequencyHz > gpsL2Min && carrierFrequencyHz < gpsL2Max) { // L2 window
                            if (isUsed) {
                                usedGpsL2Count++;
                                usedCn0Values.add(cn0);
                                usedGpsL2Cn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0GpsL2 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GpsL2 = Math.max(peakCn0GpsL2, cn0);
                            }
                            // An accepted L2 signal goes into groupBCn0Values and gpsL2Signals. No
                            // per-band all-signals list receives it.
                            gpsL2Count++;
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            gpsL2Signals.add(satSignal);
                        } else if (carrierFrequencyHz > gpsL5Min && carrierFrequencyHz < gpsL5Max) { // L5 window
                            if (isUsed) {
                                usedGpsL5Count++;
                                usedCn0Values.add(cn0);
                                usedGpsL5Cn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0GpsL5 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GpsL5 = Math.max(peakCn0GpsL5, cn0);
                            }
                            gpsL5Count++;
                            gpsL5AllCn0Values.add(cn0);
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            gpsL5Signals.add(satSignal);
                        }
                        // A GPS carrier outside all three windows reaches this break having
                        // changed nothing, so it appears in no count, list or group.
                        break;

                    case GnssStatus.CONSTELLATION_SBAS:
                        // SBAS skips the frequency test. Every accepted SBAS signal joins group A
                        // and sbasSignals with svid plus 119, so svid 5 becomes 124. A used SBAS
                        // C/N0 raises maxCn0Overall even though there is no SBAS peak field.
                        int sbasSvid = svid + signalPrnOffsetSbas;
                        if (isUsed) {
                            usedSbasCount++;
                            usedCn0Values.add(cn0);
                            usedSbasCn0Values.add(cn0);
                            usedGroupACn0Values.add(cn0);
                            sumCn0Sbas += cn0;
                            maxCn0Overall = Math.max(maxCn0Overall, cn0);
                        }
                        sbasCount++;
                        groupACn0Values.add(cn0);
                        satSignal = new model.SatelliteSignal(sbasSvid, cn0, isUsed);
                        sbasSignals.add(satSignal);
                        break;

                    case GnssStatus.CONSTELLATION_GLONASS:
                        if (carrierFrequencyHz > glonassL1Min && carrierFrequencyHz < glonassL1Max) { // GLO L1
                            // The offset is applied only inside the L1 branch. L2, L3 and
                            // unmatched GLONASS entries keep the reported svid, so svid 3 is
                            // listed as 67 under L1 but as 3 under L2.
                            int gloSvid = svid + signalPrnOffsetGlonass;
                            if (isUsed) {
                                usedGlonassL1Count++;
                                usedCn0Values.add(cn0);
                                usedGlonassL1Cn0Values.add(cn0);
                                usedGroupACn0Values.add(cn0);
                                sumCn0GlonassL1 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GlonassL1 = Math.max(peakCn0GlonassL1, cn0);
                            }
                            glonassL1Count++;
                            glonassL1AllCn0Values.add(cn0);
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(gloSvid, cn0, isUsed);
                            glonassL1Signals.add(satSignal);
                        } else if (carrierFrequencyHz > glonassL2Min && carrierFrequencyHz < glonassL2Max) { // GLO L2
                            if (isUsed) {
                                usedGlonassL2Count++;
                                usedCn0Values.add(cn0);
                                usedGlonassL2Cn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0GlonassL2 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GlonassL2 = Math.max(peakCn0GlonassL2, cn0);
                            }
                            glonassL2Count++;
                            glonassL2AllCn0Values.add(cn0);
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            glonassL2Signals.add(satSignal);
                        } else if (carrierFrequencyHz > glonassL3Min && carrierFrequencyHz < glonassL3Max) { // GLO L3
                            if (isUsed) {
                                usedGlonassL3Count++;
                                usedCn0Values.add(cn0);
                                usedGlonassL3Cn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0GlonassL3 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GlonassL3 = Math.max(peakCn0GlonassL3, cn0);
                            }
                            glonassL3Count++;
                            glonassL3AllCn0Values.add(cn0);
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            glonassL3Signals.add(satSignal);
                        } else {
                            // A GLONASS signal outside all three windows counts as received in
                            // group A through unmatchedBandCount. Its used flag feeds no used
                            // counter or used C/N0 list and is kept only inside the
                            // SatelliteSignal.
                            unmatchedBandCount++;
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            unmatchedSignals.add(satSignal);
                        }
                        break;

                    case GnssStatus.CONSTELLATION_QZSS:
                        // QZSS follows the GPS pattern for L1 and L5, but a carrier outside both
                        // windows is kept as unmatched rather than dropped.
                        if (carrierFrequencyHz > qzssL1Min && carrierFrequencyHz < qzssL1Max) { // QZSS L1
                            if (isUsed) {
                                usedQzssL1Count++;
                                usedCn0Values.add(cn0);
                                usedQzssL1Cn0Values.add(cn0);
                                usedGroupACn0Values.add(cn0);
                                sumCn0QzssL1 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0QzssL1 = Math.max(peakCn0QzssL1, cn0);
                            }
                            qzssL1Count++;
                            qzssL1AllCn0Values.add(cn0);
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            qzssL1Signals.add(satSignal);
                        } else if (carrierFrequencyHz > qzssL5Min && carrierFrequencyHz < qzssL5Max) { // QZSS L5
                            if (isUsed) {
                                usedQzssL5Count++;
                                usedCn0Values.add(cn0);
                                usedQzssL5Cn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0QzssL5 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0QzssL5 = Math.max(peakCn0QzssL5, cn0);
                            }
                            qzssL5Count++;
                            qzssL5AllCn0Values.add(cn0);
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            qzssL5Signals.add(satSignal);
                        } else {
                            unmatchedBandCount++;
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            unmatchedSignals.add(satSignal);
                        }
                        break;

                    case GnssStatus.CONSTELLATION_BEIDOU:
                        // The offset applies in every BeiDou branch, including the unmatched one,
                        // so a BeiDou svid of 7 is listed as 207 whichever band it lands in.
                        int beidouSvid = svid + signalPrnOffsetBeidou;
                        if (carrierFrequencyHz > beidouB1iMin && carrierFrequencyHz < beidouB1iMax) { // B1I
                            if (isUsed) {
                                usedBeidouB1iCount++;
                                usedCn0Values.add(cn0);
                                usedBeidouB1iCn0Values.add(cn0);
                                usedBeidouB1Cn0Values.add(cn0);
                                usedGroupACn0Values.add(cn0);
                                sumCn0BeidouB1i += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0BeidouB1i = Math.max(peakCn0BeidouB1i, cn0);
                            }
                            beidouB1iCount++;
                            beidouB1iAllCn0Values.add(cn0);
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            beidouB1iSignals.add(satSignal);
                        } else if (carrierFrequencyHz > beidouB1cMin && carrierFrequencyHz < beidouB1cMax) { // B1c
                            if (isUsed) {
                                usedBeidouB1cCount++;
                                usedCn0Values.add(cn0);
                                usedBeidouB1cCn0Values.add(cn0);
                                usedBeidouB1Cn0Values.add(cn0);
                                usedGroupACn0Values.add(cn0);
                                sumCn0BeidouB1c += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0BeidouB1c = Math.max(peakCn0BeidouB1c, cn0);
                            }
                            beidouB1cCount++;
                            beidouB1cAllCn0Values.add(cn0);
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            beidouB1cSignals.add(satSignal);
                        } else if (carrierFrequencyHz > beidouB2aMin && carrierFrequencyHz < beidouB2aMax) { // B2a
                            if (isUsed) {
                                usedBeidouB2aCount++;
                                usedCn0Values.add(cn0);
                                usedBeidouB2aCn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0BeidouB2a += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0BeidouB2a = Math.max(peakCn0BeidouB2a, cn0);
                            }
                            beidouB2aCount++;
                            beidouB2aAllCn0Values.add(cn0);
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            beidouB2aSignals.add(satSignal);
                        } else if (carrierFrequencyHz > beidouB2Min && carrierFrequencyHz < beidouB2Max) { // B2
                            if (isUsed) {
                                usedBeidouB2Count++;
                                usedCn0Values.add(cn0);
                                usedBeidouB2Cn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0BeidouB2 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0BeidouB2 = Math.max(peakCn0BeidouB2, cn0);
                            }
                            beidouB2Count++;
                            beidouB2AllCn0Values.add(cn0);
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            beidouB2Signals.add(satSignal);
                        } else {
                            unmatchedBandCount++;
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(beidouSvid, cn0, isUsed);
                            unmatchedSignals.add(satSignal);
                        }
                        break;

                    case GnssStatus.CONSTELLATION_GALILEO:
                        // As with BeiDou, every Galileo branch uses the offset svid, so svid 11
                        // becomes 311 in E1, E5a, E5b or unmatched alike.
                        int galileoSvid = svid + signalPrnOffsetGalileo;
                        // The E1 window is 1575.42 MHz ± 12.276 MHz.
                        if (carrierFrequencyHz > galileoE1Min && carrierFrequencyHz < galileoE1Max) { // E1
                            if (isUsed) {
                                usedGalileoE1Count++;
                                usedCn0Values.add(cn0);
                                usedGalileoE1Cn0Values.add(cn0);
                                usedGroupACn0Values.add(cn0);
                                sumCn0GalileoE1 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GalileoE1 = Math.max(peakCn0GalileoE1, cn0);
                            }
                            galileoE1Count++;
                            galileoE1AllCn0Values.add(cn0);
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(galileoSvid, cn0, isUsed);
                            galileoE1Signals.add(satSignal);
                        } else if (carrierFrequencyHz > galileoE5aMin && carrierFrequencyHz < galileoE5aMax) { // E5a
                            if (isUsed) {
                                usedGalileoE5aCount++;
                                usedCn0Values.add(cn0);
                                usedGalileoE5aCn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0GalileoE5a += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GalileoE5a = Math.max(peakCn0GalileoE5a, cn0);
                            }
                            galileoE5aCount++;
                            galileoE5aAllCn0Values.add(cn0);
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(galileoSvid, cn0, isUsed);
                            galileoE5aSignals.add(satSignal);
                        } else if (carrierFrequencyHz > galileoE5bMin && carrierFrequencyHz < galileoE5bMax) { // E5b
                            if (isUsed) {
                                usedGalileoE5bCount++;
                                usedCn0Values.add(cn0);
                                usedGalileoE5bCn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0GalileoE5b += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                                peakCn0GalileoE5b = Math.max(peakCn0GalileoE5b, cn0);
                            }
                            galileoE5bCount++;
                            galileoE5bAllCn0Values.add(cn0);
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(galileoSvid, cn0, isUsed);
                            galileoE5bSignals.add(satSignal);
                        } else {
                            unmatchedBandCount++;
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(galileoSvid, cn0, isUsed);
                            unmatchedSignals.add(satSignal);
                        }
                        break;

                    case GnssStatus.CONSTELLATION_IRNSS:
                        // IRNSS, like SBAS, ignores carrier frequency. Every accepted IRNSS signal
                        // joins group B with svid plus 900, so svid 2 becomes 902.
                        int irnssSvid = svid + signalPrnOffsetIrnss;
                        if (isUsed) {
                            usedIrnssCount++;
                            usedCn0Values.add(cn0);
                            usedIrnssCn0Values.add(cn0);
                            usedGroupBCn0Values.add(cn0);
                            sumCn0Irnss += cn0;
                            maxCn0Overall = Math.max(maxCn0Overall, cn0);
                            peakCn0Irnss = Math.max(peakCn0Irnss, cn0);
                        }
                        irnssCount++;
                        irnssAllCn0Values.add(cn0);
                        groupBCn0Values.add(cn0);
                        satSignal = new model.SatelliteSignal(irnssSvid, cn0, isUsed);
                        irnssSignals.add(satSignal);
                        break;

                    // Reached for any constellation constant not handled above. A signal in
                    // neither unknown window is dropped with no count or list entry, the same
                    // outcome as a GPS signal that misses its windows.
                    default: // Unknown constellation
                        if (carrierFrequencyHz > unknownBand1Min && carrierFrequencyHz < unknownBand1Max) { // Band 1
                            if (isUsed) {
                                usedUnknownBand1Count++;
                                usedCn0Values.add(cn0);
                                usedGroupACn0Values.add(cn0);
                                sumCn0UnknownBand1 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                            }
                            // A band-1 signal of unknown constellation adds to
                            // usedUnknownBand1Count when used, yet its received count and list are
                            // the shared unmatched ones.
                            unmatchedBandCount++;
                            groupACn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            unmatchedSignals.add(satSignal);
                        } else if (carrierFrequencyHz > unknownBand5Min && carrierFrequencyHz < unknownBand5Max) { // Band 5
                            if (isUsed) {
                                usedUnknownBand5Count++;
                                usedCn0Values.add(cn0);
                                usedGroupBCn0Values.add(cn0);
                                sumCn0UnknownBand5 += cn0;
                                maxCn0Overall = Math.max(maxCn0Overall, cn0);
                            }
                            // Band-5 signals of unknown constellation are counted in
                            // unknownBand5Count and listed in otherBandSignals, both of which
                            // belong to group B.
                            unknownBand5Count++;
                            groupBCn0Values.add(cn0);
                            satSignal = new model.SatelliteSignal(svid, cn0, isUsed);
                            otherBandSignals.add(satSignal);
                        }
                        break;
                }
            }

            // buildSummary runs only after the whole loop has finished, so the lifetime totals
            // grow once per call that completes.
            return buildSummary();
        } catch (Exception e) {
            // Every exception thrown inside the try ends here, whether it comes from GnssStatus,
            // from a model constructor or from a null gnssStatus. The method then returns null
            // rather than a partial summary.
            e.printStackTrace();
            return null;
        }
    }
}
