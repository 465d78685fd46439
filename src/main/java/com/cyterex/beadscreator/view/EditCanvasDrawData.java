/*
 * Keeps the bead-pattern editor's view state in static fields and acts on the canvas that
 * AlbumData currently selects. It maps view coordinates to grid cells or circle indices, applies
 * pen strokes and flood fills, replays undo and redo from CanvasHistoryData, tracks panning and
 * stepped zoom, and draws box, circle or hexagon layouts. setCanvasData must run before the other
 * methods, because it builds the rectangles, paints and dot counts they all read. Whole-canvas
 * edits call setCanvasAllStart and setCanvasAllPreColor before the change, then setCanvasAllColor
 * and nextSeq after it, so a single undo step restores the whole change. mCanvasRect is the live
 * panned and zoomed rectangle, mCanvasRectOrg is the unzoomed one, and mCanvasRectOrgRev is the
 * unzoomed layout with the axes swapped, used to preview a quarter-turn.
 */
package com.cyterex.beadscreator.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyterex.beadscreator.common.Definitions;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsCircleData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.CanvasData;
import com.cyterex.beadscreator.data.CanvasHistoryData;
import com.cyterex.beadscreator.data.ColorData;
import com.cyterex.beadscreator.data.ColorHistoryData;
import com.cyterex.beadscreator.data.EditCanvasStatus;

import java.util.List;

/**
 * Every member is static, so all callers share one editor state and each setCanvasData call
 * replaces it.
 */
public class EditCanvasDrawData {
    /**
     * A mutable float rectangle. Its fields are public so that setMove, setScaleZoomSub and
     * setOrgScaleZoom can change its edges in place.
     */
    private static class fRect {
        public float Left;
        public float Top;
        public float Right;
        public float Bottom;
        public fRect(float left, float top, float right, float bottom) {
            Left = left;
            Top = top;
            Right = right;
            Bottom = bottom;
        }
    }

    /**
     * Sets the zoom flags to the unzoomed state, where zooming in is allowed and zooming out is
     * not. It does not move mCanvasRect; setOrgScaleZoom restores the rectangle itself.
     */
    public static void initCanvasData(){
        mIsZoomIn = true;
        mIsZoomOut= false;
    }
    /**
     * Fits a DotNumX by DotNumY grid of square cells into the view, leaving at least 20 px in
     * total on each axis. Example: a 1080x1500 view with 29x29 dots gives cw=1060 and ch=1480, so
     * the cell size is min(36.55, 51.03)=36.55. The grid is then 1060x1060 with marginX=10 and
     * marginY=220. This call also rebuilds mCanvasRect, which discards any pan or zoom, but it
     * leaves mIsZoomIn and mIsZoomOut unchanged.
     */
    public static void setCanvasData(int CanvasType, int DotNumX,int DotNumY,float ViewWidth,float ViewHeight){
        mCanvasType = CanvasType;
        mDotNumX = DotNumX;
        mDotNumY = DotNumY;
        mViewWidth = ViewWidth;
        mViewHeight = ViewHeight;

        //最大キャンバス数とズーム比率
        float minW = 20.0f;
        float minH = 20.0f;
        mScaleFactorMin = 1.0f;
        // The maximum zoom depends on the larger dot count: below 25 it is 2.2, from 25 to 39 it
        // is 4.3, and from 40 up it is 8.2. A 29x29 grid therefore allows 4.3x.
        if(Math.max(mDotNumX,mDotNumY)<25){
            mScaleFactorMax = 2.2f;
        }else if(Math.max(mDotNumX,mDotNumY)<40){
            mScaleFactorMax = 4.3f;
        }else {
            mScaleFactorMax = 8.2f;
        }

        float cw = ViewWidth - minW;
        float ch = ViewHeight - minH;
        // Both axes share one cell size, and taking the smaller of the two fits keeps the whole
        // grid inside the view.
        mDotBaseSize = Math.min(cw/mDotNumX, ch/mDotNumY);

        //横幅 縦幅
        mWidth = mDotBaseSize * mDotNumX;
        mHeight = mDotBaseSize * mDotNumY;

        // New Paint objects are made on every call. During drawing, mPaintDot has its colour
        // changed for each bead, so it carries no fixed colour.
        mPaintDot = new Paint();
        mPaintDot.setStyle(Paint.Style.FILL);
        mPaintDot.setColor(0xFFFFFFFF);
        mPaintDot.setAntiAlias(true);    // アンチエイリアスを有効に

        mPaintEmpDot = new Paint();
        mPaintEmpDot.setStyle(Paint.Style.FILL);
        mPaintEmpDot.setColor((new ColorData(230,230,230)).getColor());
        mPaintEmpDot.setAntiAlias(true);    // アンチエイリアスを有効に

        mPaintLine = new Paint();
        mPaintLine.setStyle(Paint.Style.FILL);
        mPaintLine.setColor((new ColorData(180,180,180)).getColor());
        mPaintLine.setAntiAlias(true);    // アンチエイリアスを有効に

        mPaintBg = new Paint();
        // mPaintBg uses STROKE style, so the grid rectangles, circles and hexagon lines drawn with
        // it come out as outlines only.
        mPaintBg.setStyle(Paint.Style.STROKE);
        mPaintBg.setColor((new ColorData(180,180,180)).getColor());
        mPaintBg.setAntiAlias(true);    // アンチエイリアスを有効に

        // マージン設定
        mMarginX = (ViewWidth - mWidth) / 2;
        mMarginY = (ViewHeight - mHeight) / 2;

        // These are two separate objects, so panning and zooming mCanvasRect never change
        // mCanvasRectOrg, which setScaleZoom and the View drawing mode use as their reference.
        mCanvasRectOrg = new fRect(mMarginX, mMarginY, mMarginX + mWidth, mMarginY + mHeight);
        mCanvasRect = new fRect(mMarginX, mMarginY, mMarginX + mWidth, mMarginY + mHeight);

        //回転状態のマージン設定
        {
            float cw2,ch2;
            float marginX2,marginY2;
            cw2 = ViewWidth - minW;
            ch2 = ViewHeight - minH;
            // Lays out the grid as it would look after a 90 degree turn, by swapping the dot
            // counts. Example: for a 20x10 grid in a 1080x1500 view, the cell size is min(1060/10,
            // 1480/20)=74. That gives 740x1480 with marginX2=170 and marginY2=10, while the
            // unrotated layout is 1060x530.
            float dotBaseSize2 = Math.min(cw2/mDotNumY, ch2/mDotNumX);

            float width2;
            float height2;
            width2 = dotBaseSize2 * mDotNumY;
            height2 = dotBaseSize2 * mDotNumX;
            marginX2 = (ViewWidth - width2) / 2;
            marginY2 = (ViewHeight - height2) / 2;
            mCanvasRectOrgRev = new fRect(marginX2, marginY2, marginX2 + width2, marginY2 + height2);
        }

    }
    /**
     * Rebuilds the layout for new dot counts and keeps the canvas type and view size. Because it
     * goes through setCanvasData, it also resets mCanvasRect to the unzoomed position.
     */
    public static void resetCanvasData(int DotNumX,int DotNumY){
        setCanvasData(mCanvasType,DotNumX,DotNumY,mViewWidth,mViewHeight);
    }
    /**
     * Converts a view x to a column, using the cell width of the live rectangle, so pan and zoom
     * are taken into account. The int cast truncates. Example: Left=10 and Right=1070 with 29
     * columns gives a width of 36.55, and x=100 gives 90/36.55=2.46, which becomes column 2.
     */
    private static int convertDotX(float x) {
        float dotWidth = (mCanvasRect.Right - mCanvasRect.Left) / mDotNumX;
        return (int) ((x - mCanvasRect.Left) / dotWidth);
    }
    private static int convertDotY(float y) {
        float dotHeight = (mCanvasRect.Bottom - mCanvasRect.Top) / mDotNumY;
        return (int) ((y - mCanvasRect.Top) / dotHeight);
    }
    /**
     * Turns the point into fractions of the live rectangle's width and height, where 0 to 1 lies
     * inside it, and lets BeadsCircleData choose the circle. The callers treat -1 as a miss.
     */
    private static int convertCircleIdx(float x, float y) {
        return BeadsCircleData.getSelectNo((x- mCanvasRect.Left)/(mCanvasRect.Right- mCanvasRect.Left),(y- mCanvasRect.Top)/(mCanvasRect.Bottom- mCanvasRect.Top));
    }
    /**
     * Only the box type takes the grid path; every other type value is handled as a circle layout.
     */
    public static int getColorDropper(float x,float y) {
        if(mCanvasType== CanvasType_Box) {
            return getColorDropperBox(x, y);
        }else{
            return getColorDropperCircle(x, y);
        }
    }
    /**
     * Returns BLANK_BEADS_NO whenever checkCanvas rejects the cell, so a tap outside the grid
     * reads as an empty bead.
     */
    public static int getColorDropperBox(float x,float y) {
        int DotNumX = convertDotX(x);
        int DotNumY = convertDotY(y);
        CanvasData colorCanvas = AlbumData.getSelectCanvasData();
        if(!colorCanvas.checkCanvas(DotNumX, DotNumY)){
            return Definitions.BLANK_BEADS_NO;
        }
        return colorCanvas.getBeads(DotNumX, DotNumY);
    }
    public static int getColorDropperCircle(float x,float y) {
        int circleNo = convertCircleIdx(x,y);
        if(circleNo == -1){
            return Definitions.BLANK_BEADS_NO;
        }
        CanvasData colorCanvas = AlbumData.getSelectCanvasData();
        // Reads circle storage through the two-argument getBeads, with the circle index as x and 0
        // as y. This is the same pair that setPaintCircle records in history.
        return colorCanvas.getBeads(circleNo, 0);
    }
    /**
     * Returns true when at least one bead changed. On circle layouts only the current point is
     * painted, and old_x and old_y are ignored.
     */
    public static boolean setPaint(float x, float y, float old_x,float old_y, int beadNo) {
        if(mCanvasType==CanvasType_Box){
            return setPaintBox(x,y, old_x, old_y, beadNo);
        }else{
            int circleNo = convertCircleIdx(x,y);
            if (circleNo != -1) {
                return setPaintCircle(circleNo, beadNo);
            }
        }
        return false;
    }
    /**
     * Fills the gap between the previous touch point and the current one, so a fast drag leaves no
     * holes. It takes as many steps as the canvas is wide, with integer interpolation. Example:
     * from column 2 to column 8 on a 29-wide row, step i gives 6*i/29+2, so i=0..4 paint column 2,
     * i=5 paints column 3, and i=28 paints column 7. Cells hit more than once cost nothing,
     * because an unchanged bead is neither set nor recorded.
     */
    private static boolean setPaintBox(float x, float y, float old_x,float old_y, int beadNo) {
        int old_DotNumX = convertDotX(old_x);
        int DotNumX = convertDotX(x);
        int old_DotNumY = convertDotY(old_y);
        int DotNumY = convertDotY(y);
        boolean _flg = false;
        int _loop_cnt = AlbumData.getSelectCanvasData().getWidth();
        for(int i=0;i<_loop_cnt;i++){
            if(setPaintBox((DotNumX -old_DotNumX) * i / _loop_cnt + old_DotNumX, (DotNumY -old_DotNumY) * i / _loop_cnt + old_DotNumY, beadNo)){
                _flg = true;
            }
        }
        return _flg;
    }

