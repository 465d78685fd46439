/*
 * Holds one bead design: a flat array of bead colour numbers, together with its product kind,
 * canvas type, size, display rotation, title, dates, favourite flag and an edit flag. The
 * five-argument setCanvasData must run first, because it sizes the array and fills it with blanks.
 * Box canvases index the array as x + y·width, while circle and hexagon canvases index it by bead
 * number in the shared BeadsCircleData list, whose ring count must match the width stored here.
 * Editing operations build a new array and write it back through setBeads; image import crops the
 * source to a centred square, samples one pixel per bead and maps its RGB to a bead number through
 * BeadsData.
 */
package com.cyterex.beadscreator.data;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.cyterex.beadscreator.common.Definitions;

import java.sql.Date;

//
// キャンバスカラーデータ
//
public class CanvasData {
    // 編集しているか
    private boolean mIsEdit = false;

    /**
     * The editing methods below set this to true; only setIsEdit can set it back to false.
     */
    public void setIsEdit(boolean isEdit) { mIsEdit = isEdit; }
    public boolean getIsEdit() { return mIsEdit; }

    // 商品種類
    private int mProductKind;
    public int getProductKind() { return mProductKind;}
    public void setProductKind(int productKind) { mProductKind = productKind;}
    // キャンバス領域種別（0:BOX 1:丸 2:六角形）
    private int mCanvasType;
    public int getCanvasType() { return mCanvasType; }
    public boolean isCanvasTypeBox() { return (mCanvasType == Definitions.CANVAS_TYPE_BOX);}

    // 横幅
    private int mWidth;
    /**
     * For circle and hexagon canvases this holds the ring count rather than a column count.
     */
    public int getWidth() { return mWidth; }
    // 縦幅
    private int mHeight;
    public int getHeight() { return mHeight; }
    // 角度
    private int mRotation;
    public int getRotation() { return mRotation; }
    // 色番号データ
    private int[] mData;
    // キャンバスデータ総数
    private int mTotalNum;
    /**
     * Length of mData, fixed whenever the five-argument setCanvasData runs.
     */
    public int getTotalNum() {return mTotalNum; }

    // キャンバスの領域のサイズを設定
    public void setCanvasData(int width, int height) {
        // Updates only the two sizes; mData and mTotalNum stay as they were.
        mWidth = width;
        mHeight = height;
    }
    // キャンバスのサイズを設定
    public void setCanvasData(int productKind, int type, int width, int height, int rotation) {
        mProductKind = productKind;
        mCanvasType = type;
        mWidth = width;
        mHeight = height;
        mRotation = rotation;

        // A 29×29 box gives 841 cells; a circle or hexagon of width 8 gives 1 + 3·8·9 = 217 beads.
        // For any other type, mTotalNum keeps its previous value.
        if (mCanvasType == Definitions.CANVAS_TYPE_BOX) {
            // BOX
            mTotalNum = mWidth * mHeight;
        } else if ((mCanvasType == Definitions.CANVAS_TYPE_CIRCLE) || (mCanvasType == Definitions.CANVAS_TYPE_HEXAGON)){
            // 丸・六角形
            mTotalNum = BeadsCircleData.getTotalNum(mWidth);
        }

        // Reallocating discards any previous design, and every slot starts as BLANK_BEADS_NO.
        mData = new int[mTotalNum];
        // 色番号をｾｯﾄ
        for (int no= 0; no < mTotalNum ; no++) {
            mData[no] = Definitions.BLANK_BEADS_NO;
        }
    }

    // タイトルを設定
    private String mTitle = null;
    public String getTitle() { return mTitle; }
    public void setTitle(String title) { mTitle = title; }

    // 作成日
    private Date mCreateDate = null;
    public Date getCreateDate() { return mCreateDate; }
    public void setCreateDate(Date date) { mCreateDate = date; }
    // 編集日
    private Date mUpdateDate = null;
    public Date getUpdateDate() { return mUpdateDate; }
    public void setUpdateDate(Date date) { mUpdateDate = date; }

    // お気に入りかどうか
    private boolean  mIsFavorite = false;
    public boolean getIsFavorite() { return mIsFavorite; }
    public void setIsFavorite(boolean isFavorite) { mIsFavorite = isFavorite; }

