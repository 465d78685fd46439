/*
 * Builds and holds one shared, static layout of round beads on a unit square centred at (0.5,
 * 0.5). create places a centre bead, then rings of 6, 12, 18 … beads, either on circles or along
 * hexagon outlines, and finally records for each bead the list indices of its near neighbours.
 * setRotation turns the stored positions about the centre into separate rotated fields, and
 * getSelectNo hit-tests a tap against those rotated fields. Each call to create replaces the whole
 * list and the ring count that the spacing helpers read, so rotation has to be applied again after
 * every create.
 */
package com.cyterex.beadscreator.data;

import java.util.ArrayList;
import java.util.List;

//
// 丸ビーズ座標データ
//
public class BeadsCircleData {

    //
    // 丸ビーズ
    //
    public static class BeadsCircle {
        /**
         * Sequence number; it equals the bead's index in the list because create numbers beads in
         * insertion order starting at 0.
         */
        public int no;
        /**
         * Unrotated position in the 0..1 square; hit-testing and the canvas code read the rotated
         * copy in rfx/rfy instead.
         */
        public float fx;
        public float fy;
        /**
         * Rotated position, initialised equal to fx/fy here and changed only by setRotation.
         */
        public float rfx;
        public float rfy;
        /**
         * List indices of beads closer than getLinkLen(), filled in at the end of create.
         */
        public List<Integer> linkNo = new ArrayList<Integer>();

        public BeadsCircle(int cno, float x, float y) {
            no = cno;
            fx = x;
            fy = y;
            rfx = x;
            rfy = y;
        }
    }

    //
    // 丸ビーズ座標リスト
    //
    private static List<BeadsCircle> mBeadsCircleList = new ArrayList<BeadsCircle>();

    /**
     * Returned by getSelectNo when no bead lies within the tap distance.
     */
    public static final int NO_NONE = -1;

    // 中心からの段数
    private static int mRadiusNum;

    // ◇方向の位置をずらす
    private static final float SC_HF = 0.50F;

    /**
     * Layout kinds passed to create: rings on true circles, or rings on hexagon outlines.
     */
    private static final int TYPE_CIRCLE = 1;
    private static final int TYPE_HEXAGON = 2;

    // 段数から画面の横方向のホール数・総数を求める
    public static int getScreenNum(int rdNum) { return (1 + rdNum * 2) ; }
    /**
     * Rings of 6, 12 … 6n beads plus the centre give 1 + 6(1 + … + n) = 1 + 3n(n+1); for n = 8
     * that is 217, and both layouts produce exactly this many.
     */
    public static int getTotalNum(int rdNum) { return (1 + 3 * (rdNum + 1) * rdNum); }

    /**
     * Returns the live shared list, which the next create clears and refills in place.
     */
    public static List<BeadsCircle> getBeadsCircleList() { return mBeadsCircleList; }
    // 中心からの段数
    public static int getTotalNum() { return getTotalNum(mRadiusNum); }
    public static int getScreenNum() { return getScreenNum(mRadiusNum); }

    //
    // 丸座標生成
    //
    public static void createCircle(int num) { create(TYPE_CIRCLE, num); }

    //
    // 六角形座標生成
    //
    public static void createHexagon(int num) { create(TYPE_HEXAGON, num); }

