/*
 * Draws a chat-background swatch: the colour is the ordinary view background. setCheck stores the
 * flag and redraws, and onDraw paints a white tick over the background only while checked.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Colour swatch of the chat background screen; the colour is the view's background, and a
 * checked swatch draws a tick in its middle.
 */
public class ChatBgView extends View {

    private boolean check;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public ChatBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp wide.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setCheck(boolean check) {
        this.check = check;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!check) return;
        // The tick scales with the shorter side. In a 120×120 view, size is 30 and the tick runs
        // (30,60) to (50,80) to (90,45). One Path object is reset and reused, so drawing allocates
        // nothing.
        float size = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        tick.reset();
        tick.moveTo(cx - size, cy);
        tick.lineTo(cx - size / 3, cy + size * 2 / 3);
        tick.lineTo(cx + size, cy - size / 2);
        canvas.drawPath(tick, paint);
    }
}
