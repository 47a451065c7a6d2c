/*
 * Draws divider lines between the cells of a grid after the cells themselves are drawn, fading
 * some lines into transparency at the grid's outer edges. dispatchDraw works out the column count
 * from the first child's width and walks the children in order. For each cell it uses the row and
 * column to pick, for the right and bottom edges, a solid line or one of four gradient helpers.
 * All of them use a 2 px stroke and the two colors that init loads, which each constructor calls.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.tencent.news.res.AttrRes2;

public class LineGirdView extends GridView {

    /**
     * Line color, used for solid lines and as the opaque end of every gradient.
     */
    private int starSignGridLine;
    /**
     * Color at the faded end of every gradient.
     */
    private int transparent;

    public LineGirdView(Context context) {
        super(context);
        init(context);
    }

    public LineGirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineGirdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the lines land on top of the cells.
        super.dispatchDraw(canvas); // 把子组件画出来
        if (getChildAt(0) == null) {
            return;
        }
        int columnWidth = getChildAt(0).getWidth();
        // Integer division: a 1080 px grid with 350 px cells gives 3 columns, and leftover width
        // is ignored.
        int columns = getWidth() / columnWidth; // 得到列数
        // Counts only the children laid out now, so i is relative to the first child shown, not to
        // an adapter position.
        int itemCount = getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(starSignGridLine);
        paint.setStrokeWidth(2f);
        for (int i = 0; i < itemCount; i++) {    // 遍历所有子组件
            View cellView = getChildAt(i);
            // With n = i + 1, this branch takes the last column and the last columns children;
            // with 9 children and 3 columns it takes n = 3, 6, 7, 8 and 9. Cells 7 and 8 get a
            // right edge fading toward the bottom, cells 3 and 6 get a bottom edge fading toward
            // the right, and the final cell 9 draws nothing.
            if ((i + 1) % columns == 0 || i + 1 > itemCount - columns) {
                // 最后一行，一列
                if ((i + 1) > itemCount - columns && (i + 1) % columns != 0) {
                    //画右侧向上的阴影线，让最后一行的两侧也有阴影
                    drawShadeLineFromBottomToTop(canvas, cellView.getRight(), cellView.getTop(),
                            cellView.getRight(), cellView.getBottom());
                } else if ((i + 1) % columns == 0 && i + 1 != itemCount) {
                    //画由右向左的阴影线，让最边上的两个点也有阴影
                    drawShadeLineFromRightToLeft(canvas, cellView.getLeft(), cellView.getBottom(),
                            cellView.getRight(), cellView.getBottom());
                }
            } else {
                // Remaining cells in the first row (n = 1 and 2 in that example) get a right edge
                // fading in from the top; lower rows get a solid right edge.
                if ((i + 1) <= columns) {
                    //第一行的子组件从上向下，到了底部，颜色依次由深到浅的阴影，所以从上每个元素的right往底部的矩形，用梯度渐变色渲染
                    drawShadeLineFromTopToBottom(canvas, cellView.getRight(), cellView.getTop(),
                            cellView.getRight(), cellView.getBottom());
                } else {
                    // 绘制 右边的线由上到下
                    canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
                }

                // Remaining first-column cells (n = 1 and 4) get a bottom edge fading in from the
                // left; other cells get a solid bottom edge.
                if (i % columns == 0) {
                    // 首列的元素，由左向右，到了最前面，颜色依次由深到浅的阴影，所以从左每个元素的bottom往right的矩形，用梯度渐变色渲染
                    drawShadeLineFromLeftToRight(canvas, cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom());
                } else {
                    // 绘制 底部的线由左到右
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
                }
            }
        }
    }


    private void drawShadeLineFromLeftToRight(Canvas canvas, float startX, float startY, float endX, float endY) {
        //需要渲染的矩形区域的宽度
        float shadeWidth = (float) ((endX - startX) / 2.0);
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(2f);
        // Transparent at startX and full line color halfway along; CLAMP keeps the second half
        // solid, so a 300 px edge at x 0 fades over 0 to 150.
        Shader shader = new LinearGradient(startX, startY, startX + shadeWidth, endY, transparent, starSignGridLine, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
        canvas.drawLine(startX, startY, endX, endY, mPaint);
    }

    /**
     * 这里的两个点是随便定义的，只要是从头开始渲染到结尾就可以~就能实现梯度效果
     *
     * @param canvas    画布
     * @param startX    x起始位置，下面的一个同理
     * @param startY    y起始位置
     * @param endX      x终点　
     * @param endY      y终点
     */
    private void drawShadeLineFromTopToBottom(Canvas canvas, float startX, float startY, float endX, float endY) {
        float shadeWidth = (float) ((endY - startY) / 2.0);
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(2f);
        // Same half-length fade along y: transparent at the top, full color from the midpoint
        // down.
        Shader shader = new LinearGradient(startX, startY, endX, startY + shadeWidth, transparent, starSignGridLine, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
        canvas.drawLine(startX, startY, endX, endY, mPaint);
    }

    private void drawShadeLineFromBottomToTop(Canvas canvas, float startX, float startY, float endX, float endY) {
        float shadeWidth = (float) ((endY - startY) / 2.0);
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(2f);
        // The gradient starts at the bottom end (endY) and reaches full color at the midpoint, so
        // the line fades out toward the bottom.
        Shader shader = new LinearGradient(startX, endY, endX, startY + shadeWidth, transparent, starSignGridLine, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
        canvas.drawLine(startX, startY, endX, endY, mPaint);
    }

    private void drawShadeLineFromRightToLeft(Canvas canvas, float startX, float startY, float endX, float endY) {
        float shadeWidth = (float) ((endX - startX) / 2.0);
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(2f);
        // The gradient starts at the right end (endX) and reaches full color at the midpoint, so
        // the line fades out toward the right.
        Shader shader = new LinearGradient(endX, startY, startX + shadeWidth, endY, transparent, starSignGridLine, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
        canvas.drawLine(startX, startY, endX, endY, mPaint);
    }

    public void init(Context mContext) {
        // Both colors are resolved here once; dispatchDraw and the helpers only read the stored
        // values.
        starSignGridLine = mContext.getResources().getColor(AttrRes2.star_sign_grid_line);
        transparent = mContext.getResources().getColor(AttrRes2.transparent);
    }

}