    //
    // 座標生成 num = 中心から何段目か
    //
    private static void create(int type, int num) {
        // とりあえずリスト初期化
        mBeadsCircleList.clear();

        // 半径段数を保持
        mRadiusNum = num;

        // 0番を中心設定
        mBeadsCircleList.add( new BeadsCircle(0, SC_HF, SC_HF) );
        // Numbers run on from 1 across all rings, so each ring continues where the previous one
        // ended.
        int no = 1;
        if (num >= 1) {
            // 1段目以上
            float scMargin = getScMargin();
            //  一段ごとの幅（中心になるほど狭くなる）
            float fw =(SC_HF - scMargin) / num;
            if (type == TYPE_CIRCLE) {
                // 丸
                int ar;
                float w;
                float kr;
                float a;
                double a2;
                float x;
                float y;
                for(int i = 0; i < num; i++) {
                    // Ring i holds 6(i+1) beads spaced w radians apart, on radius kr = fw·(i+1).
                    ar = (i + 1) * 6;
                    w = 2.0F * (float)Math.PI / ar;
                    kr = fw * (i + 1);
                    for( int j = 0; j < ar; j++) {
                        // With a = 2π − jw this gives x = 0.5 + kr·sin(jw) and y = 0.5 −
                        // kr·cos(jw): j = 0 sits at (0.5, 0.5 − kr), and later beads move toward
                        // larger x first.
                        a = 2.0F * (float)Math.PI - (j * w);
                        a2 = a;
                        x = -((float)Math.sin(a2)) * kr + SC_HF;
                        a2 = a + (Math.PI / 2.0); // x(j) = r sin(θ) , y(j)=r cos(θ)に対しPI/2加算
                        y = -((float)Math.sin(a2)) * kr + SC_HF;

                        mBeadsCircleList.add( new BeadsCircle(no++, x, y) );
                    }
                }

            } else if (type == TYPE_HEXAGON) {
                // 直線ラインの生成
                float ar = 6.0F;
                float w = 2.0F * (float)Math.PI / ar;
                float x0, y0;
                float x1, y1;
                double a0, a1;
                for(int i = 0; i < num; i++) {
                    // The six corners use the same angles as a six-bead circle ring, at radius cr.
                    float cr = fw * (i + 1);

                    for( int j = 0; j < 6; j++) {
                        a0 = 2.0F * (float)Math.PI - (j * w);
                        x0 = -((float)Math.sin(a0)) * cr + SC_HF;
                        y0 = -((float)Math.sin(a0 + (Math.PI / 2.0))) * cr + SC_HF;

                        // For j = 5 this angle is 2π − 2π, so the last side ends at the ring's
                        // first corner.
                        a1 = 2.0F * (float)Math.PI - ((j + 1) * w);
                        x1 = -((float)Math.sin(a1)) * cr + SC_HF;
                        y1 = -((float)Math.sin(a1 + (Math.PI / 2.0))) * cr + SC_HF;

                        // 頂点を登録
                        mBeadsCircleList.add( new BeadsCircle(no++, x0, y0) );

                        // 頂点間を等分して登録
                        for (int k = 0; k < i; k++) {
                            // Ring i adds i evenly spaced points between each pair of corners,
                            // giving 6(i+1) beads per ring just as in the circle layout; ring 0
                            // adds none.
                            mBeadsCircleList.add(new BeadsCircle(no++,
                                    x0 + ((x1 - x0) * (k + 1) / (i+1)),
                                    y0 + ((y1 - y0) * (k + 1) / (i+1)))
                            );
                        }
                    }
                }
            }
        }

        // 隣同士で線が結ばれているかを登録
        float wi = getLinkLen();
        // Squared distances are compared, so no square root is needed.
        wi *= wi;

        int index0 = 0;
        float x0, y0;
        float x1, y1;
        // Every ordered pair is tested, so links are symmetric and the pass costs n² checks;
        // index0 and index1 are list positions, which equal bead numbers.
        for(BeadsCircle b0 : mBeadsCircleList ) {
            x0 = b0.fx;
            y0 = b0.fy;
            int index1 = 0;
            for(BeadsCircle b1 : mBeadsCircleList ) {
                if (index0 != index1) {
                    // 違う場所
                    x1 = b1.fx;
                    y1 = b1.fy;
                    // The comparison is strict, so a bead exactly at the link distance is not
                    // linked.
                    if ((wi) > ((x1 - x0) * (x1 - x0)) + ((y1 - y0) * (y1 - y0))) {
                        // 線のつながり情報を登録
                        b0.linkNo.add(index1);
                    }
                }

                index1++;
            }

            index0++;
        }
    }

