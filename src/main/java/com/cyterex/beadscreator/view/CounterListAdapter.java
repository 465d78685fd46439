/*
 * Adapter listing the beads used by the canvas currently selected in the album; each row shows a
 * drawn bead, its name, its code and how many are used. initialize must run before the adapter is
 * attached. It sets up the paints and keeps only beads whose use count is above zero, in the
 * product's bead order. getView binds one entry per row, recycling rows through a ViewHolder that
 * also owns the row's bitmap.
 */
package com.cyterex.beadscreator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.CanvasData;

import java.util.ArrayList;
import java.util.List;

public class CounterListAdapter extends BaseAdapter {
    /**
     * Per-row cache of the child views plus the bitmap drawn into that row's image, stored as the
     * row's tag.
     */
    class ViewHolder {
        public ImageView image;
        public Bitmap bitmap;
        public TextView name;
        public TextView code;
        public TextView count;
    }
    /**
     * A bead paired with its use count on the selected canvas.
     */
    private class UseBeads {
        public BeadsData.Beads beads;;
        public int count;

        public UseBeads(BeadsData.Beads _beads, int _count ){
            beads = _beads;
            count = _count;
        }
    }

    private static final int IMAGE_SIZE = 128;
    private Context mContext = null;

    private Paint mPaint;
    private Paint mPaintBg;
    private List<UseBeads> mUseBeadsList = null;

    /**
     * 初期化.
     */
    public void initialize(Context context) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mPaintBg = new Paint();
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintBg.setColor(context.getResources().getColor(R.color.album_bg_color));

        mUseBeadsList = new ArrayList<UseBeads>();
        CanvasData cData = AlbumData.getSelectCanvasData();
        int beadsNum = BeadsData.getBeadsNum(cData.getProductKind());
        // Walks every bead of the canvas's product kind. For example, a bead used 0 times is left
        // out, while one used 37 times becomes a row showing 37.
        for (int i = 0; i < beadsNum; i++) {

            BeadsData.Beads beads = BeadsData.getBeads(i,cData.getProductKind());
            int count = cData.getUseBeadsCount(beads.no);
            if( count > 0 ){
                mUseBeadsList.add(new UseBeads(beads, count));
            }
        }

        mContext = context ;
    }
    @Override
    public int getCount() {
        return (mUseBeadsList.size());
    }
    @Override
    public UseBeads getItem(int no) {
        return (mUseBeadsList.get(no));

    }
    @Override
    public long getItemId(int no) {
        return (0);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UseBeads ub = getItem(position);
        if( ub == null ){
            return null;
        }

        View row = convertView;
        final ViewHolder viewHolder;
        // A new row gets its own 128-pixel bitmap. A recycled row reuses the bitmap in its holder,
        // which drawBeads overwrites for the new position.
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(R.layout.inc_counter_list, null, false);
            viewHolder = new ViewHolder();
            viewHolder.bitmap = Bitmap.createBitmap(IMAGE_SIZE, IMAGE_SIZE, Bitmap.Config.ARGB_8888);
            viewHolder.image = (ImageView)row.findViewById(R.id.img_beads);
            viewHolder.name = (TextView)row.findViewById(R.id.txt_name);
            viewHolder.code = (TextView)row.findViewById(R.id.txt_code);
            viewHolder.count = (TextView)row.findViewById(R.id.txt_count);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)row.getTag();
        }

        // 画像作成
        drawBeads( ub.beads, viewHolder.bitmap, viewHolder.image);

        // ビーズ名
        String name = mContext.getResources().getString(ub.beads.ridName);
        viewHolder.name.setText(name);

        // ビーズコード
        String code= mContext.getResources().getString(ub.beads.ridCode);
        // The code is shown after a fixed label string taken from resources.
        viewHolder.code.setText(mContext.getResources().getString(R.string.beads_counter_item) + code);

        // ビーズ数
        viewHolder.count.setText(String.valueOf(ub.count));

        return (row);
    }

    /**
     * ビーズ画面描画
     */
    private void drawBeads(BeadsData.Beads bData, Bitmap bitmap, ImageView image) {
        // 描画キャンバス
        Canvas canvas = new Canvas(bitmap);

        // 穴の大きさ
        int holeSize = 22;
        // Same geometry as the palette in BeadsDialogView, with no selection ring: body radius 44
        // at centre 64, and a hole of 40 for newer product beads or 22 otherwise.
        if(ApplicationData.IsNewProductBeads()){
            holeSize = 40;
        }

        // 背景クリア
        canvas.drawColor(mPaintBg.getColor());

        // 駒
        if (bData != null) {
            // 外枠
            mPaint.setColor(bData.color.getColor());
            // The background fill just before clears whatever a recycled row's bitmap held, so no
            // earlier bead shows through.
            canvas.drawCircle(64, 64, 44, mPaint);

            // 穴
            mPaint.setColor(bData.colorIn.getColor());
            canvas.drawCircle(64, 64, holeSize, mPaint);
        }

        canvas.drawBitmap(bitmap, 0, 0, null);

        // Viewに画像を設定
        image.setImageBitmap(bitmap);
    }
}
