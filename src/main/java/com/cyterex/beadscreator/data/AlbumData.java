/*
 * Keeps a process-wide list of saved bead canvases in static fields, mirroring the canvas rows in
 * the database, along with a single selected position and the album sort mode. initialize must run
 * before any other call because it creates the list. setAlbumData reloads everything through the
 * DbAdapter, and the create, copy, save and delete methods write to the database first and then
 * bring the list into line. Bead layouts move to and from the blob column as two bytes per bead:
 * the value divided by 100, then the remainder. createAlbumSortIdx reorders the list in place with
 * one of the nested comparators, so list positions change after sorting.
 */
package com.cyterex.beadscreator.data;

import android.database.Cursor;

import com.cyterex.beadscreator.common.Definitions;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * アルバムデータクラス
 */
public class AlbumData {
    // アルバムキャンパスデータ
    private static class AlbumCanvasData {
        /**
         * Database row id of the canvas. createCanvasData and createCanvasSampleData add an entry
         * to the list only when this id is not -1.
         */
        public int mId;               // ID
        /**
         * Multi-selection mark read by deleteSelectCanvasData and copySelectCanvasData. It is
         * separate from mSelectIndex.
         */
        public boolean mSelected;     // 選択
        public CanvasData mCanvasData; // キャンパスデータ
    }

    /**
     * Null until initialize runs. Every index-taking method addresses this list in its current
     * order, which may have been sorted.
     */
    private static List<AlbumCanvasData> mList; // アルバムキャンパスデータリスト
    /**
     * -1 means nothing is selected. Delete and copy reset it to -1 because positions shift.
     * getSelectCanvasData and getSelectId index the list with it directly, so it must be valid
     * when they are called.
     */
    private static int mSelectIndex;        // 選択中のアルバムキャンパスデータ位置
    /**
     * Loaded from the album table and read by createAlbumSortIdx. setAlbumSort changes only this
     * field, while saveAlbumSort changes only the database.
     */
    private static int mAlbumSort;          // アルバム表示のソート

    /**
     * アルバムデータの初期化
     */
    public static void initialize() {
        // リストの作成
        mList = new ArrayList<>();

        // 選択位置の初期化
        mSelectIndex = -1;
    }

