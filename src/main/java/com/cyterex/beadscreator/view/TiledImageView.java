/*
 * Fills the whole view with its bitmap drawable, repeated side by side horizontally and with its
 * bottom row stretched down vertically. ImageView's own drawing is never called.
 */
package com.cyterex.beadscreator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * タイルで画像を繰り返し
 */

public class TiledImageView extends AppCompatImageView {

    private Paint paint;

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The drawable must be a BitmapDrawable, or this cast throws.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();

        BitmapShader shader = new BitmapShader(
                bitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.CLAMP);

        paint.setShader(shader);

        // drawPaint covers the entire clip, not just the bitmap's bounds.
        canvas.drawPaint(paint);
    }
}
