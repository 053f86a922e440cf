/*
 * Supplies int constants and int arrays for reading styled attributes, with no state or behavior
 * of its own. Each array lists attribute ids; each attrIdN constant is a position within one such
 * array. An Android caller passes an array to Context.obtainStyledAttributes and reads the
 * returned TypedArray by position, so attrIdN values act as TypedArray indexes, never as ids.
 * Every array is in ascending numeric order, and some ids appear in several arrays at different
 * positions. The attrIdN fields are compile-time constants, so their values are copied into
 * callers' compiled code, and callers must be recompiled after any change here.
 */
package resources;

/** Styleable attribute index constants and attribute id arrays. */
public final class AttrIds
{

   /**
    * Nothing in code ties an attrIdN constant to the array it indexes; the pairing exists only
    * where a caller uses both. Values repeat freely (0 appears many times) because each counts
    * from the start of its own array. An index works only with an array longer than its value: 0
    * fits any non-empty array, while attrId11 = 86 is in range only for widgetAttrIds, the one
    * array with more than 30 entries. Renumbering a constant without reordering its array makes
    * callers read a different attribute without any error.
    */
   public static final int attrId1 = 2;
   public static final int attrId2 = 0;
   public static final int attrId3 = 1;
   public static final int attrId4 = 18;
   public static final int attrId5 = 3;
   public static final int attrId6 = 1;
   public static final int attrId7 = 2;
   public static final int attrId8 = 0;
   public static final int attrId9 = 19;
   public static final int attrId10 = 4;
   public static final int attrId11 = 86;
   public static final int attrId12 = 3;
   public static final int attrId13 = 1;
   public static final int attrId14 = 20;
   public static final int attrId15 = 5;
   public static final int attrId16 = 116;
   public static final int attrId17 = 4;
   public static final int attrId18 = 2;
   public static final int attrId19 = 21;
   public static final int attrId20 = 117;
   public static final int attrId21 = 5;
   public static final int attrId22 = 3;
   public static final int attrId23 = 22;
   public static final int attrId24 = 118;
   public static final int attrId25 = 6;
   public static final int attrId26 = 4;
   public static final int attrId27 = 23;
   public static final int attrId28 = 0;
   public static final int attrId29 = 119;
   public static final int attrId30 = 7;
   public static final int attrId31 = 24;
   public static final int attrId32 = 1;
   public static final int attrId33 = 120;
   public static final int attrId34 = 8;
   public static final int attrId35 = 25;
   public static final int attrId36 = 2;
   public static final int attrId37 = 121;
   public static final int attrId38 = 9;
   public static final int attrId39 = 26;
   public static final int attrId40 = 3;
   public static final int attrId41 = 122;
   public static final int attrId42 = 10;
   public static final int attrId43 = 0;
   public static final int attrId44 = 27;
   public static final int attrId45 = 4;
   public static final int attrId46 = 123;
   public static final int attrId47 = 11;
   public static final int attrId48 = 1;
   public static final int attrId49 = 28;
   public static final int attrId50 = 5;
   public static final int attrId51 = 124;
   public static final int attrId52 = 12;
   public static final int attrId53 = 2;
   public static final int attrId54 = 29;
   public static final int attrId55 = 6;
   public static final int attrId56 = 125;
   public static final int attrId57 = 13;
   public static final int attrId58 = 3;
   public static final int attrId59 = 7;
   public static final int attrId60 = 126;
   public static final int attrId61 = 14;
   public static final int attrId62 = 4;
   public static final int attrId63 = 0;
   public static final int attrId64 = 15;
   public static final int attrId65 = 5;
   public static final int attrId66 = 4;
   public static final int attrId67 = 0;
   public static final int attrId68 = 16;
   public static final int attrId69 = 6;
   public static final int attrId70 = 17;
   public static final int attrId71 = 7;
   public static final int attrId72 = 0;
   public static final int attrId73 = 18;
   public static final int attrId74 = 8;
   public static final int attrId75 = 1;
   public static final int attrId76 = 1;
   public static final int attrId77 = 0;
   public static final int attrId78 = 19;
   public static final int attrId79 = 9;
   public static final int attrId80 = 2;
   public static final int attrId81 = 2;
   public static final int attrId82 = 1;
   public static final int attrId83 = 20;
   public static final int attrId84 = 10;
   public static final int attrId85 = 3;
   public static final int attrId86 = 2;
   public static final int attrId87 = 21;
   public static final int attrId88 = 11;
   public static final int attrId89 = 0;
   public static final int attrId90 = 3;
   public static final int attrId91 = 22;
   public static final int attrId92 = 12;
   public static final int attrId93 = 1;
   public static final int attrId94 = 0;
   public static final int attrId95 = 13;
   public static final int attrId96 = 2;
   public static final int attrId97 = 1;
   public static final int attrId98 = 1;
   public static final int attrId99 = 2;
   public static final int attrId100 = 5;
   public static final int attrId101 = 0;
   public static final int attrId102 = 3;
   public static final int attrId103 = 7;
   public static final int attrId104 = 1;
   public static final int attrId105 = 8;
   public static final int attrId106 = 2;
   public static final int attrId107 = 0;
   public static final int attrId108 = 0;
   public static final int attrId109 = 3;
   public static final int attrId110 = 1;
   public static final int attrId111 = 1;
   public static final int attrId112 = 0;
   public static final int attrId113 = 10;
   public static final int attrId114 = 2;
   public static final int attrId115 = 2;
   public static final int attrId116 = 2;
   public static final int attrId117 = 11;
   public static final int attrId118 = 3;
   public static final int attrId119 = 3;
   public static final int attrId120 = 0;
   public static final int attrId121 = 12;
   public static final int attrId122 = 7;
   public static final int attrId123 = 4;
   public static final int attrId124 = 1;
   public static final int attrId125 = 13;
   public static final int attrId126 = 9;
   public static final int attrId127 = 5;
   public static final int attrId128 = 2;
   public static final int attrId129 = 0;
   public static final int attrId130 = 14;
   public static final int attrId131 = 10;
   public static final int attrId132 = 6;
   public static final int attrId133 = 3;
   public static final int attrId134 = 1;
   public static final int attrId135 = 15;
   public static final int attrId136 = 12;
   public static final int attrId137 = 4;
   public static final int attrId138 = 13;
   public static final int attrId139 = 1;
   public static final int attrId140 = 5;
   public static final int attrId141 = 0;
   public static final int attrId142 = 0;
   public static final int attrId143 = 14;
   public static final int attrId144 = 2;
   public static final int attrId145 = 6;
   public static final int attrId146 = 1;
   public static final int attrId147 = 2;
   public static final int attrId148 = 15;
   public static final int attrId149 = 3;
   public static final int attrId150 = 7;
   public static final int attrId151 = 2;
   public static final int attrId152 = 3;
   public static final int attrId153 = 17;
   public static final int attrId154 = 4;
   public static final int attrId155 = 8;
   public static final int attrId156 = 3;
   public static final int attrId157 = 4;
   public static final int attrId158 = 20;
   public static final int attrId159 = 5;
   public static final int attrId160 = 4;
   public static final int attrId161 = 5;
   public static final int attrId162 = 22;
   public static final int attrId163 = 6;
   public static final int attrId164 = 5;
   public static final int attrId165 = 6;
   public static final int attrId166 = 25;
   public static final int attrId167 = 7;
   public static final int attrId168 = 0;
   public static final int attrId169 = 6;
   public static final int attrId170 = 7;
   public static final int attrId171 = 26;
   public static final int attrId172 = 8;
   public static final int attrId173 = 1;
   public static final int attrId174 = 7;
   public static final int attrId175 = 8;
   public static final int attrId176 = 27;
   public static final int attrId177 = 9;
   public static final int attrId178 = 8;
   public static final int attrId179 = 9;
   public static final int attrId180 = 28;
   public static final int attrId181 = 10;
   public static final int attrId182 = 0;
   public static final int attrId183 = 9;
   public static final int attrId184 = 10;
   public static final int attrId185 = 11;
   public static final int attrId186 = 1;
   public static final int attrId187 = 10;
   public static final int attrId188 = 11;
   public static final int attrId189 = 0;
   public static final int attrId190 = 12;
   public static final int attrId191 = 2;
   public static final int attrId192 = 11;
   public static final int attrId193 = 12;
   public static final int attrId194 = 13;
   public static final int attrId195 = 3;
   public static final int attrId196 = 12;
   public static final int attrId197 = 13;
   public static final int attrId198 = 0;
   public static final int attrId199 = 14;
   public static final int attrId200 = 4;
   public static final int attrId201 = 13;
   public static final int attrId202 = 14;
   public static final int attrId203 = 17;
   public static final int attrId204 = 5;
   public static final int attrId205 = 14;
   public static final int attrId206 = 15;
   public static final int attrId207 = 18;
   public static final int attrId208 = 15;
   public static final int attrId209 = 16;
   public static final int attrId210 = 0;
   public static final int attrId211 = 0;
   public static final int attrId212 = 18;
   public static final int attrId213 = 17;

