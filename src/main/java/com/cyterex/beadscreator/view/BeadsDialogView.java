/*
 * Builds the bead palette shown inside BeadsDialog. Although it extends View, it fills a supplied
 * LinearLayout with rows of five image slots, one bead per slot, for the product kind of the
 * selected canvas. createSelectBeads builds the rows and wires each visible slot's click to
 * selectBeads. drawSelectBeads then paints every slot's own bitmap, ringing the selected bead. A
 * tap updates mSelectBeadsNo, repaints all slots and reports the number through Callbacks.
 */
package com.cyterex.beadscreator.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.CanvasData;

import java.util.ArrayList;
import java.util.List;

public class BeadsDialogView extends View {
    /**
     *	Callbacksを格納する
     */
    public interface Callbacks {
        public void callSelectBeads(int beadsNo);
    }
    /**
     * Side of each slot bitmap in pixels. The drawing coordinates in drawBeads assume this 128,
     * centring every circle at 64.
     */
    private static final int IMAGE_SIZE = 128;
    private static final int BEADS_NUM = 5;					// 行ごとの画像表示数

    private Context mContext;
    private Callbacks mCallBack;

    private Activity mActivity;
    private LinearLayout mViewBeads;

    /**
     * One entry per inflated row, in the same order as the rows added to mViewBeads.
     */
    private List<BeadsColorData> mBeadsColorDataList = null;	// ビーズの色データ
    private Paint mPaint;										// ペイント
    /**
     * Stroke paint for the selection ring. mPaint is a fill paint whose colour is reset before
     * every circle it draws.
     */
    private Paint mPaintSelect;									// ペイント
    private Paint mPaintBg;										// ペイント
    private int mSelectBeadsNo;

    /**
     * ビーズの駒データ.
     *
     */
    private static class BeadsColorData {
        /**
         * Bead number shown in each slot, or -1 for an empty slot that drawSelectBeads skips.
         */
        public int[]         beadsNo;
        public Bitmap[]      bitmap;
        public ImageView[]   image;
        public View         beadsView;

        /**
         * コンストラクタ.
         *
         */
        public BeadsColorData() {
            beadsNo = new int[BEADS_NUM];
            image  = new ImageView[BEADS_NUM];
            bitmap = new Bitmap[BEADS_NUM];
            beadsView = null;
        }
    }


    /**
     * コンストラクタ.
     *
     */
    public BeadsDialogView(Activity activity, LinearLayout viewBeads, int beadsNo, Callbacks callBack) {
        super(activity.getApplicationContext());

        mActivity = activity;
        mContext = activity.getApplicationContext();
        mCallBack = callBack;
        mViewBeads = viewBeads;

        // インスタンス生成
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        // インスタンス生成
        mPaintSelect = new Paint();
        mPaintSelect.setStyle(Paint.Style.STROKE);
        mPaintSelect.setColor(Color.LTGRAY);
        mPaintSelect.setAntiAlias(true);
        mPaintSelect.setStrokeWidth(10);

        // インスタンス生成
        mPaintBg = new Paint();
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintBg.setColor(getResources().getColor(R.color.peg_bg_color));

        // The selection is stored before the first draw so the starting bead is ringed when the
        // palette first appears.
        mSelectBeadsNo = beadsNo;
        // 選択画像を作成
        createSelectBeads();
        drawSelectBeads();
    }

