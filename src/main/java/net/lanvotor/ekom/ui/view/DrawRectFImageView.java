/*
 * Image view that, when the user taps inside one of a set of rectangles, animates a red frame
 * around that rectangle and then reports it. setDrawRectItem scales the rectangles from the
 * coordinate space of bigImageRectF to the view's current size. onTouchEvent turns a short tap
 * into a rectangle lookup through findCrop, then starts a self-reposting runnable that invalidates
 * every 10 ms while onDraw grows the frame edge by edge using four step counters. When the last
 * edge is done, onDraw stops the runnable, draws the finished frame with a translucent fill and,
 * half a second later, hands the rectangle to the listener.
 */
package net.lanvotor.ekom.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.welriren.framework.Glob;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.model.DrawRectDetailItem;
import net.lanvotor.ekom.model.DrawRectItem;
import net.lanvotor.ekom.tools.Tools;

public class DrawRectFImageView extends AppCompatImageView {

    private int strokeColor = Color.RED;
    /**
     * Set to 6 dp in pixels in init; the frame's lines are offset by half of it so the whole
     * stroke lies inside the rectangle.
     */
    private float strokeWidth;
    private Paint paintLine = new Paint();
    private Paint paint, paintFill, paintTrans, paintTransFill;
    private IResultListener<DrawRectDetailItem> onItemClickListener;
    private DrawRectItem drawRectItem;
    private List<RectF> rectFList;
    private DrawRectDetailItem drawRectDetailItem;
    /**
     * Largest movement in pixels, on each axis, between down and up that still counts as a tap;
     * init sets it from 8 dp.
     */
    private int clickThreshold;
    private float startX, startY;
    private Handler handler = new Handler();
    /**
     * Length in pixels that the edge being drawn grows on each redraw.
     */
    private final int drawUnit = 100;
    // redraws every 10 ms while the frame animation is running
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Schedules itself again before invalidating, so it keeps running until onDraw removes
            // it when the frame is complete, or a new touch does.
            handler.postDelayed(this, 10);
            invalidate();
        }
    };
    /**
     * Step counts for the four edges, drawn in the order left (bottom to top), top (left to
     * right), right (top to bottom), then bottom (right to left); clearCounters resets all of
     * them.
     */
    private float counterY1Y2, counterY2Y1, counterX1X2, counterX2X1;

    public DrawRectFImageView(Context context) {
        super(context);
        init();
    }

    public DrawRectFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawRectFImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokeWidth = Glob.convertDpToPxManuel(getResources(), 6);
        clickThreshold = (int) Glob.convertDpToPxManuel(getResources(), 8);

        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        paintTrans = new Paint(paint);
        paintTrans.setColor(Color.TRANSPARENT);

        paintFill = new Paint();
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(Color.parseColor("#55000000"));

        paintTransFill = new Paint(paintFill);
        paintTransFill.setColor(Color.TRANSPARENT);

        // effect
        paintLine = new Paint();
        paintLine.setColor(Color.RED);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawRectDetailItem == null) {
            return;
        }

        // These locals shadow the touch-position fields and hold the selected rectangle's corners.
        float startX, startY, endX, endY;
        startX = drawRectDetailItem.rectF.left;
        startY = drawRectDetailItem.rectF.top;
        endX = drawRectDetailItem.rectF.right;
        endY = drawRectDetailItem.rectF.bottom;

        // Each branch redraws every finished edge in full plus the current edge at its new length,
        // since each frame is drawn from scratch. Example for a rectangle 350 px tall: over four
        // frames the left-edge counter goes 1, 2, 3, 4, drawing 100, 200, 300 and 400 px. On the
        // fifth frame 4 × 100 > 350, so drawing moves on to the top edge.
        if (counterY2Y1 * drawUnit <= (endY - startY)) {
            // y2 , y1
            counterY2Y1 = counterY2Y1 + 1;
            canvas.drawLine(startX + strokeWidth / 2, endY, startX + strokeWidth / 2, endY - counterY2Y1 * drawUnit, paintLine);
        } else if ((counterX1X2 * drawUnit) + startX <= endX) {
            // x1 , x2
            canvas.drawLine(startX + strokeWidth / 2, endY, startX + strokeWidth / 2, startY, paintLine);
            counterX1X2 = counterX1X2 + 1;
            canvas.drawLine(startX, startY + strokeWidth / 2, startX + counterX1X2 * drawUnit, startY + strokeWidth / 2, paintLine);
        } else if ((counterY1Y2 * drawUnit) + startY <= endY) {
            // y1 , y2
            canvas.drawLine(startX + strokeWidth / 2, endY, startX + strokeWidth / 2, startY, paintLine);
            canvas.drawLine(startX, startY + strokeWidth / 2, endX, startY + strokeWidth / 2, paintLine);
            counterY1Y2 = counterY1Y2 + 1;
            canvas.drawLine(endX - strokeWidth / 2, startY, endX - strokeWidth / 2, startY + counterY1Y2 * drawUnit, paintLine);
        } else if ((counterX2X1 * drawUnit) + startX <= endX) {
            // x2 , x1
            canvas.drawLine(startX + strokeWidth / 2, endY, startX + strokeWidth / 2, startY, paintLine);
            canvas.drawLine(startX, startY + strokeWidth / 2, endX, startY + strokeWidth / 2, paintLine);
            canvas.drawLine(endX - strokeWidth / 2, startY, endX - strokeWidth / 2, endY, paintLine);
            counterX2X1 = counterX2X1 + 1;
            // The bottom edge ends the animation once its length reaches the width. For example, a
            // width of 250 finishes when the counter reaches 3, because 300 + startX ≥ endX.
            if ((counterX2X1 * drawUnit) + startX >= endX) {
                // Finish
                handler.removeCallbacks(runnable);
                // The stroke is inset by half its width and the fill by a full stroke width, so
                // the fill begins at the stroke's inner edge.
                canvas.drawRoundRect(new RectF(startX + strokeWidth / 2, startY
                        + strokeWidth / 2, endX - strokeWidth / 2, endY - strokeWidth / 2), 0, 0, paint);
                canvas.drawRoundRect(new RectF(startX + strokeWidth, startY
                        + strokeWidth, endX - strokeWidth, endY - strokeWidth), 0, 0, paintFill);
                if (onItemClickListener != null) {
                    // Clearing drawRectDetailItem here does not call invalidate, so the finished
                    // frame stays on screen until something else redraws the view; with no
                    // listener the item stays selected.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClickListener.onResult(0, Tools.RESULT_CODE.RESULT_OK, drawRectDetailItem);
                            drawRectDetailItem = null;
                        }
                    }, 500);

                }
                // Reset so the next selected rectangle animates from the left edge again.
                clearCounters();
            } else
                canvas.drawLine(endX, endY - strokeWidth / 2, endX - counterX2X1 * drawUnit, endY - strokeWidth / 2, paintLine);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float endX, endY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch clears the highlighted rectangle and stops a frame still being drawn.
                drawRectDetailItem = null;
                handler.removeCallbacks(runnable);
                clearCounters();

                // Only the down position is stored, and ACTION_UP compares against it.
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                endX = event.getX();
                endY = event.getY();
                // The rectangle is looked up at the midpoint of down and up. For example, down
                // (100, 100) and up (110, 104) with a 24 px threshold counts as a tap, and
                // findCrop searches at (105, 102).
                if (isAClick(startX, endX, startY, endY)) {
                    drawRectDetailItem = findCrop((startX + endX) / 2, (startY + endY) / 2);
                    if (drawRectDetailItem != null) {
                        // The touch's ACTION_DOWN stopped any earlier frame, so one runnable runs.
                        handler.postDelayed(runnable, 100);
                    }
                    // Every tap is consumed, even one that hits no rectangle; only movements
                    // beyond the threshold fall through to the ImageView's own handling.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        // Both axes must stay within clickThreshold; a move of exactly the threshold still counts
        // as a tap.
        return !(differenceX > clickThreshold || differenceY > clickThreshold);

    }

    public void setOnItemClickListener(IResultListener<DrawRectDetailItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reads getWidth and getHeight, so it has to run after layout; before that they are 0 and
     * every rectangle collapses to the origin. Example: a bigImageRectF of 1000 × 800 and a 500 ×
     * 400 view give factors 0.5 and 0.5, so a rectangle at left 200, top 160 moves to left 100,
     * top 80. The list is copied, but each item's rectF is scaled in place, so the caller's item
     * objects change as well.
     */
    public void setDrawRectItem(DrawRectItem drawRectItem) {
        float width = getWidth();
        float height = getHeight();
        Log.d("MNTTAG", "findCrop width : " + width);
        Log.d("MNTTAG", "findCrop height : " + height);
        float prevWidth = drawRectItem.bigImageRectF.width();
        float prevHeight = drawRectItem.bigImageRectF.height();

        float distWidth = width / prevWidth;
        float distHeight = height / prevHeight;

        List<DrawRectDetailItem> detailItems = new ArrayList<>(drawRectItem.detailList);
        if (detailItems != null && detailItems.size() > 0) {
            for (int i = 0; i < detailItems.size(); i++) {
                detailItems.get(i).rectF.left *= distWidth;
                detailItems.get(i).rectF.top *= distHeight;
                detailItems.get(i).rectF.right *= distWidth;
                detailItems.get(i).rectF.bottom *= distHeight;
            }
        }
        drawRectItem.detailList = detailItems;
        this.drawRectItem = drawRectItem;
    }

    /**
     * Returns the first rectangle in list order that contains the point, so where rectangles
     * overlap the earlier one wins. RectF.contains leaves out the right and bottom edges. Returns
     * null when no item was set or no rectangle matches.
     */
    private DrawRectDetailItem findCrop(float x, float y) {
        if (drawRectItem == null) {
            return null;
        }
        List<DrawRectDetailItem> detailItems = drawRectItem.detailList;
        if (detailItems != null && detailItems.size() > 0) {
            for (DrawRectDetailItem item : detailItems) {
                if (item.rectF.contains(x, y)) {
                    return item;
                }
            }
        }
        return null;
    }

    private void clearCounters() {
        counterX1X2 = 0;
        counterX2X1 = 0;
        counterY1Y2 = 0;
        counterY2Y1 = 0;
    }

}