    /**
     * アルバムデータの設定
     *
     * @param adapter DB制御
     */
    public static void setAlbumData(DbAdapter adapter) {
        // アルバム情報の取得
        adapter.open();
        // Only the sort column of the album table is used. If several rows come back the last one
        // wins, and with no rows mAlbumSort keeps its previous value.
        Cursor cursor = adapter.selectAlbum();
        if (cursor.moveToFirst()) {
            do {
                mAlbumSort = cursor.getInt(cursor.getColumnIndex("sort")); // ソート
            } while (cursor.moveToNext());
        }
        cursor.close();

        // リストのクリア
        mList.clear();

        // キャンバス情報の取得
        cursor = adapter.selectCanvasAll();
        // Each canvas row becomes one new, unselected list entry, in the order the cursor returns
        // the rows.
        if (cursor.moveToFirst()) {
            do {
                // キャンバスデータの作成
                AlbumCanvasData albumCanvasData = new AlbumCanvasData();
                albumCanvasData.mSelected = false;
                albumCanvasData.mCanvasData = new CanvasData();

                // The row id is kept on the entry, not on the CanvasData, and later updates and
                // deletes locate the row with it.
                albumCanvasData.mId = cursor.getInt(cursor.getColumnIndex("_id")); // ID

                int product_kind = cursor.getInt(cursor.getColumnIndex("product_kind")); // 商品種類
                int canvas_type = cursor.getInt(cursor.getColumnIndex("_type")); // キャンバスタイプ
                int size_w = cursor.getInt(cursor.getColumnIndex("size_w")); // 横サイズ
                int size_h = cursor.getInt(cursor.getColumnIndex("size_h")); // 縦サイズ
                int rotation = cursor.getInt(cursor.getColumnIndex("rotation")); // 回転
                // Type, size and rotation are set on the canvas before the beads are filled in
                // below.
                albumCanvasData.mCanvasData.setCanvasData(product_kind, canvas_type, size_w, size_h, rotation);

                // The blob holds two bytes per bead. When it is null, no setBeads call is made and
                // the canvas keeps whatever the new CanvasData starts with.
                byte[] data = cursor.getBlob(cursor.getColumnIndex("data")); // ビーズデータ(byte[])

                if (data != null) {
                    if (canvas_type == Definitions.CANVAS_TYPE_BOX) {
                        // 縦横配置
                        int i = 0;
                        for (int y = 0; y < size_h; y++) {
                            for (int x = 0; x < size_w; x++) {
                                // Decodes high byte times 100 plus low byte, so bytes 12 and 34
                                // give 1234. This reverses the save encoding, reading row by row
                                // with x changing fastest.
                                int d = data[i++] * 100;
                                d += data[i++];
                                albumCanvasData.mCanvasData.setBeads(x, y, d);
                            }
                        }
                    }
                    else if (canvas_type == Definitions.CANVAS_TYPE_CIRCLE) {
                        // 円形配置
                        int max = BeadsCircleData.getTotalNum(size_w);
                        // A circle layout is one flat index run. Its count comes from
                        // BeadsCircleData.getTotalNum applied to the width, not from the blob
                        // length.
                        int i = 0;
                        for (int idx = 0; idx < max; idx++) {
                            int d = data[i++] * 100;
                            d += data[i++];
                            albumCanvasData.mCanvasData.setBeads(idx, d);
                        }
                    }
                    else if (canvas_type == Definitions.CANVAS_TYPE_HEXAGON) {
                        // 円形配置
                        int max = BeadsCircleData.getTotalNum(size_w);
                        // Hexagon blobs are decoded exactly like circle ones and use the same
                        // BeadsCircleData count.
                        int i = 0;
                        for (int idx = 0; idx < max; idx++) {
                            int d = data[i++] * 100;
                            d += data[i++];
                            albumCanvasData.mCanvasData.setBeads(idx, d);
                        }
                    }
                }

                // Title and favorite are read straight from the row. A nonzero favorite value
                // counts as true.
                albumCanvasData.mCanvasData.setTitle(cursor.getString(cursor.getColumnIndex("title"))); // タイトル
                albumCanvasData.mCanvasData.setIsFavorite(cursor.getInt(cursor.getColumnIndex("favorite")) != 0); // お気に入り

                // Dates are stored as epoch milliseconds in text, which is how the save methods
                // write them. A null or empty value leaves the date unset.
                String tm = cursor.getString(cursor.getColumnIndex("create_date")); // 作成日時
                if (tm != null && !tm.isEmpty()) {
                    albumCanvasData.mCanvasData.setCreateDate(new Date(Long.parseLong(tm)));
                }
                tm = cursor.getString(cursor.getColumnIndex("update_date")); // 最終保存日時
                if (tm != null && !tm.isEmpty()) {
                    albumCanvasData.mCanvasData.setUpdateDate(new Date(Long.parseLong(tm)));
                }

                // リストに追加
                mList.add(albumCanvasData);
            } while (cursor.moveToNext());
        }
        // The adapter is opened and closed around this one load, the same pattern every database
        // method here follows.
        cursor.close();
        adapter.close();
    }