    //
    // 画面回転に伴うビーズ中心位置の回転設置
    //  （angle = 0〜360 -の値）
    //
    public static void setRotation(int angle) {
        // 度からラジアンへ変更
        float rangle = (float) ((360 - angle) * (2.0 * Math.PI) / 360.0);
        // 画面中心から計算
        final float cx = 0.5F;
        final float cy = 0.5F;
        float dx, dy;
        for(BeadsCircle b0 : mBeadsCircleList ) {
            dx = b0.fx - cx;
            dy = b0.fy - cy;
            // Rotates by (360 − angle) degrees about the centre. For angle = 90 the radians are
            // 3π/2, with cos ≈ 0 and sin ≈ −1, so rfx ≈ 0.5 − dy and rfy ≈ 0.5 + dx, which moves
            // the top bead (dx = 0, dy = −r) to (0.5 + r, 0.5). fx/fy are never modified, so
            // repeated calls do not accumulate.
            b0.rfx = (dx * (float)Math.cos(rangle) + dy * (float)Math.sin(rangle)) + 0.5F;
            b0.rfy = -(dx * (float)Math.sin(rangle) - dy * (float)Math.cos(rangle)) + 0.5F;
        }
    }

    //
    // ターゲット座標の近いタップ時のビーズ
    //
    public static int getSelectNo(float tx, float ty) {
        // タップを有効化する距離
        float wi = getLinkLen();
        wi *= wi;

        int no = NO_NONE;
        float x0, y0;
        float w0 = 0;
        for(BeadsCircle b : mBeadsCircleList) {
            x0 = tx - b.rfx;
            y0 = ty - b.rfy;
            float w1 = (x0 * x0) + (y0 * y0);
            if ((wi >  w1)) {
                // Keeps the closest bead within the link distance, measured to its rotated
                // position; on equal distances the earlier bead stays, because the test is strict.
                if ((no == NO_NONE) || (w0 > w1)) {
                    no = b.no;
                    w0 = w1;
                }
            }
        }

        return no;
    }

    //
    // タップを有効化する距離
    //
    private static float getLinkLen() {
        // Equals 1.6 ring spacings: (0.5 − margin) is n/(2n+1), and dividing by 5n/8 gives
        // 8/(5(2n+1)), about 0.094 for n = 8. With zero rings this is 0/0, which is NaN, so every
        // comparison against it fails: create links nothing and getSelectNo returns NO_NONE.
        return (SC_HF - getScMargin()) / (mRadiusNum / 8.0F * 5.0F);
    }

    //
    // マージン
    //
    private static float getScMargin() {
        // Half of one cell when the width is split into 2n+1 cells: for n = 8 this is 1/17/2 ≈
        // 0.0294.
        return (1.0F / (1 + (2 * mRadiusNum))) / 2;
    }

    //
    // （確認用）出力
    //
    private static void output() {
        for(BeadsCircle b : mBeadsCircleList) {
            // Prints one bracketed entry per bead, giving its number and unrotated position.
            System.out.println(String.format("[%d, %f, %f],", b.no, b.fx, b.fy));
        }
    }

    //
    // （確認用）出力
    //
    private static void outputLink() {
        for(BeadsCircle b : mBeadsCircleList) {
            StringBuilder sb = new StringBuilder("[");
            boolean needComma = false;
            // needComma suppresses the separator before the first index.
            for(int no : b.linkNo) {
                if (needComma) {
                    sb.append(",");
                } else {
                    needComma = true;
                }
                sb.append(String.format("%d", no));
            }
            sb.append("],");
            System.out.println(sb.toString());
        }
    }

    /**
     * Builds an eight-ring circle and prints getSelectNo for a fixed series of tap points;
     * setRotation is not called, so rfx/rfy still equal fx/fy here.
     */
    public static void main(String[] args) {
        // （確認用）座標生成とタップ判定の出力
        create(TYPE_CIRCLE, 8);

        System.out.println(String.valueOf(getSelectNo(0.44F, 0.22F)));
        for( int i= 0; i < 10; i++) {
            System.out.println(String.valueOf(getSelectNo(0.44F - 0.006F * i, 0.23F + 0.0010000005F * i)));
        }
        System.out.println(String.valueOf(getSelectNo(0.380F, 0.230F)));
        System.out.println(String.valueOf(getSelectNo(1.000F, 1.000F)));
        System.out.println(String.valueOf(getSelectNo(0.900F, 0.500F)));
    }
}
