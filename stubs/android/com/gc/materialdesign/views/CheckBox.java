/*
 * A tap flips the checked flag and redraws; onDraw fills a centred square, 70% of the shorter
 * side, when ticked, and only strokes its outline otherwise.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for MaterialDesignLibrary's CheckBox (no registry serves it): a square box that a tap
 * ticks or clears, filled with the colour given as the view's background when ticked.
 */
public class CheckBox extends View {

    private boolean check = false;
    private int color = 0xFF1B5E20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable)
            color = ((ColorDrawable) getBackground()).getColor();
        setBackgroundColor(0);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!check);
            }
        });
    }

    public boolean isChecked() {
        return check;
    }

    public void setChecked(boolean check) {
        this.check = check;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        paint.setColor(color);
        paint.setStyle(check ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(side / 8);
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