    private static boolean setPaintBox(int DotNumX, int DotNumY, int beadNo) {
        // Checks the cell against mDotNumX and mDotNumY before the canvas is touched. The
        // interpolated and truncated coordinates can fall outside the grid.
        if(DotNumX < 0){
            return false;
        }
        if(DotNumX >= mDotNumX){
            return false;
        }

        if(DotNumY < 0){
            return false;
        }
        if(DotNumY >= mDotNumY){
            return false;
        }

        CanvasData colorCanvas = AlbumData.getSelectCanvasData();
        if(colorCanvas.checkCanvas(DotNumX, DotNumY)){
            int preBeadNo = colorCanvas.getBeads(DotNumX, DotNumY);
            // A cell that already holds this bead is skipped, so repeated strokes over it add no
            // history entries.
            if(beadNo != preBeadNo) {
                colorCanvas.setBeads(DotNumX, DotNumY, beadNo);
                // Records both the new and the previous bead, so undo can restore PreBeadsNo and
                // redo can reapply BeadsNo. No nextSeq is called here, so every cell of a stroke
                // shares the current sequence until nextHistorySequence advances it.
                CanvasHistoryData.setColor(DotNumX,DotNumY,beadNo,preBeadNo);
                return true;
            }
        }
        return false;
    }
    /**
     * The circle version of the pen. The bead is stored under the circle index, and history uses 0
     * as the y.
     */
    private static boolean setPaintCircle(int circleNo, int beadNo) {
        CanvasData colorCanvas = AlbumData.getSelectCanvasData();
        int preBeadNo = colorCanvas.getBeads(circleNo);
        if(beadNo != preBeadNo) {
            colorCanvas.setBeads(circleNo, beadNo);
            CanvasHistoryData.setColor(circleNo,0,beadNo,preBeadNo);
            return true;
        }
        return false;
    }
    // 塗りつぶし関係
    public static void setPaintFill(float x,float y, int beadNo) {
        // Fills only for the three known layout types; any other mCanvasType value does nothing.
        if(mCanvasType==CanvasType_Box){
            setPaintFillBox(x,y, beadNo);
        }else if(mCanvasType==CanvasType_Circle ||mCanvasType==CanvasType_Hexagon){
            setPaintFillCircle(x, y, beadNo);
        }
    }
    public static void setPaintFillBox(float x,float y, int beadNo) {
        int DotNumX = convertDotX(x);
        int DotNumY = convertDotY(y);
        CanvasData colorCanvas = AlbumData.getSelectCanvasData();
        if(colorCanvas.checkCanvas(DotNumX, DotNumY)){
            // The fill worker reads the target canvas and both bead numbers from these static
            // fields rather than from parameters, so they must be set before it runs.
            mFillCanvas = colorCanvas;
            mFillSetBeadsNo = beadNo;
            mFillBaseBeadsNo = colorCanvas.getBeads(DotNumX, DotNumY);

            // 履歴更新
            CanvasHistoryData.setCanvasAllStart();
            // The before-snapshot must be taken before the worker changes any cell. The
            // after-snapshot and nextSeq then close the fill as one undo step. If checkCanvas
            // rejects the tapped cell, no history is written.
            CanvasHistoryData.setCanvasAllPreColor();
            // 色更新
            setPaintFillBox(DotNumX, DotNumY);
            // 履歴更新
            CanvasHistoryData.setCanvasAllColor();
            // 履歴の履歴更新
            CanvasHistoryData.nextSeq();
        }
    }
    // 幅優先で同色の隣接マスを塗る（バッファ前半/後半を世代ごとに交互使用）
    private static void setPaintFillBox( int DotNumX, int DotNumY) {
        // Breadth-first flood fill over 4-connected cells that hold mFillBaseBeadsNo. Each
        // coordinate buffer is split into two halves of width*height entries, and successive
        // generations alternate between reading one half and writing the other. A cell is marked
        // in checkBuff the first time it is looked at, so it can be enqueued only once and a half
        // can never overflow. If the base bead already equals the new bead, no neighbour qualifies
        // and only the seed cell is rewritten.
        int width = EditCanvasDrawData.mFillCanvas.getWidth();
        int height = EditCanvasDrawData.mFillCanvas.getHeight();

        int[] xBuff = new int[width*height*2];
        int[] yBuff = new int[width*height*2];
        // checkBuff uses a row-major index, x + width*y, and has one flag per cell.
        boolean[] checkBuff = new boolean[width*height];
        int buffLoop=0;
        for(int x=0;x<width*height;x++){
            checkBuff[x] = false;
        }
        xBuff[0]=DotNumX;
        yBuff[0]=DotNumY;
        int buffNo = 0;
        int buffCount = 1;
        // The seed is marked first, so that its neighbours cannot enqueue it again.
        checkBuff[DotNumX + width * DotNumY] = true;
        while(true){
            int nowXBuffNo = 0;
            int nextXBuffNo = 0;
            int nowYBuffNo = 0;
            int nextYBuffNo = 0;
            int nextbuffCount = 0;
            // On even generations the buffer reads from the first half and writes to the second
            // half; on odd generations the roles swap. Example on a blank 3x1 row seeded at (0,0):
            // generation 0 paints x=0 and queues x=1 into the second half. Generation 1 paints x=1
            // and queues x=2 into the first half. Generation 2 paints x=2, finds nothing new, and
            // returns.
            if((buffNo&0x01)==0){
                nextXBuffNo = width*height;
                nextYBuffNo = width*height;
            }else{
                nowXBuffNo = width*height;
                nowYBuffNo = width*height;
            }
            for (int i=0;i<buffCount;i++){
                DotNumX = xBuff[nowXBuffNo+i];
                DotNumY = yBuff[nowYBuffNo+i];
                // Cells are painted when they are taken off the queue, not when they are added to
                // it. A cell is queued only if it still holds the base bead and that bead differs
                // from the new one.
                EditCanvasDrawData.mFillCanvas.setBeads(DotNumX, DotNumY, EditCanvasDrawData.mFillSetBeadsNo);

                // Row-major index, the same layout as the seed mark above. checkBuff is only
                // indexed at buffLoop-width, +width, -1 or +1 after checkCanvas accepts that
                // neighbour, so the top row, bottom row and edge columns never index out of range
                // or wrap onto the next row. Keep checkCanvas before the checkBuff lookup.
                buffLoop = width*DotNumY + DotNumX;

                // 上
                if(EditCanvasDrawData.mFillCanvas.checkCanvas(DotNumX, DotNumY-1)){
                    if(checkBuff[buffLoop-width]==false){
                        checkBuff[buffLoop-width]=true;
                        int upBeadsNo = EditCanvasDrawData.mFillCanvas.getBeads(DotNumX, DotNumY-1);
                        if(upBeadsNo == EditCanvasDrawData.mFillBaseBeadsNo && upBeadsNo!=EditCanvasDrawData.mFillSetBeadsNo){
                            xBuff[nextXBuffNo + nextbuffCount] = DotNumX;
                            yBuff[nextYBuffNo + nextbuffCount] = DotNumY-1;
                            nextbuffCount++;
                        }
                    }
                }

                // 下
                if(EditCanvasDrawData.mFillCanvas.checkCanvas(DotNumX, DotNumY+1)){
                    if(checkBuff[buffLoop+width]==false){
                        checkBuff[buffLoop+width]=true;
                        int upBeadsNo = EditCanvasDrawData.mFillCanvas.getBeads(DotNumX, DotNumY+1);
                        if(upBeadsNo == EditCanvasDrawData.mFillBaseBeadsNo && upBeadsNo!=EditCanvasDrawData.mFillSetBeadsNo){
                            xBuff[nextXBuffNo + nextbuffCount] = DotNumX;
                            yBuff[nextYBuffNo + nextbuffCount] = DotNumY+1;
                            nextbuffCount++;
                        }
                    }
                }

                // 左
                if(EditCanvasDrawData.mFillCanvas.checkCanvas(DotNumX-1, DotNumY)){
                    if(checkBuff[buffLoop-1]==false){
                        checkBuff[buffLoop-1]=true;
                        int upBeadsNo = EditCanvasDrawData.mFillCanvas.getBeads(DotNumX-1, DotNumY);
                        if(upBeadsNo == EditCanvasDrawData.mFillBaseBeadsNo && upBeadsNo!=EditCanvasDrawData.mFillSetBeadsNo){
                            xBuff[nextXBuffNo + nextbuffCount] = DotNumX-1;
                            yBuff[nextYBuffNo + nextbuffCount] = DotNumY;
                            nextbuffCount++;
                        }
                    }
                }

                // 右
                if(EditCanvasDrawData.mFillCanvas.checkCanvas(DotNumX+1, DotNumY)){
                    if(checkBuff[buffLoop+1]==false){
                        checkBuff[buffLoop+1]=true;
                        int upBeadsNo = EditCanvasDrawData.mFillCanvas.getBeads(DotNumX+1, DotNumY);
                        if(upBeadsNo == EditCanvasDrawData.mFillBaseBeadsNo && upBeadsNo!=EditCanvasDrawData.mFillSetBeadsNo){
                            xBuff[nextXBuffNo + nextbuffCount] = DotNumX+1;
                            yBuff[nextYBuffNo + nextbuffCount] = DotNumY;
                            nextbuffCount++;
                        }
                    }
                }
            }
            buffNo++;

            // An empty next generation means the connected region is finished, so the loop ends
            // there.
            if(nextbuffCount==0){
                return;
            }
            buffCount = nextbuffCount;
        }
    }
    public static void setPaintFillCircle(float x,float y,int beadNo) {
        CanvasData colorCanvas = AlbumData.getSelectCanvasData();
        int circleIdx = convertCircleIdx(x,y);
        if(circleIdx != -1 ){
            mFillCanvas = colorCanvas;
            mFillSetBeadsNo = beadNo;
            mFillBaseBeadsNo = colorCanvas.getBeads(circleIdx);

            // 履歴更新
            CanvasHistoryData.setCanvasAllStart();
            CanvasHistoryData.setCanvasAllPreColor();
            // 色更新
            setPaintFillCircle(circleIdx);
            // 履歴更新
            CanvasHistoryData.setCanvasAllColor();
            // 履歴の履歴更新
            CanvasHistoryData.nextSeq();
        }
    }
    /**
     * The same two-half breadth-first fill, but for circle layouts. Neighbours come from each
     * circle's linkNo list instead of grid offsets, and width is the number of circles in the
     * list.
     */
    private static void setPaintFillCircle(int circleIdx) {
        List<BeadsCircleData.BeadsCircle> CircleList = BeadsCircleData.getBeadsCircleList();
        int width = CircleList.size();

        // Each half holds up to width indices. Like the grid version, each circle is enqueued at
        // most once because checkBuff is set the first time the circle is examined.
        int[] buff = new int[width*2];
        boolean[] checkBuff = new boolean[width];
        for(int x=0;x<width;x++){
            checkBuff[x] = false;
        }
        buff[0]=circleIdx;
        int buffNo = 0;
        int buffCount = 1;
        checkBuff[circleIdx] = true;
        while(true){
            int nowBuffNo = 0;
            int nextBuffNo = 0;
            int nextbuffCount = 0;
            if((buffNo&0x01)==0){
                nextBuffNo = width;
            }else{
                nowBuffNo = width;
            }
            for (int i=0;i<buffCount;i++){
                {
                    circleIdx = buff[nowBuffNo + i];
                    mFillCanvas.setBeads(circleIdx, mFillSetBeadsNo);
                    // The circles adjacent to this one are taken from its link list, so
                    // connectivity is whatever BeadsCircleData defines for each circle.
                    List<Integer> list = CircleList.get(circleIdx).linkNo;
                    for (int linkCircleIdx : list) {
                        if (checkBuff[linkCircleIdx] == false) {
                            checkBuff[linkCircleIdx] = true;
                            int upBeadsNo = mFillCanvas.getBeads(linkCircleIdx);
                            if (upBeadsNo == mFillBaseBeadsNo && upBeadsNo != mFillSetBeadsNo) {
                                buff[nextBuffNo + nextbuffCount] = linkCircleIdx;
                                nextbuffCount++;
                            }
                        }
                    }
                }
            }
            buffNo++;

            if(nextbuffCount==0){
                return;
            }
            buffCount = nextbuffCount;
        }
    }

