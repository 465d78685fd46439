/*
 * Wraps the app's SQLite database: a canvas table with one row per saved work, plus the header,
 * share, album and news tables that each hold a single settings row. A DbAdapter is built with a
 * Context, open must be called before any query since it sets db, and close releases it through
 * the helper. Canvas rows are read, changed and deleted by _id; the settings tables are rewritten
 * by deleting every row and inserting one. The nested helper creates the full schema on a new
 * install and adds missing tables and columns step by step when an older file is opened.
 */
package com.cyterex.beadscreator.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DB管理
 */
public class DbAdapter {
    // Database
    static final String DATABASE_NAME = "mynote.db";
    /**
     * Each step constant marks the last schema version without that feature: onUpgrade applies the
     * step when the stored version is at or below it.
     */
    static final int DATABASE_VERSION_A4 = 12; // A4対応
    static final int DATABASE_VERSION_NEWS = 11; // 広告・お知らせ
    static final int DATABASE_VERSION_ALBUM_SORT = 10; // アルバムソート
    static final int DATABASE_VERSION_PRE_AD_FREE = 9; // 広告非表示ON
    static final int DATABASE_VERSION_ADD_1 = 8; // 回転
    /**
     * Current schema version; SQLiteOpenHelper calls onUpgrade when the stored file has a lower
     * one.
     */
    static final int DATABASE_VERSION = 13;

    // Table
    private static final String SETTING_TABLE_NAME = "header";
    private static final String CANVAS_TABLE_NAME = "canvas";
    private static final String SHARE_TABLE_NAME = "share";
    private static final String ALBUM_TABLE_NAME = "album";
    private static final String NEWS_TABLE_NAME = "news";

    // Setting Column
    public static final String SETTING_COL_PRODUCT_KIND = "product_kind";
    public static final String SETTING_COL_THEME_KIND = "theme_kind";
    public static final String SETTING_COL_STARTUP_VERSION_CODE = "startup_version_code";
    public static final String SETTING_COL_PRE_AD_FREE = "pre_ad_free";

    // Canvas Column
    public static final String CANVAS_COL_ID = "_id";
    public static final String CANVAS_COL_PRODUCT_KIND = "product_kind";
    public static final String CANVAS_COL_TYPE = "_type";
    public static final String CANVAS_COL_SIZE_W = "size_w";
    public static final String CANVAS_COL_SIZE_H = "size_h";
    public static final String CANVAS_COL_ROTATION = "rotation";
    public static final String CANVAS_COL_DATA = "data";
    public static final String CANVAS_COL_TITLE = "title";
    public static final String CANVAS_COL_FAVORITE = "favorite";
    public static final String CANVAS_COL_CREATE_DATE = "create_date";
    public static final String CANVAS_COL_UPDATE_DATE = "update_date";

    // Share Column
    public static final String SHARE_COL_SIZE = "size";
    public static final String SHARE_COL_GRID = "grid";
    public static final String SHARE_COL_COUNT = "count";
    public static final String SHARE_COL_A4 = "a4";

    // Album Column
    public static final String ALBUM_COL_SORT = "sort";

    // News Column
    public static final String NEWS_COL_TYPE = "type";
    public static final String NEWS_COL_SHOW_COUNT = "show_count";
    public static final String NEWS_COL_SHOW_DATE = "show_date";

    /**
     * Needed by the helper to locate the database file.
     */
    protected final Context context;
    protected DatabaseHelper dbHelper;
    /**
     * Null until open runs; every query method uses it.
     */
    protected SQLiteDatabase db;

    public DbAdapter(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }

