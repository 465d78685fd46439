// Stand-in for the SimpleCropView library: an ImageView that loads an image from a Uri, rotates it
// by quarter turns and crops the centred frame of a fixed ratio. The frame cannot be moved or
// resized by touch. Callbacks run at once on the calling thread.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps one decoded bitmap and a crop frame that updateFrame re-centres after each load, rotation
 * or ratio change, so a crop always cuts that centred rectangle out of the bitmap already held in
 * memory.
 */
public class CropImageView extends ImageView {
    public enum RotateDegrees {
        ROTATE_90D, ROTATE_M90D
    }

    private static final int OVERLAY_COLOR = 0xAA1C1C1C;

    private Bitmap bitmap;
    /** Crop frame in image pixel coordinates. */
    private final Rect frame = new Rect();
    private final RectF drawFrame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int ratioX;
    private int ratioY;
    private int frameColor = Color.WHITE;
    private int handleColor = Color.WHITE;
    private int guideColor = Color.WHITE;
    private int handleSizeDp = 14;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    /**
     * The uri is ignored here, and the cut is taken from the bitmap as it was decoded for display,
     * unlike SimpleCropView, which reads the image again from the given source uri for the crop.
     */
    public CropRequest crop(Uri uri) {
        return new CropRequest();
    }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(LoadCallback callback) {
            Bitmap loaded;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new FileNotFoundException("Cannot open " + uri);
                }
                loaded = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
                return;
            }
            if (loaded == null) {
                callback.onError(new IOException("Cannot decode image " + uri));
                return;
            }
            setBitmap(loaded);
            callback.onSuccess();
        }
    }

    public class CropRequest {
        CropRequest() {
        }

        public void execute(CropCallback callback) {
            if (bitmap == null) {
                callback.onError(new IllegalStateException("No image loaded"));
                return;
            }
            Bitmap cropped;
            try {
                cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top,
                        frame.width(), frame.height());
            } catch (RuntimeException e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(cropped);
        }
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true));
    }

    /** The frame becomes the largest x:y rectangle that fits in the image, centred. */
    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        updateFrame();
        invalidate();
    }

    public void setMinFrameSizeInDp(int minDp) {
        // The frame is fixed, so it has no size limit to keep.
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    public void setHandleSizeInDp(int sizeDp) {
        handleSizeDp = sizeDp;
        invalidate();
    }

    public void setTouchPaddingInDp(int paddingDp) {
        // The frame does not follow touches.
    }

    private void setBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
        updateFrame();
        setImageBitmap(newBitmap);
    }

    private void updateFrame() {
        if (bitmap == null) {
            frame.setEmpty();
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        if (ratioX > 0 && ratioY > 0) {
            if ((long) w * ratioY <= (long) h * ratioX) {
                ch = Math.round((float) w * ratioY / ratioX);
            } else {
                cw = Math.round((float) h * ratioX / ratioY);
            }
        }
        cw = Math.max(1, Math.min(cw, w));
        ch = Math.max(1, Math.min(ch, h));
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        frame.set(left, top, left + cw, top + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (bitmap == null || drawable == null) {
            return;
        }
        // Map the frame from image pixels to view coordinates.
        float scale = (float) drawable.getIntrinsicWidth() / bitmap.getWidth();
        drawFrame.set(frame.left * scale, frame.top * scale,
                frame.right * scale, frame.bottom * scale);
        getImageMatrix().mapRect(drawFrame);
        drawFrame.offset(getPaddingLeft(), getPaddingTop());
        RectF r = drawFrame;
        int width = getWidth();
        int height = getHeight();
        float density = getResources().getDisplayMetrics().density;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(OVERLAY_COLOR);
        canvas.drawRect(0, 0, width, r.top, paint);
        canvas.drawRect(0, r.bottom, width, height, paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, width, r.bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(guideColor);
        for (int i = 1; i < 3; i++) {
            float x = r.left + r.width() * i / 3;
            float y = r.top + r.height() * i / 3;
            canvas.drawLine(x, r.top, x, r.bottom, paint);
            canvas.drawLine(r.left, y, r.right, y, paint);
        }

        paint.setStrokeWidth(2 * density);
        paint.setColor(frameColor);
        canvas.drawRect(r, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(handleColor);
        float radius = handleSizeDp * density;
        canvas.drawCircle(r.left, r.top, radius, paint);
        canvas.drawCircle(r.right, r.top, radius, paint);
        canvas.drawCircle(r.left, r.bottom, radius, paint);
        canvas.drawCircle(r.right, r.bottom, radius, paint);
    }
}
