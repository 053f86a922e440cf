/*
 * Holds attribute identifier arrays used as styleable lists, with index constants naming positions
 * in two of them. An index constant has to match its array's order.
 */
package styleables;

public final class StyleableAttrs {
    // Indices into attrsDialog
    public static final int Dialog_android_background = 0;
    public static final int Dialog_description = 1;
    public static final int Dialog_text = 2;
    // Indices into attrsShort
    public static final int Short_android_background = 0;
    public static final int Short_android_text = 1;

    public static final int[] attrsLabel = {16843173, 16843551, 2130968625};
    public static final int[] attrsLine = {2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510};
    public static final int[] attrsTable = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969502, 2130969511, 2130969512, 2130969513, 2130970192};
    public static final int[] attrsDialog = {16842755, 16842960, 16842961};
    public static final int[] attrsShort = {16842755, 16842961};
    public static final int[] attrsTheme = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsPair = {16843173, 16844052};
}
