/*
 * Holds app-wide state as public static fields that other code reads and writes directly.
 * IsNewProductBeads tests a product kind against a single fixed value.
 */
package com.cyterex.beadscreator.data;

/**
 * アプリケーションデータクラス
 */
public class ApplicationData {
    /**
     * Only this value counts as the newer bead design, in both IsNewProductBeads overloads.
     */
    private static final int CANVAS_PRODUCT_KIND_BEADS_ANDROID_1 = 10; // ビーズ

    public static String mVersionName = ""; // バージョン名
    public static int mVersionCode = 0; // バージョンコード
    public static boolean mIsFirstLaunch; // 初回起動判定
    public static int mProductKind; // 商品種類
    public static boolean mAppiraterChecked; // Rateダイアログチェック
    public static boolean mIsAdFree; // 広告なし
    public static boolean mPreAdFree; // 広告なし
    public static boolean mIsStartTutorial; // 起動時のチュートリアル表示
    public static int mStartTutorialPageNo; // 起動時のチュートリアルページ番号
    public static int mThemeKind; // テーマー種類
    public static long mNewsShowDateTm; // ニュースの表示日時
    public static int mNewsShowCount; // ニュースの表示数
    public static int mNewsType; // ニュース種類

    public static int mSmartAdHeight; // スマートバー広告高さ
    public static String mPurchaseToken = "";

    public static boolean mIsTablet = false; // タブレット判定
    public static int mScreenWidth = 0; // 画面幅 (0=画面サイズをまだ取得していない)

    /**
     * 新しい設計のビーズか
     *
     * @return true:新しい設計のビーズ　false:旧設計のビーズ
     */
    public static boolean IsNewProductBeads() {
        // Checks the global mProductKind. The overload below applies the same test to a kind
        // passed in by the caller.
        return (ApplicationData.mProductKind == CANVAS_PRODUCT_KIND_BEADS_ANDROID_1);
    }
    public static boolean IsNewProductBeads(final int productKind) {
        return (productKind == CANVAS_PRODUCT_KIND_BEADS_ANDROID_1);
    }
}
