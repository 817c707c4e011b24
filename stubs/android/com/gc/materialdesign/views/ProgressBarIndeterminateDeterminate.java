package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for MaterialDesignLibrary's horizontal progress bar (no registry serves it): draws
 * progress / max of its width in the colour given as its background, on a pale track.
 */
public class ProgressBarIndeterminateDeterminate extends View {

    private int max = 100;
    private int progress = 0;
    private int color = 0xFF1B5E20;
    private final Paint paint = new Paint();

    public ProgressBarIndeterminateDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable)
            color = ((ColorDrawable) getBackground()).getColor();
        setBackgroundColor((color & 0x00FFFFFF) | 0x40000000);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        canvas.drawRect(0, 0, max <= 0 ? 0 : getWidth() * Math.min(progress, max) / (float) max, getHeight(), paint);
    }
}
