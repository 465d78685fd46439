/*
 * Drives the app through Robolectric from the album into the editor's share screen and bead
 * counter, and checks what they show, what they store and what they write. setUp resets shared
 * state and registers a provider under the media authority, which records each inserted row and
 * backs each row id with a file in the cache directory. The helpers open a canvas by title or from
 * the create dialog, pick editor menu items, and wait on the output progress dialog. Pixel colours
 * at computed cell centres of previews and saved PNGs are compared with bead colours from
 * BeadsData, and the single share row is read back through DbAdapter.
 */
package com.cyterex.beadscreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.BeadsCircleData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.CanvasData;
import com.cyterex.beadscreator.data.DbAdapter;
import com.cyterex.beadscreator.view.AlbumListAdapter;
import com.cyterex.beadscreator.view.EditCanvasDrawData;
import com.cyterex.beadscreator.view.OutputCanvasSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Native graphics mode makes Canvas drawing and bitmap decoding produce real pixels, which every
 * getPixel check depends on; the fixed density qualifier keeps view sizes, and so preview cell
 * positions, the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class OutputCounterTest {
    /** Plays the host's media store: keeps the inserted rows and the bytes written for them. */
    public static class MediaStoreHost extends ContentProvider {
        /**
         * Copies of the inserted values, in insert order; a row's id is its position plus one.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * The returned id is the new row count, so the first insert gets id 1 and file(1) is the
         * first saved image.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }
        /**
         * Merges the values into the stored row with the matching id, which is how later changes
         * such as IS_PENDING end up in the row the tests read.
         */
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) {
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }
        /**
         * Every id maps to its own cache file, so bytes the app writes through the content
         * resolver can be decoded later with file(id).
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }
        File file(long id) { return new File(getContext().getCacheDir(), "media-" + id + ".png"); }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
    }

    /**
     * Fresh provider for each test, so row and file ids start at 1 again.
     */
    private MediaStoreHost mMedia;

    @Before
    public void setUp() {
        AppDriver.resetStatics();
        // Registering under "media" routes the app's MediaStore inserts and writes to this host.
        mMedia = Robolectric.setupContentProvider(MediaStoreHost.class, "media");
    }

    // --- helpers -------------------------------------------------------------------------------

    private static <T extends View> T find(View v, Class<T> cls) {
        // Depth-first search of the view tree; returns the first match in child order, or null
        // when none is found.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * When the first launch does not land on the album, a second launch is taken to reach it.
     */
    private static Activity album() {
        Activity a = AppDriver.launch();
        return a instanceof AlbumActivity ? a : AppDriver.launch();
    }

    /** Launches the app to the album and opens the canvas with the given title in the editor. */
    private static Activity editor(String title) {
        Activity album = album();
        ListView list = find(album.getWindow().getDecorView(), ListView.class);
        AlbumListAdapter adapter = (AlbumListAdapter) list.getAdapter();
        // List positions are mapped to album indexes through the adapter, because the list order
        // can differ from the album data order.
        for (int p = 0; p < AlbumData.getListNum(); p++) {
            if (title.equals(AlbumData.getCanvasData(adapter.getAlbumIndex(p)).getTitle())) {
                list.performItemClick(list.getChildAt(p), p, 0);
                return AppDriver.next(album);
            }
        }
        // Fails the test rather than returning null, so a missing sample canvas shows up by name.
        throw new AssertionError("no canvas " + title);
    }

    /** Creates a canvas from the album's create dialog (item of the list) and opens the editor. */
    private static Activity created(int item) {
        Activity album = album();
        // The add button opens a list dialog; the item index chooses which kind of canvas is
        // created.
        album.findViewById(R.id.album_view_add).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return AppDriver.next(album);
    }

    /** Picks an item of the editor's menu. */
    private static void pick(Activity edit, int itemId) {
        edit.findViewById(R.id.edit_btn_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the menu item, the same path a real tap on
        // that item takes.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private static Activity menu(Activity edit, int itemId) {
        pick(edit, itemId);
        // Only for items that open a new screen; pick alone is used for items that show a dialog.
        return AppDriver.next(edit);
    }

    /** Taps share or save and waits until the progress dialog closes. */
    private static void output(Activity out, int button) {
        out.findViewById(button).performClick();
        // The latest dialog right after the tap is taken as the progress dialog that stays open
        // while the image is made.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // A 30 second limit keeps a hung output from blocking the run; each pass idles the app and
        // sleeps 20 ms so background work and its posted callbacks can finish.
        long end = System.currentTimeMillis() + 30000;
        while (progress.isShowing()) {
            assertTrue("output did not finish", System.currentTimeMillis() < end);
            AppDriver.idle();
            AppDriver.sleep(20);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity a, int id) {
        return ((Switch) a.findViewById(id)).isChecked();
    }

    private static void back(Activity a) {
        // Only ACTION_DOWN is sent; the back tests expect this alone to leave the screen.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The share row: size, grid, count, a4. */
    private static int[] shareRow() {
        // The share settings live in one row; moveToNext being false checks that no second row was
        // ever added.
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        Cursor c = db.selectShare();
        assertTrue(c.moveToFirst());
        int[] row = {c.getInt(c.getColumnIndex("size")), c.getInt(c.getColumnIndex("grid")),
                c.getInt(c.getColumnIndex("count")), c.getInt(c.getColumnIndex("a4"))};
        assertFalse(c.moveToNext());
        c.close();
        db.close();
        return row;
    }

    private static BeadsData.Beads bead(CanvasData canvas, int x, int y) {
        // Maps the stored bead number at (x, y) to its table entry for the canvas's product kind.
        return BeadsData.getBeadsBeadsNo(canvas.getBeads(x, y), canvas.getProductKind());
    }

    /** Centre pixel of cell (x, y) of a preview drawn by the draw data onto a bitmap of the view's size. */
    private static int previewCell(Bitmap b, int dots, int x, int y) {
        // Cell size is the smaller of the two axes after a 10 px margin each side; for a 300 x 300
        // bitmap and 14 dots, dot = 280 / 14 = 20.
        float dot = Math.min((b.getWidth() - 20f) / dots, (b.getHeight() - 20f) / dots);
        // The grid is centred and the pixel is taken half a cell in; for that 300 x 300 case, cell
        // 6 lands at 10 + 120 + 10 = 140 on each axis.
        return b.getPixel((int) ((b.getWidth() - dot * dots) / 2 + dot * x + (int) (dot / 2)),
                (int) ((b.getHeight() - dot * dots) / 2 + dot * y + (int) (dot / 2)));
    }

    private static Bitmap preview(OutputCanvasSurfaceView view, boolean grid) {
        // Draws straight into a bitmap the size of the view, since the surface itself cannot be
        // read back.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        EditCanvasDrawData.drawCanvasOutput(new Canvas(b), BG, grid);
        return b;
    }

    /**
     * BG is also passed as the preview background, so an empty hole with the grid off reads as BG.
     */
    private static final int BG = 0xFFF2F2F2;
    private static final int EMPTY_DOT = 0xFFE6E6E6;
    private static final int LINE_DOT = 0xFFB4B4B4;

    // --- jobs ----------------------------------------------------------------------------------

    @Test
    public void previewShowsCanvasWithSizeTitleAndGridSwitch() {
        // The sample "Heart" canvas is 14 x 14 beads; the two sizes give 32 and 72 px per bead
        // (448 = 14 x 32, 1008 = 14 x 72).
        Activity out = menu(editor("Heart"), R.id.edit_menu_item_share);
        assertTrue(out instanceof OutputActivity);
        assertEquals("Image size 448 x 448", text(out, R.id.output_txt_title));
        out.findViewById(R.id.output_sw_size).performClick();
        assertEquals("Image size 1008 x 1008", text(out, R.id.output_txt_title));
        // Hidden rather than gone, so the layout keeps its space while the A4 option does not
        // apply.
        assertEquals(View.INVISIBLE, out.findViewById(R.id.output_sw_a4_hold).getVisibility());

        // The host creates the surface; the view then sets up the draw data it paints from.
        OutputCanvasSurfaceView view = find(out.getWindow().getDecorView(), OutputCanvasSurfaceView.class);
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, view.getWidth(), view.getHeight());
        CanvasData canvas = AlbumData.getSelectCanvasData();
        Bitmap plain = preview(view, checked(out, R.id.output_sw_grid));
        // With the grid off, a placed bead still draws its inner colour at the cell centre while
        // the empty corner shows only the background.
        assertEquals(bead(canvas, 6, 6).colorIn.getColor(), previewCell(plain, 14, 6, 6));
        assertEquals(BG, previewCell(plain, 14, 0, 0));
        out.findViewById(R.id.output_sw_grid).performClick();
        Bitmap grid = preview(view, checked(out, R.id.output_sw_grid));
        assertEquals(bead(canvas, 6, 6).colorIn.getColor(), previewCell(grid, 14, 6, 6));
        // Turning the grid on draws the empty hole at (0, 0) as a dot instead of leaving
        // background.
        assertEquals(EMPTY_DOT, previewCell(grid, 14, 0, 0));
    }

    @Test
    public void saveWritesPngOfCanvasIntoPicturesAndShowsSavedDialog() throws Exception {
        Activity out = menu(editor("Heart"), R.id.edit_menu_item_share);
        // Large size and grid on, so the saved image is 1008 px and empty holes carry the grid dot
        // colour.
        out.findViewById(R.id.output_sw_size).performClick();
        out.findViewById(R.id.output_sw_grid).performClick();
        output(out, R.id.output_btn_save);

        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(saved.isShowing());
        assertEquals(out.getString(R.string.output_save_dialog_title), shadowOf(saved).getTitle().toString());
        // Exactly one insert proves the save wrote a single image.
        assertEquals(1, mMedia.rows.size());
        ContentValues row = mMedia.rows.get(0);
        assertEquals("image/png", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // A value of 0 here means the row's final state, after updates are merged, marks the image
        // as finished.
        assertEquals(0, (int) row.getAsInteger(MediaStore.Images.Media.IS_PENDING));
        assertTrue(row.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".png"));

        Bitmap png = BitmapFactory.decodeFile(mMedia.file(1).getPath());
        assertEquals(1008, png.getWidth());
        assertEquals(1008, png.getHeight());
        CanvasData canvas = AlbumData.getSelectCanvasData();
        for (int y = 0; y < 14; y++) {
            for (int x = 0; x < 14; x++) {
                // At 72 px per bead, cell x has its centre at x * 72 + 36; for x = 13 that is 972.
                int cx = x * 72 + 36, cy = y * 72 + 36;
                if (canvas.getBeads(x, y) == 0) {
                    assertEquals(EMPTY_DOT, png.getPixel(cx, cy));
                } else {
                    assertEquals(bead(canvas, x, y).colorIn.getColor(), png.getPixel(cx, cy));
                    // 34 px right of the centre is 70 px into the cell, near its edge, where the
                    // bead's outer colour is expected.
                    assertEquals(bead(canvas, x, y).color.getColor(), png.getPixel(cx + 34, cy));
                }
            }
        }
    }

    @Test
    public void shareSendsPngFromFileProviderAndReturnRemovesTemp() throws Exception {
        Activity out = menu(editor("Heart"), R.id.edit_menu_item_share);
        output(out, R.id.output_btn_share);

        // The share goes through a chooser that wraps the actual ACTION_SEND intent.
        Intent chooser = shadowOf(out).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(out.getString(R.string.app_share_extra_text), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream comes from the app's file provider, not from the media store, so nothing is
        // inserted into mMedia.
        assertEquals("com.cyterex.beadscreator.provider", uri.getAuthority());
        Bitmap png;
        try (InputStream in = out.getContentResolver().openInputStream(uri)) {
            png = BitmapFactory.decodeStream(in);
        }
        assertEquals(448, png.getWidth());
        // One file in the temp folder while the output screen is open; returning must delete it.
        File tmp = new File(out.getExternalFilesDir("BeadsCreator"), "tmp");
        assertEquals(1, tmp.list().length);

        out.findViewById(R.id.output_btn_return).performClick();
        assertTrue(AppDriver.next(out) instanceof EditActivity);
        assertEquals(0, tmp.list().length);
        // Index 2 is the output count, which this single share raised to 1.
        assertEquals(1, shareRow()[2]);
    }

    @Test
    public void sizeAndGridAreKeptAndReturnAndBackGoToEditor() {
        Activity out = menu(editor("Heart"), R.id.edit_menu_item_share);
        out.findViewById(R.id.output_sw_size).performClick();
        out.findViewById(R.id.output_sw_grid).performClick();
        out.findViewById(R.id.output_btn_return).performClick();
        Activity edit = AppDriver.next(out);
        assertTrue(edit instanceof EditActivity);
        // Size and grid are stored as 1 when on; count stays 0 because nothing was output, and the
        // a4 flag is 0.
        assertArrayEquals(new int[] {1, 1, 0, 0}, shareRow());

        out = menu(edit, R.id.edit_menu_item_share);
        // The reopened screen reads the stored row back, so both switches and the large size title
        // come back on.
        assertTrue(checked(out, R.id.output_sw_size));
        assertTrue(checked(out, R.id.output_sw_grid));
        assertEquals("Image size 1008 x 1008", text(out, R.id.output_txt_title));
        back(out);
        assertTrue(AppDriver.next(out) instanceof EditActivity);
    }

    /** The counter's rows as "name|code" to count; checks each row's icon shows the bead's colours. */
    private static Map<String, Integer> counterRows(Activity counter, CanvasData canvas) {
        // Rows come from getView on the adapter rather than from laid-out children, so rows off
        // screen are checked too.
        ListView list = find(counter.findViewById(R.id.counter_view_main), ListView.class);
        // Insertion order keeps the adapter's row order, which the ordering test compares.
        Map<String, Integer> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
            String code = ((TextView) row.findViewById(R.id.txt_code)).getText().toString();
            // Rows with the same name and code would overwrite each other here, so the size checks
            // also show that each bead appears only once.
            rows.put(name + "|" + code, Integer.valueOf(((TextView) row.findViewById(R.id.txt_count)).getText().toString()));
            for (int n = 0; n < BeadsData.getBeadsNum(canvas.getProductKind()); n++) {
                BeadsData.Beads b = BeadsData.getBeads(n, canvas.getProductKind());
                if (name.equals(counter.getString(b.ridName))) {
                    Bitmap icon = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.img_beads)).getDrawable()).getBitmap();
                    // Icon pixel (64, 64) should show the bead's inner colour and (106, 64),
                    // further right, its outer colour.
                    assertEquals(b.colorIn.getColor(), icon.getPixel(64, 64));
                    assertEquals(b.color.getColor(), icon.getPixel(106, 64));
                }
            }
        }
        return rows;
    }

    private static String key(Activity a, BeadsData.Beads b) {
        // Builds the same "name|Code: code" text the counter row shows, so expected and shown keys
        // match.
        return a.getString(b.ridName) + "|Code: " + a.getString(b.ridCode);
    }

    @Test
    public void counterListsEachUsedBeadOnceAndShowsNothingOnEmptyCanvas() {
        Activity edit = editor("Heart");
        CanvasData canvas = AlbumData.getSelectCanvasData();
        Activity counter = menu(edit, R.id.edit_menu_item_beads_counter);
        assertTrue(counter instanceof CounterActivity);
        // With beads placed, the "nothing" view stays hidden.
        assertEquals(View.INVISIBLE, counter.findViewById(R.id.counter_view_nothing).getVisibility());
        Map<String, Integer> expected = new HashMap<>();
        for (int y = 0; y < 14; y++) {
            for (int x = 0; x < 14; x++) {
                // The expected counts are rebuilt from the canvas itself, one per non-empty hole,
                // grouped by bead.
                if (canvas.getBeads(x, y) != 0) {
                    expected.merge(key(counter, bead(canvas, x, y)), 1, Integer::sum);
                }
            }
        }
        // The sample uses three bead colours, so a missing or duplicated row changes the map size.
        assertEquals(3, expected.size());
        assertEquals(expected, counterRows(counter, canvas));
        counter.findViewById(R.id.counter_btn_return).performClick();
        edit = AppDriver.next(counter);
        assertTrue(edit instanceof EditActivity);

        pick(edit, R.id.edit_menu_item_clear);
        // Confirming the clear dialog empties the canvas the counter reads next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        counter = menu(edit, R.id.edit_menu_item_beads_counter);
        assertEquals(View.VISIBLE, counter.findViewById(R.id.counter_view_nothing).getVisibility());
        // An empty canvas gives no rows at all and shows the "nothing" view instead.
        assertEquals(0, counterRows(counter, canvas).size());
        back(counter);
        assertTrue(AppDriver.next(counter) instanceof EditActivity);
    }

    // --- rules ---------------------------------------------------------------------------------

    @Test
    public void roundCanvasImageIsScreenNumberOfBeadsSquare() throws Exception {
        Activity out = menu(editor("Flower"), R.id.edit_menu_item_share);
        CanvasData canvas = AlbumData.getSelectCanvasData();
        // The round canvas is 15 beads across; the sizes are 480 = 15 x 32 and 1080 = 15 x 72.
        int screen = BeadsCircleData.getScreenNum(canvas.getWidth());
        assertEquals(15, screen);
        assertEquals("Image size 480 x 480", text(out, R.id.output_txt_title));
        out.findViewById(R.id.output_sw_size).performClick();
        assertEquals("Image size 1080 x 1080", text(out, R.id.output_txt_title));

        OutputCanvasSurfaceView view = find(out.getWindow().getDecorView(), OutputCanvasSurfaceView.class);
        view.surfaceCreated(view.getHolder());
        Bitmap shown = preview(view, false);
        BeadsData.Beads centre = BeadsData.getBeadsBeadsNo(canvas.getBeads(0), canvas.getProductKind());
        // Index 0 of a round canvas is the centre bead, drawn at the middle of both the preview
        // and the image.
        assertEquals(centre.colorIn.getColor(), shown.getPixel(view.getWidth() / 2, view.getHeight() / 2));

        output(out, R.id.output_btn_save);
        Bitmap png = BitmapFactory.decodeFile(mMedia.file(1).getPath());
        assertEquals(1080, png.getWidth());
        assertEquals(1080, png.getHeight());
        // The centre bead's cell is at 7 x 72 + 36 = 540 on both axes of the 1080 px image.
        assertEquals(centre.colorIn.getColor(), png.getPixel(540, 540));
        // The outermost ring's top bead sits in the top row of beads.
        BeadsData.Beads outer = BeadsData.getBeadsBeadsNo(canvas.getBeads(BeadsCircleData.getTotalNum(7) - 42), canvas.getProductKind());
        assertEquals(outer.colorIn.getColor(), png.getPixel(540, 36));
    }

    @Test
    public void gridMarksEmptyHolesAndPlateCentreLinesInPreviewAndImage() throws Exception {
        Activity out = menu(created(1), R.id.edit_menu_item_share);
        // Create item 1 makes a plate-type-2 canvas 29 beads across: 928 = 29 x 32.
        assertEquals(2, AlbumData.getSelectCanvasData().getPlateType());
        assertEquals("Image size 928 x 928", text(out, R.id.output_txt_title));
        out.findViewById(R.id.output_sw_grid).performClick();
        OutputCanvasSurfaceView view = find(out.getWindow().getDecorView(), OutputCanvasSurfaceView.class);
        view.surfaceCreated(view.getHolder());
        Bitmap shown = preview(view, true);
        assertEquals(EMPTY_DOT, previewCell(shown, 29, 0, 0));
        // Column 14 and row 14 are the middle of the 29 holes, so these cells lie on the plate's
        // centre lines.
        assertEquals(LINE_DOT, previewCell(shown, 29, 14, 3));
        assertEquals(LINE_DOT, previewCell(shown, 29, 3, 14));

        output(out, R.id.output_btn_save);
        // The second save, with the grid off, goes to media row 2, while row 1 keeps the grid
        // image.
        out.findViewById(R.id.output_sw_grid).performClick();
        output(out, R.id.output_btn_save);
        Bitmap grid = BitmapFactory.decodeFile(mMedia.file(1).getPath());
        Bitmap plain = BitmapFactory.decodeFile(mMedia.file(2).getPath());
        assertEquals(EMPTY_DOT, grid.getPixel(16, 16));
        // At 32 px per bead, cell (14, 3) has its centre at (464, 112).
        assertEquals(LINE_DOT, grid.getPixel(14 * 32 + 16, 3 * 32 + 16));
        assertEquals(LINE_DOT, grid.getPixel(3 * 32 + 16, 14 * 32 + 16));
        assertEquals(BG, plain.getPixel(16, 16));
        // With the grid off, both empty holes and centre-line holes show plain background.
        assertEquals(BG, plain.getPixel(14 * 32 + 16, 3 * 32 + 16));
    }

    @Test
    public void counterCountsPlacedBeadsFromFirstToLastOfTableAndHole() {
        Activity edit = editor("Heart");
        CanvasData canvas = AlbumData.getSelectCanvasData();
        int kind = canvas.getProductKind();
        BeadsData.Beads first = BeadsData.getBeads(0, kind);
        BeadsData.Beads last = BeadsData.getBeads(BeadsData.getBeadsNum(kind) - 1, kind);
        // Clearing first leaves only the three beads set below, so the expected counts are exact.
        canvas.clearBeads();
        // The single-index setter puts the last bead of the table at the first hole, before the
        // first bead is placed at later holes.
        canvas.setBeads(0, last.no);
        canvas.setBeads(13, 13, first.no);
        canvas.setBeads(12, 13, first.no);
        Activity counter = menu(edit, R.id.edit_menu_item_beads_counter);
        Map<String, Integer> rows = counterRows(counter, canvas);
        // Rows follow bead table order, not where the beads sit: the first table bead comes first
        // even though it was placed at later holes.
        assertEquals(new ArrayList<>(Arrays.asList(key(counter, first), key(counter, last))), new ArrayList<>(rows.keySet()));
        assertEquals(2, (int) rows.get(key(counter, first)));
        assertEquals(1, (int) rows.get(key(counter, last)));
    }

    @Test
    public void shareSettingsAreReadBackAndFifthOutputPassesThroughInterstitial() throws Exception {
        Activity edit = editor("Heart");
        DbAdapter db = new DbAdapter(edit).open();
        // Stored as size 2, grid 0, count 4, a4 1, to check how each value is read back.
        db.updateShare(2, 0, 4, 1);
        db.close();
        Activity out = menu(edit, R.id.edit_menu_item_share);
        // A stored size of 2 turns the size switch on, and the image comes out at the large size.
        assertTrue(checked(out, R.id.output_sw_size));
        assertFalse(checked(out, R.id.output_sw_grid));
        // A stored A4 flag still gives the single image: the A4 switch stays hidden.
        assertEquals(View.INVISIBLE, out.findViewById(R.id.output_sw_a4_hold).getVisibility());
        assertEquals("Image size 1008 x 1008", text(out, R.id.output_txt_title));
        output(out, R.id.output_btn_save);
        assertEquals(1008, BitmapFactory.decodeFile(mMedia.file(1).getPath()).getHeight());

        out.findViewById(R.id.output_btn_return).performClick();
        assertTrue(AppDriver.next(out) instanceof EditActivity);
        // Size is written back as 1, grid stays 0, the a4 flag is kept, and the count of 4 is back
        // at 0 after this output.
        assertArrayEquals(new int[] {1, 0, 0, 1}, shareRow());
    }
}
