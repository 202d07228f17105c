/*
 * Custom scanner overlay drawn over the barcode viewfinder. Each onDraw dims everything outside a
 * rounded framing rectangle, strokes four rounded corner brackets and draws a horizontal gradient
 * scan line. It then schedules its own redraw of the frame area after 16 ms, so the scan line
 * keeps moving. One Paint and one Path are reused for every shape, which is why each step resets
 * its style, color or path first.
 */
package com.gallatro.zclone.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

public class CustomViewfinderView extends ViewfinderView {
    public final int borderColor;
    public final Paint paint;
    public final Path path;
    /**
     * Vertical distance of the scan line below the frame's top edge, advanced by 6 on each draw.
     */
    public int scanOffset;

    public CustomViewfinderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which keeps the rounded corners smooth.
        this.paint = new Paint(1);
        this.path = new Path();
        this.borderColor = Color.parseColor("#3B58E6");
        this.scanOffset = 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Rect frame = this.framingRect;
        // Nothing is drawn, and no redraw is scheduled, until the parent view provides a framing
        // rectangle.
        if (frame == null) {
            return;
        }
        Paint.Style style = Paint.Style.FILL;
        Paint paint = this.paint;
        paint.setStyle(style);
        paint.setColor(maskColor);
        Path path = this.path;
        path.reset();
        float width = getWidth();
        float height = getHeight();
        Path.Direction direction = Path.Direction.CW;
        // Mask everything outside the rounded frame
        path.addRect(0.0f, 0.0f, width, height, direction);
        float frameLeft = frame.left;
        float frameTop = frame.top;
        float frameRight = frame.right;
        float frameBottom = frame.bottom;
        float radius = 30;
        path.addRoundRect(frameLeft, frameTop, frameRight, frameBottom, radius, radius, direction);
        // With EVEN_ODD, the area covered by both the full-view rectangle and the rounded frame is
        // left unfilled, which cuts the transparent window out of the mask.
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        Paint.Style strokeStyle = Paint.Style.STROKE;
        paint.setStyle(strokeStyle);
        paint.setColor(this.borderColor);
        paint.setStrokeWidth(15.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Each bracket has 60 px arms and a 30 px quadratic curve; for example, the top-left one
        // runs from top+60 up to top+30, curves to left+30, then goes on to left+60.
        float cornerLength = 60;
        // Top-left corner
        float topLeftX = frame.left;
        float topLeftY = frame.top;
        path.reset();
        path.moveTo(topLeftX, topLeftY + cornerLength);
        path.lineTo(topLeftX, topLeftY + radius);
        path.quadTo(topLeftX, topLeftY, topLeftX + radius, topLeftY);
        path.lineTo(topLeftX + cornerLength, topLeftY);
        canvas.drawPath(path, paint);
        // Top-right corner
        float topRightStartX = frame.right - cornerLength;
        float topRightY = frame.top;
        path.reset();
        path.moveTo(topRightStartX, topRightY);
        // topRightStartX + 30 is frame.right - 30, the point where the corner curve starts.
        path.lineTo(topRightStartX + 30.0f, topRightY);
        float cornerRadius = 30;
        path.quadTo(frame.right, frame.top, frame.right, frame.top + radius);
        path.lineTo(frame.right, frame.top + cornerLength);
        canvas.drawPath(path, paint);
        // Bottom-left corner
        float bottomLeftX = frame.left;
        float bottomLeftStartY = frame.bottom - cornerLength;
        path.reset();
        path.moveTo(bottomLeftX, bottomLeftStartY);
        path.lineTo(bottomLeftX, bottomLeftStartY + 30.0f);
        path.quadTo(bottomLeftX, frame.bottom, bottomLeftX + cornerRadius, frame.bottom);
        path.lineTo(bottomLeftX + cornerLength, frame.bottom);
        canvas.drawPath(path, paint);
        // Bottom-right corner
        float bottomRightX = frame.right;
        float bottomRightStartY = frame.bottom - cornerLength;
        path.reset();
        path.moveTo(bottomRightX, bottomRightStartY);
        path.lineTo(bottomRightX, bottomRightStartY + 30.0f);
        path.quadTo(bottomRightX, frame.bottom, bottomRightX - 30.0f, frame.bottom);
        path.lineTo(frame.right - cornerLength, frame.bottom);
        canvas.drawPath(path, paint);
        // Scan line moves down the frame and wraps back to the top
        this.scanOffset += 6;
        // With a 600 px tall frame, the line takes positions 6, 12, and so on up to 600; the next
        // step reaches 606, which resets it to 0, giving about 1.6 s per sweep at 16 ms per frame.
        if (this.scanOffset > frame.height()) {
            this.scanOffset = 0;
        }
        float scanY = frame.top + this.scanOffset;
        // The gradient runs across the frame width with evenly spaced stops (positions null),
        // taking the first color at the left, the second at the centre and the third at the right.
        paint.setShader(new LinearGradient(frame.left, scanY, frame.right, scanY, new int[]{3889382, -12887834, 3889382}, null, Shader.TileMode.CLAMP));
        paint.setStyle(strokeStyle);
        paint.setStrokeWidth(10.0f);
        // The line is inset 20 px on each side so its rounded caps stay inside the frame.
        canvas.drawLine(frame.left + 20, scanY, frame.right - 20, scanY, paint);
        // A shader overrides the paint color, so it is cleared here to keep the next draw's mask
        // fill a plain color.
        paint.setShader(null);
        // Only the frame region is invalidated, which drives the roughly 60 fps animation without
        // requesting a full-view redraw.
        postInvalidateDelayed(16L, frame.left, frame.top, frame.right, frame.bottom);
    }
}