    // キャンバスに対して座標でアクセスする場合
    public void setBeads(int x, int y, int p) {
        // Box coordinates outside the grid are dropped silently; for circle and hexagon canvases,
        // x is the bead number and y is ignored.
        if (mCanvasType == Definitions.CANVAS_TYPE_BOX) {
            if (checkCanvas(x, y)) {
                setBeads(x + (y * mWidth), p);
            }
        } else if ((mCanvasType == Definitions.CANVAS_TYPE_CIRCLE) || (mCanvasType == Definitions.CANVAS_TYPE_HEXAGON)){
            setBeads(x, p);
        }
    }

    // キャンバスに対してピッチを直接指定してアクセス
    public void setBeads(int index, int p) {
        // There is no range check: an index outside 0..mTotalNum−1 throws
        // ArrayIndexOutOfBoundsException. Every call marks the design as edited.
        mData[index] = p;
        mIsEdit = true;
    }

    // キャンバスデータを色データへ変換
    public int getColor(int x, int y) {
        // Looks up the ColorData for the bead number and product kind, then packs its A, R, G and
        // B fields into one Android colour int.
        ColorData data = BeadsData.getColor(getBeads(x, y), mProductKind);
        return Color.argb(data.A, data.R, data.G, data.B);
    }

    public int getColor(int index) {
        ColorData data = BeadsData.getColor(getBeads(index), mProductKind);
        return Color.argb(data.A, data.R, data.G, data.B);
    }

    // キャンバスデータを内部色データへ変換
    public int getColorIn(int x, int y) {
        // Same packing as getColor, but the lookup goes through BeadsData.getColorIn.
        ColorData data = BeadsData.getColorIn(getBeads(x, y), mProductKind);
        return Color.argb(data.A, data.R, data.G, data.B);
    }

    public int getColorIn(int index) {
        ColorData data = BeadsData.getColorIn(getBeads(index), mProductKind);
        return Color.argb(data.A, data.R, data.G, data.B);
    }

    // キャンバスに対して座標でアクセス
    public int getBeads(int x, int y) {
        // Row-major with no bounds check: (3, 2) on a 29-wide canvas reads index 3 + 2·29 = 61.
        return mData[x + (y * mWidth)];
    }

    // キャンバスに対してピッチを直接指定してアクセス
    public int getBeads(int index) {
        return mData[index];
    }

    // 指定した色番号のビーズの使用数
    public int getUseBeadsCount(int colorNo) {
        int count = 0;
        for (int no = 0; no < mTotalNum; no++) {
            // Passing BLANK_BEADS_NO counts the empty slots.
            if (mData[no] == colorNo) {
                count++;
            }
        }
        return count;
    }

    // 色なし以外のビーズの使用数
    public int getUseBeadsCount() {
        int count = 0;
        for (int no = 0; no < mTotalNum; no++) {
            if (mData[no] != Definitions.BLANK_BEADS_NO) {
                count++;
            }
        }
        return count;
    }

    // 代入したビーズがキャンバス内に存在しているか
    public boolean checkCanvas(int x, int y) {
        // Only box canvases are range-checked; every other type passes.
        if (mCanvasType == Definitions.CANVAS_TYPE_BOX) {
            if (x < 0) {
                return false;
            }
            if (y < 0) {
                return false;
            }
            if (x >= mWidth) {
                return false;
            }

            if (y >= mHeight) {
                return false;
            }
        } else {
            // サークル判定は必要ない
        }

        return true;
    }

    // すべてのデータをクリア（色なし状態）
    public void clearBeads() {
        for (int no= 0; no < mTotalNum ; no++) {
            mData[no] = Definitions.BLANK_BEADS_NO;
        }

        mIsEdit = true;
    }

    // データを移動する（ドット移動）
    public void moveDotCanvasColor(int moveX, int moveY) {
        // A zero move returns before touching the data, so mIsEdit is left unchanged.
        if ((moveX == 0) && (moveY == 0)) {
            return;
        }

        int[] data = new int[mTotalNum];
        int no = 0;
        // Cells whose source lies off the grid stay blank.
        for(int i = 0; i < mTotalNum; i++){ data[i] = Definitions.BLANK_BEADS_NO;}
        for(int y = 0; y < mHeight; y++) {
            for (int x = 0; x < mWidth; x += 1, no++) {
                int px = x + moveX;
                int py = y + moveY;
                // Cell (x, y) takes the value from (x + moveX, y + moveY), so the picture shifts
                // the opposite way: with moveX = 1, column 0 receives the old column 1 and the
                // last column goes blank.
                if (checkCanvas(px, py) == true) {
                    data[no] = getBeads(px, py);
                }
            }
        }
        // ドット移動後のデータをセット
        no = 0;
        for(int y = 0; y < mHeight; y++) {
            for (int x = 0; x < mWidth; x += 1, no++) {
                // Written back through setBeads(x, y, …) in the same row-major order that no
                // followed while copying.
                setBeads(x, y, data[no]);
            }
        }

        mIsEdit = true;
    }

