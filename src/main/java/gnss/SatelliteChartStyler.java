/*
 * Configures a chart view for either the dual-frequency or the single-frequency satellite display.
 * Each method sets a title string, the band labels, the context and three colour arrays for thick
 * lines, thin lines and the table. Each colour array has one entry per label at the same position,
 * so a band's lines and table entry share a hue.
 */
package gnss;

import android.content.Context;

import com.oplus.location.R;
import com.oplus.location.gnsstoolbox.aftersales.satellitetool.chart.CustomVerticalSurfaceView;

/**
 * 卫星图表样式处理器
 */
public class SatelliteChartStyler {
    /**
     * Eight bands for the single-frequency chart; label i takes colour i in each array of
     * applySingleFrequency.
     */
    private static final String[] primaryLabels = {"GPS L1", "GLO G1", "BDS B1I", "BDS B1C", "GAL E1", "QZSS L1", "SBAS", "OTHER"};
    /**
     * Eleven bands for the dual-frequency chart, matching the eleven colours in each array of
     * applyDualFrequency.
     */
    private static final String[] secondaryLabels = {"GPS L2", "GPS L5", "GLO G2", "GLO G3", "BDS B2a", "BDS B2b", "GAL E5a", "GAL E5b", "QZSS L5", "IRNSS", "OTHER"};

    public void applyDualFrequency(Context ctx, CustomVerticalSurfaceView view) {
        view.setLablesValues(secondaryLabels);
        view.setChartTitle(ctx.getString(R.string.ui_loc_df_sv));
        view.setmContext(ctx);
        // Thick-line colours by label position, e.g. index 0 dark blue for GPS L2 and index 10
        // black for OTHER.
        view.setLineColors(new int[]{
            ctx.getColor(R.color.color_dark_blue),
            ctx.getColor(R.color.color_blue),
            ctx.getColor(R.color.color_green),
            ctx.getColor(R.color.color_grass_green),
            ctx.getColor(R.color.color_red),
            ctx.getColor(R.color.color_hot_pink),
            ctx.getColor(R.color.color_purple),
            ctx.getColor(R.color.color_dray_purple),
            ctx.getColor(R.color.color_saddle_brown),
            ctx.getColor(R.color.color_gray),
            ctx.getColor(R.color.color_black)
        });
        // Lighter variants in the same order, so a band's thin line matches the hue of its thick
        // line.
        view.setLineColorsThin(new int[]{
            ctx.getColor(R.color.color_thin_dark_blue),
                ctx.getColor(R.color.color_thin_blue),
            ctx.getColor(R.color.color_hint_green),
            ctx.getColor(R.color.color_hint_grass_green),
            ctx.getColor(R.color.color_thin_red),
            ctx.getColor(R.color.color_thin_hot_pink),
            ctx.getColor(R.color.color_hint_purple),
            ctx.getColor(R.color.color_hint_dray_purple),
            ctx.getColor(R.color.color_hint_saddle_brown),
            ctx.getColor(R.color.color_hint_gray),
            ctx.getColor(R.color.color_hint_black)
        });
        // Table colours repeat the thick-line colours entry for entry.
        view.setTableColors(new int[]{
            ctx.getColor(R.color.color_dark_blue),
            ctx.getColor(R.color.color_blue),
            ctx.getColor(R.color.color_green),
            ctx.getColor(R.color.color_grass_green),
            ctx.getColor(R.color.color_red),
            ctx.getColor(R.color.color_hot_pink),
            ctx.getColor(R.color.color_purple),
            ctx.getColor(R.color.color_dray_purple),
            ctx.getColor(R.color.color_saddle_brown),
            ctx.getColor(R.color.color_gray),
            ctx.getColor(R.color.color_black)
        });
    }

    public void applySingleFrequency(Context ctx, CustomVerticalSurfaceView view) {
        view.setChartTitle(ctx.getString(R.string.ui_loc_sf_sv));
        view.setmContext(ctx);
        view.setLablesValues(primaryLabels);
        // Leaves out dark blue, grass green and dray purple from the dual list, so GPS L1 starts
        // on blue and OTHER still ends on black.
        view.setLineColors(new int[]{
            ctx.getColor(R.color.color_blue),
            ctx.getColor(R.color.color_green),
            ctx.getColor(R.color.color_red),
            ctx.getColor(R.color.color_hot_pink),
            ctx.getColor(R.color.color_purple),
            ctx.getColor(R.color.color_saddle_brown),
            ctx.getColor(R.color.color_gray),
            ctx.getColor(R.color.color_black)
        });
        // Lighter variants in the same eight-entry order as the thick lines above.
        view.setLineColorsThin(new int[]{
            ctx.getColor(R.color.color_thin_blue),
            ctx.getColor(R.color.color_hint_green),
            ctx.getColor(R.color.color_thin_red),
            ctx.getColor(R.color.color_thin_hot_pink),
            ctx.getColor(R.color.color_hint_purple),
            ctx.getColor(R.color.color_hint_saddle_brown),
            ctx.getColor(R.color.color_hint_gray),
            ctx.getColor(R.color.color_hint_black)
        });
        view.setTableColors(new int[]{
            ctx.getColor(R.color.color_blue),
            ctx.getColor(R.color.color_green),
            ctx.getColor(R.color.color_red),
            ctx.getColor(R.color.color_hot_pink),
            ctx.getColor(R.color.color_purple),
            ctx.getColor(R.color.color_saddle_brown),
            ctx.getColor(R.color.color_gray),
            ctx.getColor(R.color.color_black)
        });
    }
}