    /**
     * DB接続
     * @return
     */
    public DbAdapter open() {
        // getWritableDatabase opens or creates the file, running onCreate or onUpgrade first when
        // needed; returning this lets open be chained.
        db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * DB切断
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Canvasテーブル全項目抽出クエリ
     * @return
     */
    public Cursor selectCanvasAll() {
        // Null selection, columns and order return every column of every row, in no specified
        // order.
        return db.query(CANVAS_TABLE_NAME, null, null, null, null, null, null);
    }

    /**
     * Canvasテーブル項目抽出クエリ
     * @param id
     * @return
     */
    public Cursor selectCanvas(int id) {
        // The int id goes into the where clause as a number, so at most one row matches the
        // primary key.
        return db.query(CANVAS_TABLE_NAME, null, CANVAS_COL_ID + " = " + id, null, null, null, null);
    }

    /**
     * Canvasテーブル追加クエリ
     * @param productKind
     * @param type
     * @param width
     * @param height
     * @param rotation
     * @param data
     * @param title
     * @param createDate
     * @return
     */
    public int insertCanvas(int productKind, int type, int width, int height, int rotation, byte[] data, String title, String createDate) {
        ContentValues values = new ContentValues();
        values.put(CANVAS_COL_PRODUCT_KIND, productKind);
        values.put(CANVAS_COL_TYPE, type);
        values.put(CANVAS_COL_SIZE_W, width);
        values.put(CANVAS_COL_SIZE_H, height);
        values.put(CANVAS_COL_ROTATION, rotation);
        values.put(CANVAS_COL_DATA, data);
        values.put(CANVAS_COL_TITLE, title);
        values.put(CANVAS_COL_CREATE_DATE, createDate);
        values.put(CANVAS_COL_UPDATE_DATE, createDate);
        // SQLiteDatabase.insert returns the new row id, or -1 on error, narrowed here to int; both
        // date columns get createDate, so a new row starts with equal create and update dates.
        return (int)db.insert(CANVAS_TABLE_NAME, null, values);
    }

    /**
     * Canvasテーブル更新クエリ
     * @param id
     * @param width
     * @param height
     * @param rotation
     * @param data
     * @param update_date
     * @return
     */
    public int updateCanvas(int id, int width, int height, int rotation, byte[] data, String update_date) {
        // Product kind, type, title and favorite keep their stored values; only size, rotation,
        // data and update date are replaced.
        ContentValues values = new ContentValues();
        values.put(CANVAS_COL_SIZE_W, width);
        values.put(CANVAS_COL_SIZE_H, height);
        values.put(CANVAS_COL_ROTATION, rotation);
        values.put(CANVAS_COL_DATA, data);
        values.put(CANVAS_COL_UPDATE_DATE, update_date);
        // Returns the number of rows changed, 0 when no row has this id.
        return db.update(CANVAS_TABLE_NAME, values, CANVAS_COL_ID + " = " + id, null);
    }
    public int updateCanvasTitle(int id, String title) {
        ContentValues values = new ContentValues();
        values.put(CANVAS_COL_TITLE, title);
        return db.update(CANVAS_TABLE_NAME, values, CANVAS_COL_ID + " = " + id, null);
    }
    public int updateCanvasFavorite(int id, boolean isFavorite) {
        ContentValues values = new ContentValues();
        // The flag is stored as 1 or 0, matching the column's default of 0.
        values.put(CANVAS_COL_FAVORITE, (isFavorite)? 1 : 0);
        return db.update(CANVAS_TABLE_NAME, values, CANVAS_COL_ID + " = " + id, null);
    }

    /**
     * Canvasテーブル削除クエリ
     * @param id
     */
    public void deleteCanvas(int id) {
        // Deleting an id that does not exist changes nothing.
        db.delete(CANVAS_TABLE_NAME, CANVAS_COL_ID + " = " + id, null);
    }

    /**
     * Settingテーブル項目抽出クエリ
     * @return
     */
    public Cursor selectSetting() {
        return db.query(SETTING_TABLE_NAME, null, null, null, null, null, null);
    }

    /**
     * Settingテーブル更新クエリ
     * @param productKind
     * @param themeKind
     * @param startupVersionCode
     * @param preAdFree
     * @return
     */
    public int updateSetting(int productKind, int themeKind, int startupVersionCode, boolean preAdFree) {
        // 全削除してから、追加する
        db.delete(SETTING_TABLE_NAME, null, null);

        // Deleting first keeps the table at a single row after each save.
        ContentValues values = new ContentValues();
        values.put(SETTING_COL_PRODUCT_KIND, productKind);
        values.put(SETTING_COL_THEME_KIND, themeKind);
        values.put(SETTING_COL_STARTUP_VERSION_CODE, startupVersionCode);
        // Stored as 1 or 0 like the other boolean columns.
        values.put(SETTING_COL_PRE_AD_FREE, (preAdFree)? 1 : 0);
        return (int)db.insert(SETTING_TABLE_NAME, null, values);
    }

    /**
     * Shareテーブル項目抽出クエリ
     * @return
     */
    public Cursor selectShare() {
        // onCreate inserts no rows, so the cursor is empty until updateShare has run once.
        return db.query(SHARE_TABLE_NAME, null, null, null, null, null, null);
    }

    /**
     * Shareテーブル更新クエリ
     * @param size
     * @param grid
     * @param count
     * @param a4
     * @return
     */
    public int updateShare(int size, int grid, int count, int a4) {
        // 全削除してから、追加する
        db.delete(SHARE_TABLE_NAME, null, null);

        // Same delete-then-insert as updateSetting, leaving one row.
        ContentValues values = new ContentValues();
        values.put(SHARE_COL_SIZE, size);
        values.put(SHARE_COL_GRID, grid);
        values.put(SHARE_COL_COUNT, count);
        values.put(SHARE_COL_A4, a4);
        return (int)db.insert(SHARE_TABLE_NAME, null, values);
    }

    /**
     * Albumテーブル項目抽出クエリ
     * @return
     */
    public Cursor selectAlbum() {
        return db.query(ALBUM_TABLE_NAME, null, null, null, null, null, null);
    }

    /**
     * Albumテーブル更新クエリ
     * @param sort
     * @return
     */
    public int updateAlbum(int sort) {
        // 全削除してから、追加する
        db.delete(ALBUM_TABLE_NAME, null, null);

        // Leaves exactly one row holding the sort value.
        ContentValues values = new ContentValues();
        values.put(ALBUM_COL_SORT, sort);
        return (int)db.insert(ALBUM_TABLE_NAME, null, values);
    }

    /**
     * Newsテーブル項目抽出クエリ
     * @return
     */
    public Cursor selectNews() {
        return db.query(NEWS_TABLE_NAME, null, null, null, null, null, null);
    }

    /**
     * Newsテーブル更新クエリ
     * @param type
     * @param showCount
     * @param showDate
     * @return
     */
    public int updateNews(int type, int showCount, String showDate) {
        // 全削除してから、追加する
        db.delete(NEWS_TABLE_NAME, null, null);

        // Leaves exactly one row; showDate is stored as text as given.
        ContentValues values = new ContentValues();
        values.put(NEWS_COL_TYPE, type);
        values.put(NEWS_COL_SHOW_COUNT, showCount);
        values.put(NEWS_COL_SHOW_DATE, showDate);
        return (int)db.insert(NEWS_TABLE_NAME, null, values);
    }

    /**
     * DatabaseManager
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * コンストラクタ
         * @param context
         */
        public DatabaseHelper(Context context){
            // Passing DATABASE_VERSION makes the helper compare it with the version stored in the
            // file.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * テーブル作成
         * @param db
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // header（設定情報）作成
            db.execSQL(
                    "CREATE TABLE header ("
                            + SETTING_COL_PRODUCT_KIND + " INTEGER NOT NULL,"
                            + SETTING_COL_THEME_KIND + " INTEGER NOT NULL,"
                            + SETTING_COL_STARTUP_VERSION_CODE + " INTEGER,"
                            + SETTING_COL_PRE_AD_FREE + " INTEGER DEFAULT 0"
                            + ");"
            );

            // canvas（アルバム情報）作成
            db.execSQL(
                    "CREATE TABLE canvas ("
                            + CANVAS_COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + CANVAS_COL_PRODUCT_KIND + " INTEGER NOT NULL,"
                            + CANVAS_COL_TYPE + " INTEGER,"
                            + CANVAS_COL_SIZE_W + " INTEGER NOT NULL,"
                            + CANVAS_COL_SIZE_H + " INTEGER NOT NULL,"
                            + CANVAS_COL_ROTATION + " INTEGER NOT NULL,"
                            + CANVAS_COL_DATA + " BLOB,"
                            + CANVAS_COL_TITLE + " TEXT,"
                            + CANVAS_COL_FAVORITE + " INTEGER DEFAULT 0,"
                            + CANVAS_COL_CREATE_DATE + " TEXT,"
                            + CANVAS_COL_UPDATE_DATE + " TEXT"
                            +");"
            );

            // share（共通設定）作成
            db.execSQL(
                    "CREATE TABLE share ("
                            + SHARE_COL_SIZE + " INTEGER NOT NULL,"
                            + SHARE_COL_GRID + " INTEGER NOT NULL,"
                            + SHARE_COL_COUNT + " INTEGER NOT NULL,"
                            + SHARE_COL_A4 + " INTEGER NOT NULL"
                            +");"
            );

            // album（アルバム設定）作成
            db.execSQL(
                    "CREATE TABLE album ("
                            + ALBUM_COL_SORT + " INTEGER DEFAULT 0"
                            + ");"
            );

            // news（広告・お知らせ設定）作成
            db.execSQL(
                    "CREATE TABLE news ("
                            + NEWS_COL_TYPE + " INTEGER DEFAULT 0,"
                            + NEWS_COL_SHOW_COUNT + " INTEGER DEFAULT 0,"
                            + NEWS_COL_SHOW_DATE + " TEXT"
                            + ");"
            );
        }

        /**
         * テーブル更新
         * @param db
         * @param oldVersion
         * @param newVersion
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Each step runs when the file is at or below its version and the target is above it,
            // so steps chain; e.g. upgrading from 9 to 13 runs the ad-free, album, news and A4
            // steps but not the rotation one, and from 12 only the A4 step.
            if(oldVersion <= DATABASE_VERSION_ADD_1) {
                if(DATABASE_VERSION_ADD_1 < newVersion) {
                    // 回転対応
                    db.execSQL("ALTER TABLE canvas ADD COLUMN " + CANVAS_COL_ROTATION + " INTEGER;");
                    // The added column has no default, so existing rows are set to 0 explicitly.
                    db.execSQL("UPDATE canvas SET " + CANVAS_COL_ROTATION + " = 0;");
                }
            }
            // Adds the setting column with default 0, so an existing header row reads 0.
            if(oldVersion <= DATABASE_VERSION_PRE_AD_FREE) {
                if(DATABASE_VERSION_PRE_AD_FREE < newVersion) {
                    // 広告非表示対応
                    db.execSQL("ALTER TABLE header ADD COLUMN " + SETTING_COL_PRE_AD_FREE + " INTEGER DEFAULT 0;");
                }
            }
            // Creates the album table, absent before this step, and adds favorite to canvas with
            // default 0 for existing rows.
            if(oldVersion <= DATABASE_VERSION_ALBUM_SORT) {
                if(DATABASE_VERSION_ALBUM_SORT < newVersion) {
                    // アルバムソート・お気に入り対応
                    db.execSQL(
                            "CREATE TABLE album ("
                                    + ALBUM_COL_SORT + " INTEGER DEFAULT 0"
                                    + ");"
                    );
                    db.execSQL("ALTER TABLE canvas ADD COLUMN " + CANVAS_COL_FAVORITE + " INTEGER DEFAULT 0;");
                }
            }
            // Creates the news table with the same definition onCreate uses.
            if(oldVersion <= DATABASE_VERSION_NEWS) {
                if(DATABASE_VERSION_NEWS < newVersion) {
                    // 広告・お知らせ設定対応
                    db.execSQL(
                            "CREATE TABLE news ("
                                    + NEWS_COL_TYPE + " INTEGER DEFAULT 0,"
                                    + NEWS_COL_SHOW_COUNT + " INTEGER DEFAULT 0,"
                                    + NEWS_COL_SHOW_DATE + " TEXT"
                                    + ");"
                    );
                }
            }
            // The a4 column gets default 0, so existing share rows read 0 after the upgrade.
            if(oldVersion <= DATABASE_VERSION_A4) {
                if(DATABASE_VERSION_A4 < newVersion) {
                    // A4対応
                    db.execSQL("ALTER TABLE share ADD COLUMN " + SHARE_COL_A4 + " INTEGER DEFAULT 0;");
                }
            }
        }
    }
}
