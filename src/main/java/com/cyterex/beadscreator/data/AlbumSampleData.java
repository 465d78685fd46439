/*
 * Builds three sample canvases for the current product kind and stores each one through AlbumData:
 * a 14x14 box filled from a character pattern, a round plate drawn as a flower, and a hexagonal
 * plate coloured ring by ring. Every colour is given as 0xRRGGBB and turned into a bead number of
 * the current kind by bead(), so the samples use only beads that kind has. Round and hexagonal
 * cells are laid out ring by ring from the centre, and ring r holds max(1, 6r) cells.
 */
package com.cyterex.beadscreator.data;

import android.content.Context;

import com.cyterex.beadscreator.common.Definitions;

/**
 * アルバムのサンプルデータ（初回起動時に登録）
 */
public class AlbumSampleData {
    /**
     * ハート図案（14x14、1文字 = 1ビーズ）
     * '.' = 色なし, 'K' = 黒, 'R' = 赤, 'W' = 白
     */
    private static final String[] HEART = {
            "..............",
            "..KKK....KKK..",
            ".KRRRK..KRRRK.",
            "KRWWRRKKRRRRRK",
            "KRWRRRRRRRRRRK",
            "KRRRRRRRRRRRRK",
            "KRRRRRRRRRRRRK",
            ".KRRRRRRRRRRK.",
            "..KRRRRRRRRK..",
            "...KRRRRRRK...",
            "....KRRRRK....",
            ".....KRRK.....",
            "......KK......",
            "..............",
    };

    /**
     * 虹色（六角形プレートの段ごとの色）
     */
    private static final int[] RAINBOW = {
            0xffffff, 0xe60012, 0xf39800, 0xfff100, 0x009944, 0x0068b7, 0x1d2088, 0x920783,
    };

    /**
     * サンプルキャンバスの登録
     * 現在の商品種類（ApplicationData.mProductKind）のビーズで、
     * BOX（14x14）・丸・六角形の3つのキャンバスを作成する。
     *
     * @param context コンテキスト（未使用）
     * @param adapter DB制御
     */
    public static void createCanvasSampleData(Context context, DbAdapter adapter) {
        final int kind = ApplicationData.mProductKind;
        // 丸・六角形プレートの段数（新商品は7段、それ以外は8段 : AlbumActivityの作成ダイアログと同じ）
        final int radius = ApplicationData.IsNewProductBeads(kind) ? 7 : 8;

        // BOX 14x14 : ハート
        short[] heart = new short[14 * 14];
        // Cells are stored row by row at index x + 14y, so cell (3, 2) goes to index 31.
        for (int y = 0; y < 14; y++) {
            for (int x = 0; x < 14; x++) {
                char c = HEART[y].charAt(x);
                // Any character other than K, R or W, the dot included, becomes the blank bead.
                heart[x + (y * 14)] = (c == 'K') ? bead(0x000000) : (c == 'R') ? bead(0xe60012)
                        : (c == 'W') ? bead(0xffffff) : (short) Definitions.BLANK_BEADS_NO;
            }
        }
        AlbumData.createCanvasSampleData(adapter, kind, Definitions.CANVAS_TYPE_BOX, 14, 14, 0, heart, "Heart");

        // 丸 : 花（中心は黄、6枚の花びらはピンク、外周は緑）
        short[] flower = new short[BeadsCircleData.getTotalNum(radius)];
        short yellow = bead(0xfff100), pink = bead(0xf19ec2), green = bead(0x009944);
        // n runs through the whole array once; with radius 7 it counts 1 + 6 + 12 + ... + 42 = 169
        // cells.
        for (int r = 0, n = 0; r <= radius; r++) {
            // r段目は6r個のビーズ（真上から時計回り）
            for (int j = 0; j < Math.max(1, 6 * r); j++, n++) {
                // 花びらの長さ（バラ曲線 |cos 3θ|、θは60度区間の中心からの角度）
                double petal = (radius - 0.5) * Math.cos(Math.PI * ((((double) j / Math.max(1, r)) % 1.0) - 0.5));
                // Ring 2 at radius 7: cell j = 1 sits in the middle of its sector, so petal is 6.5
                // and the cell turns pink; cell j = 0 is a sector corner, so petal is about 0 and
                // the cell stays blank.
                if (r <= 1) {
                    flower[n] = yellow;
                } else if (r == radius) {
                    flower[n] = green;
                } else {
                    flower[n] = (r <= petal) ? pink : (short) Definitions.BLANK_BEADS_NO;
                }
            }
        }
        AlbumData.createCanvasSampleData(adapter, kind, Definitions.CANVAS_TYPE_CIRCLE, radius, 0, 0, flower, "Flower");

        // 六角形 : 虹（段ごとに色を変える）、回転30度は作成ダイアログと同じ
        short[] rainbow = new short[BeadsCircleData.getTotalNum(radius)];
        for (int r = 0, n = 0; r <= radius; r++) {
            // The colour table has 8 entries, so with radius 8 the outer ring wraps back to the
            // first entry.
            short b = bead(RAINBOW[r % RAINBOW.length]);
            for (int j = 0; j < Math.max(1, 6 * r); j++, n++) {
                rainbow[n] = b;
            }
        }
        AlbumData.createCanvasSampleData(adapter, kind, Definitions.CANVAS_TYPE_HEXAGON, radius, 0, 30, rainbow, "Rainbow");
    }

    /**
     * RGB（0xRRGGBB）に最も近い、現在の商品種類のビーズ番号を取得
     *
     * @param rgb 色
     * @return ビーズ番号（見つからない場合は色なし）
     */
    private static short bead(int rgb) {
        // The colour is split into its three bytes, e.g. 0xf39800 gives 0xf3, 0x98 and 0x00.
        BeadsData.Beads beads = BeadsData.getBeadsBeadsNoAppColor(ApplicationData.mProductKind,
                (rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff);
        return (short) ((beads != null) ? beads.no : Definitions.BLANK_BEADS_NO);
    }
}