    // 全消し
    public static void clearCanvas() {
        // 履歴更新
        CanvasHistoryData.setClearCanvas();
        // 履歴の履歴更新
        CanvasHistoryData.nextSeq();
        // キャンバス内容の更新
        AlbumData.getSelectCanvasData().clearBeads();
    }

    //全体移動
    public static void moveDotCanvas(int x,int y,int r,int rf) {
        // x and y shift the cell data and r rotates it by quarter-turns, where 1 and 3 swap the
        // axes. rf is added, in degrees, to the stored display rotation. Width, height and
        // rotation are read before any change, so the history records the state before the move.
        final int width = AlbumData.getSelectCanvasData().getWidth();
        final int height = AlbumData.getSelectCanvasData().getHeight();
        final int preRotation = AlbumData.getSelectCanvasData().getRotation();
        // Example: a stored rotation of 270 with rf=180 gives 450%360=90.
        final int newRotation = (preRotation+rf)%360;

        // A quarter-turn of a non-square canvas changes its size. The history start therefore
        // records the swapped size, height by width, so that undo and redo of this AllPaint entry
        // can resize the canvas.
        if(r==1 || r ==3) {
            if(width == height) {
                // 履歴更新
                CanvasHistoryData.setCanvasAllStart(newRotation, preRotation);
            }else{
                // 履歴更新
                CanvasHistoryData.setCanvasAllStart(height,width, newRotation, preRotation);
            }
        }else{
            // A half turn or no turn keeps the size, so only the rotation pair is recorded.
            CanvasHistoryData.setCanvasAllStart(newRotation,preRotation);
        }
        // 履歴更新
        CanvasHistoryData.setCanvasAllPreColor();
        // 移動
        AlbumData.getSelectCanvasData().moveDotCanvasColor(x,y);
        // 回転
        AlbumData.getSelectCanvasData().rotationDotCanvasColor(r);
        //回転状態を追加
        AlbumData.getSelectCanvasData().rotationCanvas(newRotation);
        // After the data has been shifted and rotated, a non-square canvas gets swapped dimensions
        // in both the canvas data and this view layout. The order matters: setCanvasAllColor below
        // must see the new size. resetCanvasData also discards pan and zoom.
        if(r==1 || r ==3) {
            if(width != height) {
                AlbumData.getSelectCanvasData().setCanvasData(height,width);
                resetCanvasData(height,width);
            }
        }
        // 履歴更新
        CanvasHistoryData.setCanvasAllColor();
        // 履歴の履歴更新
        CanvasHistoryData.nextSeq();
    }
    // 回転の履歴更新
    public static void rotationCanvas(int r) {
        // 履歴更新
        final int preRotation = AlbumData.getSelectCanvasData().getRotation();
        // Example: a stored rotation of 270 turned by 90 gives 0. The history entry is written and
        // the sequence advanced before the canvas rotation changes.
        final int newRotation = (preRotation+r)%360;
        CanvasHistoryData.setRotationCanvas(newRotation,preRotation);
        // 履歴の履歴更新
        CanvasHistoryData.nextSeq();
        // 回転
        AlbumData.getSelectCanvasData().rotationCanvas(newRotation);
    }

