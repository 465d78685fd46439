/*
 * Shows the bead canvas being edited on a SurfaceView and turns touches into painting, erasing,
 * color picking and panning. On the first surfaceCreated it sizes EditCanvasDrawData from the
 * selected album canvas and the view's pixel size, and after that every change is rendered through
 * draw(), which locks the holder's canvas and hands it to EditCanvasDrawData.drawCanvas. Touches
 * reach a GestureDetector through onTouch: a single tap paints via touchPaint and closes a history
 * step, and a one-finger scroll pans. onTouchPaint is a separate pointer-tracking state machine
 * that shares the same action and position fields. The zoom methods only forward to
 * EditCanvasDrawData.
 */
package com.cyterex.beadscreator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.common.Definitions;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.BeadsCircleData;
import com.cyterex.beadscreator.data.CanvasData;
import com.cyterex.beadscreator.data.EditCanvasStatus;

public class EditCanvasSurfaceView extends SurfaceView
    implements SurfaceHolder.Callback, View.OnTouchListener, GestureDetector.OnGestureListener
{
    //アクションモード
    private enum Action {
        None,   //なし
        P1Wait,     //POINTER1タッチ待ち
        P2Wait,     //POINTER2タッチ待ち
        Paint,      //塗り中
        Move        //移動中
    }

    /** 呼び出し元Activityとの通信用コールバック */
    public interface Callbacks {
        void callPaintColor();
        void callDropperColor();
        void callOrgScaleZoom();
    }
    private Callbacks mCallBack;

    private Action mAction;     //アクションモード
    private int mActionCount;   //アクションカウント
    /**
     * These hold pointer IDs, not indexes; every lookup goes through findPointerIndex because a
     * pointer's index can shift when other fingers go down or up.
     */
    private int mPointerId1;    //タッチPOINTER1のID（-1:なし）
    private int mPointerId2;    //タッチPOINTER2のID（-1:なし）
    /**
     * Slot 0 holds pointer 1's latest position. Slot 1 holds pointer 1's previous position after a
     * move, but ACTION_POINTER_DOWN writes pointer 2's position there.
     */
    private float[] mPosX = new float[2]; //タッチ1と2の座標X(0:.現在, 1:前回)
    private float[] mPosY = new float[2]; //タッチ1と2の座標Y(0:.現在, 1:前回)

    /**
     * Where the current single-finger touch started; used to decide whether the gesture still
     * counts as a tap.
     */
    private float mDownPosX;
    private float mDownPosY;
    /**
     * Stays true until the finger wanders more than 20 pixels (x plus y distance) from the down
     * point; while it is true, lifting the finger paints at the last position.
     */
    private boolean mIsMovePaint;

    private int mCanvasBgColor;

    private GestureDetector mGesture;

    /**
     * Set after the first surfaceCreated so that later surface recreations keep the existing
     * EditCanvasDrawData setup instead of calling setCanvasData again.
     */
    private boolean mIsDataCreateSkip = false;  //キャンバスデータ生成スキップ

    /**
     * Field initializers run after the superclass constructor, so the holder is already available
     * when the constructor registers the callback.
     */
    private SurfaceHolder surfaceHolder = this.getHolder();
    public EditCanvasSurfaceView(Context context, Callbacks callback) {
        super(context);

        // SurfaceViewにコールバックを設定
        surfaceHolder.addCallback(this);

        // タッチイベント
        this.setOnTouchListener(this);

        // Background color passed to every drawCanvas call.
        mCanvasBgColor = context.getResources().getColor(R.color.peg_bg_color);

        // ジェスチャ
        mGesture = new GestureDetector(context, this);

        //キャンバスデータ生成スキップ
        mIsDataCreateSkip = false;

        //呼び出し元Activityとの通信用コールバック
        mCallBack = callback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Pixel size of the view, passed to EditCanvasDrawData so it can fit the bead grid to the
        // screen.
        float ww = getWidth();
        float wh = getHeight();

        // Touch state is reset on every surface creation, even when the data setup below is
        // skipped.
        mAction = Action.None;
        mPointerId1 = -1;
        mPointerId2 = -1;

        if(!mIsDataCreateSkip){
            CanvasData canvasData = AlbumData.getSelectCanvasData();
            // Box canvases use their stored width and height as the grid size. Circle and hexagon
            // canvases first build the shape from the stored width and then use a square grid of
            // getScreenNum cells per side. Any other type leaves the draw data untouched but still
            // sets the skip flag.
            if(canvasData.getCanvasType() == Definitions.CANVAS_TYPE_BOX){
                EditCanvasDrawData.setCanvasData(canvasData.getCanvasType(), canvasData.getWidth(), canvasData.getHeight(), ww, wh);
            }else if(canvasData.getCanvasType() == Definitions.CANVAS_TYPE_CIRCLE){
                int screenNum = BeadsCircleData.getScreenNum(canvasData.getWidth());
                BeadsCircleData.createCircle(canvasData.getWidth());
                EditCanvasDrawData.setCanvasData(canvasData.getCanvasType(), screenNum, screenNum, ww, wh);
            }else if(canvasData.getCanvasType() == Definitions.CANVAS_TYPE_HEXAGON){
                int screenNum = BeadsCircleData.getScreenNum(canvasData.getWidth());
                BeadsCircleData.createHexagon(canvasData.getWidth());
                EditCanvasDrawData.setCanvasData(canvasData.getCanvasType(), screenNum, screenNum, ww, wh);
            }
            mIsDataCreateSkip = true;
        }
        // The surface exists now, so lockCanvas in draw() can succeed.
        draw();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // 変更時
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // 破棄時
    }

    /**
     * Returning true makes the GestureDetector report the down as handled, so onTouch returns true
     * and the view keeps receiving the rest of the gesture that onSingleTapUp and onScroll need.
     */
    public boolean onDown(MotionEvent e) {
        return true;
    }

    public void onShowPress(MotionEvent e) {
    }

    //単タッチ（描画系）
    public boolean onSingleTapUp(MotionEvent evt) {
        // A tap paints one cell by passing the same point as both ends of the stroke. The redraw,
        // the history step and the host call happen only when touchPaint reports a change, so
        // dropper taps skip all three.
        float x = evt.getX();
        float y = evt.getY();

        if(touchPaint(x, y, x, y)){
            draw();

            EditCanvasDrawData.nextHistorySequence();

            if(mCallBack != null){
                mCallBack.callPaintColor();
            }
        }
        return false;
    }

    //複タッチ（移動）
    public boolean onScroll(MotionEvent evt1, MotionEvent evt2, float distanceX, float distanceY) {
        // Only single-finger scrolls pan. GestureDetector gives distances as previous minus
        // current position, so a 10-pixel drag to the right arrives as distanceX -10. The view is
        // redrawn only when setMove reports a change.
        if(evt1.getPointerCount() == 1 && evt2.getPointerCount() == 1){
            if(EditCanvasDrawData.setMove(distanceX, distanceY)){
                draw();
            }
        }
        return false;
    }

    //複タッチ（未使用）
    public void onLongPress(MotionEvent evt) {}
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { return false; }

    // タッチイベント
    public boolean onTouch(View v, MotionEvent evt) {
        //編集種別
        EditCanvasStatus.EditType editType = EditCanvasStatus.getEditType();
        {
            // While a dot is being moved, events are left unconsumed and never reach the gesture
            // detector, so taps and scrolls do nothing.
            if(EditCanvasStatus.getIsMoveDot()){
                return false;
            }

            return mGesture.onTouchEvent(evt);
        }
    }

    //複タッチ
    public boolean onTouchPaint(View v, MotionEvent evt) {
        boolean isRet = true;
        float x, y, x2, y2;
        // ID of the pointer that caused this event; getActionIndex names the changing pointer for
        // down and up actions.
        int pi = evt.getPointerId(evt.getActionIndex());

        switch(evt.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always starts with this finger as pointer 1 and forgets any second
                // pointer.
                mPointerId1 = pi;
                mPointerId2 = -1;
                int idx;
                idx = evt.findPointerIndex(mPointerId1);
                mPosX[0] = evt.getX(idx);
                mPosY[0] = evt.getY(idx);
                mDownPosX = mPosX[0];
                mDownPosY = mPosY[0];
                mIsMovePaint = true;

                if(mAction == Action.None){
                    mAction = Action.P1Wait;
                    mActionCount = 0;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Paints on lift only if the finger never moved (P1Wait), or if it moved but
                // stayed within the tap distance. The paint goes at the last recorded position: a
                // down at (100,100) with a last move at (108,105) gives distance 13, so the lift
                // paints at (108,105).
                if(mAction == Action.P1Wait || (mAction == Action.Move && mIsMovePaint) ){
                    x = mPosX[0];
                    y = mPosY[0];
                    if(touchPaint(x, y, x, y)){
                        draw();
                    }
                }
                // Everything is reset, a history step is closed and the host is notified even when
                // nothing was painted.
                mAction = Action.None;
                mPointerId1 = -1;
                mPointerId2 = -1;

                mPosX[0] = 0;
                mPosY[0] = 0;
                mPosX[1] = 0;
                mPosY[1] = 0;

                mDownPosX = 0;
                mDownPosY = 0;
                mIsMovePaint = false;

                EditCanvasDrawData.nextHistorySequence();

                if(mCallBack != null){
                    mCallBack.callPaintColor();
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The first extra finger fills the pointer 2 slot and turns None or P1Wait into
                // P2Wait. A finger that arrives after pointer 1 has lifted fills pointer 1
                // instead. Any further finger while both slots are taken is ignored.
                if(mPointerId2 == -1){
                    mPointerId2 = pi;
                    idx = evt.findPointerIndex(mPointerId2);
                    mPosX[1] = evt.getX(idx);
                    mPosY[1] = evt.getY(idx);
                    if(mAction == Action.None || mAction == Action.P1Wait){
                        mAction = Action.P2Wait;
                    }
                }else if(mPointerId1 == -1){
                    mPointerId1 = pi;
                    idx = evt.findPointerIndex(mPointerId1);
                    mPosX[0] = evt.getX(idx);
                    mPosY[0] = evt.getY(idx);
                    if(mAction == Action.None){
                        mAction = Action.P1Wait;
                        mActionCount = 0;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either tracked finger ends the action. From P2Wait this restores the
                // original zoom and redraws. The remaining finger stays tracked, but with mAction
                // at None it does not pan until a new ACTION_DOWN.
                if(mPointerId1 == pi){
                    mPointerId1 = -1;
                }else if(mPointerId2 == pi){
                    mPointerId2 = -1;
                }
                if(mAction == Action.P2Wait){
                    EditCanvasDrawData.setOrgScaleZoom();
                    draw();
                }
                mAction = Action.None;
                break;

            case MotionEvent.ACTION_MOVE:
                // An untracked pointer leaves its coordinates at 0.
                x = 0;
                y = 0;
                if(mPointerId1 >= 0){
                    idx = evt.findPointerIndex(mPointerId1);
                    x = evt.getX(idx);
                    y = evt.getY(idx);
                }
                x2 = 0;
                y2 = 0;
                if(mPointerId2 >= 0){
                    idx = evt.findPointerIndex(mPointerId2);
                    x2 = evt.getX(idx);
                    y2 = evt.getY(idx);
                }

                // Only the one-finger case is handled; moves while both fingers are tracked change
                // nothing.
                if(mPointerId1 >= 0 && mPointerId2 == -1){
                    float distance;
                    // Manhattan distance from the down point: a down at (100,100) with the finger
                    // now at (112,110) gives 22, which is above 20, so the lift will no longer
                    // paint.
                    distance = x < mDownPosX ? mDownPosX - x : x - mDownPosX;
                    distance += y < mDownPosY ? mDownPosY - y : y - mDownPosY;
                    if(distance > 20){
                        mIsMovePaint = false;
                    }

                    float mx, my;
                    mx = x - mPosX[0];
                    my = y - mPosY[0];

                    // The first move only switches to Move, so the step away from the down point
                    // is not panned. Later moves pan by the negated delta, which matches
                    // onScroll's previous-minus-current sign.
                    if(mAction == Action.P1Wait){
                        mAction = Action.Move;
                    }else if(mAction == Action.Move){
                        if(EditCanvasDrawData.setMove(-mx, -my)){
                            draw();
                        }
                    }

                    // Shifts pointer 1's current position into the previous slot, overwriting any
                    // pointer 2 position stored there by ACTION_POINTER_DOWN.
                    mPosX[1] = mPosX[0];
                    mPosY[1] = mPosY[0];
                    mPosX[0] = x;
                    mPosY[0] = y;
                }
                break;
        }
        return isRet;   //複タッチのイベントを取り続ける場合「true」を返す。
    }

    //タッチ操作
    public boolean touchPaint(float x, float y, float x2, float y2) {
        //編集種別
        EditCanvasStatus.EditType editType = EditCanvasStatus.getEditType();

        // The result tells the caller whether to redraw. Pen and eraser strokes report setPaint's
        // result, fills always report true, and the dropper and any other edit type report false.
        // Erasing is painting with BLANK_BEADS_NO.
        if (editType == EditCanvasStatus.EditType.Pen) {
            int beadsNo = EditCanvasStatus.getSelectBeadsNo();

            if (EditCanvasStatus.getEditPenType() == EditCanvasStatus.EditPenType.Pen) {
                return EditCanvasDrawData.setPaint(x, y, x2, y2, beadsNo);
            } else {
                EditCanvasDrawData.setPaintFill(x, y, beadsNo);
                return true;
            }
        } else if (editType == EditCanvasStatus.EditType.Eraser) {
            if (EditCanvasStatus.getEditEraserType() == EditCanvasStatus.EditEraserType.Eraser) {
                return EditCanvasDrawData.setPaint(x, y, x2, y2, Definitions.BLANK_BEADS_NO);
            } else {
                EditCanvasDrawData.setPaintFill(x, y, Definitions.BLANK_BEADS_NO);
                return true;
            }
        } else if (editType == EditCanvasStatus.EditType.Dropper) {
            //スポイト色の取得
            int color = EditCanvasDrawData.getColorDropper(x, y);
            // A blank cell is not picked, so the selection and the host are left alone. The touch
            // state is reset either way, so the pick cannot carry on into a pan or a paint on
            // lift.
            if(color != Definitions.BLANK_BEADS_NO) {
                EditCanvasStatus.setSelectBeadsNo(color);
                if (mCallBack != null) {
                    mCallBack.callDropperColor();
                }
            }
            mAction = Action.None;
            mPointerId1 = -1;
            mPointerId2 = -1;

            mPosX[0] = 0;
            mPosY[0] = 0;
            mPosX[1] = 0;
            mPosY[1] = 0;
        } else {
            return false;
        }
        return false;
    }

    //2指のポインタの方向をチェック
    public boolean check2PointerDirection(float x, float y, float x2, float y2) {
        // All four stored coordinates at zero is the state left by a lift and is treated as having
        // no previous positions.
        if(mPosX[0] == 0 && mPosX[1] == 0 && mPosY[0] == 0 && mPosY[1] == 0){
            return false;
        }

        //指の方向が同じか確かめる
        if(mPosX[0] < x){
            // Each axis requires the pair to move the same way. With mPosX[0]=100, x=110 and
            // mPosX[1]=200, x2 must be above 200. A tie on the first pair counts as decreasing, so
            // x2 must then be strictly below its stored value.
            if(mPosX[1] >= x2){
                return false;
            }
        }else{
            if(mPosX[1] <= x2){
                return false;
            }
        }
        if(mPosY[0] < y){
            if(mPosY[1] >= y2){
                return false;
            }
        }else{
            if(mPosY[1] <= y2){
                return false;
            }
        }
        return true;
    }

    //拡大縮小設定
    public void setScalZoomIn() {
        // true zooms in and false zooms out; this method does not redraw the view.
        EditCanvasDrawData.setScaleZoom(true);
    }

    //拡大縮小設定
    public void setScalZoomOut() {
        EditCanvasDrawData.setScaleZoom(false);
    }

    //拡大可能チェック
    public boolean checkScalZoomIn() {
        // Uses the same true/false direction flag as setScaleZoom.
        return EditCanvasDrawData.checkScaleZoom(true);
    }

    //縮小可能チェック
    public boolean checkScalZoomOut() {
        return EditCanvasDrawData.checkScaleZoom(false);
    }

    // 描画
    public void draw() {
        // lockCanvas returns null when the surface is not ready, and then nothing is drawn.
        Canvas canvas = null;
        // 一応エラー処理も入れておきます。
        try {
            canvas = surfaceHolder.lockCanvas();
            if(canvas != null) {
                // save and restore bracket drawCanvas so its matrix or clip changes are undone
                // before the frame is posted.
                canvas.save();

                EditCanvasDrawData.drawCanvas(canvas, mCanvasBgColor);

                canvas.restore();
                // 描画終了
                surfaceHolder.unlockCanvasAndPost(canvas);
                // 解放済みのためfinallyで再度解放しない
                canvas = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The canvas is still non-null here only if an exception was thrown after locking, so
            // the surface is unlocked and posted anyway.
            if(canvas != null)surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

}