    // データを回転する（ドット角度変更）
    public void rotationDotCanvasColor(int angle) {
        int wi = mWidth;
        int he = mHeight;
        // angle counts quarter turns; multiples of four and negative values return before anything
        // changes.
        if ((angle % 4 == 0) || (angle < 0)) {
            // 0・一周（4の倍数）と負の値は処理なし
            return;
        }

        int width_ex, height_ex;
        // Odd quarter turns swap the row length and row count of the result; mWidth and mHeight
        // themselves are not changed here.
        if ((angle % 4 == 1) || (angle % 4 == 3)) {
            // 90度か270度
            width_ex = he;
            height_ex = wi;
        } else {
            width_ex = wi;
            height_ex = he;
        }

        int[] data = new int[mTotalNum];
        // 色番号をセット
        for(int i = 0; i < mTotalNum; i++){ data[i] = Definitions.BLANK_BEADS_NO;}
        int no = 0;

        // 回転軸を意識
        if (angle % 4 == 1) {
            for(int y = 0; y < height_ex; y++) {
                for (int x = 0; x < width_ex; x += 1, no++) {
                    // New (x, y) = old (y, he − 1 − x): the old top-left (0, 0) lands at new (he −
                    // 1, 0), the top-right, so this quarter turn is clockwise when y grows
                    // downward.
                    data[no] = getBeads(y, he - 1 - x);
                }
            }
        } else if (angle % 4 == 2){
            for(int y = 0; y < height_ex; y++) {
                for (int x = 0; x < width_ex; x += 1, no++) {
                    // Half turn: both axes are reversed, so old (0, 0) lands at (wi − 1, he − 1).
                    data[no] = getBeads(wi - 1 - x, he - 1 - y);
                }
            }
        } else if (angle % 4 == 3) {
            for(int y = 0; y < height_ex; y++) {
                for (int x = 0; x < width_ex; x += 1, no++) {
                    // New (x, y) = old (wi − 1 − y, x): the old top-left lands at new (0, wi − 1),
                    // the bottom-left, which is a counter-clockwise quarter turn.
                    data[no] = getBeads(wi - 1 - y, x);
                }
            }
        }

        // ドット移動後のデータをセット
        no = 0;
        for(int y = 0; y < height_ex; y++) {
            for (int x = 0; x < width_ex; x += 1, no++) {
                // Written by flat index in the rotated row order.
                setBeads(no, data[no]);
            }
        }

        mIsEdit = true;
    }

    // データを左右反転する
    public void reversHorizontalDotCanvasColor() {
        // Starts blank, so any slot not written below ends up empty.
        int[] data = new int[mTotalNum];
        int no = 0;
        // 色番号をｾｯﾄ
        for(int i = 0; i < mTotalNum; i++){ data[i] = Definitions.BLANK_BEADS_NO;}

        if (mCanvasType == Definitions.CANVAS_TYPE_BOX) {
            no = 0;
            for(int y = 0; y < mHeight; y++) {
                for (int x = 0; x < mWidth; x += 1, no++) {
                    // Row-major mirror: in a 29-wide row, x = 0 takes the old x = 28.
                    data[no] = getBeads(mWidth - (x + 1), y);
                }
            }

            // ドット移動後のデータをセット
            no = 0;
            for(int y = 0; y < mHeight; y++) {
                for (int x = 0; x < mWidth; x += 1, no++) {
                    setBeads(x, y, data[no]);
                }
            }
        } else if ((mCanvasType == Definitions.CANVAS_TYPE_CIRCLE) || (mCanvasType == Definitions.CANVAS_TYPE_HEXAGON)){
            // 反転先と一致とみなす許容範囲
            final int scHalf = 160 / mWidth;
            int argX, argY;
            int srcNo;
            int srcX, srcY;
            int resultX, resultY;
            for(BeadsCircleData.BeadsCircle b0 : BeadsCircleData.getBeadsCircleList() ) {
                // The target is the bead's rotated position mirrored about x = 0.5 and scaled to
                // integer thousandths, so the flip is along the vertical axis of the rotated
                // layout.
                argX = 1000 - (int)(b0.rfx * 1000);
                argY = (int)(b0.rfy * 1000);
                // 最初に見つかったビーズでループを終了する
                srcNo = BeadsCircleData.NO_NONE;
                for(BeadsCircleData.BeadsCircle src : BeadsCircleData.getBeadsCircleList() ) {
                    srcX = (int)(src.rfx * 1000);
                    srcY = (int)(src.rfy * 1000);
                    // 数値チェック
                    resultX  = Math.abs(argX - srcX);
                    resultY  = Math.abs(argY - srcY);
                    // The first bead within scHalf on both axes wins; a bead with no match keeps a
                    // blank slot.
                    if ((resultX <= scHalf) && (resultY <= scHalf)) {
                        srcNo = src.no;
                        break;
                    }
                }

                if (srcNo != BeadsCircleData.NO_NONE) {
                    // data is indexed by bead number, which matches list order and the array
                    // indices written back below.
                    data[b0.no] = getBeads(srcNo);
                }
            }

            for(no = 0; no < mTotalNum; no++) {
                setBeads(no, data[no]);
            }
        }

        mIsEdit = true;
    }