    //左右反転
    public static void reversHorizontalDotCanvas() {
        // 履歴更新
        CanvasHistoryData.setCanvasAllStart();
        // 履歴更新
        CanvasHistoryData.setCanvasAllPreColor();
        // 左右反転
        AlbumData.getSelectCanvasData().reversHorizontalDotCanvasColor();
        // 履歴更新
        CanvasHistoryData.setCanvasAllColor();
        // 履歴の履歴更新
        CanvasHistoryData.nextSeq();
    }
    //画像読み込み
    public static void importImageFile(Bitmap bmp) {
        // 履歴更新
        CanvasHistoryData.setCanvasAllStart();
        // 履歴更新
        CanvasHistoryData.setCanvasAllPreColor();
        // 画像読み込み
        AlbumData.getSelectCanvasData().importImageFile(bmp);
        // 履歴更新
        CanvasHistoryData.setCanvasAllColor();
        // 履歴の履歴更新
        CanvasHistoryData.nextSeq();
    }

    // 履歴
    public static void nextHistorySequence() {
        // Advances the history sequence, so later pen entries form a new undo group apart from
        // those already recorded.
        CanvasHistoryData.nextSeq();
    }
    /**
     * Acts only when undoSeq actually moved the sequence back. It then restores every entry tagged
     * with the new, lower sequence. Example: a stroke recorded at sequence 4 is followed by
     * nextSeq to 5, and undo goes from 5 to 4 and reverts the entries tagged 4.
     */
    public static void undoHistory() {
        int preSeq = CanvasHistoryData.getSeq();
        CanvasHistoryData.undoSeq();
        int nowSeq = CanvasHistoryData.getSeq();
        if(preSeq > nowSeq) {
            int loopnum = CanvasHistoryData.mHistoryList.size();
            for (int i = 0; i < loopnum; i++) {
                // Walks the list from newest to oldest. When one cell was painted several times in
                // a group, the oldest entry is applied last, so the bead from before the whole
                // group wins.
                ColorHistoryData data = CanvasHistoryData.mHistoryList.get(loopnum-i-1);
                if(data.Seq == nowSeq) {
                    if(mCanvasType == CanvasType_Box) {
                        if (data.Type == ColorHistoryData.HistoryType.Pen) {
                            AlbumData.getSelectCanvasData().setBeads(data.X, data.Y, data.PreBeadsNo);
                        } else if (data.Type == ColorHistoryData.HistoryType.AllClear) {
                            // AllClear snapshots are row-major, with x varying fastest, which is
                            // why y is the outer loop.
                            int loopcnt = 0;
                            for (int y = 0; y < mDotNumY; y++) {
                                for (int x = 0; x < mDotNumX; x++) {
                                    AlbumData.getSelectCanvasData().setBeads(x, y, data.AllClearPreBeadsNo[loopcnt]);
                                    loopcnt++;
                                }
                            }
                        } else if (data.Type == ColorHistoryData.HistoryType.AllPaint) {
                            // The canvas is resized first, so that mDotNumX and mDotNumY, which
                            // resetCanvasData updates, match the length of the stored pre-change
                            // array used in the loops below.
                            if (data.AllPaintNumWidth != data.AllPaintNumWidthPre
                                    || data.AllPaintNumHeight != data.AllPaintNumHeightPre) {
                                // 大きさが異なる時に実施
                                AlbumData.getSelectCanvasData().setCanvasData(data.AllPaintNumWidthPre, data.AllPaintNumHeightPre);
                                // 大きさを元に戻す
                                resetCanvasData(data.AllPaintNumWidthPre, data.AllPaintNumHeightPre);
                            }
                            int loopcnt = 0;
                            for (int y = 0; y < mDotNumY; y++) {
                                for (int x = 0; x < mDotNumX; x++) {
                                    AlbumData.getSelectCanvasData().setBeads(x, y, data.AllPaintPreBeadsNo[loopcnt]);
                                    loopcnt++;
                                }
                            }
                            // 回転率を元に戻す
                            AlbumData.getSelectCanvasData().rotationCanvas(data.PreRotation);
                        }
                    }else if(mCanvasType == CanvasType_Circle || mCanvasType == CanvasType_Hexagon){
                        if (data.Type == ColorHistoryData.HistoryType.Pen) {
                            // On circle layouts, Pen entries keep the circle index in X.
                            AlbumData.getSelectCanvasData().setBeads(data.X,data.PreBeadsNo);
                        } else if (data.Type == ColorHistoryData.HistoryType.AllClear) {
                            // Restores every circle slot by index, from 0 up to the canvas's total
                            // number of slots.
                            int loopcnt = AlbumData.getSelectCanvasData().getTotalNum();
                            for (int i1 = 0; i1 < loopcnt; i1++) {
                                AlbumData.getSelectCanvasData().setBeads(i1, data.AllClearPreBeadsNo[i1]);
                            }
                        } else if (data.Type == ColorHistoryData.HistoryType.AllPaint) {
                            int loopcnt = AlbumData.getSelectCanvasData().getTotalNum();
                            for (int i1 = 0; i1 < loopcnt; i1++) {
                                AlbumData.getSelectCanvasData().setBeads(i1, data.AllPaintPreBeadsNo[i1]);
                            }
                        }else if(data.Type == ColorHistoryData.HistoryType.Rotation) {
                            // 回転率を元に戻す
                            AlbumData.getSelectCanvasData().rotationCanvas(data.PreRotation);
                        }
                    }
                }
            }
        }
    }
    /**
     * Acts only when redoSeq moved the sequence forward. It then reapplies the entries tagged with
     * the sequence that was current before the redo, which is the group the matching undo had
     * reverted.
     */
    public static void redoHistory() {
        int preSeq = CanvasHistoryData.getSeq();
        CanvasHistoryData.redoSeq();
        int nowSeq = CanvasHistoryData.getSeq();
        if(preSeq < nowSeq) {
            int loopnum = CanvasHistoryData.mHistoryList.size();
            for (int i = 0; i < loopnum; i++) {
                ColorHistoryData data = CanvasHistoryData.mHistoryList.get(loopnum-i-1);
                if(data.Seq == preSeq) {
                    if(mCanvasType == CanvasType_Box) {
                        if (data.Type == ColorHistoryData.HistoryType.Pen) {
                            AlbumData.getSelectCanvasData().setBeads(data.X, data.Y, data.BeadsNo);
                        } else if (data.Type == ColorHistoryData.HistoryType.AllClear) {
                            // AllClear keeps a single new bead value, so redo writes that one
                            // value to every cell instead of reading an array.
                            for (int y = 0; y < mDotNumY; y++) {
                                for (int x = 0; x < mDotNumX; x++) {
                                    AlbumData.getSelectCanvasData().setBeads(x, y, data.BeadsNo);
                                }
                            }
                        } else if (data.Type == ColorHistoryData.HistoryType.AllPaint) {
                            // Resizes to the post-change dimensions before copying
                            // AllPaintBeadsNo, so the loop bounds match that array.
                            if (data.AllPaintNumWidth != data.AllPaintNumWidthPre
                                    || data.AllPaintNumHeight != data.AllPaintNumHeightPre) {
                                // 大きさが異なる時に実施
                                AlbumData.getSelectCanvasData().setCanvasData(data.AllPaintNumWidth, data.AllPaintNumHeight);
                                // 大きさを合わせる
                                resetCanvasData(data.AllPaintNumWidth, data.AllPaintNumHeight);
                            }
                            int loopcnt = 0;
                            for (int y = 0; y < mDotNumY; y++) {
                                for (int x = 0; x < mDotNumX; x++) {
                                    AlbumData.getSelectCanvasData().setBeads(x, y, data.AllPaintBeadsNo[loopcnt]);
                                    loopcnt++;
                                }
                            }
                            // 回転率を再設定
                            AlbumData.getSelectCanvasData().rotationCanvas(data.Rotation);
                        }
                    }else if(mCanvasType == CanvasType_Circle || mCanvasType == CanvasType_Hexagon){
                        if (data.Type == ColorHistoryData.HistoryType.Pen) {
                            AlbumData.getSelectCanvasData().setBeads(data.X,data.BeadsNo);
                        } else if (data.Type == ColorHistoryData.HistoryType.AllClear) {
                            int loopcnt = AlbumData.getSelectCanvasData().getTotalNum();
                            for (int i1 = 0; i1 < loopcnt; i1++) {
                                AlbumData.getSelectCanvasData().setBeads(i1, data.BeadsNo);
                            }
                        } else if (data.Type == ColorHistoryData.HistoryType.AllPaint) {
                            int loopcnt = AlbumData.getSelectCanvasData().getTotalNum();
                            for (int i1 = 0; i1 < loopcnt; i1++) {
                                AlbumData.getSelectCanvasData().setBeads(i1, data.AllPaintBeadsNo[i1]);
                            }
                        }else if(data.Type == ColorHistoryData.HistoryType.Rotation) {
                            // 回転率を再設定
                            AlbumData.getSelectCanvasData().rotationCanvas(data.Rotation);
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the live rectangle opposite to the given delta. It returns true only when an
     * integer-truncated edge changed, so sub-pixel drags report no visible change. Example: Left
     * moving from 10.3 to 10.1 still truncates to 10, so that edge counts as unchanged.
     */
    public static boolean setMove(float valX,float valY) {
        int preLeft = (int)mCanvasRect.Left;
        int preRight = (int)mCanvasRect.Right;
        int preTop = (int)mCanvasRect.Top;
        int preBottom = (int)mCanvasRect.Bottom;

        mCanvasRect.Left -= valX;
        mCanvasRect.Right -= valX;
        mCanvasRect.Top -= valY;
        mCanvasRect.Bottom -= valY;

        int nowLeft = (int)mCanvasRect.Left;
        int nowRight = (int)mCanvasRect.Right;
        int nowTop = (int)mCanvasRect.Top;
        int nowBottom = (int)mCanvasRect.Bottom;

        if( (preLeft != nowLeft)||(preRight != nowRight)||(preTop != nowTop)||(preBottom != nowBottom)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Steps the zoom to the next level up or down, measured as the live width divided by the
     * unzoomed width. The levels are base, base^2 up to base^7, with the base set to 1.1, 1.2 or
     * 1.3 by the larger dot count, followed by mScaleFactorMax. The zoom centres on the middle of
     * the view, so any pan offset is scaled as well.
     */
    public static void setScaleZoom(boolean zoomin) {
        float offsetX = mViewWidth/2f;
        float offsetY = mViewHeight/2f;
        float preNum = (mCanvasRectOrg.Right - mCanvasRectOrg.Left);
        float nowNum = (mCanvasRect.Right - mCanvasRect.Left);
        float bairitu = (nowNum/preNum);
        float bairitu_org = bairitu;
        // Both flags start out true, and only the branch that reaches an end of the range clears
        // one of them.
        mIsZoomIn = true;
        mIsZoomOut = true;
        float scaleFactor = mScaleFactorMax;

        // 段階ごとの倍率（基準倍率のべき乗）
        float base1 = 1.0f;
        // Zoom steps are powers of base1, from base1 up to base1^7, with the base chosen by the
        // larger dot count (1.1, 1.2 or 1.3). The top step still lies below mScaleFactorMax (for
        // example 1.1^7 ≈ 1.95 < 2.2), so the final zoom-in jumps straight to the maximum.
        float base2,base3,base4,base5,base6;
        // All three branches set Yohaku to 20, so every threshold sits step/20 (5%) away from its
        // level. A ratio already on a level, give or take float error, therefore moves on to the
        // next level instead of staying put.
        int Yohaku = 0;

        int _beadNum = Math.max(mDotNumX,mDotNumY);
        if(_beadNum <25){
            base1 = 1.1f;
            base2 = base1*base1;
            base3 = base2*base1;
            base4 = base3*base1;
            base5 = base4*base1;
            base6 = base5*base1;
            Yohaku = 20;
        } else if(_beadNum <40){
            base1 = 1.2f;
            base2 = base1*base1;
            base3 = base2*base1;
            base4 = base3*base1;
            base5 = base4*base1;
            base6 = base5*base1;
            Yohaku = 20;
        } else{
            base1 = 1.3f;
            base2 = base1*base1;
            base3 = base2*base1;
            base4 = base3*base1;
            base5 = base4*base1;
            base6 = base5*base1;
            Yohaku = 20;
        }
        if(zoomin){
            // 倍率変換への余白
            float base1_ZoomIn = base1-base1/Yohaku;
            float base2_ZoomIn = base2-base2/Yohaku;
            float base3_ZoomIn = base3-base3/Yohaku;
            float base4_ZoomIn = base4-base4/Yohaku;
            float base5_ZoomIn = base5-base5/Yohaku;
            float base6_ZoomIn = base6-base6/Yohaku;
            float base7_ZoomIn = base6*base1-base6*base1/Yohaku;

            // Zoom-in thresholds are 95% of each level. With base 1.1: a ratio of 1.0 is below
            // 1.045 and goes to 1.1. A ratio of 1.1 is below 1.1495 and goes to 1.21. A ratio of
            // 1.9487 is not below 1.851, so it jumps to 2.2 and zooming in is then disabled.
            if(bairitu_org <base1_ZoomIn){
                bairitu = base1;
            }else if(bairitu_org <base2_ZoomIn){
                bairitu = base2;
            }else if(bairitu_org <base3_ZoomIn){
                bairitu = base3;
            }else if(bairitu_org <base4_ZoomIn){
                bairitu = base4;
            }else if(bairitu_org <base5_ZoomIn){
                bairitu = base5;
            }else if(bairitu_org <base6_ZoomIn){
                bairitu = base6;
            }else if(bairitu_org <base7_ZoomIn){
                bairitu = base6*base1;
            }else {
                mIsZoomIn = false;
                bairitu = scaleFactor;
            }
        }else{
            // 倍率変換への余白
            float base1_ZoomOut = base1+base1/Yohaku;
            float base2_ZoomOut = base2+base2/Yohaku;
            float base3_ZoomOut = base3+base3/Yohaku;
            float base4_ZoomOut = base4+base4/Yohaku;
            float base5_ZoomOut = base5+base5/Yohaku;
            float base6_ZoomOut = base6+base6/Yohaku;
            float base7_ZoomOut = base6*base1+base6*base1/Yohaku;
            // Zoom-out thresholds are 105% of each level. With base 1.1, a ratio of 1.21 is not
            // below 1.155 but is below 1.2705, so it drops to 1.1. Any ratio below 1.155 returns
            // to 1.0 and disables further zooming out.
            if(bairitu_org <base1_ZoomOut){
                bairitu = mScaleFactorMin;
                mIsZoomOut = false;
            }else if(bairitu_org <base2_ZoomOut){
                bairitu = base1;
            }else if(bairitu_org <base3_ZoomOut){
                bairitu = base2;
            }else if(bairitu_org <base4_ZoomOut){
                bairitu = base3;
            }else if(bairitu_org <base5_ZoomOut){
                bairitu = base4;
            }else if(bairitu_org <base6_ZoomOut){
                bairitu = base5;
            }else if(bairitu_org <base7_ZoomOut){
                bairitu = base6;
            }else {
                // From the maximum zoom, zooming out lands on base1^7. With base 1.1 that is 2.2
                // down to about 1.95.
                bairitu = base6*base1;
            }
        }
        // Turns the target absolute ratio into a factor relative to the current rectangle.
        // Example: with an unzoomed width of 1060, a live width of 1166 (1.1x) and a target of
        // 1.21, the factor is 1.21*1060/1166 = 1.1.
        scaleFactor = bairitu*preNum/nowNum;
        setScaleZoomSub(offsetX, offsetY, scaleFactor);
    }
    /**
     * Scales each edge about the point (offsetX, offsetY). Example: Left=10 with an offset of 540
     * and a factor of 1.1 becomes (10-540)*1.1+540 = -43.
     */
    private static void setScaleZoomSub(float offsetX, float offsetY, float valF) {
        mCanvasRect.Left = (mCanvasRect.Left - offsetX) * valF + offsetX;
        mCanvasRect.Right = (mCanvasRect.Right - offsetX) * valF + offsetX;
        mCanvasRect.Top = (mCanvasRect.Top - offsetY) * valF + offsetY;
        mCanvasRect.Bottom = (mCanvasRect.Bottom - offsetY) * valF + offsetY;
    }
    /**
     * Reports whether the last zoom left room to go further in the given direction. After
     * initCanvasData or setOrgScaleZoom, zooming in is allowed and zooming out is not.
     */
    public static boolean checkScaleZoom(boolean zoomin) {
        if (zoomin){
            return mIsZoomIn;
        }
        return mIsZoomOut;
    }

    /**
     * Copies the values rather than the reference, so later panning and zooming cannot alter
     * mCanvasRectOrg.
     */
    public static void setOrgScaleZoom() {
        mCanvasRect.Left = mCanvasRectOrg.Left;
        mCanvasRect.Right = mCanvasRectOrg.Right;
        mCanvasRect.Top = mCanvasRectOrg.Top;
        mCanvasRect.Bottom = mCanvasRectOrg.Bottom;
        mIsZoomIn = true;
        mIsZoomOut = false;
    }
    /**
     * Takes the edit type and grid flag from EditCanvasStatus. In the View type the drawing uses
     * the unzoomed rectangle instead of the live one.
     */
    public static void drawCanvas(Canvas canvas, int bg_color) {
        EditCanvasStatus.EditType editType = EditCanvasStatus.getEditType();
        boolean isGridDraw = EditCanvasStatus.getIsGridDraw();
        if(mCanvasType == CanvasType_Box) {
            drawCanvasBox(canvas, editType, bg_color, isGridDraw);
        }else if(mCanvasType == CanvasType_Circle || mCanvasType == CanvasType_Hexagon){
            drawCanvasCircle(canvas, editType, bg_color, isGridDraw);
        }
    }
    /**
     * Always draws as the View type, so the output ignores the current pan and zoom. The grid flag
     * comes from the caller instead of the editor status.
     */
    public static void drawCanvasOutput(Canvas canvas, int bg_color, boolean isGridDraw) {
        if(mCanvasType == CanvasType_Box) {
            drawCanvasBox(canvas, EditCanvasStatus.EditType.View, bg_color, isGridDraw);
        }else if(mCanvasType == CanvasType_Circle || mCanvasType == CanvasType_Hexagon){
            drawCanvasCircle(canvas, EditCanvasStatus.EditType.View, bg_color, isGridDraw);
        }
    }

    /**
     * Picks the rectangle and loop dimensions first. While editing, with no move preview, it uses
     * the live rectangle. Otherwise it uses the unzoomed rectangle, or the swapped one with
     * swapped counts when the preview includes a quarter-turn (moveR 1 or 3). old_DotNumX and
     * old_DotNumY are the on-screen column and row counts.
     */
    private static void drawCanvasBox(Canvas canvas, EditCanvasStatus.EditType editType, int bg_color, boolean isGridDraw) {
        boolean isMoveDot = EditCanvasStatus.getIsMoveDot();
        float x,y;
        float right,bottom;
        CanvasData drawCanvasData = AlbumData.getSelectCanvasData();
        int plateMode = drawCanvasData.getPlateType();
        int old_DotNumX,old_DotNumY;
        float width,height;
        if(editType !=EditCanvasStatus.EditType.View && !isMoveDot){
            width = (mCanvasRect.Right - mCanvasRect.Left)/ mDotNumX;
            height = (mCanvasRect.Bottom - mCanvasRect.Top)/ mDotNumY;
            x = mCanvasRect.Left;
            y = mCanvasRect.Top;
            right = mCanvasRect.Right;
            bottom = mCanvasRect.Bottom;
            old_DotNumX = mDotNumX;
            old_DotNumY = mDotNumY;
        }else{
            int moveR = EditCanvasStatus.getMoveR();
            if(moveR==1 || moveR == 3) {
                old_DotNumX = mDotNumY;
                old_DotNumY = mDotNumX;
                width = (mCanvasRectOrgRev.Right - mCanvasRectOrgRev.Left) / old_DotNumX;
                height = (mCanvasRectOrgRev.Bottom - mCanvasRectOrgRev.Top) / old_DotNumY;
                x = mCanvasRectOrgRev.Left;
                y = mCanvasRectOrgRev.Top;
                right = mCanvasRectOrgRev.Right;
                bottom = mCanvasRectOrgRev.Bottom;
            }else{
                old_DotNumX = mDotNumX;
                old_DotNumY = mDotNumY;
                width = (mCanvasRectOrg.Right - mCanvasRectOrg.Left) / old_DotNumX;
                height = (mCanvasRectOrg.Bottom - mCanvasRectOrg.Top) / old_DotNumY;
                x = mCanvasRectOrg.Left;
                y = mCanvasRectOrg.Top;
                right = mCanvasRectOrg.Right;
                bottom = mCanvasRectOrg.Bottom;
            }

        }
        int moveX = EditCanvasStatus.getMoveX();
        int moveY = EditCanvasStatus.getMoveY();
        int moveR = EditCanvasStatus.getMoveR();
        // The stored rotation and the pending rotation are combined here. This is used only to
        // orient the empty-cell marks of the canvas plate type.
        int rotation = (drawCanvasData.getRotation()+EditCanvasStatus.getRotation())%360;

        // 背景色
        // BG
        canvas.drawColor(bg_color);
        // グリッド描画
        if(isGridDraw) {
            // These plate types draw their outline as four quadrant rectangles that meet at the
            // centre of the grid; every other plate type draws a single rectangle.
            if(plateMode == Definitions.PLATE_TYPE_P_BOX_L4 || plateMode == Definitions.PLATE_TYPE_P_BOX_TS4 || plateMode == Definitions.PLATE_TYPE_BOX_L) {
                float centerX = x+(right-x)/2;
                float centerY = y+(bottom-y)/2;
                canvas.drawRect(x, y, centerX, centerY, mPaintBg);
                canvas.drawRect(centerX, y, right, centerY, mPaintBg);
                canvas.drawRect(x, centerY, centerX, bottom, mPaintBg);
                canvas.drawRect(centerX, centerY, right, bottom, mPaintBg);
            } else {
                canvas.drawRect(x, y, right, bottom, mPaintBg);
            }
        }
        // Sizes are truncated to whole pixels. Example: a cell width of 36.55 gives half=18,
        // radius=18 and radius2=9, and radiusIn becomes 16 instead of 9 when IsNewProductBeads is
        // true.
        int half = (int)(width/2);
        int halfH = (int)(height/2);
        int radius = (int)(width*50/100); //0～100%
        int radius2 = (int)(width*25/100); //0～100%
        int radiusIn = radius2;
        if(ApplicationData.IsNewProductBeads() ) {
            radiusIn = (int)(width*46/100); //0～100%
        }

        // 移動前座標を描写（塗りつぶし状態）
        if(isMoveDot) {
            // During a move preview with the grid enabled, this pass draws empty-cell marks on the
            // rows and columns next to the edge the shift moves away from. These are the cells the
            // main loop below leaves without a bead, because their source index falls outside the
            // grid. They are placed through the rotation mapping with moveR.
            for (int w = 0; w < old_DotNumY; w++) {
                for (int h = 0; h < old_DotNumX; h++) {
                    if((moveY<0 && w<-moveY)
                       ||(moveY>0 && w>=old_DotNumY-moveY)
                       ||(moveX<0 && h<-moveX)
                       ||(moveX>0 && h>=old_DotNumX-moveX)){
                        float mx = x + (width*(getMoveDotRotOffsetX(h, w, moveR)));
                        float my = y + (height*(getMoveDotRotOffsetY(h, w, moveR)));
                        if(isGridDraw) {
                            boolean lineFlg = false;
                            if (plateMode == Definitions.PLATE_TYPE_P_BOX_L || plateMode == Definitions.PLATE_TYPE_BOX_M){
                                // Certain row and column indices, chosen per plate type (14 and
                                // 43, or 8 and 25), get the smaller mPaintLine dot instead of the
                                // normal empty mark.
                                if(h==14 || w==14){
                                    lineFlg = true;
                                }
                            } else if (plateMode == Definitions.PLATE_TYPE_P_BOX_L4 || plateMode == Definitions.PLATE_TYPE_BOX_L){
                                if(h==14 || h== 43
                                    || w==14 || w==43){
                                    lineFlg = true;
                                }
                            } else if(plateMode == Definitions.PLATE_TYPE_P_BOX_TS){
                                if(h==8 || w==8){
                                    lineFlg = true;
                                }
                            } else if(plateMode == Definitions.PLATE_TYPE_P_BOX_TS4){
                                if(h==8 ||h==25
                                    || w==8 || w==25){
                                    lineFlg = true;
                                }
                            }
                            if(lineFlg) {
                                canvas.drawCircle(mx + half,my + halfH,radius2,mPaintLine);
                            }else{
                                if(plateMode == Definitions.PLATE_TYPE_P_BOX_CANVAS){
                                    // The canvas plate's empty mark is three rectangles built from
                                    // width/12 units. Two long bars span 10 units, with a small
                                    // centre square between them. The bars stand vertical at a
                                    // combined rotation of 90 or 270 and lie horizontal otherwise.
                                    // Example: width 36 gives size 3 and bars from cx-15 to cx+15.
                                    float size = width/12;
                                    float cx = mx + half ;
                                    float cy = my + halfH ;
                                    if(rotation==90 || rotation==270) {
                                        canvas.drawRect(cx - size * 5, cy - size * 5, cx - size, cy + size * 5, mPaintEmpDot);
                                        canvas.drawRect(cx + size, cy - size * 5, cx + size * 5, cy + size * 5, mPaintEmpDot);
                                        canvas.drawRect(cx - size, cy - size, cx + size, cy + size, mPaintEmpDot);
                                    }else {
                                        canvas.drawRect(cx - size * 5, cy - size * 5, cx + size * 5, cy - size, mPaintEmpDot);
                                        canvas.drawRect(cx - size * 5, cy + size * 5, cx + size * 5, cy + size, mPaintEmpDot);
                                        canvas.drawRect(cx - size, cy - size, cx + size, cy + size, mPaintEmpDot);
                                    }
                                }else {
                                    canvas.drawCircle(mx + half, my + halfH, radius2, mPaintEmpDot);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Screen cell (h,w) shows the source cell (h+moveX, w+moveY) passed through the
        // quarter-turn mapping. Example: with moveX=2, screen column 0 shows source column 2, so
        // the pattern appears shifted two cells to the left. Source cells outside mDotNumX by
        // mDotNumY are skipped.
        for(int w=0;w< old_DotNumY;w++){
            for(int h=0;h< old_DotNumX;h++) {
                int dotX = h+moveX;
                int dotY = w+moveY;
                int dotX2 = getMoveDotRotOffsetX(dotX,dotY,moveR);
                int dotY2 = getMoveDotRotOffsetY(dotX,dotY,moveR);
                if (isScreenRect(dotX2, dotY2)) {
                    int _BeadsNo = drawCanvasData.getBeads(dotX2, dotY2);
                    float mx = (x+width*h);
                    float my = (y+height*w);
                    if (_BeadsNo != Definitions.BLANK_BEADS_NO) {
                        BeadsData.Beads _beads = BeadsData.getBeadsBeadsNo(_BeadsNo,drawCanvasData.getProductKind());
                        // Beads on the canvas plate are drawn as a square 5/6 of the cell wide in
                        // the outer colour, with a square inset by 2 px in the inner colour on
                        // top.
                        if(plateMode == Definitions.PLATE_TYPE_P_BOX_CANVAS) {
                            float cx = mx + half ;
                            float cy = my + halfH ;
                            mPaintDot.setColor(_beads.color.getColor());
                            float size = width/12*5;
                            canvas.drawRect(cx-size, cy-size, cx+size, cy+size, mPaintDot);
                            mPaintDot.setColor(_beads.colorIn.getColor());
                            canvas.drawRect(cx-size+2, cy-size+2, cx+size-2, cy+size-2, mPaintDot);
                        } else {
                            // Other plates draw a circle in the outer colour and then a smaller
                            // one in the inner colour, radiusIn, over it.
                            mPaintDot.setColor(_beads.color.getColor());
                            canvas.drawCircle(mx + half, my + halfH, radius, mPaintDot);
                            mPaintDot.setColor(_beads.colorIn.getColor());
                            canvas.drawCircle(mx + half, my + halfH, radiusIn, mPaintDot);
                        }
                    } else {
                        // グリッド描画
                        if(isGridDraw) {
                            boolean lineFlg = false;
                            if (plateMode == Definitions.PLATE_TYPE_P_BOX_L || plateMode == Definitions.PLATE_TYPE_BOX_M){
                                if(h==14 || w==14){
                                    lineFlg = true;
                                }
                            } else if (plateMode == Definitions.PLATE_TYPE_P_BOX_L4 || plateMode == Definitions.PLATE_TYPE_BOX_L){
                                if(h==14 || h== 43
                                    || w==14 || w==43){
                                    lineFlg = true;
                                }
                            } else if(plateMode == Definitions.PLATE_TYPE_P_BOX_TS){
                                if(h==8 || w==8){
                                    lineFlg = true;
                                }
                            } else if(plateMode == Definitions.PLATE_TYPE_P_BOX_TS4){
                                if(h==8 || h == 25
                                    || w==8 || w == 25){
                                    lineFlg = true;
                                }
                            }
                            if(lineFlg) {
                                canvas.drawCircle(mx + half,my + halfH,radius2,mPaintLine);
                            }else{
                                if(plateMode == Definitions.PLATE_TYPE_P_BOX_CANVAS){
                                    float size = width/12;
                                    float cx = mx + half ;
                                    float cy = my + halfH ;
                                    if(rotation==90 || rotation==270) {
                                        canvas.drawRect(cx - size * 5, cy - size * 5, cx - size, cy + size * 5, mPaintEmpDot);
                                        canvas.drawRect(cx + size, cy - size * 5, cx + size * 5, cy + size * 5, mPaintEmpDot);
                                        canvas.drawRect(cx - size, cy - size, cx + size, cy + size, mPaintEmpDot);
                                    }else {
                                        canvas.drawRect(cx - size * 5, cy - size * 5, cx + size * 5, cy - size, mPaintEmpDot);
                                        canvas.drawRect(cx - size * 5, cy + size * 5, cx + size * 5, cy + size, mPaintEmpDot);
                                        canvas.drawRect(cx - size, cy - size, cx + size, cy + size, mPaintEmpDot);
                                    }
                                }else {
                                    canvas.drawCircle(mx + half, my + halfH, radius2, mPaintEmpDot);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Chooses the live or unzoomed rectangle by the same rule as the box drawing, but without a
     * swapped layout. wh, the rectangle width divided by mDotNumX, sizes the beads. During a move
     * preview the pending rotation is added to the stored one.
     */
    private static void drawCanvasCircle(Canvas canvas, EditCanvasStatus.EditType editType, int bg_color, boolean isGridDraw) {
        boolean isMoveDot = EditCanvasStatus.getIsMoveDot();
        float x,y;
        float width,height;
        float wh;
        if(editType !=EditCanvasStatus.EditType.View && !isMoveDot){
            width = mCanvasRect.Right - mCanvasRect.Left;
            height = mCanvasRect.Bottom - mCanvasRect.Top;
            wh = width/ mDotNumX;
            x = mCanvasRect.Left;
            y = mCanvasRect.Top;
        }else{
            width = mCanvasRectOrg.Right - mCanvasRectOrg.Left;
            height = mCanvasRectOrg.Bottom - mCanvasRectOrg.Top;
            wh = width/ mDotNumX;
            x = mCanvasRectOrg.Left;
            y = mCanvasRectOrg.Top;
        }
        CanvasData drawCanvasData = AlbumData.getSelectCanvasData();

        int moveR = drawCanvasData.getRotation();
        if(isMoveDot) {
            moveR = EditCanvasStatus.getRotation();
            moveR = (moveR + drawCanvasData.getRotation())%360;
        }

        // 背景色
        // BG
        canvas.drawColor(bg_color);
        // グリッド描画
        if(isGridDraw) {
            float centerX = x+width/2;
            float centerY = y+height/2;
            // The grid shape comes from the canvas data's own type: a circle with a cross through
            // it, or a hexagon that turns with the rotation.
            if(drawCanvasData.getCanvasType() == CanvasType_Circle) {
                canvas.drawCircle(centerX,centerY, width/2, mPaintBg);
                canvas.drawLine(centerX, centerY - width/2, centerX, centerY + width/2, mPaintBg);
                canvas.drawLine(centerX - width/2, centerY, centerX + width/2, centerY, mPaintBg);
            }else if(drawCanvasData.getCanvasType() == CanvasType_Hexagon) {
                // Vertex i lies at the centre plus hexRadius times (-sin a, -cos a), because
                // sin(a+pi/2) equals cos a, with a starting at (360-moveR) degrees and dropping by
                // 60 degrees each step. At moveR=0 vertex 0 is straight above the centre and the
                // next vertices run clockwise on screen. The last three lines join opposite
                // vertices through the centre.
                float startAngle = (float) ((360-moveR) * (Math.PI * 2) / 360);
                float vertexX[] = new float[6];
                float vertexY[] = new float[6];
                float hexRadius = width / 2;
                for (int i = 0; i < 6; i++) {
                    double angle = startAngle - (float) (Math.PI / 3) * i;
                    vertexX[i] = -1 * (float) Math.sin(angle) * hexRadius + centerX;
                    vertexY[i] = -1 * (float) Math.sin(angle + Math.PI / 2) * hexRadius + centerY;
                }
                canvas.drawLine(vertexX[0], vertexY[0], vertexX[1], vertexY[1], mPaintBg);
                canvas.drawLine(vertexX[1], vertexY[1], vertexX[2], vertexY[2], mPaintBg);
                canvas.drawLine(vertexX[2], vertexY[2], vertexX[3], vertexY[3], mPaintBg);
                canvas.drawLine(vertexX[3], vertexY[3], vertexX[4], vertexY[4], mPaintBg);
                canvas.drawLine(vertexX[4], vertexY[4], vertexX[5], vertexY[5], mPaintBg);
                canvas.drawLine(vertexX[5], vertexY[5], vertexX[0], vertexY[0], mPaintBg);
                canvas.drawLine(vertexX[0], vertexY[0], vertexX[3], vertexY[3], mPaintBg);
                canvas.drawLine(vertexX[1], vertexY[1], vertexX[4], vertexY[4], mPaintBg);
                canvas.drawLine(vertexX[2], vertexY[2], vertexX[5], vertexY[5], mPaintBg);
            }
        }
        int radius = (int)(wh*50/100); //0～100%
        int radius2 = (int)(wh*25/100); //0～100%
        int radiusIn = radius2;
        if(ApplicationData.IsNewProductBeads() ) {
            radiusIn = (int)(wh*46/100); //0～100%
        }

        // The rotation is set before the list is read, so each circle's rfx and rfy reflect the
        // rotation being drawn.
        BeadsCircleData.setRotation(moveR);
        List<BeadsCircleData.BeadsCircle> beadsCircleList = BeadsCircleData.getBeadsCircleList();
        float mx;
        float my;
        int idx=0;
        // Storage index idx follows the list order, and rfx and rfy are the circle centre as
        // fractions of the rectangle's width and height.
        for (BeadsCircleData.BeadsCircle circleData : beadsCircleList) {
            int _BeadsNo = drawCanvasData.getBeads(idx);
            mx = circleData.rfx * width + x;
            my = circleData.rfy * height + y;
            idx++;
            if (_BeadsNo != Definitions.BLANK_BEADS_NO) {
                BeadsData.Beads _beads = BeadsData.getBeadsBeadsNo(_BeadsNo,drawCanvasData.getProductKind());

                mPaintDot.setColor(_beads.color.getColor());
                canvas.drawCircle(mx, my, radius, mPaintDot);
                mPaintDot.setColor(_beads.colorIn.getColor());
                canvas.drawCircle(mx, my, radiusIn, mPaintDot);
            } else {
                // グリッド描画
                if(isGridDraw) {
                    canvas.drawCircle(mx, my, radius2, mPaintEmpDot);
                }
            }
        }
    }

    /**
     * Maps a cell through quarter-turn index rf, with y handled in the sibling method. Values
     * other than 0 to 3 leave it unchanged. Example on a 4x4 grid for cell (1,0): rf=1 gives
     * (0,2), rf=2 gives (2,3) and rf=3 gives (3,1).
     */
    private static int getMoveDotRotOffsetX(int x,int y,int rf) {
        int retX = x;
        switch (rf) {
            case 0:
                retX = x;
                break;
            case 1:
                retX = y;
                break;
            case 2:
                retX = mDotNumX - 1 - x;
                break;
            case 3:
                retX = mDotNumX - 1 - y;
                break;
        }
        return retX;
    }
    /**
     * The y half of the quarter-turn mapping; it must use the same rf as the x call for a point to
     * stay consistent.
     */
    private static int getMoveDotRotOffsetY(int x,int y,int rf) {
        int retY = y;
        switch (rf) {
            case 0:
                retY = y;
                break;
            case 1:
                retY = mDotNumY - 1 - x;
                break;
            case 2:
                retY = mDotNumY - 1 - y;
                break;
            case 3:
                retY = x;
                break;
        }
        return retY;
    }

    /**
     * Reflects the most recent setCanvasData, including resizes made through resetCanvasData by
     * rotation, undo or redo.
     */
    public static int getDotNumX(){
        return mDotNumX;
    }
    public static int getDotNumY(){
        return mDotNumY;
    }
    /**
     * True when the view point falls on a cell of the live, panned and zoomed grid.
     */
    public static boolean isScreenRect(float x,float y) {
        return isScreenRect(convertDotX(x),convertDotY(y));
    }
    /**
     * Column and row ranges are half-open: 0 to mDotNumX-1 and 0 to mDotNumY-1.
     */
    private static boolean isScreenRect(int DotNumX,int DotNumY) {
        return (DotNumX >= 0)&&(mDotNumX > DotNumX)&&(DotNumY >= 0)&&(mDotNumY > DotNumY);
    }

    // 領域確保
    private static CanvasData mFillCanvas;
    /**
     * Parameters of the fill in progress, shared between the public fill methods and their
     * workers. They are meaningful only during one fill call.
     */
    private static int mFillSetBeadsNo;
    private static int mFillBaseBeadsNo;
    /**
     * Created in setCanvasData. mPaintDot is recoloured for each bead while drawing.
     */
    private static Paint mPaintDot;
    private static Paint mPaintEmpDot;
    private static Paint mPaintLine;
    private static Paint mPaintBg;
    /**
     * Offsets that centre the unzoomed grid in the view, computed once in each setCanvasData call.
     */
    private static float mMarginX;
    private static float mMarginY;
    /**
     * Unzoomed pixel size of one cell, equal on both axes.
     */
    private static float mDotBaseSize;
    private static float mWidth;
    private static float mHeight;
    /**
     * The view size is kept so that resetCanvasData can rebuild the layout without the caller
     * passing it again.
     */
    private static float mViewWidth;
    private static float mViewHeight;
    /**
     * Current grid dimensions. They bound the pen checks, cell lookups and undo/redo loops, and
     * they change when a rotation or undo resizes the canvas.
     */
    private static int mDotNumX;
    private static int mDotNumY;
    /**
     * Unzoomed grid rectangle. It is the reference for zoom ratios and for View drawing.
     */
    private static fRect mCanvasRectOrg;
    /**
     * Unzoomed rectangle for the layout with swapped axes, used when previewing a quarter-turn.
     */
    private static fRect mCanvasRectOrgRev;
    /**
     * Live rectangle, moved by setMove and scaled by setScaleZoomSub. It is used for hit testing
     * and edit-mode drawing.
     */
    private static fRect mCanvasRect;

    /**
     * Zoom limits as ratios to the unzoomed width. The minimum is 1, and the maximum is set by the
     * larger dot count.
     */
    private static float mScaleFactorMin;
    private static float mScaleFactorMax;
    /**
     * Whether a further zoom in or out is possible. setScaleZoom, initCanvasData and
     * setOrgScaleZoom update these.
     */
    private static boolean mIsZoomIn;
    private static boolean mIsZoomOut;

    /**
     * Canvas type codes compared against mCanvasType. The dropper and pen treat any value other
     * than Box as a circle layout.
     */
    private static final int CanvasType_Box = 0;
    private static final int CanvasType_Circle = 1;
    private static final int CanvasType_Hexagon = 2;
    /**
     * Set only by setCanvasData; resetCanvasData keeps the current value.
     */
    private static int mCanvasType;
}
