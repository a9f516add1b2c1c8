/*
 * Sizes an image view to the full width it is offered and a height scaled from its drawable's own
 * proportions. Without a drawable of positive width, it measures as a plain ImageView.
 */
package com.brirovo.createyourrobotwarrior;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that takes its full width and a height that keeps its image's aspect ratio.
 */
public class ImageViewSnapToWidth extends ImageView {

    public ImageViewSnapToWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Multiplying before dividing keeps precision: an 800x600 drawable in a 400-pixel width
        // gives 400 * 600 / 800 = 300. The height spec is ignored here.
        setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }
}