    /**
     * キャンバスデータの追加
     *
     * @param adapter DB制御
     * @param product_kind 商品種類
     * @param canvas_type キャンバスタイプ
     * @param width 横サイズ
     * @param height 縦サイズ
     * @param rotation 回転
     */
    public static void createCanvasData(DbAdapter adapter, int product_kind, int canvas_type, int width, int height, int rotation) {
        // キャンバスデータの作成
        AlbumCanvasData albumCanvasData = new AlbumCanvasData();
        albumCanvasData.mCanvasData = new CanvasData();
        // The in-memory canvas takes its product kind from ApplicationData.mProductKind, while the
        // stored row uses the product_kind argument.
        albumCanvasData.mCanvasData.setCanvasData(ApplicationData.mProductKind, canvas_type, width, height, rotation);

        int total_num = albumCanvasData.mCanvasData.getTotalNum();
        // Two bytes per bead, which matches the decoding in setAlbumData. getTotalNum sizes the
        // blob for every canvas type.
        byte[] data = new byte[total_num * 2];

        // DB保存値の取得
        if (canvas_type == Definitions.CANVAS_TYPE_BOX) {
            // 縦横配置
            int i = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Encodes each bead of the newly made canvas as quotient and remainder by 100,
                    // so 1234 becomes bytes 12 and 34. Values from 0 to 12799 round-trip through
                    // setAlbumData: 12799 gives 127 and 99.
                    int d = albumCanvasData.mCanvasData.getBeads(x, y);
                    byte b = (byte) ((d / 100) & 0xff);
                    data[i++] = b;
                    data[i++] = (byte) ((d - (b * 100)) & 0xff);
                }
            }
        }
        else if (canvas_type == Definitions.CANVAS_TYPE_CIRCLE) {
            // 円形配置
            int i = 0;
            for (int idx = 0; idx < total_num; idx++) {
                int d = albumCanvasData.mCanvasData.getBeads(idx);
                byte b = (byte) ((d / 100) & 0xff);
                data[i++] = b;
                data[i++] = (byte)((d - (b * 100)) & 0xff);
            }
        }
        else if (canvas_type == Definitions.CANVAS_TYPE_HEXAGON) {
            // 円形配置
            int i = 0;
            for (int idx = 0; idx < total_num; idx++) {
                int d = albumCanvasData.mCanvasData.getBeads(idx);
                byte b = (byte) ((d / 100) & 0xff);
                data[i++] = b;
                data[i++] = (byte)((d - (b * 100)) & 0xff);
            }
        }

        // 日時の取得
        long tm = System.currentTimeMillis();
        // Both dates in memory share one millisecond stamp. Only its text form is passed to the
        // insert, along with an empty title.
        String updateDate = String.valueOf(tm);
        // 日時の更新
        albumCanvasData.mCanvasData.setCreateDate(new Date(tm));
        albumCanvasData.mCanvasData.setUpdateDate(new Date(tm));

        // DBに保存
        adapter.open();
        // When the result is -1 the entry is not added to the list. The other steps already done
        // are left as they are.
        albumCanvasData.mId = adapter.insertCanvas(product_kind, canvas_type, width, height, rotation, data, "", updateDate);
        adapter.close();

        // ID取得成功ならリストに追加
        if (albumCanvasData.mId != -1) {
            // The new entry goes at the end of the list and is not re-sorted here.
            mList.add(albumCanvasData);
        }
    }

    /**
     * キャンバスサンプルデータの追加
     *
     * @param adapter DB制御
     * @param product_kind 商品種類
     * @param canvas_type キャンバスタイプ
     * @param width 横サイズ
     * @param height 縦サイズ
     * @param rotation 回転
     * @param bead ビーズ配置
     * @param title タイトル
     */
    public static void createCanvasSampleData(DbAdapter adapter, int product_kind, int canvas_type, int width, int height, int rotation, short[] bead, String title) {
        // キャンバスデータの作成
        AlbumCanvasData albumCanvasData = new AlbumCanvasData();
        albumCanvasData.mCanvasData = new CanvasData();
        albumCanvasData.mCanvasData.setCanvasData(ApplicationData.mProductKind, canvas_type, width, height, rotation);
        // Sample canvases carry their title both in memory and in the inserted row.
        albumCanvasData.mCanvasData.setTitle(title);

        int total_num = albumCanvasData.mCanvasData.getTotalNum();
        byte[] data = new byte[total_num * 2];

        // DB保存値の取得
        if (canvas_type == Definitions.CANVAS_TYPE_BOX) {
            // 縦横配置
            int i = 0;
            int idx = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // bead is read in blob order, row by row with x changing fastest, so it needs
                    // at least width times height entries.
                    int d = bead[idx++];
                    byte b = (byte) ((d / 100) & 0xff);
                    data[i++] = b;
                    data[i++] = (byte) ((d - (b * 100)) & 0xff);
                    // Each value goes into both the blob and the in-memory canvas, so no reload is
                    // needed after the insert.
                    albumCanvasData.mCanvasData.setBeads(x, y, d);
                }
            }
        }
        else if (canvas_type == Definitions.CANVAS_TYPE_CIRCLE) {
            // 円形配置
            int i = 0;
            int idx = 0;
            for (int n = 0; n < total_num; n++) {
                // For circle and hexagon layouts, bead needs at least getTotalNum entries, stored
                // in flat index order.
                int d = bead[idx++];
                byte b = (byte) ((d / 100) & 0xff);
                data[i++] = b;
                data[i++] = (byte)((d - (b * 100)) & 0xff);
                albumCanvasData.mCanvasData.setBeads(n, d);
            }
        }
        else if (canvas_type == Definitions.CANVAS_TYPE_HEXAGON) {
            // 円形配置
            int i = 0;
            int idx = 0;
            for (int n = 0; n < total_num; n++) {
                int d = bead[idx++];
                byte b = (byte) ((d / 100) & 0xff);
                data[i++] = b;
                data[i++] = (byte)((d - (b * 100)) & 0xff);
                albumCanvasData.mCanvasData.setBeads(n, d);
            }
        }

        // DBに保存
        adapter.open();
        // The date argument is null here, and this method sets no dates on the in-memory canvas.
        albumCanvasData.mId = adapter.insertCanvas(product_kind, canvas_type, width, height, rotation, data, title, null);
        adapter.close();

        // ID取得成功ならリストに追加
        if (albumCanvasData.mId != -1) {
            mList.add(albumCanvasData);
        }
    }

    /**
     * 選択キャンバスデータの保存
     *
     * @param adapter DB制御
     */
    public static void saveSelectCanvasData(DbAdapter adapter) {
        // 情報の取得
        final CanvasData canvasData = getSelectCanvasData();
        // 編集中のみ保存
        if (canvasData.getIsEdit()) {
            // This block needs a valid mSelectIndex. It writes only when the canvas's edit flag is
            // set; otherwise the call does nothing.
            final int width = canvasData.getWidth(); // 横サイズ
            final int height = canvasData.getHeight(); // 縦サイズ
            final int rotation = canvasData.getRotation(); // 回転
            final int canvasType = canvasData.getCanvasType(); // キャンバスタイプ
            final int totalNum = canvasData.getTotalNum(); // キャンバス配列数
            // 配置データを数値データに変換
            byte[] bd = new byte[totalNum * 2];
            // Same two-byte encoding as createCanvasData, taken from the current in-memory beads.
            if (canvasType == Definitions.CANVAS_TYPE_BOX) {
                // 縦横配置
                int i = 0;
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int d = canvasData.getBeads(x, y);
                        byte b = (byte) ((d / 100) & 0xff);
                        bd[i++] = b;
                        bd[i++] = (byte)((d - (b * 100)) & 0xff);
                    }
                }
            }
            else if (canvasType == Definitions.CANVAS_TYPE_CIRCLE) {
                // 円形配置
                int i = 0;
                for (int idx = 0; idx < totalNum; idx++) {
                    int d = canvasData.getBeads(idx);
                    byte b = (byte) ((d / 100) & 0xff);
                    bd[i++] = b;
                    bd[i++] = (byte)((d - (b * 100)) & 0xff);
                }
            }
            else if (canvasType == Definitions.CANVAS_TYPE_HEXAGON) {
                // 円形配置
                int i = 0;
                for (int idx = 0; idx < totalNum; idx++) {
                    int d = canvasData.getBeads(idx);
                    byte b = (byte) ((d / 100) & 0xff);
                    bd[i++] = b;
                    bd[i++] = (byte)((d - (b * 100)) & 0xff);
                }
            }
            // 日時の取得
            long tm = System.currentTimeMillis();
            // Only the update date changes. Memory gets the same stamp that is written to the
            // database.
            String updateDate = String.valueOf(tm);
            // 日時の更新
            canvasData.setUpdateDate(new Date(tm));
            // DBに保存
            adapter.open(); // DB接続
            // The row is found by the selected id, so mSelectIndex must still point at the same
            // entry that getSelectCanvasData returned.
            adapter.updateCanvas(AlbumData.getSelectId(), width, height, rotation, bd, updateDate); // キャンバスデータの更新
            adapter.close(); // DB切断
        }
    }

    /**
     * 選択キャンバスタイトルの保存
     *
     * @param adapter DB制御
     */
    public static void saveSelectCanvasTitle(DbAdapter adapter) {
        // 情報の取得
        final CanvasData canvasData = getSelectCanvasData();
        // Writes the title already held by the selected canvas. A title changed only in memory
        // reaches the database through this call.
        adapter.open(); // DB接続
        adapter.updateCanvasTitle(getSelectId(), canvasData.getTitle()); // キャンバスタイトルの更新
        adapter.close(); // DB切断
    }

    /**
     * キャンバスお気に入りの保存
     *
     * @param idx キャンバス位置
     * @param adapter DB制御
     */
    public static void saveSelectCanvasFavorite(int idx, DbAdapter adapter) {
        // 情報の取得
        final CanvasData canvasData = getCanvasData(idx);
        // Unlike the other save methods, this one takes a list position instead of using
        // mSelectIndex.
        adapter.open(); // DB接続
        adapter.updateCanvasFavorite(getId(idx), canvasData.getIsFavorite()); // キャンバスお気に入りの更新
        adapter.close(); // DB切断
    }

    /**
     * アルバムソート情報の保存
     *
     * @param sort アルバム表示のソート
     * @param adapter DB制御
     */
    public static void saveAlbumSort(int sort, DbAdapter adapter) {
        // Writes only the database. setAlbumSort must also be called before the list order can
        // follow the new value.
        adapter.open(); // DB接続
        adapter.updateAlbum(sort); // アルバム情報の更新
        adapter.close(); // DB切断
    }

    /**
     * 選択キャンバスデータの削除
     *
     * @param adapter DB制御
     */
    public static void deleteSelectCanvasData(DbAdapter adapter) {
        // DB削除
        adapter.open();
        // Every entry marked mSelected has its database row removed before the list itself is
        // touched.
        for (AlbumCanvasData a : mList) {
            if (a.mSelected) {
                adapter.deleteCanvas(a.mId);
            }
        }
        adapter.close();

        // リスト削除
        int count = mList.size();
        // Walks from the end so that each removal does not shift the positions still to be
        // checked. With three entries and positions 0 and 2 selected, it removes 2, keeps 1, then
        // removes 0.
        for (int i = 0; i < count; i++) {
            int chk = (count -1) - i;
            if (getSelected(chk)) {
                mList.remove(chk);
            }
        }

        // Positions have changed, so the single selection is cleared.
        mSelectIndex = -1;
    }

    /**
     * 選択キャンバスデータの複製
     *
     * @param adapter DB制御
     */
    public static void copySelectCanvasData(DbAdapter adapter) {
        // 選択IDの取得
        List<Integer> select_id = new ArrayList<>();
        // 日時の取得
        long tm = System.currentTimeMillis();
        // Ids are collected first because copies are appended to mList, and mList must not change
        // while the for-each loop walks it.
        for (AlbumCanvasData a : mList) {
            if (a.mSelected) {
                select_id.add(a.mId);
            }
        }

        adapter.open();
        for (Integer id : select_id) {
            // Each source row is read back from the database, so the copy gets the stored beads
            // rather than whatever is currently held in memory.
            Cursor cursor = adapter.selectCanvas(id);
            if (cursor.moveToFirst()) {
                // キャンバスデータの作成
                AlbumCanvasData albumCanvasData = new AlbumCanvasData();
                albumCanvasData.mSelected = false;
                albumCanvasData.mCanvasData = new CanvasData();

                // データの取得
                int product_kind = cursor.getInt(cursor.getColumnIndex("product_kind")); // 商品種類
                int canvas_type = cursor.getInt(cursor.getColumnIndex("_type")); // キャンバスタイプ
                int size_w = cursor.getInt(cursor.getColumnIndex("size_w")); // 横サイズ
                int size_h = cursor.getInt(cursor.getColumnIndex("size_h")); // 縦サイズ
                int rotation = cursor.getInt(cursor.getColumnIndex("rotation")); // 回転
                byte[] data = cursor.getBlob(cursor.getColumnIndex("data")); // ビーズデータ(byte[])
                String title = cursor.getString(cursor.getColumnIndex("title")); // タイトル

                // 日時の更新
                String updateDate = String.valueOf(tm);
                // Every copy made in one call gets the same timestamp, taken before the loop.
                albumCanvasData.mCanvasData.setCreateDate(new Date(tm));
                albumCanvasData.mCanvasData.setUpdateDate(new Date(tm));

                // DBに保存
                albumCanvasData.mId = adapter.insertCanvas(product_kind, canvas_type, size_w, size_h, rotation, data, title, updateDate);
                // The favorite column is not read here, so the copy does not take the source's
                // favorite flag into memory.
                albumCanvasData.mCanvasData.setCanvasData(product_kind, canvas_type, size_w, size_h, rotation);
                albumCanvasData.mCanvasData.setTitle(title);

                // ビーズデータの設定
                if (data != null) {
                    // The beads are decoded the same way as in setAlbumData, from the same blob
                    // that was just inserted.
                    if (canvas_type == Definitions.CANVAS_TYPE_BOX) {
                        // 縦横配置
                        int i = 0;
                        for (int y = 0; y < size_h; y++) {
                            for (int x = 0; x < size_w; x++) {
                                int d = data[i++] * 100;
                                d += data[i++];
                                albumCanvasData.mCanvasData.setBeads(x, y, d);
                            }
                        }
                    }
                    else if (canvas_type == Definitions.CANVAS_TYPE_CIRCLE) {
                        // 円形配置
                        int max = BeadsCircleData.getTotalNum(size_w);
                        int i = 0;
                        for (int idx = 0; idx < max; idx++) {
                            int d = data[i++] * 100;
                            d += data[i++];
                            albumCanvasData.mCanvasData.setBeads(idx, d);
                        }
                    }
                    else if (canvas_type == Definitions.CANVAS_TYPE_HEXAGON) {
                        // 円形配置
                        int max = BeadsCircleData.getTotalNum(size_w);
                        int i = 0;
                        for (int idx = 0; idx < max; idx++) {
                            int d = data[i++] * 100;
                            d += data[i++];
                            albumCanvasData.mCanvasData.setBeads(idx, d);
                        }
                    }
                }

                // リストに追加
                mList.add(albumCanvasData);
            }
            cursor.close();
        }
        adapter.close();

        // Copies sit unsorted at the end of the list, and the single selection is cleared.
        mSelectIndex = -1;
    }

    /**
     * キャンバスデータ数を取得
     *
     * @return キャンバスデータの数
     */
    public static int getListNum() {
        return mList.size();
    }

    /**
     * キャンバスデータを取得
     *
     * @param idx キャンバス位置
     * @return キャンバスデータ
     */
    public static CanvasData getCanvasData(int idx) {
        // Positions follow the current list order, which changes after createAlbumSortIdx, delete
        // and copy.
        return mList.get(idx).mCanvasData;
    }

    /**
     * 選択キャンバスデータを取得
     *
     * @return 選択キャンバスデータ
     */
    public static CanvasData getSelectCanvasData() {
        // When mSelectIndex is -1 or past the end, for example right after a delete or copy, the
        // list lookup throws IndexOutOfBoundsException.
        return mList.get(mSelectIndex).mCanvasData;
    }

    /**
     * 選択IDを取得
     *
     * @return 選択ID
     */
    public static int getSelectId() {
        return mList.get(mSelectIndex).mId;
    }

    /**
     * 選択中のキャンバスデータ位置を取得
     *
     * @return 選択位置
     */
    public static int getSelectIndex() {
        // Returns -1 when nothing is selected.
        return mSelectIndex;
    }

    /**
     * 選択キャンバスデータの選択位置を設定
     *
     * @param index 選択位置
     */
    public static void setSelectIndex(int index) {
        // The index is not checked against the list size. Methods that use it fail later if it is
        // out of range.
        mSelectIndex = index;
    }

    /**
     * 選択設定
     *
     * @param index 選択位置
     * @param selected 選択
     */
    public static void setSelected(int index, boolean selected) {
        // Selection marks live on the entries, so they stay with the same canvas when the list is
        // sorted.
        mList.get(index).mSelected = selected;
    }

    /**
     * 選択設定の取得
     *
     * @param index 選択位置
     * @return 選択
     */
    public static boolean getSelected(int index) {
        // Called from deleteSelectCanvasData while that loop walks backward.
        return mList.get(index).mSelected;
    }

    /**
     * 選択設定をクリア
     */
    public static void clearSelected() {
        for (AlbumCanvasData a : mList) {
            a.mSelected = false;
        }
    }

    /**
     * 選択数を取得
     *
     * @return 選択数
     */
    public static int getSelectedCount() {
        // Counts the multi-selection marks, not mSelectIndex.
        int count = 0;
        for (AlbumCanvasData a : mList) {
            if (a.mSelected) {
                count++;
            }
        }
        return count;
    }

    /**
     * IDを取得
     *
     * @param index 選択位置
     * @return ID
     */
    public static int getId(int index) {
        // Returns the database id of the entry at that position.
        return mList.get(index).mId;
    }

    /**
     * アルバム表示のソートを取得
     *
     * @return アルバム表示のソート
     */
    public static int getAlbumSort() {
        return mAlbumSort;
    }

    /**
     * アルバム表示のソートを設定
     *
     * @param sort アルバム表示のソート
     */
    public static void setAlbumSort(int sort) {
        // Affects only memory until saveAlbumSort writes the value and createAlbumSortIdx applies
        // it.
        mAlbumSort = sort;
    }

    /**
     * ソートの作成
     */
    public static void createAlbumSortIdx() {
        // Sorts mList in place using the stable Collections.sort. Any value not listed falls back
        // to id order.
        switch (mAlbumSort) {
            case Definitions.ALBUM_SORT_UPDATE: // 更新日時順
                Collections.sort(mList, new AlbumSortUpdate());
                break;
            case Definitions.ALBUM_SORT_TITLE: // タイトル順
                Collections.sort(mList, new AlbumSortTitle());
                break;
            case Definitions.ALBUM_SORT_FAVORITE: // お気に入り順
                Collections.sort(mList, new AlbumSortFavorite());
                break;
            default: // ID順
                Collections.sort(mList, new AlbumSortNone());
                break;
        }
    }

    /**
     * ソート・インターフェースの定義
     */
    static class AlbumSortUpdate implements Comparator<AlbumCanvasData> {
        @Override
        public int compare(AlbumCanvasData e1, AlbumCanvasData e2) {
            // Orders by ascending update date, with undated canvases first and ties going to the
            // lower id. Dates null, 5, 5 with ids 3, 1, 2 end as id 3, then 1, then 2.
            Date date1 = e1.mCanvasData.getUpdateDate();
            Date date2 = e2.mCanvasData.getUpdateDate();

            if (date1 == null &&
                    date2 == null) {
                // 値が両方とも無ければID順
                return e1.mId > e2.mId ? 1 : -1;
            }
            else if (date1 == null) {
                return -1;
            }
            else if (date2 == null) {
                return 1;
            }

            int r = date1.compareTo(date2);
            if (r == 0) {
                // 比較対象同士が一致していた場合IDを比較して
                // マイナスあるいはプラスで結果を返す
                return e1.mId > e2.mId ? 1 : -1;
            }
            return r;
        }
    }

    /**
     * ソート・インターフェースの定義
     */
    static class AlbumSortTitle implements Comparator<AlbumCanvasData> {
        @Override
        public int compare(AlbumCanvasData e1, AlbumCanvasData e2) {
            // Null or empty titles come first, ordered among themselves by id.
            String title1 = e1.mCanvasData.getTitle();
            String title2 = e2.mCanvasData.getTitle();
            boolean null_title1 = (title1 == null || title1.length() == 0);
            boolean null_title2 = (title2 == null || title2.length() == 0);

            if (null_title1 && null_title2) {
                // 値が両方とも無ければID順
                return e1.mId > e2.mId ? 1 : -1;
            }
            else if (null_title1) {
                return -1;
            }
            else if (null_title2) {
                return 1;
            }

            // The arguments are swapped, so titled canvases sort in descending String order: B
            // comes before A.
            int r = title2.compareTo(title1);
            if (r == 0) {
                // 比較対象同士が一致していた場合IDを比較して
                // マイナスあるいはプラスで結果を返す
                return e1.mId > e2.mId ? 1 : -1;
            }
            return r;
        }
    }

    /**
     * ソート・インターフェースの定義
     */
    static class AlbumSortFavorite implements Comparator<AlbumCanvasData> {
        @Override
        public int compare(AlbumCanvasData e1, AlbumCanvasData e2) {
            // Non-favorites sort before favorites, and each group is ordered by ascending id.
            int fav1 = e1.mCanvasData.getIsFavorite() ? 1 : 0;
            int fav2 = e2.mCanvasData.getIsFavorite() ? 1 : 0;
            if (fav1 > fav2) {
                return 1;
            }
            else if (fav1 < fav2) {
                return -1;
            }
            else {
                return e1.mId > e2.mId ? 1 : -1;
            }
        }
    }

    /**
     * ソート・インターフェースの定義
     */
    static class AlbumSortNone implements Comparator<AlbumCanvasData> {
        @Override
        public int compare(AlbumCanvasData e1, AlbumCanvasData e2) {
            // ID順
            if (e1.mId > e2.mId) {
                return 1;
            }
            else if (e1.mId < e2.mId) {
                return -1;
            }
            return 0;
        }
    }

    static class AlbumSortUpdate2 implements Comparator<AlbumCanvasData> {
        @Override
        public int compare(AlbumCanvasData e1, AlbumCanvasData e2) {
            // Like AlbumSortUpdate but with no id tie-break. Equal dates, or two missing dates,
            // return 0, so the stable sort keeps those entries in their existing order.
            if (e1.mCanvasData.getUpdateDate() == null &&
                    e2.mCanvasData.getUpdateDate() == null) {
                return 0;
            }
            else if (e1.mCanvasData.getUpdateDate() == null) {
                return -1;
            }
            else if (e2.mCanvasData.getUpdateDate() == null) {
                return 1;
            }

            int r = e1.mCanvasData.getUpdateDate().compareTo(e2.mCanvasData.getUpdateDate());
            if (r == 0) {
                return 0;
            }
            return r;
        }
    }

}
