/*
 * Holds the app's shared integer and string constants: theme indices, plate and canvas type codes,
 * bead sizes for display and output, the blank-bead values, album sort orders, product kinds and a
 * few fixed limits. No value here is computed at run time, and the code groups are kept in
 * separate numeric ranges so that values do not collide within a family.
 */
package com.cyterex.beadscreator.common;

public class Definitions {
    /**
     * Themes are numbered 0 to 3 with no gaps; DEFAULT_THEME below is 0.
     */
    public static final int THEME_1 = 0;
    public static final int THEME_2 = 1;
    public static final int THEME_3 = 2;
    public static final int THEME_4 = 3;

    public static final int DEFAULT_THEME = THEME_1;

    /**
     * These two join the P_ plate codes further down, so that family covers 1 to 11 with no value
     * used twice.
     */
    public static final int PLATE_TYPE_P_BOX_CANVAS = 10;//PERLER
    public static final int PLATE_TYPE_P_BOX_SPLARGE = 11;//ARTKAL26
    //---------------//
    // 編集画面に画像を表示 //
    // ---------------//
    public static final int BEADS_DISP_EMP_SIZE = 25; // ミニマップのn/a表示
    public static final int BEADS_DISP_EDIT_SIZE = 70; // 編集ビーズ表示 //
    public static final int BEADS_DISP_EDIT_IN_SIZE = 64; // 編集ビーズ表示 //
    public static final int BEADS_DISP_EDIT_SEL_SIZE = 90;    // 選択ビーズ表示
    public static final int BEADS_DISP_SIZE = 50;
    public static final int BEADS_DISP_IN_SIZE = 46;    // パレット座標のビーズ
    // ---------------//
    // 出力画像サイズ
    // ---------------//
    public static final int OUTPUT_BEADS_SIZE_LARGE = 72;
    public static final int OUTPUT_BEADS_SIZE_NORMAL = 32;
    // ---------------//
    // 図案キャンバス //
    // ---------------//
    public static final int CANVAS_TYPE_BOX = 0;
    public static final int CANVAS_TYPE_CIRCLE = 1;
    public static final int CANVAS_TYPE_HEXAGON = 2;
    // ---------------//
    // プレートBOX //
    // ---------------//
    public static final int PLATE_TYPE_P_BOX_S = 1;
    public static final int PLATE_TYPE_P_BOX_L = 2;
    public static final int PLATE_TYPE_P_BOX_L4 = 3;
    public static final int PLATE_TYPE_P_BOX_TS = 8;
    public static final int PLATE_TYPE_P_BOX_TS4 = 9;
    // ---------------//
    // プレート丸 //
    // ---------------//
    public static final int PLATE_TYPE_P_CIR_S = 4;
    public static final int PLATE_TYPE_P_CIR_L = 5;
    // ---------------//
    // プレート六角 //
    // ---------------//
    public static final int PLATE_TYPE_P_HEX_S = 6;
    public static final int PLATE_TYPE_P_HEX_L = 7;
    // ---------------//
    // 透明 //
    // ---------------//
    public static final int BLANK_COLOR_R = 0;
    public static final int BLANK_COLOR_G = 0;
    public static final int BLANK_COLOR_B = 0;
    public static final int BLANK_COLOR_A = 0;
    public static final int BLANK_BEADS_NO = 0;
    /**
     * The blank's number is 0 but its index is -1, so a check on one must not use the other's
     * value.
     */
    public static final int BLANK_BEADS_INDEX = -1;
    // ---------------//
    // プレート //
    // ---------------//
    public static final int PLATE_TYPE_BOX_S = 101;
    public static final int PLATE_TYPE_BOX_M = 102;
    public static final int PLATE_TYPE_BOX_L = 103;
    public static final int PLATE_TYPE_CIR_S = 104;
    public static final int PLATE_TYPE_CIR_L = 105;
    public static final int PLATE_TYPE_HEX_S = 106;
    public static final int PLATE_TYPE_HEX_L = 107;

    // ---------------//
    // 課金
    // ---------------//
    public static final String PRODUCT_ID_AD_FREE = "com.cyterex.beadscreator.itemid.adfree";
    // ---------------//
    // アルバム
    // ---------------//
    public static final int ALBUM_SORT_NONE = 0;
    /**
     * Album sort orders take the values 0 to 3.
     */
    public static final int ALBUM_SORT_UPDATE = 1;
    public static final int ALBUM_SORT_TITLE = 2;
    public static final int ALBUM_SORT_FAVORITE = 3;

    // ---------------//
    // 商品種別
    // ---------------//
    static final public int DEFAULT_PRODUCT_KIND = 10;
    static final public int PRODUCT_KIND_PERLER_OLD = 0; // 廃止
    static final public int PRODUCT_KIND_ARTKAL50 = 1;
    static final public int PRODUCT_KIND_ARTKAL26 = 2;
    static final public int PRODUCT_KIND_HAMA_MIDI = 3;
    static final public int PRODUCT_KIND_HAMA_MINI = 4;
    static final public int PRODUCT_KIND_PERLER_MINI = 5;
    static final public int PRODUCT_KIND_PERLER = 10;

    /**
     * 以降は固定値設定
     */
    // アルバムキャンバス上限
    public static final int ALBUM_CANVAS_LIMIT = 480;

    // シェア時の広告表示間隔
    public static final int SHARE_AD_SHOW_INTERSTITIAL_SHARE_COUNT = 5;

    /* Debug */
    public static final boolean ADD_FREE_CONSUME_TEST_MODE = false;
}
