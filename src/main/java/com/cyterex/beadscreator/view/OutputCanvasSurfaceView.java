/*
 * Shows the selected canvas on a SurfaceView. When the surface is created, it reads the selected
 * CanvasData from AlbumData and sets the grid size in the shared EditCanvasDrawData against this
 * view's pixel size. For round and hexagonal canvases it first builds their coordinates in
 * BeadsCircleData. It then draws once through draw. EditCanvasDrawData.drawCanvasOutput does the
 * painting, and this view only locks, saves, restores and posts the surface canvas.
 */
package com.cyterex.beadscreator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.common.Definitions;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.BeadsCircleData;
import com.cyterex.beadscreator.data.CanvasData;

public class OutputCanvasSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Taken in a field initializer, which runs after the SurfaceView constructor, so the holder
     * already exists.
     */
    private SurfaceHolder surfaceHolder = getHolder();

    private boolean mIsGrid = false;
    private int mCanvasBgColor;

    public OutputCanvasSurfaceView(Context context, boolean isGrid) {
        super(context);
        surfaceHolder.addCallback(this);

        // 背景色
        mCanvasBgColor = context.getResources().getColor(R.color.peg_bg_color);

        // グリッド表示
        mIsGrid = isGrid;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // 画面サイズ取得
        float width = getWidth();
        float height = getHeight();

        // キャンバスを指定
        CanvasData data = AlbumData.getSelectCanvasData();
        // A canvas type outside these three leaves EditCanvasDrawData with whatever settings it
        // last held.
        if( data.getCanvasType() == Definitions.CANVAS_TYPE_BOX ) {
            EditCanvasDrawData.setCanvasData( data.getCanvasType(), data.getWidth(), data.getHeight(), width, height );
        } else if ( data.getCanvasType() == Definitions.CANVAS_TYPE_CIRCLE ){
            // Round and hexagonal canvases use one count for both grid sides, so the layout is
            // square.
            int num = BeadsCircleData.getScreenNum(data.getWidth());

            // 円型座標作成
            BeadsCircleData.createCircle(data.getWidth());

            // 回転設定
            BeadsCircleData.setRotation(data.getRotation());

            // 設定値
            EditCanvasDrawData.setCanvasData( data.getCanvasType(), num, num, width, height );
        } else if ( data.getCanvasType() == Definitions.CANVAS_TYPE_HEXAGON ){
            int num = BeadsCircleData.getScreenNum(data.getWidth());

            // 正六角型座標作成
            BeadsCircleData.createHexagon(data.getWidth());

            // 回転設定
            BeadsCircleData.setRotation(data.getRotation());

            // 設定値
            EditCanvasDrawData.setCanvasData( data.getCanvasType(), num, num, width, height );
        }

        // Uses the flag from the constructor or setIsGrid. A new surface is drawn only here, since
        // surfaceChanged does nothing.
        draw(mIsGrid);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * ソケットの表示
     * @param isGrid ソケットガイド表示
     */
    public void setIsGrid( boolean isGrid ) {
        // Only stores the flag for the next surfaceCreated and does not redraw.
        mIsGrid = isGrid;
    }

    /**
     * 再描画
     * @param isGrid
     */
    public void draw(boolean isGrid) {
        Canvas canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            // lockCanvas returns null when the surface cannot be drawn to, and then nothing is
            // drawn.
            if (canvas != null) {

                canvas.save();
                {
                    // キャンバス描画
                    EditCanvasDrawData.drawCanvasOutput(canvas, mCanvasBgColor, isGrid);
                }
                canvas.restore();

                surfaceHolder.unlockCanvasAndPost(canvas);
                // 投稿済みのため finally で再度解放しない
                canvas = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Non-null only if drawing threw after the lock, so the canvas is still locked and is
            // posted here.
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }


}
