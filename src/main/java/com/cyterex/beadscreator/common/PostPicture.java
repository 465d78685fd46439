/*
 * Renders a bead design from a CanvasData into bitmaps, then either shares them through an Android
 * chooser or stores them in the shared image collection. createBitmapTask picks a grid renderer
 * for box canvases or a list-based renderer for circle and hexagon canvases. The A4 variants place
 * that rendering centred on a 2480 by 3508 page. The post methods write PNGs into a tmp folder
 * under the app's external files directory and pass FileProvider content URIs to ACTION_SEND or
 * ACTION_SEND_MULTIPLE, while the save methods insert entries through MediaStore. File names come
 * from the current time in one pattern, and removeTemp empties the tmp folder that posting fills.
 */
package com.cyterex.beadscreator.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsCircleData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.CanvasData;
import com.cyterex.beadscreator.data.ColorData;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PostPicture {

    // SNS投稿
    public static void post(Context context, Bitmap bitmap, String title, String des) {
        // The name is the time to the second plus .png, so two posts within the same second
        // resolve to the same file name in tmp.
        _post(context, bitmap,title, des, DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString() + ".png");
    }

    public static void postA4(Context context, Bitmap bitmap, String title, String des) {
        _post(context, bitmap,title, des, DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString() + "_A4.png");
    }

    public static void postA4x4(Context context, Bitmap bitmap0, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, String title, String des) {
        // The time is read once, so the four pieces share a prefix and differ only by the _A4_1 to
        // _A4_4 suffix.
        String datetime = DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString();
        String filename0 = datetime + "_A4_1.png";
        String filename1 = datetime + "_A4_2.png";
        String filename2 = datetime + "_A4_3.png";
        String filename3 = datetime + "_A4_4.png";
        _post(context, bitmap0, bitmap1, bitmap2, bitmap3,title, des, filename0, filename1, filename2, filename3);
    }

    /**
     * Writes the bitmap into the tmp folder and wraps the file in a content URI. The authority is
     * the package name plus .provider, which has to match a FileProvider declared for the app. It
     * then opens a chooser titled with title and carrying des as text. Any failure ends in a long
     * toast with the exception message instead of propagating; this includes a null path from
     * outputImageFile making new File throw.
     */
    private static void _post(Context context, Bitmap bitmap, String title, String des, String filename) {
        try {
            String _path = getDirectoryPath(context, true);
            String path = outputImageFile(_path, filename, bitmap);
            File f = new File(path);
            Uri bmpUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", f);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/png"); // 画像のMimeType
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            intent.putExtra(Intent.EXTRA_TEXT, des);
            context.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Same flow as the single-image version, except that all four files are written and resolved
     * before the intent is built. An exception on any piece stops the whole share, and the four
     * URIs travel together in one list under EXTRA_STREAM.
     */
    private static void _post(Context context, Bitmap bitmap0, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, String title, String des, String filename0, String filename1, String filename2, String filename3) {
        try {
            String _path = getDirectoryPath(context, true);
            String path = outputImageFile(_path, filename0, bitmap0);
            File f = new File(path);
            Uri bmpUri0 = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", f);

            path = outputImageFile(_path, filename1, bitmap1);
            f = new File(path);
            Uri bmpUri1 = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", f);

            path = outputImageFile(_path, filename2, bitmap2);
            f = new File(path);
            Uri bmpUri2 = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", f);

            path = outputImageFile(_path, filename3, bitmap3);
            f = new File(path);
            Uri bmpUri3 = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", f);

            ArrayList<Uri> files = new ArrayList<>();
            files.add(bmpUri0);
            files.add(bmpUri1);
            files.add(bmpUri2);
            files.add(bmpUri3);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/png"); // 画像のMimeType
            intent.putExtra(Intent.EXTRA_STREAM, files);
            intent.putExtra(Intent.EXTRA_TEXT, des);
            context.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // ローカルへ保存
    public static String save(Context context, Bitmap bitmap) {
        // Returns the generated file name, or null when _save fails.
        return _save(context, bitmap, DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString() + ".png");
    }

    public static String saveA4(Context context, Bitmap bitmap) {
        return _save(context, bitmap, DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString() + "_A4.png");
    }

    public static String saveA4x4(Context context, Bitmap bitmap0, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3) {
        String datetime = DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString();
        String filename0 = datetime + "_A4_1.png";
        String filename1 = datetime + "_A4_2.png";
        String filename2 = datetime + "_A4_3.png";
        String filename3 = datetime + "_A4_4.png";
        // The fourth file's name is returned only when all four pieces were saved, else null.
        boolean saved = (_save(context, bitmap0, filename0) != null);
        // The &= operator still evaluates each _save call, so all four pieces are attempted even
        // after an earlier one fails.
        saved &= (_save(context, bitmap1, filename1) != null);
        saved &= (_save(context, bitmap2, filename2) != null);
        String ret = _save(context, bitmap3, filename3);
        return saved ? ret : null;
    }

    /**
     * Stamps the entry with the current time in milliseconds as DATE_TAKEN and passes the write to
     * setContentResolver. A false result or any exception yields null, and an exception also shows
     * a toast.
     */
    private static String _save(Context context, Bitmap bitmap, String filename) {
        try {
            Date d = new Date(System.currentTimeMillis());
            // 時刻
            long datetime = d.getTime();
            String path = getDirectoryPath(context, false) + "/" + filename;
            boolean result = setContentResolver(context, path, filename, datetime, bitmap);
            if (result == false){
                return null;
            }
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
        return filename;
    }


    // 画像生成
    public static Bitmap createBitmapTask(Context context, int showTyle, boolean isEmpty, int pictureType, int directionNo) {
        // Always renders the canvas selected in AlbumData. pictureType 0 asks for the bare pattern
        // and any other value asks for an A4 page; box canvases also use pictureType and
        // directionNo there, while circle and hexagon canvases ignore both. A canvas type other
        // than box, circle or hexagon leaves the result null.
        CanvasData canvasData = AlbumData.getSelectCanvasData();
        int canvasType = canvasData.getCanvasType();

        Bitmap _bitmap = null;
        if (canvasType == Definitions.CANVAS_TYPE_BOX) {
            if (pictureType == 0) {
                _bitmap = createBitmapTaskBox(context, showTyle, isEmpty, canvasData);
            } else {
                _bitmap = createBitmapTaskBoxA4(context, showTyle, isEmpty, canvasData, pictureType, directionNo);
            }
        } else if (canvasType == Definitions.CANVAS_TYPE_CIRCLE || canvasType == Definitions.CANVAS_TYPE_HEXAGON) {
            if (pictureType == 0) {
                _bitmap = createBitmapTaskCircle(context, showTyle, isEmpty, canvasData);
            } else {
                _bitmap = createBitmapTaskCircleA4(context, showTyle, isEmpty, canvasData);
            }
        }

        return _bitmap;
    }

    /**
     * Draws the full box pattern first, then scales it into a square of _px pixels centred on a
     * 2480 by 3508 page, which is A4 at 300 dpi.
     */
    public static Bitmap createBitmapTaskBoxA4(Context context, int showTyle, boolean isEmpty, CanvasData canvasData, int pictureType, int directionNo) {
        // データの画像の生成
        Bitmap _bitmapData = createBitmapTaskBox(context, showTyle, isEmpty, canvasData);

        // A4サイズのbitmapを使用して画像を作成
        Bitmap _bitmap = Bitmap.createBitmap(2480, 3508, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(_bitmap);

        int bgcolor = context.getResources().getColor(R.color.peg_bg_color);
        canvas.drawColor(bgcolor);


        // キャンバスの種類の取得
        int plateType = AlbumData.getSelectCanvasData().getPlateType();
        // The square edge comes from the plate type of the selected canvas, not from the
        // canvasData argument. For _px 830 the square starts at x=(2480-830)/2=825 and
        // y=(3508-830)/2=1339. An unlisted plate type keeps _px at 0, which gives an empty
        // rectangle at the page centre 1240,1754.
        int _px = 0;
        if (plateType == Definitions.PLATE_TYPE_P_BOX_S) {
            _px = 830;
        } else if (plateType == Definitions.PLATE_TYPE_P_BOX_L || plateType == Definitions.PLATE_TYPE_P_BOX_L4) {
            _px = 1710;
        } else if (plateType == Definitions.PLATE_TYPE_P_BOX_TS) {
            _px = 1008;
        } else if (plateType == Definitions.PLATE_TYPE_P_BOX_TS4) {
            _px = 2016;
        }
        int x = (2480 - _px)/2;
        int y = (3508 - _px)/2;

        // r is the integer destination for drawBitmap and rf holds the same bounds as floats for
        // the rounded outline, which uses 20-pixel corner radii and a 2-pixel black stroke.
        Rect r = new Rect(x, y, x+_px, y+_px);
        RectF rf = new RectF(x, y, x+_px, y+_px);

        Paint paint_line = new Paint();
        paint_line.setColor(Color.BLACK);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(2);

        if (pictureType == 1) {
            // 全体
            canvas.drawBitmap(_bitmapData,null, r, null);

            // 枠線を書く
            canvas.drawRoundRect(rf, 20.0F, 20.0F, paint_line);
        } else {
            // 四角を4つ
            Rect src = null;
            // Each directionNo picks one quadrant of the pattern bitmap: 0 top-left, 1 top-right,
            // 2 bottom-left, 3 bottom-right. That quadrant is stretched to the full _px square, so
            // the page shows a quarter at twice the scale. An odd pixel width such as 29 splits at
            // 14, giving halves 14 and 15 pixels wide. Any other directionNo leaves src null, and
            // the whole pattern is drawn.
            if (directionNo == 0) {
                src = new Rect(0, 0, _bitmapData.getWidth()/2, _bitmapData.getHeight()/2);
            } else if (directionNo == 1) {
                src = new Rect(_bitmapData.getWidth()/2, 0, _bitmapData.getWidth(), _bitmapData.getHeight()/2);
            } else if (directionNo == 2) {
                src = new Rect(0, _bitmapData.getHeight()/2, _bitmapData.getWidth()/2, _bitmapData.getHeight());
            } else if (directionNo == 3) {
                src = new Rect(_bitmapData.getWidth()/2, _bitmapData.getHeight()/2, _bitmapData.getWidth(), _bitmapData.getHeight());
            }
            canvas.drawBitmap(_bitmapData,src, r, null);

            // 枠線を書く
            canvas.drawRoundRect(rf, 20.0F, 20.0F, paint_line);
        }

        return _bitmap;
    }

    /**
     * Renders the grid at showTyle pixels per cell, so a 29 by 29 canvas with showTyle 20 becomes
     * a 580 by 580 bitmap. Cells are visited row by row, and getBeads takes the column first, then
     * the row. Placed beads become two concentric circles, or two nested squares on the canvas
     * plate type. Blank cells are drawn only when isEmpty is true.
     */
    public static Bitmap createBitmapTaskBox(Context context, int showTyle, boolean isEmpty, CanvasData canvasData) {
        // Beadsの表を作成する
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);


        Paint paint_dark = new Paint();
        paint_dark.setStyle(Paint.Style.FILL);
        // Light grey fill for ordinary empty holes when isEmpty is set.
        paint_dark.setColor(new ColorData(230, 230, 230).getColor());
        paint_dark.setAntiAlias(true);

        // 最後の置ける場所を示す黒
        Paint paint_lastLineColor = new Paint();
        paint_lastLineColor.setStyle(Paint.Style.FILL);
        // Darker grey used for the marked rows and columns of empty holes.
        paint_lastLineColor.setColor(new ColorData(180, 180, 180).getColor());
        paint_lastLineColor.setAntiAlias(true);

        // 中心線
        Paint paint_centerLine = new Paint();
        paint_centerLine.setStyle(Paint.Style.FILL);
        paint_centerLine.setColor(new ColorData(180, 180, 180).getColor());

        int width = canvasData.getWidth();
        int height = canvasData.getHeight();
        int r = showTyle;
        int w = width * r;
        int h = height * r;
        int plateType = canvasData.getPlateType();

        Bitmap _bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(_bitmap);
        int bgcolor = context.getResources().getColor(R.color.peg_bg_color);

        canvas.drawColor(bgcolor);

        if (isEmpty == true) {
            // 十字のラインを書く

            // PEGのサイズによって線の太さを変える
            float localR = r==Definitions.OUTPUT_BEADS_SIZE_NORMAL?0.5f:1.5f;

            // Only these plate types get the centre cross. It runs across the whole bitmap at h/2
            // and w/2 and is drawn before the cells, so beads paint over it.
            if (plateType == Definitions.PLATE_TYPE_P_BOX_L4 || plateType == Definitions.PLATE_TYPE_P_BOX_TS4 || plateType == Definitions.PLATE_TYPE_BOX_L) {
                // 横
                canvas.drawRect(0, h/2-localR, w, h/2+localR, paint_centerLine);

                // 縦
                canvas.drawRect(w/2-localR, 0, w/2+localR, h, paint_centerLine);
            }
        }

        // The outer radius is half a cell and the empty-hole radius a quarter, using integer
        // percent math. With r 20 these are 10 and 5, and the inner bead radius becomes 9 instead
        // of 5 when IsNewProductBeads is true.
        int r_3_1 = r * 50 / 100;
        int r_3_3 = r * 25 / 100;
        // ビーズの内側の半径
        int r_in = r_3_3;

        if (ApplicationData.IsNewProductBeads()) {
            r_in = r * 46 / 100;
        }


        for(int i=0; i<height;i++){
            for(int j=0; j<width; j++){
                int beadsNo = canvasData.getBeads(j,i);
                // x and y are the cell's top-left corner, and every shape is centred at x+r/2,
                // y+r/2.
                int x = j * r;
                int y = i * r;
                if (beadsNo != Definitions.BLANK_BEADS_NO) {
                    BeadsData.Beads beads = BeadsData.getBeadsBeadsNo(beadsNo, canvasData.getProductKind());
                    if (plateType == Definitions.PLATE_TYPE_P_BOX_CANVAS) {
                        // 弦飾りの場合は四角になる

                        int r12 = r/12;

                        int c_x = x+r/2;
                        int c_y = y+r/2;

                        // 四角外側は大きめ
                        int out = r12 * 5;
                        // The outer square has a half-side of 5*(r/12). With r 24 that is 10, a
                        // 20-pixel square leaving 2 pixels to each cell edge, and the fixed
                        // 2-pixel inset shrinks the inner square to 16.
                        int left = c_x-out;
                        int top = c_y-out;
                        int right = c_x+out;
                        int bottom = c_y+out;

                        paint.setColor(beads.color.getColor());
                        canvas.drawRect(left, top, right, bottom, paint);

                        // 四角の内側
                        int in = 2;
                        left += in;
                        top += in;
                        right -= in;
                        bottom -= in;

                        paint.setColor(beads.colorIn.getColor());
                        canvas.drawRect(left, top, right, bottom, paint);
                    } else {
                        // 外側
                        paint.setColor(beads.color.getColor());
                        // The inner circle is painted over the outer one, so these two draws must
                        // stay in this order.
                        canvas.drawCircle(x+r/2, y+r/2, r_3_1, paint);

                        // 内側
                        paint.setColor(beads.colorIn.getColor());
                        canvas.drawCircle(x+r/2, y+r/2, r_in, paint);
                    }
                } else {
                    // 何もない場合
                    if (isEmpty == true) {
                        // For these plate types, certain empty holes get the darker marker instead
                        // of the normal empty dot: index 14, or 14 and 43, or 8, or 8 and 25, in
                        // either direction. continue skips the generic empty drawing below.
                        if (plateType == Definitions.PLATE_TYPE_P_BOX_L || plateType == Definitions.PLATE_TYPE_BOX_M) {
                            // 十字にホールがない場合
                            if (j == 14 || i == 14) {
                                // 色を黒くする
                                canvas.drawCircle(x+r/2, y+r/2, r_3_3, paint_lastLineColor);
                                continue;
                            }
                        } else if (plateType == Definitions.PLATE_TYPE_P_BOX_L4 || plateType == Definitions.PLATE_TYPE_BOX_L) {
                            if (j == 14 || j == 43 || i == 14 || i == 43) {
                                // 色を黒くする
                                canvas.drawCircle(x+r/2, y+r/2, r_3_3, paint_lastLineColor);
                                continue;
                            }
                        } else if (plateType == Definitions.PLATE_TYPE_P_BOX_TS) {

                            if (j == 8 || i == 8) {
                                // 色を黒くする
                                canvas.drawCircle(x+r/2, y+r/2, r_3_3, paint_lastLineColor);
                                continue;
                            }

                        } else if (plateType == Definitions.PLATE_TYPE_P_BOX_TS4) {

                            if (j == 8 || j == 25 || i == 8 || i == 25) {
                                // 色を黒くする
                                canvas.drawCircle(x+r/2, y+r/2, r_3_3, paint_lastLineColor);
                                continue;
                            }

                        }

                        // On the canvas plate type an empty cell shows a hole shape built from
                        // rectangles; with r 24, r12 is 2 and out is 10. At rotation 90 or 270,
                        // vertical bands cover c_x-10 to c_x-2 and c_x+2 to c_x+10, with a 4-pixel
                        // square in the middle. Other rotations use the same shape built from
                        // horizontal bands.
                        if (plateType == Definitions.PLATE_TYPE_P_BOX_CANVAS) {
                            // 中心線のぱったーん
                            int r12 = r/12;
                            int c_x = x + r/2;
                            int c_y = y + r/2;
                            int out = r12 * 5;
                            if (canvasData.getRotation() == 90 || canvasData.getRotation() == 270) {
                                // 縦
                                canvas.drawRect(c_x-out, c_y-out, c_x-r12, c_y+out, paint_dark);
                                canvas.drawRect(c_x+r12, c_y-out, c_x+out, c_y+out, paint_dark);

                                // 横
                                canvas.drawRect(c_x-r12, c_y-r12, c_x+r12, c_y+r12, paint_dark);
                            } else {
                                canvas.drawRect(c_x-out, c_y-out, c_x+out, c_y-r12, paint_dark);
                                canvas.drawRect(c_x-out, c_y+out, c_x+out, c_y+r12, paint_dark);

                                canvas.drawRect(c_x-r12, c_y-r12, c_x+r12, c_y+r12, paint_dark);
                            }

                        } else {
                            canvas.drawCircle(x+r/2, y+r/2, r_3_3, paint_dark);
                        }
                    }
                }

            }
        }

        return _bitmap;
    }

    /**
     * Uses the same page layout as the box version but with no quadrant split and no outline. The
     * circle or hexagon pattern is scaled into a centred square sized by the selected canvas's
     * plate type; for example, 890 places it at 795,1309.
     */
    public static Bitmap createBitmapTaskCircleA4(Context context, int showTyle, boolean isEmpty, CanvasData canvasData) {
        // データの画像の生成
        Bitmap _bitmapData = createBitmapTaskCircle(context, showTyle, isEmpty, canvasData);

        // A4サイズのbitmapを使用して画像を作成
        Bitmap _bitmap = Bitmap.createBitmap(2480, 3508, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(_bitmap);

        int bgcolor = context.getResources().getColor(R.color.peg_bg_color);
        canvas.drawColor(bgcolor);


        // キャンバスの種類の取得
        int plateType = AlbumData.getSelectCanvasData().getPlateType();
        int _px = 0;

        // サイズが大きいのでそれに適用させる
        if (plateType == Definitions.PLATE_TYPE_P_CIR_S) {
            _px = 890;
        } else if (plateType == Definitions.PLATE_TYPE_P_CIR_L) {
            _px = 1716;
        } else if (plateType == Definitions.PLATE_TYPE_P_HEX_S) {
            _px = 902;
        } else if (plateType == Definitions.PLATE_TYPE_P_HEX_L) {
            _px = 1840;
        }
        int x = (2480 - _px)/2;
        int y = (3508 - _px)/2;

        Rect r = new Rect(x, y, x+_px, y+_px);
        canvas.drawBitmap(_bitmapData,null, r, null);

        return _bitmap;
    }

    /**
     * Bead positions come from the list in BeadsCircleData, whose entries hold fractional
     * coordinates rfx and rfy that are scaled by the bitmap size. The list position is also the
     * bead index passed to getBeads, so the list order and the canvas data order have to agree.
     * The bitmap is a square of showTyle times getScreenNum pixels.
     */
    public static Bitmap createBitmapTaskCircle(Context context, int showTyle, boolean isEmpty, CanvasData canvasData) {
        // Beadsの表を作成する
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);


        Paint paint_dark = new Paint();
        paint_dark.setStyle(Paint.Style.FILL);
        paint_dark.setColor(new ColorData(230, 230, 230).getColor());
        paint_dark.setAntiAlias(true);

        // 最後の置ける場所を示す黒
        Paint paint_lastLineColor = new Paint();
        // Stroke style here, unlike the box renderer, because the circle and hexagon guides are
        // drawn as outlines.
        paint_lastLineColor.setStyle(Paint.Style.STROKE);
        paint_lastLineColor.setColor(new ColorData(180, 180, 180).getColor());
        paint_lastLineColor.setAntiAlias(true);

        List<BeadsCircleData.BeadsCircle> list = BeadsCircleData.getBeadsCircleList();

        canvasData.getWidth();
        int screenNum = BeadsCircleData.getScreenNum();
        int r = showTyle;
        int w = r * screenNum;
        int h = r * screenNum;

        Bitmap _bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(_bitmap);
        int bgcolor = context.getResources().getColor(R.color.peg_bg_color);
        canvas.drawColor(bgcolor);


        int r_4 = r;

        // Same radii as the box renderer, each based on one cell of r pixels.
        int r_3_1 = r_4 * 50 / 100;
        int r_3_3 = r_4 * 25 / 100;
        // ビーズの内側の半径
        int r_in = r_3_3;

        if (ApplicationData.IsNewProductBeads()) {
            r_in = r_4 * 46 / 100;
        }


        int idx = 0;
        // mainR is half the bitmap edge and serves as both centre coordinate and radius for the
        // guides.
        final int mainR = w/2;
        if (isEmpty == true) {
            if (canvasData.getCanvasType() == Definitions.CANVAS_TYPE_CIRCLE) {
                // Outer circle plus vertical and horizontal diameters, each touching the bitmap
                // edges.
                canvas.drawCircle(mainR, mainR, mainR, paint_lastLineColor);

                // 中心線(縦横)
                canvas.drawLine(mainR, mainR-mainR, mainR, mainR+mainR, paint_lastLineColor);
                canvas.drawLine(mainR-mainR, mainR, mainR+mainR, mainR, paint_lastLineColor);
            } else if(canvasData.getCanvasType() == Definitions.CANVAS_TYPE_HEXAGON){
                // 八角形
                float max = mainR;
                double endR = Math.PI / 2;
                int deg = 360;
                deg -= canvasData.getRotation();

                float radian = (float) (deg * Math.PI/180.0);

                float[] x = new float[6];
                float[] y = new float[6];
                for (int i=0; i< 6; i++) {
                    double loopR = radian - (float) (Math.PI/3)*i;
                    float fx = (float) (Math.sin(loopR))*-1*max;
                    // 中心+xで調整
                    fx +=max;
                    x[i] = fx;

                    float fy = (float) (Math.sin(loopR+endR))*-1*max;
                    // 中心+yで調整
                    fy +=max;
                    y[i] = fy;
                }
                canvas.drawLine(x[0], y[0], x[1],y[1], paint_lastLineColor);
                canvas.drawLine(x[1], y[1], x[2],y[2], paint_lastLineColor);
                canvas.drawLine(x[2], y[2], x[3],y[3], paint_lastLineColor);
                canvas.drawLine(x[3], y[3], x[4],y[4], paint_lastLineColor);
                canvas.drawLine(x[4], y[4], x[5],y[5], paint_lastLineColor);
                canvas.drawLine(x[5], y[5], x[0],y[0], paint_lastLineColor);

                // 中を横切る
                canvas.drawLine(x[0], y[0], x[3],y[3], paint_lastLineColor);
                canvas.drawLine(x[1], y[1], x[4],y[4], paint_lastLineColor);
                canvas.drawLine(x[2], y[2], x[5],y[5], paint_lastLineColor);
            }
        }

        Iterator it = list.iterator();
        while (it.hasNext()) {
            BeadsCircleData.BeadsCircle c = (BeadsCircleData.BeadsCircle) it.next();
            // These coordinates are the bead centre, so circles are drawn at x,y directly rather
            // than offset by half a cell as in the grid.
            float x = w * c.rfx;
            float y = h * c.rfy;
            int i = idx++;

            int beadsNo = canvasData.getBeads(i);
            if (beadsNo != Definitions.BLANK_BEADS_NO) {
                BeadsData.Beads beads = BeadsData.getBeadsBeadsNo(beadsNo, canvasData.getProductKind());

                // 外側
                paint.setColor(beads.color.getColor());

                canvas.drawCircle(x, y, r_3_1, paint);

                // 内側
                paint.setColor(beads.colorIn.getColor());
                canvas.drawCircle(x, y, r_in, paint);
            } else {
                // 何もない場合
                if (isEmpty == true) {
                    canvas.drawCircle(x, y, r_3_3, paint_dark);
                }
            }


        }

        return _bitmap;
    }

    /**
     * Folder name passed to getExternalFilesDir, so every output sits in app-specific external
     * storage.
     */
    private static String outputDirName = "BeadsCreator";

    /**
     * tmp true selects the tmp subfolder that the post methods write to and removeTemp clears.
     */
    private static String getDirectoryPath(Context ctx, boolean tmp) {
        File sdcard = ctx.getExternalFilesDir(outputDirName);
        String path = sdcard.getAbsolutePath();
        if (tmp == true) {
            path += "/tmp";
        }

        return path;
    }

    /**
     * Creates the folder if needed, then writes the PNG only when createNewFile makes a new file.
     * An existing file of the same name is left untouched, and its path is still returned. The 75
     * quality argument has no effect for PNG, which is lossless. An IOException yields null, and
     * the stream is closed in finally either way.
     */
    private static String outputImageFile(String dirPath, String fname, Bitmap bitmap) {
        // ディレクトリ作る

        FileOutputStream out = null;
        try {
            File outdir = new File(dirPath);
            if (outdir.exists() == false) {
                outdir.mkdirs();
            }

            // キャッシュ用のファイルを作成
            File file = new File(outdir, fname);

            if (file.createNewFile() == true) {
                out = new FileOutputStream(file);
                // キャッシュに保存
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignore) {}
            }
        }

        return null;
    }

    /**
     * Inserts the entry on the primary external volume with IS_PENDING 1, so it stays hidden while
     * the bytes are written. Once compression finishes, the flag is cleared through update to
     * publish the image.
     */
    private static boolean setContentResolver(Context ctx, String path, String filename, long datetime, Bitmap bitmap) {
        ContentResolver contentResolver = ctx.getContentResolver();
        ContentValues cValues = new ContentValues();
        cValues.put(MediaStore.Images.Media.TITLE, filename);
        cValues.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        cValues.put(MediaStore.Images.Media.DATE_TAKEN, datetime);
        cValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        cValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        Uri imageUrl = contentResolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), cValues);
        ParcelFileDescriptor pdf = null;
        try {
            pdf = contentResolver.openFileDescriptor(imageUrl,"w");
            FileDescriptor fd = pdf.getFileDescriptor();
            FileOutputStream outStream = new FileOutputStream(fd);
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, outStream);
            // cValues is reused, so it is cleared first and the update changes only IS_PENDING.
            cValues.clear();
            cValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            contentResolver.update(imageUrl, cValues, null, null);
            outStream.close();
            pdf.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The descriptor is closed and the pending entry removed, so no half-written image stays.
            try {
                if (pdf != null) {
                    pdf.close();
                }
                if (imageUrl != null) {
                    contentResolver.delete(imageUrl, null, null);
                }
            } catch (Exception ignore) {}
        }

        return false;
    }

    /**
     * Empties the tmp folder that the post methods fill; the folder itself stays.
     */
    public static void removeTemp(Context ctx) {
        String path = getDirectoryPath(ctx, true);
        removeDirectryFiles(ctx, path);
    }

    /**
     * Returns true when the path is missing or not a directory. Returns false as soon as any child
     * fails to delete, leaving the remaining children in place.
     */
    private static boolean removeDirectryFiles(Context ctx, String strPath) {
        File f = new File(strPath);
        if (f.exists() == true) {
            if (f.isDirectory() == true) {
                File[] a = f.listFiles();
                if (a != null) {
                    for (File p : a) {
                        if (_removeDirectryFiles(ctx, p) == false) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Works depth first: a directory's contents go before the directory itself, since File.delete
     * fails on a non-empty folder. Each path is also removed from the MediaStore files table by
     * its _data column. The result depends only on the file deletion.
     */
    private static boolean _removeDirectryFiles(Context ctx, File f) {
        if (f.isDirectory()) {
            File[] a = f.listFiles();
            if (a != null) {
                for (File p : a) {
                    if (_removeDirectryFiles(ctx, p) == false) {
                        return false;
                    }
                }
            }
        }

        boolean _deleted = f.delete();
        ctx.getContentResolver().delete( MediaStore.Files.getContentUri( "external" ), "_data=?", new String []{ f.getAbsolutePath() } );

        return _deleted;
    }

}