    // キャンバスの画像を回転させる（ドット絵自体は回転しない)
    public void rotationCanvas(int angle) {
        // Only the stored angle changes; the bead data stays as it is, and nothing here calls
        // BeadsCircleData.setRotation.
        mRotation = angle;

        mIsEdit = true;
    }

    // 現状画像取り込み
    public void importImageFile(Bitmap orgBitmap) {
        int width = orgBitmap.getWidth();
        int height= orgBitmap.getHeight();

        // 縦横短い方にあわせて正方形の作成
        int sx, sy;
        int w;
        int h;
        // 切り取りさせる左上座標
        if (width < height) {
            // Crops the largest centred square: a 400×300 bitmap gives w = h = 300, sx = 50 and sy
            // = 0.
            w = width;
            h = width;
            sx = 0;
            sy = (height - width) / 2;
        } else {
            w = height;
            h = height;
            sx = (width - height) / 2;
            sy = 0;
        }

        if (mCanvasType == Definitions.CANVAS_TYPE_BOX) {
            importImageBox(orgBitmap, sx, sy, w, h);
        } else if ((mCanvasType == Definitions.CANVAS_TYPE_CIRCLE) || (mCanvasType == Definitions.CANVAS_TYPE_HEXAGON)) {
            // 丸ビーズの座標順に色を取得
            importImageCircle(orgBitmap, sx, sy, w, h);
        }
    }

    //
    // 印刷用BOXに展開する
    //
    private void importImageBox(Bitmap orgBitmap, int sx, int sy, int w, int h) {
        int px, py;

        // Each cell samples one pixel, offset into the cell by a fifth of its size, or a third
        // when IsNewProductBeads is true. For a 300-pixel square on a 29-wide grid, the integer
        // margin is 300 / 29 / 5 = 2, or 3 with the third.
        int marginX = w / mWidth / 5;
        int marginY = h / mHeight / 5;

        // 新商品ビーズの場合
        if (ApplicationData.IsNewProductBeads(mProductKind) == true) {
            marginX = w / mWidth / 3;
            marginY = h / mHeight / 3;
        }

        // 縦横取得しつつ展開していく
        for (int n0 = 0; n0 < mHeight; n0++) {
            // importするデータの（縦横から）調整
            py = (int) ((float) h / mHeight * n0) + sy;
            // x軸方向のデータを変換
            for (int n1 = 0; n1 < mWidth; n1++) {
                // importするデータの（縦横から）調整
                px = (int) ((float) w / mWidth * n1) + sx;
                // 色を設定
                int pix = orgBitmap.getPixel(px + marginX, py + marginY);
                // Extracts R, G and B from the pixel with shifts and masks, ignoring alpha, and
                // stores the bead number that BeadsData returns. Row origins are truncated from (h
                // / mHeight)·n0 + sy, e.g. 10 for row 1 of a 300-pixel, 29-row square.
                int colorNo = BeadsData.getBeadsBeadsNoAppColor(mProductKind, ((pix >> 16) & 0xFF), ((pix >> 8) & 0xFF), (pix & 0xFF)).no;
                setBeads(n1, n0, colorNo);
            }
        }
    }

