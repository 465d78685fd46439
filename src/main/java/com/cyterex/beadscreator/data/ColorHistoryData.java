/*
 * One undo history entry whose Type decides which public fields carry data: Pen uses X, Y,
 * PreBeadsNo and BeadsNo; AllClear the old color of every dot; AllPaint old and new colors with
 * old and new sizes and angles; Rotation just the two angles. Each constructor sets the fields of
 * its type and leaves the rest at Java defaults, such as null arrays, so readers must check Type
 * first.
 */
package com.cyterex.beadscreator.data;

/**
 * 色履歴データ
 */
public class ColorHistoryData
{
    public enum HistoryType {
        Pen,
        AllClear,
        AllPaint,
        Rotation,
    }
    public HistoryType Type;
    /**
     * Groups entries belonging to one operation; CanvasHistoryData sets it from its current
     * sequence.
     */
    public int Seq;
    public int AllClearNum;
    public int[] AllClearPreBeadsNo;
    public int X;
    public int Y;
    public int PreBeadsNo;
    public int BeadsNo;
    public int AllPaintNum;
    public int[] AllPaintBeadsNo;
    public int AllPaintNumPre;
    public int[] AllPaintPreBeadsNo;
    public int AllPaintNumWidth;
    public int AllPaintNumHeight;
    public int AllPaintNumWidthPre;
    public int AllPaintNumHeightPre;
    public int Rotation;
    public int PreRotation;

    public ColorHistoryData(int seq, int x, int y, int preBeadsNo, int beadsNo) {
        this.Type = HistoryType.Pen;
        this.Seq = seq;
        this.BeadsNo = beadsNo;
        this.PreBeadsNo = preBeadsNo;
        this.X = x;
        this.Y = y;
    }
    /**
     * コンストラクタ：全消し
     * @param dotCnt
     * @param seq
     * @param beadsNo
     */
    public ColorHistoryData(int dotCnt, int seq, int beadsNo) {
        // Allocates a zeroed array of dotCnt old colors, filled by setAllClearPreColor; beadsNo is
        // the color every dot has after the clear.
        this.Type = HistoryType.AllClear;
        this.Seq = seq;
        this.BeadsNo = beadsNo;
        this.AllClearNum = dotCnt;
        this.AllClearPreBeadsNo = new int[this.AllClearNum];
    }
    /**
     * コンストラクタ：全色
     * @param paintNumWidth
     * @param paintNumHeight
     * @param paintNumWidthPre
     * @param paintNumHeightPre
     * @param numCnt
     * @param numCntPre
     * @param seq
     * @param rotation
     * @param preRotation
     */
    public ColorHistoryData(int paintNumWidth, int paintNumHeight,
                            int paintNumWidthPre, int paintNumHeightPre,
                            int numCnt, int numCntPre,
                            int seq, int rotation, int preRotation) {
        // Array lengths come from numCnt and numCntPre, while the width and height fields are
        // stored separately from them.
        this.Type = HistoryType.AllPaint;
        this.Seq = seq;
        this.AllPaintNum = numCnt;
        this.AllPaintBeadsNo = new int[this.AllPaintNum];
        this.AllPaintNumPre = numCntPre;
        this.AllPaintPreBeadsNo = new int[this.AllPaintNumPre];
        this.AllPaintNumWidth = paintNumWidth;
        this.AllPaintNumHeight = paintNumHeight;
        this.AllPaintNumWidthPre = paintNumWidthPre;
        this.AllPaintNumHeightPre = paintNumHeightPre;
        this.Rotation = rotation;
        this.PreRotation = preRotation;
    }
    /**
     * コンストラクタ：種別指定（回転など）
     * @param seq
     * @param type
     */
    public ColorHistoryData(int seq, HistoryType type) {
        // Only Type and Seq are set; values such as the angles are added afterwards, e.g. by
        // setRotation.
        this.Type = type;
        this.Seq = seq;
    }
    /**
     * 1ドットの編集前色登録
     */
    public void setAllClearPreColor(int cnt, int beadsNo) {
        // cnt must be below AllClearNum on an AllClear entry, or the array access fails.
        this.AllClearPreBeadsNo[cnt] = beadsNo;
    }
    /**
     * 1ドットの色登録
     */
    public void setAllPaintColor(int cnt, int beadsNo, int preBeadsNo) {
        // Writes the new and the old color of one dot at the same index.
        setAllPaintColor(cnt, beadsNo);
        setAllPaintPreColor(cnt, preBeadsNo);
    }
    public void setAllPaintColor(int cnt, int beadsNo) {
        this.AllPaintBeadsNo[cnt] = beadsNo;
    }
    public void setAllPaintPreColor(int cnt, int preBeadsNo) {
        this.AllPaintPreBeadsNo[cnt] = preBeadsNo;
    }
    /**
     * 回転設定
     * @param rotation
     * @param preRotation
     */
    public void setRotation(int rotation, int preRotation) {
        this.Rotation = rotation;
        this.PreRotation = preRotation;
    }
}