    /**
     * 選択ビーズ作成.
     *
     */
    private void createSelectBeads() {
        // ペグを順番に作成
        mViewBeads.removeAllViews();
        // Existing children are removed first so a rebuild does not append duplicate rows.
        mBeadsColorDataList = new ArrayList<BeadsColorData>();

        CanvasData cData = AlbumData.getSelectCanvasData();
        final int productKind = cData.getProductKind();
        int beadsNum =  BeadsData.getBeadsDispNum(productKind);

        // beadsIdx walks the display order five at a time while bNo counts rows. For example, a
        // display count of 12 gives beadsIdx 0, 5 and 10, which makes three rows, and slots 12 to
        // 14 of the last row lie past the end.
        for (int beadsIdx = 0, bNo = 0; beadsIdx < beadsNum; beadsIdx += BEADS_NUM, bNo++ ) {
            // ペグ
            BeadsColorData beadsColor = new BeadsColorData();

            // 駒描画
            beadsColor.beadsView = LayoutInflater.from(mActivity).inflate(R.layout.inc_beads_dialog_list, null, false);

            // 駒{1-5}
            final int beadsImageId[] = { R.id.img_beads1, R.id.img_beads2, R.id.img_beads3, R.id.img_beads4, R.id.img_beads5 };
            for (int i = 0; i < BEADS_NUM; i++) {
                beadsColor.image[i] = (ImageView)beadsColor.beadsView.findViewById(beadsImageId[i]);
                beadsColor.bitmap[i] = Bitmap.createBitmap(IMAGE_SIZE, IMAGE_SIZE, Bitmap.Config.ARGB_8888);
                // Slots are looked up by display position. When getDispBeads returns null the
                // image is made INVISIBLE, keeping its space so the row stays aligned, and its
                // number is set to -1.
                BeadsData.Beads bData = BeadsData.getDispBeads( beadsIdx + i, productKind);
                if (bData != null) {
                    beadsColor.beadsNo[i] = bData.no;
                    // タグ登録
                    beadsColor.image[i].setTag(bData.no);
                    // イベント
                    beadsColor.image[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag holds the bead number set just above, unboxed back to int
                            // here.
                            selectBeads((int)view.getTag());
                        }
                    });
                    // 表示
                    beadsColor.image[i].setVisibility(View.VISIBLE);

                } else {
                    // 非表示
                    beadsColor.image[i].setVisibility(View.INVISIBLE);
                    beadsColor.beadsNo[i] = -1;
                }
            }

            // 格納
            mBeadsColorDataList.add(beadsColor);
            mViewBeads.addView(beadsColor.beadsView, bNo);
        }
    }

    /**
     * ビーズ選択画像描画.
     *
     */
    private void drawSelectBeads() {
        CanvasData cData = AlbumData.getSelectCanvasData();
        final int productKind = cData.getProductKind();
        int beadsNum =  BeadsData.getBeadsNum(productKind);

        for (BeadsColorData beadsColor : mBeadsColorDataList) {
            for (int i = 0; i < BEADS_NUM; i++) {
                // Only slots holding a bead are drawn. Each is repainted in full, so the ring
                // disappears from the previously selected bead.
                if (beadsColor.beadsNo[i] != -1) {
                    drawBeads( BeadsData.getBeadsBeadsNo(beadsColor.beadsNo[i],productKind)
                               , beadsColor.bitmap[i], beadsColor.image[i], mSelectBeadsNo == beadsColor.beadsNo[i]);
                }
            }
        }
    }

    /**
     * ビーズ画面描画
     */
    private void drawBeads(BeadsData.Beads bData, Bitmap bitmap, ImageView image, boolean select) {
        // 描画キャンバス
        Canvas canvas = new Canvas(bitmap);

        // 穴の大きさ
        int holeSize = 22;
        // Newer product beads get a wider hole, 40 instead of 22 pixels, inside the same 44-pixel
        // body.
        if ( ApplicationData.IsNewProductBeads() ) {
            holeSize = 40;
        }

        // 背景クリア
        canvas.drawColor(mPaintBg.getColor());

        // 駒
        if (bData != null) {
            // 外枠
            mPaint.setColor(bData.color.getColor());
            // Body circle of radius 44 around the bitmap centre, leaving a 20-pixel margin to each
            // edge. The background fill before it erases any earlier ring.
            canvas.drawCircle(64, 64, 44, mPaint);

            // 穴
            mPaint.setColor(bData.colorIn.getColor());
            canvas.drawCircle(64, 64, holeSize, mPaint);

            // 選択
            if (select) {
                // The ring of radius 57 with stroke width 10 spans 52 to 62 pixels from the
                // centre. It therefore sits outside the 44-pixel body and still inside the
                // 64-pixel half width.
                canvas.drawCircle(64, 64, 57, mPaintSelect);
            }
        }

        canvas.drawBitmap(bitmap, 0, 0, null);

        // Viewに画像を設定
        image.setImageBitmap(bitmap);
    }

    /**
     * ビーズ選択処理.
     *
     * @param beadsNo
     */
    private void selectBeads(int beadsNo) {
        // State is updated and repainted before the callback, so the receiver sees the same value
        // that getSelectBeadsNo returns.
        mSelectBeadsNo = beadsNo;
        drawSelectBeads();

        mCallBack.callSelectBeads(beadsNo);
    }

    public int getSelectBeadsNo(){
        return mSelectBeadsNo;
    }
}