   /**
    * Holds 29 ids, so indexes 0 to 28 are valid. Inserting an id here to keep the ascending order
    * moves every later entry up by one, so each constant pointing at those later entries has to
    * move with it.
    */
   public static final int[] mainAttrIds =
         {
            2130968661, 2130968668, 2130968669, 2130968840, 2130968841, 2130968842,
            2130968843, 2130968844, 2130968845, 2130969345, 2130969375, 2130969376,
            2130969415, 2130969530, 2130969537, 2130969543, 2130969544, 2130969547,
            2130969564, 2130969604, 2130969719, 2130969803, 2130969872, 2130969892,
            2130969893, 2130970009, 2130970013, 2130970148, 2130970161
         };
   /**
    * Holds one id, so only index 0 is valid and the TypedArray built from it has length 1.
    */
   public static final int[] systemStateAttrIds =
         {
            16842931
         };
   /**
    * Holds one id, so only index 0 is valid.
    */
   public static final int[] systemFlagAttrIds =
         {
            16843071
         };
   /**
    * Holds no ids, so a TypedArray built from it has length 0 and no index constant can be read
    * from it.
    */
   public static final int[] emptyAttrIds =
         {
         };
   /**
    * Holds 6 ids, five of which also appear in mainAttrIds at other positions. For example,
    * 2130970161 is index 5 here but index 28 in mainAttrIds, so an index taken from one array
    * cannot be reused for the other.
    */
   public static final int[] toolbarAttrIds =
         {
            2130968661, 2130968668, 2130968799, 2130969530, 2130970013, 2130970161
         };
   /**
    * Holds 2 ids, so only indexes 0 and 1 are valid.
    */
   public static final int[] buttonAttrIds =
         {
            2130969446, 2130969570
         };
   /**
    * Holds 8 ids, so indexes 0 to 7 are valid.
    */
   public static final int[] frameAttrIds =
         {
            16842994, 2130968727, 2130968728, 2130969706, 2130969707, 2130969799,
            2130969957, 2130969959
         };
   /**
    * Holds 6 ids. borderAttrIds lists the same six ids in the same order, so indexes 0 to 5 read
    * the same attributes from either array.
    */
   public static final int[] textAttrIds =
         {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
         };
   /**
    * Holds 2 ids. 16843161 sits at index 1 here, but at index 0 in groupAttrIds and anchorAttrIds.
    */
   public static final int[] pairAttrIds =
         {
            16842960, 16843161
         };
   /**
    * Holds 4 ids, with 16843161 first at index 0.
    */
   public static final int[] groupAttrIds =
         {
            16843161, 16843849, 16843850, 16843851
         };
   /**
    * Holds 4 ids, so indexes 0 to 3 are valid.
    */
   public static final int[] pickerAttrIds =
         {
            16843033, 2130969983, 2130970146, 2130970147
         };
   public static final int[] spinnerAttrIds =
         {
            16843074, 2130970142, 2130970143, 2130970144
         };
   /**
    * Holds 7 ids, so indexes 0 to 6 are valid.
    */
   public static final int[] gridAttrIds =
         {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
         };
   /**
    * Holds 21 ids (indexes 0 to 20). Its last four entries, from 2130969503 to 2130970121, also
    * end windowAttrIds. In list they sit at 15, 16, 19 and 20; in window they sit at 12 to 15.
    */
   public static final int[] listAttrIds =
         {
            16842804, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659,
            2130969395, 2130969397, 2130969398, 2130969400, 2130969402, 2130969403,
            2130969404, 2130969405, 2130969480, 2130969503, 2130969512, 2130969629,
            2130969699, 2130970090, 2130970121
         };
   /**
    * Holds 121 ids, so indexes 0 to 120 are valid. It is the largest array and the only one for
    * which index values of 30 or more are in range.
    */
   public static final int[] widgetAttrIds =
         {
            16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580,
            2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
            2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
            2130968606, 2130968607, 2130968608, 2130968609, 2130968614, 2130968617,
            2130968618, 2130968619, 2130968620, 2130968654, 2130968700, 2130968720,
            2130968721, 2130968722, 2130968723, 2130968724, 2130968729, 2130968730,
            2130968749, 2130968760, 2130968810, 2130968811, 2130968812, 2130968813,
            2130968814, 2130968815, 2130968816, 2130968823, 2130968824, 2130968830,
            2130968855, 2130969364, 2130969369, 2130969370, 2130969377, 2130969380,
            2130969407, 2130969408, 2130969411, 2130969412, 2130969414, 2130969543,
            2130969562, 2130969702, 2130969703, 2130969704, 2130969705, 2130969708,
            2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714,
            2130969715, 2130969716, 2130969843, 2130969847, 2130969848, 2130969871,
            2130969873, 2130969898, 2130969900, 2130969901, 2130969902, 2130969926,
            2130969932, 2130969935, 2130969936, 2130969974, 2130969976, 2130970055,
            2130970103, 2130970105, 2130970106, 2130970107, 2130970109, 2130970110,
            2130970111, 2130970112, 2130970116, 2130970117, 2130970165, 2130970166,
            2130970167, 2130970168, 2130970201, 2130970211, 2130970212, 2130970213,
            2130970214, 2130970215, 2130970216, 2130970217, 2130970218, 2130970219,
            2130970220
         };
   /**
    * Holds one id, so only index 0 is valid.
    */
   public static final int[] singleAttrIds =
         {
            2130968624
         };
   /**
    * Holds 3 ids, so indexes 0 to 2 are valid.
    */
   public static final int[] tripleAttrIds =
         {
            16843173, 16843551, 2130968625
         };
   /**
    * Holds 4 ids, so indexes 0 to 3 are valid.
    */
   public static final int[] quadAttrIds =
         {
            16843015, 2130968725, 2130968731, 2130968732
         };
   /**
    * Holds 8 ids, so indexes 0 to 7 are valid.
    */
   public static final int[] menuAttrIds =
         {
            2130968651, 2130968652, 2130968678, 2130968809, 2130969401, 2130969518,
            2130969973, 2130970130
         };
   /**
    * Holds 7 consecutive ids, so indexes 0 to 6 are valid.
    */
   public static final int[] tabAttrIds =
         {
            2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509,
            2130969510
         };
   /**
    * Holds 10 ids, so indexes 0 to 9 are valid. 2130969512 sits at index 7 here, while listAttrIds
    * has it at 16.
    */
   public static final int[] progressAttrIds =
         {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969502, 2130969511,
            2130969512, 2130969513, 2130970192
         };
   /**
    * Holds 3 ids. rangeAttrIds is this array without its middle entry, so 16842961 is index 2 here
    * but index 1 there.
    */
   public static final int[] seekAttrIds =
         {
            16842755, 16842960, 16842961
         };
   /**
    * Holds 2 ids, so only indexes 0 and 1 are valid.
    */
   public static final int[] rangeAttrIds =
         {
            16842755, 16842961
         };
   /**
    * Holds 12 ids, so indexes 0 to 11 are valid.
    */
   public static final int[] dialogAttrIds =
         {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
         };
   /**
    * Holds 2 ids. It shares 16843173 with tripleAttrIds, at index 0 in both.
    */
   public static final int[] switchAttrIds =
         {
            16843173, 16844052
         };
   /**
    * Holds 9 ids, so indexes 0 to 8 are valid.
    */
   public static final int[] sliderAttrIds =
         {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969376, 2130969379,
            2130969761, 2130969952
         };
   /**
    * Holds 4 ids. Its first entry is the single id of systemStateAttrIds.
    */
   public static final int[] ratingAttrIds =
         {
            16842931, 16842996, 16842997, 16843137
         };
   /**
    * Holds 2 ids, so only indexes 0 and 1 are valid.
    */
   public static final int[] scrollAttrIds =
         {
            16843436, 16843437
         };
   /**
    * Holds 6 ids, five of which also appear, in the same relative order, among the first eight of
    * viewAttrIds. Their indexes still differ between the two arrays.
    */
   public static final int[] tileAttrIds =
         {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
         };
   /**
    * Holds 23 ids, so indexes 0 to 22 are valid. The first 13 entries are below every
    * 2130968xxx-range id, and that block comes after them to keep the array ascending.
    */
   public static final int[] viewAttrIds =
         {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612,
            2130968626, 2130968839, 2130969555, 2130969556, 2130969816, 2130969950, 2130970170
         };
   /**
    * Holds 9 ids, so indexes 0 to 8 are valid.
    */
   public static final int[] cardAttrIds =
         {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969889,
            2130970007
         };
   /**
    * Holds 3 ids. It shares 16843126 with panelAttrIds, at index 0 here and index 1 there.
    */
   public static final int[] chipAttrIds =
         {
            16843126, 16843465, 2130969833
         };
   /**
    * Holds one id, so only index 0 is valid.
    */
   public static final int[] badgeAttrIds =
         {
            2130969993
         };
   /**
    * Holds 2 ids, so only indexes 0 and 1 are valid.
    */
   public static final int[] stripAttrIds =
         {
            2130969835, 2130969841
         };
   /**
    * Holds 19 ids, so indexes 0 to 18 are valid.
    */
   public static final int[] containerAttrIds =
         {
            16842970, 16843039, 16843296, 16843364, 2130968792, 2130968831, 2130969356, 2130969520,
            2130969557, 2130969630, 2130969894, 2130969895, 2130969924, 2130969925, 2130970008, 2130970017,
            2130970038, 2130970039, 2130970203
         };
   /**
    * Holds 5 ids. Its last entry, 2130969872, also appears in mainAttrIds and bodyAttrIds, each
    * time at a different index.
    */
   public static final int[] panelAttrIds =
         {
            16842930, 16843126, 16843131, 16843362, 2130969872
         };
   /**
    * Holds the same six ids, in the same order, as textAttrIds.
    */
   public static final int[] borderAttrIds =
         {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
         };
   /**
    * Holds one id, so only index 0 is valid.
    */
   public static final int[] anchorAttrIds =
         {
            16843161
         };
   /**
    * Holds 14 ids, so indexes 0 to 13 are valid.
    */
   public static final int[] iconAttrIds =
         {
            16843044, 16843045, 16843074, 2130969956, 2130969981, 2130970051, 2130970052, 2130970056,
            2130970136, 2130970137, 2130970138, 2130970175, 2130970182, 2130970183
         };
   /**
    * Holds 16 ids (indexes 0 to 15). The first twelve are all below the last four, which keeps the
    * array ascending.
    */
   public static final int[] windowAttrIds =
         {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969503, 2130969512, 2130970090, 2130970121
         };
   /**
    * Holds 30 ids (indexes 0 to 29). It shares 2130968840 to 2130968845 with mainAttrIds, at
    * indexes 5 to 10 here and 3 to 8 there.
    */
   public static final int[] bodyAttrIds =
         {
            16842927, 16843072, 2130968726, 2130968801, 2130968802, 2130968840, 2130968841, 2130968842,
            2130968843, 2130968844, 2130968845, 2130969719, 2130969720, 2130969753, 2130969762, 2130969800,
            2130969801, 2130969872, 2130970009, 2130970011, 2130970012, 2130970148, 2130970153, 2130970154,
            2130970155, 2130970156, 2130970157, 2130970158, 2130970159, 2130970160
         };
   /**
    * Holds 5 ids, so indexes 0 to 4 are valid.
    */
   public static final int[] headerAttrIds =
         {
            16842752, 16842970, 2130969837, 2130969840, 2130970123
         };
   /**
    * Holds 3 ids, so indexes 0 to 2 are valid.
    */
   public static final int[] footerAttrIds =
         {
            16842964, 2130968670, 2130968671
         };
   /**
    * Holds 3 ids. 16842960 is index 0 here and also appears in pair, seek, tile and view arrays.
    */
   public static final int[] labelAttrIds =
         {
            16842960, 16842994, 16842995
         };

}
