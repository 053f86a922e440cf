/*
 * Supplies lookup data only, with no methods: integer position constants, integer arrays of
 * attribute resource ids, and three values taken over from the generated R styleable class. A
 * caller picks an array and then reads its entries by position using the constants. A constant
 * therefore means something only against the array laid out for it, and the same number can name
 * different ids in different arrays. The position constants are literal compile-time constants
 * that get copied into calling code, while the arrays are created when the class is initialized.
 */
package resource.ids;

import com.oplus.location.R;

// Attribute resource id arrays and index constants.
public final class AttributeIds {
	/**
	 * Each indexUc constant is a static final int set from a literal, so the compiler copies its
	 * number into every class that reads it, and reading it does not initialize this class. After
	 * changing a value, callers must be recompiled or they keep the old number. Values repeat
	 * across names: indexUc_A0 and indexUc_D5 are both 25. Equal numbers therefore do not mean two
	 * constants read the same entry.
	 */
	public static final int indexUc_A0 = 25;
	public static final int indexUc_A1 = 0;
	/**
	 * Names ending in 2 do not form one sequence. A2 to G2 hold 2, 3, 4, 6, 7, 8 and 9. I2 then
	 * restarts at 0 and climbs to R2 = 9, and T2 restarts at 0 again. The suffix alone does not
	 * show which array a constant indexes.
	 */
	public static final int indexUc_A2 = 2;
	public static final int indexUc_A4 = 4;
	/**
	 * Names ending in 5 form one unbroken run, from indexUc_A5 = 22 up to indexUc_Z5 = 47,
	 * twenty-six positions in all. Whichever array they index needs at least 48 entries, because
	 * position 47 is the 48th element.
	 */
	public static final int indexUc_A5 = 22;
	public static final int indexUc_B0 = 26;
	public static final int indexUc_B1 = 1;
	public static final int indexUc_B2 = 3;
	public static final int indexUc_B4 = 5;
	public static final int indexUc_B5 = 23;
	public static final int indexUc_C0 = 27;
	public static final int indexUc_C2 = 4;
	public static final int indexUc_C4 = 6;
	public static final int indexUc_C5 = 24;
	public static final int indexUc_D0 = 28;
	public static final int indexUc_D2 = 6;
	public static final int indexUc_D4 = 7;
	public static final int indexUc_D5 = 25;
	public static final int indexUc_E0 = 29;
	public static final int indexUc_E2 = 7;
	public static final int indexUc_E5 = 26;
	public static final int indexUc_F0 = 30;
	public static final int indexUc_F1 = 0;
	public static final int indexUc_F2 = 8;
	public static final int indexUc_F5 = 27;
	public static final int indexUc_G0 = 31;
	public static final int indexUc_G1 = 1;
	public static final int indexUc_G2 = 9;
	public static final int indexUc_G5 = 28;
	/**
	 * Names made of a single capital letter run without a break from indexUc_H = 0 to indexUc_X =
	 * 16. That is seventeen positions, so the array read with them needs at least 17 entries.
	 */
	public static final int indexUc_H = 0;
	public static final int indexUc_H0 = 32;
	public static final int indexUc_H1 = 2;
	public static final int indexUc_H5 = 29;
	public static final int indexUc_I = 1;
	public static final int indexUc_I0 = 33;
	public static final int indexUc_I2 = 0;
	public static final int indexUc_I5 = 30;
	public static final int indexUc_J = 2;
	public static final int indexUc_J0 = 34;
	public static final int indexUc_J2 = 1;
	public static final int indexUc_J5 = 31;
	public static final int indexUc_K = 3;
	public static final int indexUc_K0 = 35;
	public static final int indexUc_K2 = 2;
	public static final int indexUc_K5 = 32;
	public static final int indexUc_L = 4;
	public static final int indexUc_L0 = 36;
	public static final int indexUc_L2 = 3;
	public static final int indexUc_L5 = 33;
	public static final int indexUc_M = 5;
	public static final int indexUc_M0 = 37;
	public static final int indexUc_M2 = 4;
	public static final int indexUc_M5 = 34;
	public static final int indexUc_N = 6;
	/**
	 * Positions are not always consecutive: indexUc_M0 is 37 and indexUc_N0 is 39, and no name
	 * ending in 0 holds 38. A constant cannot be derived from its neighbour by adding one, so read
	 * the value that is written here.
	 */
	public static final int indexUc_N0 = 39;
	public static final int indexUc_N2 = 5;
	public static final int indexUc_N5 = 35;
	public static final int indexUc_O = 7;
	public static final int indexUc_O0 = 40;
	public static final int indexUc_O2 = 6;
	/**
	 * indexUc_O4 = 0 opens a second run of names ending in 4. O4 to Y4 climb from 0 to 10, and Z4
	 * is 12. This run is separate from A4 to D4, which hold 4 to 7, and the two overlap in values;
	 * for example, A4 and S4 are both 4.
	 */
	public static final int indexUc_O4 = 0;
	public static final int indexUc_O5 = 36;
	public static final int indexUc_P = 8;
	public static final int indexUc_P0 = 41;
	public static final int indexUc_P2 = 7;
	public static final int indexUc_P4 = 1;
	public static final int indexUc_P5 = 37;
	public static final int indexUc_Q = 9;
	public static final int indexUc_Q2 = 8;
	/**
	 * indexUc_Q3, indexUc_W3 and indexUc_Z3 all hold 0, and they are the only Uc names ending in
	 * 3. Each one names the first element of the array it is used with. That array must have at
	 * least one entry; with the empty attrIdsLcD below, such a read would throw.
	 */
	public static final int indexUc_Q3 = 0;
	public static final int indexUc_Q4 = 2;
	public static final int indexUc_Q5 = 38;
	public static final int indexUc_R = 10;
	/**
	 * indexUc_R0 = 0 restarts the names ending in 0 after P0 = 41 and climbs to X0 = 6. R0 to X0
	 * (0 to 6) and A0 to P0 (25 to 41) therefore cover separate ranges of positions.
	 */
	public static final int indexUc_R0 = 0;
	public static final int indexUc_R2 = 9;
	public static final int indexUc_R4 = 3;
	public static final int indexUc_R5 = 39;
	public static final int indexUc_S = 11;
	public static final int indexUc_S0 = 1;
	public static final int indexUc_S4 = 4;
	public static final int indexUc_S5 = 40;
	public static final int indexUc_T = 12;
	public static final int indexUc_T0 = 2;
	/**
	 * indexUc_T2 = 0 starts the third run of names ending in 2, climbing by one per letter to Z2 =
	 * 6.
	 */
	public static final int indexUc_T2 = 0;
	public static final int indexUc_T4 = 5;
	public static final int indexUc_T5 = 41;
	public static final int indexUc_U = 13;
	public static final int indexUc_U0 = 3;
	public static final int indexUc_U2 = 1;
	public static final int indexUc_U4 = 6;
	public static final int indexUc_U5 = 42;
	public static final int indexUc_V = 14;
	public static final int indexUc_V0 = 4;
	public static final int indexUc_V2 = 2;
	public static final int indexUc_V4 = 7;
	public static final int indexUc_V5 = 43;
	public static final int indexUc_W = 15;
	public static final int indexUc_W0 = 5;
	public static final int indexUc_W2 = 3;
	public static final int indexUc_W3 = 0;
	public static final int indexUc_W4 = 8;
	public static final int indexUc_W5 = 44;
	public static final int indexUc_X = 16;
	public static final int indexUc_X0 = 6;
	public static final int indexUc_X2 = 4;
	public static final int indexUc_X4 = 9;
	public static final int indexUc_X5 = 45;
	public static final int indexUc_Y2 = 5;
	public static final int indexUc_Y4 = 10;
	public static final int indexUc_Y5 = 46;
	/**
	 * indexUc_Z1 = 0 repeats the value of indexUc_A1 and indexUc_F1. The names ending in 1 form at
	 * least two short runs: A1 and B1 at 0 and 1, and F1, G1 and H1 at 0, 1 and 2. A constant from
	 * one run must not be swapped for one from another, even when the numbers agree.
	 */
	public static final int indexUc_Z1 = 0;
	public static final int indexUc_Z2 = 6;
	public static final int indexUc_Z3 = 0;
	/**
	 * indexUc_Z4 is 12, while indexUc_Y4 is 10 and no Uc name ending in 4 holds 11. The array that
	 * Z4 indexes needs at least 13 entries.
	 */
	public static final int indexUc_Z4 = 12;
	public static final int indexUc_Z5 = 47;
	/**
	 * The indexLc constants follow the same pattern as the Uc ones: literal int positions, copied
	 * into callers at compile time and grouped by suffix into runs that often restart at 0. The
	 * largest value in the whole class is indexLc_O6 = 64, which needs an array of at least 65
	 * entries. attrIdsLcD5 below has exactly 65, so 64 is its last position.
	 */
	public static final int indexLc_A0 = 3;
	public static final int indexLc_A1 = 0;
	public static final int indexLc_A3 = 10;
	public static final int indexLc_A4 = 1;
	public static final int indexLc_A5 = 14;
	/**
	 * Names ending in 6 run from A6 = 48 to G6 = 54, then jump to H6 = 57 and climb to O6 = 64. H6
	 * is therefore G6 plus three, not plus one, and no name ending in 6 holds 55 or 56.
	 */
	public static final int indexLc_A6 = 48;
	public static final int indexLc_B1 = 1;
	public static final int indexLc_B2 = 0;
	public static final int indexLc_B3 = 11;
	public static final int indexLc_B4 = 2;
	public static final int indexLc_B6 = 49;
	public static final int indexLc_C0 = 0;
	public static final int indexLc_C2 = 1;
	public static final int indexLc_C4 = 3;
	/**
	 * indexLc_C5 = 0 and indexLc_E5 = 0 both name position 0. indexLc_A5 is 14 and matches S5,
	 * which lies inside the later run from F5 = 1 to Z5 = 21, one step per letter.
	 */
	public static final int indexLc_C5 = 0;
	public static final int indexLc_C6 = 50;
	public static final int indexLc_D0 = 1;
	public static final int indexLc_D1 = 0;
	public static final int indexLc_D2 = 2;
	/**
	 * indexLc_D3 = 0 begins one of several short runs of names ending in 3, each restarting at 0:
	 * D3–E3, G3–H3, J3–K3, M3–O3, Q3–S3 and V3–X3. A3 = 10 and B3 = 11 stand apart from them.
	 * These runs never pass position 2, so they need arrays of only two or three entries.
	 */
	public static final int indexLc_D3 = 0;
	public static final int indexLc_D4 = 4;
	public static final int indexLc_D6 = 51;
	/**
	 * indexLc_E0 is 3, the same as indexLc_A0. The names ending in 0 then climb by one from F0 = 4
	 * to Z0 = 24. C0 = 0 and D0 = 1 come before position 2, which no name ending in 0 holds.
	 */
	public static final int indexLc_E0 = 3;
	public static final int indexLc_E1 = 1;
	public static final int indexLc_E2 = 3;
	public static final int indexLc_E3 = 1;
	public static final int indexLc_E4 = 5;
	public static final int indexLc_E5 = 0;
	public static final int indexLc_E6 = 52;
	public static final int indexLc_F0 = 4;
	public static final int indexLc_F1 = 2;
	public static final int indexLc_F2 = 4;
	public static final int indexLc_F4 = 6;
	public static final int indexLc_F5 = 1;
	public static final int indexLc_F6 = 53;
	public static final int indexLc_G0 = 5;
	public static final int indexLc_G2 = 5;
	public static final int indexLc_G3 = 0;
	public static final int indexLc_G4 = 7;
	public static final int indexLc_G5 = 2;
	public static final int indexLc_G6 = 54;
	public static final int indexLc_H0 = 6;
	public static final int indexLc_H2 = 6;
	public static final int indexLc_H3 = 1;
	public static final int indexLc_H4 = 8;
	public static final int indexLc_H5 = 3;
	public static final int indexLc_H6 = 57;
	public static final int indexLc_I0 = 7;
	public static final int indexLc_I2 = 7;
	public static final int indexLc_I4 = 9;
	public static final int indexLc_I5 = 4;
	public static final int indexLc_I6 = 58;
	public static final int indexLc_J0 = 8;
	public static final int indexLc_J2 = 8;
	public static final int indexLc_J3 = 0;
	public static final int indexLc_J5 = 5;
	public static final int indexLc_J6 = 59;
	public static final int indexLc_K0 = 9;
	public static final int indexLc_K2 = 9;
	public static final int indexLc_K3 = 1;
	/**
	 * indexLc_K4 = 0 restarts the names ending in 4 after I4 = 9 and climbs to Q4 = 6, followed by
	 * R4 = 9 and S4 = 10. W4 restarts at 0 once more and runs to Z4 = 3. The value 9 thus belongs
	 * to both I4 and R4, in different runs.
	 */
	public static final int indexLc_K4 = 0;
	public static final int indexLc_K5 = 6;
	public static final int indexLc_K6 = 60;
	/**
	 * indexLc_L to indexLc_S hold 0 to 7 in letter order, and indexLc_V and indexLc_W restart at 0
	 * and 1. The letter-only Lc names therefore address eight positions in one run and two in
	 * another.
	 */
	public static final int indexLc_L = 0;
	public static final int indexLc_L0 = 10;
	public static final int indexLc_L2 = 10;
	public static final int indexLc_L4 = 1;
	public static final int indexLc_L5 = 7;
	public static final int indexLc_L6 = 61;
	public static final int indexLc_M = 1;
	public static final int indexLc_M0 = 11;
	public static final int indexLc_M2 = 11;
	public static final int indexLc_M3 = 0;
	public static final int indexLc_M4 = 2;
	public static final int indexLc_M5 = 8;
	public static final int indexLc_M6 = 62;
	public static final int indexLc_N = 2;
	public static final int indexLc_N0 = 12;
	public static final int indexLc_N2 = 12;
	public static final int indexLc_N3 = 1;
	public static final int indexLc_N4 = 3;
	public static final int indexLc_N5 = 9;
	public static final int indexLc_N6 = 63;
	public static final int indexLc_O = 3;
	public static final int indexLc_O0 = 13;
	public static final int indexLc_O2 = 13;
	public static final int indexLc_O3 = 2;
	public static final int indexLc_O4 = 4;
	public static final int indexLc_O5 = 10;
	public static final int indexLc_O6 = 64;
	public static final int indexLc_P = 4;
	public static final int indexLc_P0 = 14;
	public static final int indexLc_P2 = 14;
	public static final int indexLc_P4 = 5;
	public static final int indexLc_P5 = 11;
	public static final int indexLc_Q = 5;
	public static final int indexLc_Q0 = 15;
	public static final int indexLc_Q2 = 15;
	public static final int indexLc_Q3 = 0;
	public static final int indexLc_Q4 = 6;
	public static final int indexLc_Q5 = 12;
	/**
	 * indexLc_Q6 = 0 begins a short run, Q6, R6 and S6 at 0, 1 and 2, far below the A6 to O6 run
	 * of 48 to 64. Sharing a suffix does not imply sharing an array.
	 */
	public static final int indexLc_Q6 = 0;
	public static final int indexLc_R = 6;
	public static final int indexLc_R0 = 16;
	public static final int indexLc_R2 = 16;
	public static final int indexLc_R3 = 1;
	public static final int indexLc_R4 = 9;
	public static final int indexLc_R5 = 13;
	public static final int indexLc_R6 = 1;
	public static final int indexLc_S = 7;
	public static final int indexLc_S0 = 17;
	/**
	 * indexLc_S2 is 19, directly after R2 = 16 in letter order, and T2 = 20 follows it. No Lc name
	 * ending in 2 holds 17 or 18.
	 */
	public static final int indexLc_S2 = 19;
	public static final int indexLc_S3 = 2;
	public static final int indexLc_S4 = 10;
	public static final int indexLc_S5 = 14;
	public static final int indexLc_S6 = 2;
	public static final int indexLc_T0 = 18;
	public static final int indexLc_T2 = 20;
	public static final int indexLc_T5 = 15;
	public static final int indexLc_U0 = 19;
	public static final int indexLc_U1 = 0;
	public static final int indexLc_U5 = 16;
	/**
	 * indexLc_V and indexLc_W hold 0 and 1, while V2 to X2 and V3 to X3 each hold 0 to 2 in the
	 * same letter order. Small values are reused freely across suffix groups.
	 */
	public static final int indexLc_V = 0;
	public static final int indexLc_V0 = 20;
	public static final int indexLc_V1 = 1;
	public static final int indexLc_V2 = 0;
	public static final int indexLc_V3 = 0;
	public static final int indexLc_V5 = 17;
	public static final int indexLc_W = 1;
	public static final int indexLc_W0 = 21;
	public static final int indexLc_W2 = 1;
	public static final int indexLc_W3 = 1;
	public static final int indexLc_W4 = 0;
	public static final int indexLc_W5 = 18;
	public static final int indexLc_X0 = 22;
	public static final int indexLc_X2 = 2;
	public static final int indexLc_X3 = 2;
	public static final int indexLc_X4 = 1;
	public static final int indexLc_X5 = 19;
	public static final int indexLc_Y0 = 23;
	public static final int indexLc_Y1 = 0;
	public static final int indexLc_Y4 = 2;
	public static final int indexLc_Y5 = 20;
	public static final int indexLc_Z0 = 24;
	public static final int indexLc_Z2 = 1;
	public static final int indexLc_Z4 = 3;
	public static final int indexLc_Z5 = 21;
	/**
	 * The ids in this array rise in numeric order, and an id's position is what the index
	 * constants name. Inserting or removing an element shifts every later position by one, so any
	 * constant pointing past the edit would then read a different id. attrIdsLcA has 29 entries,
	 * at positions 0 to 28.
	 */
	public static final int[] attrIdsLcA = new int[]{
		2130968661, 2130968668, 2130968669, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130969345,
		2130969375, 2130969376, 2130969415, 2130969530, 2130969537, 2130969543, 2130969544, 2130969547, 2130969564, 2130969604,
		2130969719, 2130969803, 2130969872, 2130969892, 2130969893, 2130970009, 2130970013, 2130970148, 2130970161};
	/**
	 * A one-element array: only position 0 exists, and reading position 1 or higher throws
	 * ArrayIndexOutOfBoundsException. Its single value, 16842931, is also the first entry of
	 * attrIdsLcP1 and attrIdsUcT1.
	 */
	public static final int[] attrIdsLcB = new int[]{
		16842931};
	/**
	 * attrIdsLcC holds only 16843071. The same id is position 0 of attrIdsUcZ, position 11 of
	 * attrIdsLcK1 and position 3 of attrIdsLcD5.
	 */
	public static final int[] attrIdsLcC = new int[]{
		16843071};
	/**
	 * attrIdsLcD is empty: its length is 0, a loop over it runs zero times, and reading any
	 * position, including 0, throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrIdsLcD = new int[]{
		};
	/**
	 * attrIdsLcE shares its first two ids and its last id with attrIdsLcA, but not the ids between
	 * them. Position 2 holds 2130968799 here and 2130968669 in attrIdsLcA, so a constant built for
	 * one of these arrays reads a different id from the other.
	 */
	public static final int[] attrIdsLcE = new int[]{
		2130968661, 2130968668, 2130968799, 2130969530, 2130970013, 2130970161};
	public static final int[] attrIdsLcF = new int[]{
		2130969446, 2130969570};
	public static final int[] attrIdsLcG = new int[]{
		16842994, 2130968727, 2130968728, 2130969706, 2130969707, 2130969799, 2130969957, 2130969959};
	/**
	 * attrIdsLcH holds the same six ids in the same order as attrIdsUcG4, yet the two are separate
	 * array objects. Comparing them with == gives false, java.util.Arrays.equals gives true, and
	 * writing into one leaves the other unchanged.
	 */
	public static final int[] attrIdsLcH = new int[]{
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * attrIdsLcI, attrIdsLcJ and attrIdsUcH4 all contain 16843161, at positions 1, 0 and 0
	 * respectively. The same id sits at different positions in different arrays.
	 */
	public static final int[] attrIdsLcI = new int[]{
		16842960, 16843161};
	public static final int[] attrIdsLcJ = new int[]{
		16843161, 16843849, 16843850, 16843851};
	public static final int[] attrIdsLcK = new int[]{
		16842964, 16843919, 16844096, 2130969415, 2130969448, 2130969696, 2130969697, 2130970003};
	public static final int[] attrIdsLcT = new int[]{
		2130969994, 2130969995, 2130969998, 2130969999};
	public static final int[] attrIdsLcU = new int[]{
		2130969694, 2130969695};
	public static final int[] attrIdsLcX = new int[]{
		16843033, 2130969983, 2130970146, 2130970147};
	public static final int[] attrIdsLcY = new int[]{
		16843074, 2130970142, 2130970143, 2130970144};
	public static final int[] attrIdsLcZ = new int[]{
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	/**
	 * 16842804 is position 0 of attrIdsUcA, attrIdsLcZ, attrIdsLcB0, attrIdsLcP3, attrIdsLcP6 and
	 * attrIdsLcU6, so reading position 0 returns the same id from each of them. attrIdsUcA itself
	 * has 21 entries, at positions 0 to 20.
	 */
	public static final int[] attrIdsUcA = new int[]{
		16842804, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130969395, 2130969397, 2130969398, 2130969400,
		2130969402, 2130969403, 2130969404, 2130969405, 2130969480, 2130969503, 2130969512, 2130969629, 2130969699, 2130970090,
		2130970121};
	/**
	 * attrIdsUcB is the longest array here, with 127 entries at positions 0 to 126. Every index
	 * constant in this class, the largest being 64, falls inside that range.
	 */
	public static final int[] attrIdsUcB = new int[]{
		16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
		2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596,
		2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
		2130968607, 2130968608, 2130968609, 2130968614, 2130968617, 2130968618, 2130968619, 2130968620, 2130968654, 2130968700,
		2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968729, 2130968730, 2130968749, 2130968760, 2130968810,
		2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968823, 2130968824, 2130968830, 2130968855,
		2130969364, 2130969369, 2130969370, 2130969377, 2130969380, 2130969407, 2130969408, 2130969411, 2130969412, 2130969414,
		2130969543, 2130969562, 2130969702, 2130969703, 2130969704, 2130969705, 2130969708, 2130969709, 2130969710, 2130969711,
		2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969843, 2130969847, 2130969848, 2130969871, 2130969873,
		2130969898, 2130969900, 2130969901, 2130969902, 2130969926, 2130969932, 2130969935, 2130969936, 2130969974, 2130969976,
		2130970055, 2130970103, 2130970105, 2130970106, 2130970107, 2130970109, 2130970110, 2130970111, 2130970112, 2130970116,
		2130970117, 2130970165, 2130970166, 2130970167, 2130970168, 2130970201, 2130970211, 2130970212, 2130970213, 2130970214,
		2130970215, 2130970216, 2130970217, 2130970218, 2130970219, 2130970220};
	public static final int[] attrIdsUcC = new int[]{
		2130968662, 2130968672, 2130968674, 2130969545, 2130969754, 2130969813, 2130970200};
	public static final int[] attrIdsUcD = new int[]{
		16843065, 2130969535, 2130969565, 2130969767, 2130969949, 2130969951, 2130970176, 2130970179, 2130970181};
	/**
	 * attrIdsUcE ends with 2130969836, 2130969838 and 2130969839. These ids sit at positions 8 to
	 * 10 here, 12 to 14 in attrIdsUcG and 0 to 2 in attrIdsUcL1. In the last two arrays,
	 * 2130969842 follows them.
	 */
	public static final int[] attrIdsUcE = new int[]{
		2130968670, 2130969415, 2130969460, 2130969461, 2130969463, 2130969464, 2130969465, 2130969538, 2130969836, 2130969838, 2130969839};
	/**
	 * A one-element array, so only position 0 is valid.
	 */
	public static final int[] attrIdsUcF = new int[]{
		2130969599};
	public static final int[] attrIdsUcG = new int[]{
		16843039, 16843840, 2130968670, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968694, 2130968695,
		2130968696, 2130969519, 2130969836, 2130969838, 2130969839, 2130969842, 2130969941, 2130969944};
	public static final int[] attrIdsUcY = new int[]{
		2130968624};
	public static final int[] attrIdsUcZ = new int[]{
		16843071, 16843072, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744, 2130968745, 2130968846, 2130968847, 2130968849,
		2130968850, 2130968852};
	/**
	 * attrIdsLcB0 has 42 entries, at positions 0 to 41.
	 */
	public static final int[] attrIdsLcB0 = new int[]{
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968753, 2130968754, 2130968757, 2130968758, 2130968762,
		2130968763, 2130968764, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968777, 2130968778,
		2130968779, 2130968781, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130969434, 2130969536,
		2130969548, 2130969554, 2130969914, 2130969941, 2130969944, 2130969953, 2130970118, 2130970122};
	/**
	 * attrIdsUcQ0 and attrIdsLcU2 both end with 2130969939 and 2130969962. These sit at positions
	 * 4 and 6 here, because 2130969960 lies between them, but at positions 1 and 2 in attrIdsLcU2.
	 */
	public static final int[] attrIdsUcQ0 = new int[]{
		2130968752, 2130968773, 2130968774, 2130968775, 2130969939, 2130969960, 2130969962};
	public static final int[] attrIdsUcY0 = new int[]{
		2130969566, 2130969568, 2130969569};
	public static final int[] attrIdsUcZ0 = new int[]{
		2130968788, 2130968791};
	/**
	 * attrIdsLcC1 holds 2130969746 at position 1, while attrIdsUcP3 holds only that id, at
	 * position 0.
	 */
	public static final int[] attrIdsLcC1 = new int[]{
		2130968789, 2130969746, 2130969940};
	public static final int[] attrIdsLcG1 = new int[]{
		2130968806, 2130968807, 2130968853, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456,
		2130969459, 2130969514, 2130969758, 2130969918, 2130969920, 2130970004, 2130970148, 2130970151, 2130970152, 2130970163};
	public static final int[] attrIdsLcH1 = new int[]{
		2130969638, 2130969639};
	/**
	 * attrIdsLcI1 and attrIdsUcJ1 both begin with 16843173, so position 0 reads the same id from
	 * either array, but their later positions differ.
	 */
	public static final int[] attrIdsLcI1 = new int[]{
		16843173, 16843551, 2130968625};
	public static final int[] attrIdsLcJ1 = new int[]{
		16843015, 2130968725, 2130968731, 2130968732};
	/**
	 * attrIdsLcK1 (110 entries) and attrIdsLcN1 hold mostly the same ids, but attrIdsLcN1 inserts
	 * 16843189 and 16843190 after 16843072. As a result, 2130968645 sits at position 27 here and
	 * at 29 there, and the same offset applies to the ids that follow. An index built for one of
	 * these arrays misreads the other.
	 */
	public static final int[] attrIdsLcK1 = new int[]{
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
		16843840, 2130968645, 2130968682, 2130968683, 2130968684, 2130968747, 2130968835, 2130968836, 2130969394, 2130969482, 2130969483,
		2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494,
		2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645,
		2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656,
		2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667,
		2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678,
		2130969679, 2130969680, 2130969681, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690,
		2130969793, 2130969794, 2130969854, 2130969862, 2130970185, 2130970187, 2130970202};
	/**
	 * attrIdsLcL1 (91 entries) is a third variant. It lacks 16842960 and adds 2130968832,
	 * 2130969632 and 2130969693, which neither attrIdsLcK1 nor attrIdsLcN1 holds, so its positions
	 * line up with neither of them.
	 */
	public static final int[] attrIdsLcL1 = new int[]{
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700,
		16843840, 2130968682, 2130968683, 2130968684, 2130968747, 2130968832, 2130968835, 2130968836, 2130969482, 2130969483, 2130969484,
		2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969496,
		2130969497, 2130969498, 2130969499, 2130969500, 2130969632, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645,
		2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656,
		2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667,
		2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678,
		2130969679, 2130969680, 2130969681, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690,
		2130969693};
	public static final int[] attrIdsLcM1 = new int[]{
		2130968838, 2130969867};
	/**
	 * attrIdsLcN1 has 112 entries, at positions 0 to 111. It also adds 2130969363 before
	 * 2130969394 and lacks the 2130970202 that ends attrIdsLcK1.
	 */
	public static final int[] attrIdsLcN1 = new int[]{
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
		16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
		16843702, 16843770, 16843840, 2130968645, 2130968682, 2130968683, 2130968684, 2130968747, 2130968835, 2130968836, 2130969363,
		2130969394, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491,
		2130969492, 2130969493, 2130969494, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969640, 2130969641, 2130969642,
		2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653,
		2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664,
		2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675,
		2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687,
		2130969688, 2130969689, 2130969690, 2130969793, 2130969794, 2130969854, 2130969862, 2130970185, 2130970187};
	public static final int[] attrIdsLcO1 = new int[]{
		2130969625, 2130970002};
	public static final int[] attrIdsLcP1 = new int[]{
		16842931, 2130969635, 2130969636, 2130969637, 2130969682, 2130969691, 2130969692};
	public static final int[] attrIdsLcQ1 = new int[]{
		2130968653, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969346, 2130969347};
	public static final int[] attrIdsLcR1 = new int[]{
		2130968651, 2130968652, 2130968678, 2130968809, 2130969401, 2130969518, 2130969973, 2130970130};
	public static final int[] attrIdsLcS1 = new int[]{
		2130968803, 2130969415, 2130969457, 2130969536, 2130969953, 2130969958};
	public static final int[] attrIdsLcT1 = new int[]{
		2130968686, 2130968687};
	public static final int[] attrIdsLcW1 = new int[]{
		16842766, 2130968670, 2130968671, 2130968697, 2130969415, 2130969434, 2130969466, 2130969471, 2130969536, 2130969546,
		2130969757, 2130969890, 2130969914, 2130969941, 2130969944, 2130969953, 2130970196};
	/**
	 * attrIdsLcX1 holds only 2130968686, the id at position 0 of attrIdsLcT1. Position 1 exists
	 * only in attrIdsLcT1.
	 */
	public static final int[] attrIdsLcX1 = new int[]{
		2130968686};
	public static final int[] attrIdsLcZ1 = new int[]{
		2130969613, 2130969700};
	/**
	 * The ids in attrIdsUcC1 are consecutive, so position k holds 2130969504 + k for k from 0 to
	 * 6. For example, position 3 holds 2130969507.
	 */
	public static final int[] attrIdsUcC1 = new int[]{
		2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510};
	public static final int[] attrIdsUcD1 = new int[]{
		16844082, 16844083, 16844095, 16844143, 16844144, 2130969502, 2130969511, 2130969512, 2130969513, 2130970192};
	public static final int[] attrIdsUcE1 = new int[]{
		16843017, 16843264, 2130969515};
	public static final int[] attrIdsUcI1 = new int[]{
		16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] attrIdsUcJ1 = new int[]{
		16843173, 16844052};
	public static final int[] attrIdsUcK1 = new int[]{
		2130968627, 2130968719, 2130968854, 2130969336, 2130969834, 2130969915, 2130969916, 2130969917, 2130970204};
	public static final int[] attrIdsUcL1 = new int[]{
		2130969836, 2130969838, 2130969839, 2130969842};
	/**
	 * attrIdsUcM1 (18 entries) runs 16843551 to 16843560 before 16843770 and 16843840. attrIdsUcN1
	 * and attrIdsUcP1 drop 16843552 and 16843553, so the shared ids after them sit two positions
	 * earlier there. For example, 2130969338 is at 12 here and at 10 in those arrays.
	 */
	public static final int[] attrIdsUcM1 = new int[]{
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969338,
		2130969517, 2130969793, 2130969795, 2130970185, 2130970187};
	/**
	 * attrIdsUcN1 and attrIdsUcP1 both have 20 entries and agree on positions 0 to 15, but differ
	 * from position 16 on. Position 16 holds 2130970206 here and 2130970205 in attrIdsUcP1, and
	 * position 19 holds 2130970209 here and 2130970208 there.
	 */
	public static final int[] attrIdsUcN1 = new int[]{
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969338, 2130969517, 2130969793,
		2130969795, 2130970185, 2130970187, 2130970206, 2130970207, 2130970208, 2130970209};
	public static final int[] attrIdsUcO1 = new int[]{
		2130969338, 2130969394, 2130969517, 2130969623, 2130969795, 2130969854, 2130969856, 2130969857, 2130969858, 2130969859, 2130969963,
		2130970185};
	public static final int[] attrIdsUcP1 = new int[]{
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969338, 2130969517, 2130969793,
		2130969795, 2130970185, 2130970187, 2130970205, 2130970206, 2130970207, 2130970208};
	public static final int[] attrIdsUcQ1 = new int[]{
		2130969517, 2130969795, 2130969796, 2130969797, 2130969819, 2130969821, 2130969822, 2130970189, 2130970190, 2130970191};
	/**
	 * attrIdsUcR1 has 68 entries, at positions 0 to 67.
	 */
	public static final int[] attrIdsUcR1 = new int[]{
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968682, 2130968683, 2130968684,
		2130968747, 2130968835, 2130968836, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647,
		2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658,
		2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669,
		2130969670, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681,
		2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969756, 2130969760, 2130969766,
		2130969771};
	public static final int[] attrIdsUcS1 = new int[]{
		16842927, 16842948, 16843046, 16843047, 16843048, 2130969376, 2130969379, 2130969761, 2130969952};
	public static final int[] attrIdsUcT1 = new int[]{
		16842931, 16842996, 16842997, 16843137};
	public static final int[] attrIdsUcU1 = new int[]{
		2130969563, 2130969567};
	public static final int[] attrIdsUcV1 = new int[]{
		16843436, 16843437};
	/**
	 * The ids are consecutive, so position k holds 2130968663 + k for k from 0 to 3.
	 */
	public static final int[] attrIdsUcW1 = new int[]{
		2130968663, 2130968664, 2130968665, 2130968666};
	/**
	 * Here, position k holds 2130969723 + k for k from 0 to 4; position 4 is 2130969727.
	 */
	public static final int[] attrIdsUcX1 = new int[]{
		2130969723, 2130969724, 2130969725, 2130969726, 2130969727};
	public static final int[] attrIdsUcY1 = new int[]{
		16843296};
	public static final int[] attrIdsLcA2 = new int[]{
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968862, 2130969415, 2130969547, 2130969549,
		2130969550, 2130969552, 2130969555, 2130969556, 2130969914, 2130969941, 2130969944, 2130970005, 2130970006};
	public static final int[] attrIdsLcU2 = new int[]{
		2130968751, 2130969939, 2130969962};
	public static final int[] attrIdsLcY2 = new int[]{
		16843277, 2130969349, 2130969352, 2130969353, 2130969354, 2130969810, 2130969899, 2130970225, 2130970226, 2130970227};
	/**
	 * attrIdsUcH2 shares 16843191 to 16843194 with attrIdsLcA2. These ids are at positions 0 to 3
	 * here but at 1 to 4 there, where 16842964 comes first.
	 */
	public static final int[] attrIdsUcH2 = new int[]{
		16843191, 16843192, 16843193, 16843194, 2130969597, 2130969606, 2130969607, 2130969614, 2130969615, 2130969619};
	public static final int[] attrIdsUcS2 = new int[]{
		16843237, 2130968742, 2130968753, 2130968755, 2130968756, 2130968757, 2130969914, 2130969941, 2130969944, 2130969996, 2130970005,
		2130970006};
	/**
	 * attrIdsLcC3 and attrIdsLcF3 hold identical pairs in separate objects. attrIdsUcK4 holds only
	 * their second id, 2130970197, at position 0.
	 */
	public static final int[] attrIdsLcC3 = new int[]{
		2130968731, 2130970197};
	public static final int[] attrIdsLcF3 = new int[]{
		2130968731, 2130970197};
	/**
	 * The pair 2130969941, 2130969944 recurs in many arrays at different positions. It is at 0 and
	 * 1 here, at 7 and 8 in attrIdsLcJ4, and at 21 and 22, the last two, in attrIdsUcJ3.
	 */
	public static final int[] attrIdsLcI3 = new int[]{
		2130969941, 2130969944};
	/**
	 * attrIdsLcL3 and attrIdsLcP3 differ only at position 0: 16843958 here and 16842804 there.
	 * Positions 1 and 2 read the same ids from both.
	 */
	public static final int[] attrIdsLcL3 = new int[]{
		16843958, 16844159, 2130969699};
	public static final int[] attrIdsLcP3 = new int[]{
		16842804, 16844159, 2130969699};
	public static final int[] attrIdsLcT3 = new int[]{
		2130968790, 2130969624};
	public static final int[] attrIdsLcU3 = new int[]{
		2130969802, 2130970010, 2130970150};
	/**
	 * attrIdsLcY3 and attrIdsLcZ3 share ids, but attrIdsLcZ3 puts 16842754 first, so 16842766 is
	 * at position 0 here and at 1 there. attrIdsLcY3's last id, 16843232, does not appear in
	 * attrIdsLcZ3 at all.
	 */
	public static final int[] attrIdsLcY3 = new int[]{
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static final int[] attrIdsLcZ3 = new int[]{
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375,
		2130968590, 2130968610, 2130968612, 2130968626, 2130968839, 2130969555, 2130969556, 2130969816, 2130969950, 2130970170};
	public static final int[] attrIdsUcA3 = new int[]{
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969889, 2130970007};
	/**
	 * Consecutive ids again: position k holds 2130969772 + k for k from 0 to 5.
	 */
	public static final int[] attrIdsUcB3 = new int[]{
		2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777};
	public static final int[] attrIdsUcC3 = new int[]{
		2130968645, 2130969394, 2130969792, 2130969794, 2130969854, 2130970185};
	public static final int[] attrIdsUcD3 = new int[]{
		2130969820, 2130969823};
	public static final int[] attrIdsUcE3 = new int[]{
		2130968649, 2130969337, 2130969632, 2130969778, 2130969793, 2130969954};
	public static final int[] attrIdsUcF3 = new int[]{
		2130969355, 2130969633};
	public static final int[] attrIdsUcG3 = new int[]{
		2130970087, 2130970088, 2130970089};
	/**
	 * attrIdsUcH3 (11 entries) and attrIdsUcJ3 (23 entries) share several ids. For example,
	 * 2130969595 is at position 2 here and at 5 in attrIdsUcJ3.
	 */
	public static final int[] attrIdsUcH3 = new int[]{
		2130968670, 2130969415, 2130969595, 2130969601, 2130969602, 2130969605, 2130969617, 2130969618, 2130969619, 2130969628, 2130969762};
	public static final int[] attrIdsUcI3 = new int[]{
		2130969527, 2130969763};
	public static final int[] attrIdsUcJ3 = new int[]{
		16842964, 16842973, 16843039, 2130969415, 2130969527, 2130969595, 2130969598, 2130969600, 2130969601, 2130969602, 2130969603,
		2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969616, 2130969619, 2130969762, 2130969941,
		2130969944};
	public static final int[] attrIdsUcK3 = new int[]{
		2130968786, 2130970086};
	public static final int[] attrIdsUcL3 = new int[]{
		2130969388, 2130969389, 2130969390, 2130969698, 2130969751, 2130969759, 2130969798, 2130969808, 2130969824, 2130970171, 2130970172,
		2130970173};
	/**
	 * 16843126 is at position 0 here and at position 1 in attrIdsUcE4, after 16842930.
	 */
	public static final int[] attrIdsUcM3 = new int[]{
		16843126, 16843465, 2130969833};
	public static final int[] attrIdsUcN3 = new int[]{
		2130969993};
	public static final int[] attrIdsUcO3 = new int[]{
		16842972, 16843551, 2130969671, 2130969793, 2130970202};
	public static final int[] attrIdsUcP3 = new int[]{
		2130969746};
	public static final int[] attrIdsUcR3 = new int[]{
		2130969768, 2130970199};
	public static final int[] attrIdsUcS3 = new int[]{
		2130969835, 2130969841};
	public static final int[] attrIdsUcT3 = new int[]{
		16842948, 16842987, 16842993, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969634, 2130969912, 2130969972,
		2130969984};
	public static final int[] attrIdsUcU3 = new int[]{
		2130969579};
	public static final int[] attrIdsUcV3 = new int[]{
		2130968693};
	/**
	 * attrIdsUcX3 has 19 entries, at positions 0 to 18.
	 */
	public static final int[] attrIdsUcX3 = new int[]{
		16842970, 16843039, 16843296, 16843364, 2130968792, 2130968831, 2130969356, 2130969520, 2130969557, 2130969630, 2130969894,
		2130969895, 2130969924, 2130969925, 2130970008, 2130970017, 2130970038, 2130970039, 2130970203};
	public static final int[] attrIdsUcY3 = new int[]{
		2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867};
	/**
	 * The first seven ids of attrIdsLcJ4 are consecutive, so position k holds 2130968846 + k for k
	 * from 0 to 6. attrIdsUcZ holds five of these ids at positions 8 to 12, leaving out 2130968848
	 * and 2130968851.
	 */
	public static final int[] attrIdsLcJ4 = new int[]{
		2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130969941, 2130969944, 2130970005, 2130970006};
	/**
	 * attrIdsLcT4 has 22 entries, at positions 0 to 21.
	 */
	public static final int[] attrIdsLcT4 = new int[]{
		16842766, 16842788, 16843078, 16843486, 16843487, 2130969521, 2130969522, 2130969626, 2130969627, 2130970131, 2130970132, 2130970133,
		2130970134, 2130970135, 2130970139, 2130970140, 2130970141, 2130970145, 2130970176, 2130970177, 2130970178, 2130970180};
	/**
	 * Position k holds 2130969968 + k for k from 0 to 2.
	 */
	public static final int[] attrIdsLcU4 = new int[]{
		2130969968, 2130969969, 2130969970};
	public static final int[] attrIdsLcV4 = new int[]{
		16843039, 2130968611, 2130968646, 2130968667, 2130968670, 2130968671, 2130969415, 2130969752};
	public static final int[] attrIdsUcE4 = new int[]{
		16842930, 16843126, 16843131, 16843362, 2130969872};
	public static final int[] attrIdsUcF4 = new int[]{
		16842960, 2130968837};
	public static final int[] attrIdsUcG4 = new int[]{
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] attrIdsUcH4 = new int[]{
		16843161};
	public static final int[] attrIdsUcI4 = new int[]{
		2130969358};
	/**
	 * attrIdsUcJ4 has 14 entries. Its 16843074, at position 2, is position 0 of attrIdsLcY.
	 */
	public static final int[] attrIdsUcJ4 = new int[]{
		16843044, 16843045, 16843074, 2130969956, 2130969981, 2130970051, 2130970052, 2130970056, 2130970136, 2130970137, 2130970138,
		2130970175, 2130970182, 2130970183};
	public static final int[] attrIdsUcK4 = new int[]{
		2130970197};
	public static final int[] attrIdsUcL4 = new int[]{
		16842754, 16842994, 16843087};
	/**
	 * attrIdsUcM4 has 26 entries, at positions 0 to 25. The ids rise mostly by one, but not at
	 * every step, so a position cannot be computed from the first id by addition.
	 */
	public static final int[] attrIdsUcM4 = new int[]{
		2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069,
		2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080,
		2130970081, 2130970083, 2130970084, 2130970085};
	/**
	 * attrIdsUcN4 has 16 entries, at positions 0 to 15.
	 */
	public static final int[] attrIdsUcN4 = new int[]{
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969503,
		2130969512, 2130970090, 2130970121};
	public static final int[] attrIdsLcB5 = new int[]{
		2130970119};
	/**
	 * attrIdsLcD5 has 65 entries, at positions 0 to 64, which covers the largest index constant
	 * here, 64.
	 */
	public static final int[] attrIdsLcD5 = new int[]{
		16842766, 16842906, 16843039, 16843071, 16843088, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
		2130968715, 2130968716, 2130968717, 2130968718, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969422,
		2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442,
		2130969443, 2130969449, 2130969531, 2130969532, 2130969533, 2130969534, 2130969539, 2130969540, 2130969541, 2130969542, 2130969849,
		2130969850, 2130969851, 2130969852, 2130969853, 2130969864, 2130969865, 2130969866, 2130969886, 2130969887, 2130969888, 2130969941,
		2130969944, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130970014, 2130970015, 2130970016};
	public static final int[] attrIdsLcP6 = new int[]{
		16842804, 2130969432, 2130969433};
	/**
	 * attrIdsLcT6 (30 entries) shares 2130968840 to 2130968845 with attrIdsLcA. These ids sit at
	 * positions 5 to 10 here but at 3 to 8 in attrIdsLcA.
	 */
	public static final int[] attrIdsLcT6 = new int[]{
		16842927, 16843072, 2130968726, 2130968801, 2130968802, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845,
		2130969719, 2130969720, 2130969753, 2130969762, 2130969800, 2130969801, 2130969872, 2130970009, 2130970011, 2130970012, 2130970148,
		2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159, 2130970160};
	public static final int[] attrIdsLcU6 = new int[]{
		16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670};
	/**
	 * attrIdsLcV6 equals attrIdsUcM1 from position 1 to 11. Position k here holds the id at
	 * position k + 1 there; for example, 16843552 is 0 here and 1 in attrIdsUcM1.
	 */
	public static final int[] attrIdsLcV6 = new int[]{
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
	public static final int[] attrIdsLcW6 = new int[]{
		16842960, 2130968660, 2130968833, 2130968834, 2130969410, 2130969633, 2130969790, 2130969854, 2130969985, 2130970184, 2130970186};
	/**
	 * 2130968837 is position 0 here and position 1 in attrIdsUcF4.
	 */
	public static final int[] attrIdsLcX6 = new int[]{
		2130968837, 2130969908, 2130969909, 2130969910, 2130969911};
	public static final int[] attrIdsLcY6 = new int[]{
		16842752, 16842970, 2130969837, 2130969840, 2130970123};
	public static final int[] attrIdsLcZ6 = new int[]{
		16842964, 2130968670, 2130968671};
	/**
	 * attrIdsUcA6 holds only 16842948, which is also position 0 of attrIdsLcK1, attrIdsLcL1,
	 * attrIdsLcN1 and attrIdsUcR1.
	 */
	public static final int[] attrIdsUcA6 = new int[]{
		16842948};
	public static final int[] attrIdsUcB6 = new int[]{
		16842960, 16842994, 16842995};
	/**
	 * Assigning an array copies only the reference, so checkBoxAttrs is the very array held in
	 * R.styleable.MaterialCheckBox, not a copy. Initializing this class also reads that R field.
	 */
	public static final int[] checkBoxAttrs = R.styleable.MaterialCheckBox;
	/**
	 * By the generated R naming rule, R.styleable.MaterialCheckBox_buttonTint is the position of
	 * that attribute within R.styleable.MaterialCheckBox. This value therefore belongs with
	 * checkBoxAttrs and not with the arrays above.
	 */
	public static final int checkBoxButtonTint = R.styleable.MaterialCheckBox_buttonTint;
	/**
	 * Likewise, this is the position of the useMaterialThemeColors attribute within checkBoxAttrs.
	 */
	public static final int checkBoxUseMaterialThemeColors = R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
