/*
 * Keeps one shared, static undo/redo history of canvas edits as a list of ColorHistoryData
 * entries, each tagged with a sequence number that groups the entries of one operation. mSeq is
 * the current position: recording methods tag new entries with it, nextSeq closes the group and
 * advances it, and undoSeq/redoSeq move it within 0..getSeqMax(). The first record of a group,
 * flagged by mRunning, drops every entry at or beyond mSeq, so recording after an undo discards
 * the redo branch. initialize must run before any other call, since the list is created only
 * there.
 */
package com.cyterex.beadscreator.data;

import com.cyterex.beadscreator.common.Definitions;

import java.util.ArrayList;
import java.util.List;

/**
 * キャンバス履歴管理
 */
public class CanvasHistoryData
{
    /**
     * Ordered by Seq ascending, because entries are only appended with the current mSeq after any
     * later ones have been removed; getSeqMax relies on this order.
     */
    public static List<ColorHistoryData> mHistoryList;
    private static int mSeq;
    /**
     * True from the first record of the group for mSeq until nextSeq closes it.
     */
    private static boolean mRunning;

    public static void initialize() {
        mHistoryList = new ArrayList<>();
        clear();
    }

    public static void clear() {
        mHistoryList.clear();
        mSeq = 0;
        mRunning = false;
    }

    /**
     * 1ドットの色設定履歴
     * @param x
     * @param y
     * @param beadsNo
     * @param preBeadsNo
     */
    public static void setColor(int x, int y, int beadsNo, int preBeadsNo) {
        // The pen entry is built up front but only added if no entry of this group already covers
        // the same dot.
        ColorHistoryData data = new ColorHistoryData(mSeq, x, y, preBeadsNo, beadsNo);
        // Example: entries with Seq 0, 1, 2 and mSeq undone to 1; the first dot drawn removes the
        // Seq 1 and 2 entries, keeps Seq 0, then records at Seq 1.
        if(!mRunning) {
            mRunning = true;

            // 前回再開後の履歴を削除
            int cnt = mHistoryList.size();
            // Walks from the end so each removal does not shift the indices still to be visited.
            for(int i=0; i<cnt; i++) {
                ColorHistoryData winData = mHistoryList.get(cnt-i-1);
                if(winData.Seq >= mSeq) {
                    mHistoryList.remove(cnt-i-1);
                }
            }
        }

        // 前回の履歴をチェック
        int cnt = mHistoryList.size();
        for(int i=0; i<cnt; i++) {
            // 同じ座標のチェック
            ColorHistoryData winData = mHistoryList.get(cnt-i-1);
            // Only the first change of a dot in a group is kept, so its PreBeadsNo is the color
            // before the whole group; e.g. white to red then red to blue at (2,3) leaves just the
            // white-to-red entry.
            if((winData.Seq == mSeq) && (winData.X == x) && (winData.Y == y)) {
                return;
            }
        }

        // 今回の履歴を登録
        mHistoryList.add(data);
    }

    /**
     * キャンバス全削除の履歴
     */
    public static void setClearCanvas() {
        // Only the first call in a group records; a second clear before nextSeq adds nothing.
        if(!mRunning) {
            mRunning = true;

            // 前回再開後の履歴を削除
            int cnt = mHistoryList.size();
            for(int i=0; i<cnt; i++) {
                ColorHistoryData winData = mHistoryList.get(cnt-i-1);
                if(winData.Seq >= mSeq) {
                    mHistoryList.remove(cnt-i-1);
                }
            }

            CanvasData data = AlbumData.getSelectCanvasData();
            int w = data.getWidth();
            int h = data.getHeight();
            int type = data.getCanvasType();
            int dotCnt = data.getTotalNum();
            // Saves every dot's color before the clear, with BeadsNo set to the blank bead number
            // as the color after it.
            ColorHistoryData historyData = new ColorHistoryData(dotCnt, mSeq, Definitions.BLANK_BEADS_NO);
            int cnt2 = 0;
            // Box canvases are read row by row, so dot (x,y) lands at index y*w+x; e.g. with w=3,
            // (2,1) goes to index 5. The other two types read dots by linear index, and any other
            // type leaves the array at its initial zeros.
            if(type == Definitions.CANVAS_TYPE_BOX) {
                // スクエアタイプ
                for(int y=0; y<h; y++) {
                    for(int x=0; x<w; x++) {
                        historyData.setAllClearPreColor(cnt2, data.getBeads(x, y));
                        cnt2++;
                    }
                }
            } else if(type == Definitions.CANVAS_TYPE_CIRCLE || type == Definitions.CANVAS_TYPE_HEXAGON) {
                // フラット、キューブタイプ
                for(int i=0; i<dotCnt; i++) {
                    historyData.setAllClearPreColor(cnt2, data.getBeads(i));
                    cnt2++;
                }
            }

            // 履歴を登録
            mHistoryList.add(historyData);
        }
    }

