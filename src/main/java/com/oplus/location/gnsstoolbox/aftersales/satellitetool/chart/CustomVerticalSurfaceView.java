/*
 * Draws a vertical bar chart of satellite signal values onto a SurfaceView: a white background, a
 * 0–60 grid with axis labels, a colored legend, one bar per signal with its value above and its ID
 * below, and a title line with in-use and in-view counts. Callers pass grouped data through
 * setData, where each group's index picks its colors from lineColors (used in fix) or
 * lineColorsThin (not used). setDrawing(true) starts a Timer that redraws every 1100 ms, but only
 * while dataSets is non-empty; drawBars empties the groups and the outer list after each frame, so
 * each batch is drawn once. setmContext, setLablesValues and setTableColors must be called before
 * any frame, because drawAxes reads all three.
 */
package com.oplus.location.gnsstoolbox.aftersales.satellitetool.chart;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.oplus.location.R;

import gnss.DecimalUtils;
import model.SatelliteSignal;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CustomVerticalSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    //默认设置

    private static final String         LOG_TAG                     = CustomVerticalSurfaceView.class.getSimpleName();
    //y轴0-60注记
    private final static String[]       AXIS_LABELS                 = {"60", "50", "40", "30", "20", "10", "0"};
    /**
     * Left and right inset in pixels; static, so every instance shares it.
     */
    private static       int            marginLeft                  = 50;
    private              int            viewWidth;
    private static       int            marginTop                   = 40;
    /**
     * Baseline of the ID labels under the bars and reference for the legend rows: 40 + 60 + 870 =
     * 970.
     */
    private static       int            tableY                      = marginTop + 60 + 870;
    /**
     * Zero line of the bars, 940. At 15 px per unit a value of 60 reaches 940 - 900 = 40, exactly
     * the top grid line at marginTop.
     */
    private static       int            axisBottom                  = marginTop + 60 + 840;
    private              float          textOffset                  = 0;
    /**
     * Drives the title's vertical position in drawBars. It is reset to 22 there only when fewer
     * than 20 bars are drawn.
     */
    private int textSize = 22;
    private static       int            barGap                      = 2;
    private static       int            legendGap                   = 5;
    private              int[]          lineColors;
    private              int[]          lineColorsThin;
    private              Paint          linePaint;
    private              Paint          textPaint;
    private              Paint          fillPaint;
    private Context context;
    private ArrayList<ArrayList<SatelliteSignal>> dataSets;

    /**
     * Number of bars the width is split into; it should equal the total size of all groups, or
     * bars overflow or leave a gap on the right.
     */
    private int      itemCount;
    //尺寸
    private float    columnSpacing;

    private boolean   drawing;
    private String    chartTitle;
    private String[]  lablesValues;
    private int[]     tableColors;
    private StringBuilder infoBuilder;
    private BlurMaskFilter blurFilter;

    private SurfaceHolder surfaceHolder;
    private Canvas        currentCanvas;

    private Timer     drawTimer;
    private TimerTask drawTask;

    /**
     * initPaints reads colors through getResources because the context field is still null here
     * until setmContext is called.
     */
    public CustomVerticalSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    private void drawAxes(Canvas canvas) {
        // 绘制无明显意义的背景线，营造出网格的效果
        //垂直网格线 y竖
        for (int i = 0; i < 11; i++) {
            //颜色
            linePaint.setColor(i > 0 ?
                    context.getColor(R.color.color_light_gray) : context.getColor(R.color.color_dim_gray));
            // With viewWidth 1100, columnSpacing is 100, so the lines sit at x = 50, 150 … 1050.
            // Only the first one (i = 0) is dim gray.
            float adjusX = i * columnSpacing + marginLeft;
            canvas.drawLine(adjusX, marginTop, adjusX,
                    marginTop + 60 + 840, linePaint);
        }
        //横向网格线 x横
        for (int i = 0; i < AXIS_LABELS.length; i++) {
            // The top (i = 0) and bottom (i = 6) lines are dim gray, and the five inner lines are
            // light gray.
            linePaint.setColor(i > 0 && i < 6 ? context.getColor(R.color.color_light_gray) :
                    context.getColor(R.color.color_dim_gray));
            // Rows are 150 px apart: y = 40, 190 … 940, matching 15 px per unit in drawBars.
            int adjusY = i * 150 + marginTop;
            canvas.drawLine(marginLeft, adjusY, viewWidth - marginLeft, adjusY,
                    linePaint);
            linePaint.setColor(context.getColor(R.color.color_dim_gray));
            // The label baseline is adjusY + 5, because 15 / 3 is integer division.
            textPaint.setColor(context.getColor(R.color.color_dim_gray));
            //注记
            canvas.drawText(AXIS_LABELS[i], 10, adjusY + 15 / 3, textPaint);
        }

        //绘制图例方块，营造出表格的效果

        linePaint.setTextAlign(Paint.Align.LEFT);
        // Legend text is drawn with linePaint so it takes the same color as its square.
        linePaint.setTextSize(20);

        //第一行最多8个图例，其余放在第二行
        for (int i = 0; i < lablesValues.length; i++) {
            // tableColors must have at least as many entries as lablesValues.
            linePaint.setColor(tableColors[i]);
            // Each legend slot is 120 px wide. For i = 2 the square spans x 290–315 (75 + 120·2)
            // and its text starts at 325. Entries from index 8 onward restart at column 0 on a
            // second row 25 px lower.
            if (i < 8) {
                //绘制注释矩形
                canvas.drawRect(i * 120 + marginLeft, tableY + 20,
                        marginLeft + legendGap + 20 + i * 140 - i * 20,
                        tableY + 40, linePaint);
                canvas.drawText(lablesValues[i],
                        marginLeft + legendGap * 2 + 20 + i * 140 - i * 20,
                        tableY + 40 - 2, linePaint);
            } else {
                int column = i - 8;
                canvas.drawRect(column * 120 + marginLeft, tableY + 45,
                        marginLeft + legendGap + 20 + column * 140 - column * 20,
                        tableY + 65, linePaint);
                canvas.drawText(lablesValues[i],
                        marginLeft + legendGap * 2 + 20 + column * 140 - column * 20,
                        tableY + 65 - 2, linePaint);
            }
        }

    }

    /**
     * Bars are numbered across all groups by itemIndex, so groups sit side by side in list order.
     * Counts of used and total signals feed the title.
     */
    private void drawBars(Canvas canvas) {

        int usedTotal = 0;
        int allTotal = 0;
        int itemIndex = 0;
        for (int i = 0; i < dataSets.size(); i++) {
            ArrayList<SatelliteSignal> dataSet = dataSets.get(i);
            for (int j = 0; j < dataSet.size(); j++) {
                SatelliteSignal satelliteSignal = dataSet.get(j);
                boolean usedInFix = satelliteSignal.isInUse();
                int satelliteID = satelliteSignal.getSvid();
                // The value is truncated to an int before it sets the bar height and label, so
                // 38.9 becomes 38.
                int cn0 = (int) satelliteSignal.getSnr();
                if (usedInFix) {
                    fillPaint.setColor(lineColors[i]);
                    usedTotal++;
                } else {
                    fillPaint.setColor(lineColorsThin[i]);
                }
                allTotal++;
                textPaint.setColor(lineColors[i]);
                // Example: cn0 45 gives top y = 940 - 675 = 265.
                int adjusY = axisBottom - 15 * cn0;
                // Each bar gets an equal share of the inner width, minus barGap. Bar k then spans
                // from 50 + 2·(k+1) + column·k to one column further.
                float column =
                        (DecimalUtils.divide2((float) (viewWidth - marginLeft * 2), itemCount, 1)
                                - barGap);
                // With fewer than 20 bars, labels are shifted a third of the bar width to the
                // right. With more, they start at the bar's left edge.
                if (itemCount < 20) {
                    textSize = 22;
                    textOffset = DecimalUtils.divide2(column, 3, 1);
                } else {
                    textOffset = 0;
                }
                //矩形绘制
                canvas.drawRect(marginLeft + barGap * (itemIndex + 1) + column * itemIndex,
                        adjusY,
                        marginLeft + barGap * (itemIndex + 1) + column * (itemIndex + 1),
                        axisBottom, fillPaint);
                //对应的cn0数值
                canvas.drawText(String.valueOf(cn0),
                        marginLeft + barGap * (itemIndex + 1) + column * itemIndex + textOffset,
                        adjusY - 20, textPaint);
                // The ID label below is light gray; the next bar sets the group color again at the
                // top of the loop.
                textPaint.setColor(context.getColor(R.color.color_light_gray));
                //对应的prn编号
                canvas.drawText(String.valueOf(satelliteID),
                        marginLeft + barGap * (itemIndex + 1) + column * itemIndex + textOffset,
                        tableY, textPaint);
                itemIndex++;
            }
            // This empties the caller's own list, since setData stores the reference it was given.
            dataSet.clear();
        }

        // This size stays on textPaint, so every bar label after the first frame is also drawn at
        // 23.
        textPaint.setTextSize(23);
        textPaint.setColor(context.getColor(R.color.color_dim_gray));
        //title
        infoBuilder.append(chartTitle).append(" InUsed:").append(usedTotal)
                .append(" InView:").append(allTotal);
        // The baseline is marginTop + textSize + 3, e.g. 40 + 22 + 3 = 65.
        canvas.drawText(infoBuilder.toString(),marginLeft + 5,marginTop + textSize + 3, textPaint);
        // An empty list makes the timer task skip drawing until setData supplies a new batch.
        // Resetting infoBuilder keeps titles from piling up across frames.
        dataSets.clear();
        infoBuilder.setLength(0);
    }

    /**
     * 绘制一帧数据
     **/
    private void drawFrame() {
        try {
            // lockCanvas returns null while the surface is not ready; that frame is then skipped.
            currentCanvas = surfaceHolder.lockCanvas();
            if (currentCanvas != null) {
                //刷新背景
                currentCanvas.drawColor(Color.WHITE);
                //绘制表格线和竖线，营造出表格的效果
                drawAxes(currentCanvas);
                //绘制条形图
                drawBars(currentCanvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posting in finally releases the locked canvas even when drawing throws, for example
            // when context is still unset.
            if (currentCanvas != null && surfaceHolder != null) {
                surfaceHolder.unlockCanvasAndPost(currentCanvas);
            }
        }
    }

    /**
     * Example: AT_MOST 1500 gives 1100; UNSPECIFIED gives 1100; EXACTLY keeps the given size.
     */
    private int measureSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(1100, size);
                break;
            case MeasureSpec.UNSPECIFIED:
                size = 1100;
                break;
            default:
                size = 0;
        }
        return size;
    }

    private void initPaints() {

        Log.i(LOG_TAG, "init:");
        //初始化画笔
        blurFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(4);
        // An inner blur of radius 1 softens the bar edges.
        fillPaint.setMaskFilter(blurFilter);

        //画竖线
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.color_dim_gray, null));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(R.color.color_dim_gray, null));
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(1);

        //获取SurfaceHolder对象
        surfaceHolder = getHolder();

        //设置回调
        surfaceHolder.addCallback(this);

        // Guards keep existing objects if these fields are already set.
        if (infoBuilder == null){
            infoBuilder = new StringBuilder();
        }

        if (dataSets == null) {
            dataSets = new ArrayList<>();
        }
    }

    private void startTimer() {
        Log.i(LOG_TAG, "startTimer");
        try {
            drawTimer = new Timer();
            drawTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (dataSets.size() > 0) {
                            drawFrame();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first run is immediate, then one every 1100 ms, on the Timer's own thread rather
            // than the UI thread.
            drawTimer.schedule(drawTask, 0, 1100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call repeatedly; the nulls let a later startTimer build a fresh Timer, since a
     * cancelled Timer cannot be rescheduled.
     */
    private void stopTimer() {
        Log.i(LOG_TAG, "stopTimer: ");
        if (drawTimer != null) {
            drawTimer.cancel();
            drawTimer = null;
        }
        if (drawTask != null) {
            drawTask.cancel();
            drawTask = null;
        }
    }

    //getter
    public String getChartTitle() {
        return chartTitle;
    }

    public String[] getLablesValues() {
        return lablesValues;
    }

    public int[] getLineColors() {
        return lineColors;
    }

    public int[] getLineColorsThin() {
        return lineColorsThin;
    }

    public int[] getTableColors() {
        return tableColors;
    }

    public Context getmContext() {
        return context;
    }

    //setter
    public void setData(ArrayList<ArrayList<SatelliteSignal>> data, int itemCount) {
        // Only the reference is stored; the next frame draws this data and then clears it.
        this.dataSets = data;
        this.itemCount = itemCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            viewWidth = measureSize(widthMeasureSpec);
            int viewHeight = measureSize(heightMeasureSpec);
            // The literal 50 matches marginLeft's initial value.
            columnSpacing = DecimalUtils.divide2(viewWidth - 50 * 2, 10, 1);
            setMeasuredDimension(viewWidth, viewHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
        Log.i(LOG_TAG, "setDrawing: isDrawing:" + drawing);
        if (drawing) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    public void setLablesValues(String[] lablesValues) {
        this.lablesValues = lablesValues;
    }

    public void setLineColors(int[] lineColors) {
        this.lineColors = lineColors;
    }

    public void setLineColorsThin(int[] lineColorsThin) {
        this.lineColorsThin = lineColorsThin;
    }

    public void setTableColors(int[] tableColors) {
        this.tableColors = tableColors;
    }

    public void setmContext(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i(LOG_TAG, "surfaceCreated: ");
        // Draws the grid and title at once, even with no data, so the view is not blank before the
        // first timer frame.
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Log.i(LOG_TAG, "surfaceChanged: ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.i(LOG_TAG, "surfaceDestroyed: ");
        // Stops the timer so no frame tries to lock a canvas on a destroyed surface.
        stopTimer();
        drawing = false;
    }


}