    //
    // 印刷用丸ビーズに展開する
    //
    private void importImageCircle(Bitmap orgBitmap, int sx, int sy, int w, int h){
        int px, py;
        int ix, iy;

        ix = sx;
        iy = sy;
        int nptr = 0;
        // A fifth of one cell of the shared layout's screen width, e.g. 300 / 17 / 5 = 3 for a
        // 300-pixel square and eight rings. getScreenNum reads BeadsCircleData's ring count, not
        // mWidth.
        int marginX = w / (BeadsCircleData.getScreenNum() / 1) / 5;
        int marginY = marginX;

        // 新商品ビーズの場合
        if (ApplicationData.IsNewProductBeads(mProductKind) == true) {
            marginX = 0;
            marginY = 0;
        }

        // 縦横取得しつつ展開していく
        for(BeadsCircleData.BeadsCircle b0 : BeadsCircleData.getBeadsCircleList())
        {
            // Uses the rotated positions rfx/rfy scaled by w on both axes (h equals w here), so
            // the sample points follow the current BeadsCircleData rotation.
            px = (int)(b0.rfx * w) + ix;
            py = (int)(w * b0.rfy) + iy;
            int pix = orgBitmap.getPixel(px + marginX, py + marginY);
            int r = (pix >> 16) & 0xFF;
            int g = (pix >> 8) & 0xFF;
            int b = pix & 0xFF;
            int colorNo = BeadsData.getBeadsBeadsNoAppColor(mProductKind, r, g, b).no;

            // nptr counts in list order, which matches bead numbers, so each bead's colour lands
            // at its own index.
            setBeads(nptr, colorNo);

            nptr++;
        }
    }

    // 商品種類・キャンバス種別・横幅からプレート種別を求める
    public int getPlateType() {
        int kiSyubetsu = mProductKind;
        int canvasType = mCanvasType;
        int w = mWidth;
        // One product kind has its own width table; every other kind falls through to the else
        // branch.
        if( kiSyubetsu == Definitions.PRODUCT_KIND_PERLER )
        {
            if( canvasType == Definitions.CANVAS_TYPE_BOX )
            {
                if( w == 14 )
                    return Definitions.PLATE_TYPE_P_BOX_S;
                if( w == 17 )
                    return Definitions.PLATE_TYPE_P_BOX_TS;
                if( w == 29 )
                    return Definitions.PLATE_TYPE_P_BOX_L;
                if( w == 34 )
                    return Definitions.PLATE_TYPE_P_BOX_TS4;
                if( w == 44 )
                    return Definitions.PLATE_TYPE_P_BOX_CANVAS;
                if( w == 51 )
                    return Definitions.PLATE_TYPE_P_BOX_SPLARGE;
                if( w == 58 )
                    return Definitions.PLATE_TYPE_P_BOX_L4;
                if( w == 68 )
                    return Definitions.PLATE_TYPE_P_BOX_SPLARGE;
            }
            else if( canvasType == Definitions.CANVAS_TYPE_CIRCLE )
            {
                if( w == 7 )
                    return Definitions.PLATE_TYPE_P_CIR_S;
                if( w == 14 )
                    return Definitions.PLATE_TYPE_P_CIR_L;
            }
            else if( canvasType == Definitions.CANVAS_TYPE_HEXAGON )
            {
                if( w == 7 )
                    return Definitions.PLATE_TYPE_P_HEX_S;
                if( w == 15 )
                    return Definitions.PLATE_TYPE_P_HEX_L;
            }
        }
        else
        {
            if( canvasType == Definitions.CANVAS_TYPE_BOX )
            {
                if( w == 14 )
                    return Definitions.PLATE_TYPE_BOX_S;
                if( w == 29 )
                    return Definitions.PLATE_TYPE_BOX_M;
                if( w == 58 )
                    return Definitions.PLATE_TYPE_BOX_L;
            }
            else if( canvasType == Definitions.CANVAS_TYPE_CIRCLE )
            {
                if( w == 8 )
                    return Definitions.PLATE_TYPE_CIR_S;
                if( w == 15 )
                    return Definitions.PLATE_TYPE_CIR_L;
            }
            else if( canvasType == Definitions.CANVAS_TYPE_HEXAGON )
            {
                if( w == 8 )
                    return Definitions.PLATE_TYPE_HEX_S;
                if( w == 15 )
                    return Definitions.PLATE_TYPE_HEX_L;
            }
        }

        // 0 when no combination of product kind, canvas type and width matches.
        return 0;
    }
}