    /**
     * キャンバス回転の履歴
     */
    public static void setRotationCanvas(int rotation, int preRotation) {
        // Records only the new and old angles, no dot colors.
        if(!mRunning) {
            mRunning = true;

            // 前回再開後の履歴を削除
            int cnt = mHistoryList.size();
            for(int i=0; i<cnt; i++) {
                ColorHistoryData winData = mHistoryList.get(cnt-i-1);
                if(winData.Seq >= mSeq) {
                    mHistoryList.remove(cnt-i-1);
                }
            }

            ColorHistoryData historyData = new ColorHistoryData(mSeq, ColorHistoryData.HistoryType.Rotation);
            historyData.setRotation(rotation, preRotation);

            // 履歴を登録
            mHistoryList.add(historyData);
        }
    }

    /**
     * キャンバス変形の履歴
     */
    public static void setCanvasAllStart() {
        // Uses the current rotation as both the new and the old one.
        CanvasData data = AlbumData.getSelectCanvasData();
        setCanvasAllStart(data.getRotation(),
                          data.getRotation());
    }

    public static void setCanvasAllStart(int rotation, int preRotation) {
        // Uses the current width and height as the new size.
        CanvasData data = AlbumData.getSelectCanvasData();
        setCanvasAllStart(data.getWidth(),
                          data.getHeight(),
                          rotation, preRotation);
    }

    /**
     * Records an AllPaint entry whose new size is the one given and whose old size is the canvas's
     * current one; both color arrays get the current total dot count, and the colors are filled
     * afterwards by setCanvasAllPreColor and setCanvasAllColor.
     */
    public static void setCanvasAllStart(int paintNumWidth, int paintNumHeight, int rotation, int preRotation) {
        if(!mRunning) {
            mRunning = true;

            // 前回再開後の履歴を削除
            int cnt = mHistoryList.size();
            for(int i=0; i<cnt; i++) {
                ColorHistoryData winData = mHistoryList.get(cnt-i-1);
                if(winData.Seq >= mSeq) {
                    mHistoryList.remove(cnt-i-1);
                }
            }

            CanvasData data = AlbumData.getSelectCanvasData();
            int w = data.getWidth();
            int h = data.getHeight();
            int dotCnt = data.getTotalNum();
            ColorHistoryData historyData = new ColorHistoryData(paintNumWidth, paintNumHeight,
                                                                w, h,
                                                                dotCnt, dotCnt,
                                                                mSeq, rotation, preRotation);

            // 履歴を登録
            mHistoryList.add(historyData);
        }
    }

    public static void setCanvasAllPreColor() {
        setCanvasAllColor(true);
    }

    public static void setCanvasAllColor() {
        setCanvasAllColor(false);
    }

    /**
     * Fills the newest entry from the current canvas, so it must follow setCanvasAllStart within
     * the same open group; with no open group it returns at once. isPre picks the old size and the
     * pre-change array, otherwise the new size and the new array.
     */
    private static void setCanvasAllColor(boolean isPre) {
        if(!mRunning) {
            return;
        }

        int cnt = mHistoryList.size();
        ColorHistoryData historyData = mHistoryList.get(cnt - 1);
        CanvasData data = AlbumData.getSelectCanvasData();
        int w = isPre ? historyData.AllPaintNumWidthPre : historyData.AllPaintNumWidth;
        int h = isPre ? historyData.AllPaintNumHeightPre : historyData.AllPaintNumHeight;
        int type = data.getCanvasType();
        int dotCnt = data.getTotalNum();
        int cnt2 = 0;
        if(type == Definitions.CANVAS_TYPE_BOX) {
            // スクエアタイプ
            for(int y=0; y<h; y++) {
                for(int x=0; x<w; x++) {
                    int beadsNo = data.getBeads(x, y);
                    if(isPre) {
                        historyData.setAllPaintPreColor(cnt2, beadsNo);
                    } else {
                        historyData.setAllPaintColor(cnt2, beadsNo);
                    }
                    cnt2++;
                }
            }
        } else if(type == Definitions.CANVAS_TYPE_CIRCLE || type == Definitions.CANVAS_TYPE_HEXAGON) {
            // フラット、キューブタイプ
            for(int i=0; i<dotCnt; i++) {
                int beadsNo = data.getBeads(i);
                if(isPre) {
                    historyData.setAllPaintPreColor(cnt2, beadsNo);
                } else {
                    historyData.setAllPaintColor(cnt2, beadsNo);
                }
                cnt2++;
            }
        }
    }

    public static int getSeq() {
        return mSeq;
    }
    /**
     * One past the highest recorded Seq, or 0 when the list is empty; e.g. entries with Seq 0, 1,
     * 1 give 2.
     */
    public static int getSeqMax() {
        int cnt = mHistoryList.size();
        if(cnt > 0) {
            return mHistoryList.get(cnt - 1).Seq + 1;
        }
        return 0;
    }

    public static void undoSeq() {
        if(mSeq > 0) mSeq--;
    }
    /**
     * Stops at getSeqMax, so mSeq never moves past one beyond the last group.
     */
    public static void redoSeq() {
        if(mSeq < getSeqMax()) mSeq++;
    }
    /**
     * Advances only when something was recorded, so a group with no entries does not become an
     * empty step.
     */
    public static void nextSeq() {
        if(mRunning) {
            mRunning = false;
            mSeq++;
        }
    }
}
