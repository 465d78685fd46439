/*
 * Robolectric tests of the bead editor, run with native graphics so that drawn pixels can be read
 * back. Most tests launch the app, pass through the tutorial on a first launch, open a sample
 * canvas from the album by its title, then tap cells, buttons and menu items and check the canvas
 * data held by AlbumData, the button states and what is stored. As the host would, open() calls
 * the surface callbacks itself so the view gets its size, and cell() turns grid positions into
 * screen points from that size. The last tests drive EditCanvasDrawData and CanvasData directly,
 * on a hand-made 3x2 canvas and on an image built in memory.
 */
package com.cyterex.beadscreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.CanvasData;
import com.cyterex.beadscreator.data.CanvasHistoryData;
import com.cyterex.beadscreator.data.DbAdapter;
import com.cyterex.beadscreator.data.EditCanvasStatus;
import com.cyterex.beadscreator.view.EditCanvasDrawData;
import com.cyterex.beadscreator.view.EditCanvasSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;

/** The editor (issue 4): each job started from the album as a user starts it, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * Both are bead numbers of product kind 10: BLACK is what a tap paints right after the editor
     * opens, and CREAM is picked from the palette.
     */
    private static final int BLACK = 7002, CREAM = 7003; // first bead of product 10, and another
    /**
     * Set by open() and replaced on each open, so they always refer to the editor opened last.
     */
    private EditActivity edit;
    private EditCanvasSurfaceView canvas;

    @Before
    public void setUp() {
        // Clears the statics Robolectric keeps between tests; album() copes with a launch that
        // goes through the tutorial as well as one that does not.
        AppDriver.resetStatics();
    }

    /** Launches the app and returns the album (through the tutorial on a first launch). */
    private static Activity album() {
        // On a first start the launcher leads to the tutorial, and its return button then leads on
        // to the album.
        Activity first = AppDriver.launch();
        if (first instanceof TutorialActivity) {
            first.findViewById(R.id.tutorial_btn_return).performClick();
            return AppDriver.next(first);
        }
        return first;
    }

    /** Taps the album row of the sample canvas, and plays the host by creating the editor's surface. */
    private void open(Activity album, String title) {
        // The list shows the newest canvas first, so album index i sits at position count - 1 - i;
        // with 3 canvases, index 0 is at position 2. If titles repeat, the last match wins.
        ListView list = (ListView) ((FrameLayout) album.findViewById(R.id.album_view_main)).getChildAt(0);
        int n = AlbumData.getListNum(), pos = -1;
        for (int i = 0; i < n; i++) {
            if (title.equals(AlbumData.getCanvasData(i).getTitle())) {
                pos = list.getCount() - 1 - i;
            }
        }
        // The click goes through the list's item click path; AppDriver.next then waits for the
        // editor to start and leaves the album.
        list.performItemClick(null, pos, 0);
        edit = (EditActivity) AppDriver.next(album);
        canvas = (EditCanvasSurfaceView) ((FrameLayout) edit.findViewById(R.id.edit_view_canvas)).getChildAt(0);
        // Calling the surface callbacks by hand gives the drawing code a surface and the view's
        // size before any touch.
        canvas.surfaceCreated(canvas.getHolder());
        canvas.surfaceChanged(canvas.getHolder(), PixelFormat.RGBA_8888, canvas.getWidth(), canvas.getHeight());
    }

    private float size() {
        // Cell size in pixels: the grid must fit the view less 20 px in each direction, so the
        // smaller ratio wins; e.g. a 500x700 view with 14x14 dots gives min(480/14, 680/14), about
        // 34.3.
        return Math.min((canvas.getWidth() - 20f) / EditCanvasDrawData.getDotNumX(), (canvas.getHeight() - 20f) / EditCanvasDrawData.getDotNumY());
    }

    /** Screen centre of a cell of the unzoomed box canvas. */
    private float[] cell(int x, int y) {
        // The grid is centred, so in that example cell (0, 0) lies at x = (500 - 480) / 2 + 0.5 x
        // 34.3, about 27.1.
        float s = size();
        return new float[] {(canvas.getWidth() - s * EditCanvasDrawData.getDotNumX()) / 2 + (x + 0.5f) * s,
                (canvas.getHeight() - s * EditCanvasDrawData.getDotNumY()) / 2 + (y + 0.5f) * s};
    }

    /** A one-finger touch: a tap when dx is 0, else a drag by dx. */
    private void touch(float[] p, float dx) {
        // All events share one down time; a drag reaches dx in four equal moves 10 ms apart and
        // lifts 50 ms after the press, while a tap is a down and an up at one point.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        for (int i = 1; dx != 0 && i <= 4; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, p[0] + dx * i / 4, p[1], 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0] + dx, p[1], 0));
        AppDriver.idle();
    }

    private void tap(float[] p) {
        touch(p, 0);
    }

    private void click(int id) {
        edit.findViewById(id).performClick();
        AppDriver.idle();
    }

    /**
     * Opens the editor's popup menu and calls its click listener with the item, as choosing the
     * item would.
     */
    private void menu(int id) {
        click(R.id.edit_btn_menu);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        AppDriver.idle();
    }

    /**
     * Presses OK on the latest alert, which must be showing.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    private static CanvasData data() {
        return AlbumData.getSelectCanvasData();
    }

    /**
     * The grid is indexed [x][y], so g[13 - x][y] is the mirror image of column x.
     */
    private static int[][] grid() {
        int[][] g = new int[data().getWidth()][data().getHeight()];
        for (int x = 0; x < g.length; x++) {
            for (int y = 0; y < g[0].length; y++) {
                g[x][y] = data().getBeads(x, y);
            }
        }
        return g;
    }

    /**
     * The bead's inner colour on kind 10, which the tests paint images with and compare drawn
     * pixels against.
     */
    private static int colorIn(int beadsNo) {
        return BeadsData.getColorIn(beadsNo, 10).getColor();
    }

    /**
     * Returns null when no fragment has that tag, so a test can check that a dialog never opened.
     */
    private Dialog fragmentDialog(String tag) {
        DialogFragment f = (DialogFragment) edit.getFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    // -- Jobs ------------------------------------------------------------------------------------

    @Test
    public void penPaintsACellThatIsSavedOnBackAndShownWhenReopened() {
        // Cell (0, 0) of the heart is blank and reads 0, and a tap paints it with the selected
        // bead.
        open(album(), "Heart");
        assertEquals(0, data().getBeads(0, 0));
        tap(cell(0, 0));
        assertEquals(BLACK, data().getBeads(0, 0));
        // The back key saves the canvas and returns to the album; the next launch reads the album
        // from the database, so finding the painted cell there proves it was saved.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.next(edit);

        open(album(), "Heart"); // a new launch reads the album back from the database
        assertEquals(BLACK, data().getBeads(0, 0));
        Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        // The canvas is drawn into a bitmap of the view's size, so the cell's centre pixel must
        // show the bead's inner colour.
        EditCanvasDrawData.drawCanvas(new Canvas(shown), Color.WHITE);
        float[] p = cell(0, 0);
        assertEquals(colorIn(BLACK), shown.getPixel((int) p[0], (int) p[1]));
    }

    @Test
    public void penTappedAgainFillsTheConnectedAreaOfTheSameColour() {
        open(album(), "Heart");
        int[][] g = grid();
        // Choosing the pen while it is already the tool turns it into a fill, which spreads over
        // the blank cells joined to (0, 0).
        click(R.id.edit_frm_pen);
        tap(cell(0, 0));
        // Rows 3 to 6 of the heart hold no blank cell, so the blank area below them can't be
        // reached; (7, 2) is reached through the gap in row 1 and (13, 2) around the right side.
        assertEquals(BLACK, data().getBeads(13, 2)); // the empty area above the heart's sides
        assertEquals(BLACK, data().getBeads(7, 2));
        assertEquals(0, data().getBeads(0, 13)); // the empty area below them is not connected
        // (5, 5) is a red cell inside the heart and keeps its colour.
        assertEquals(g[5][5], data().getBeads(5, 5));
    }

    @Test
    public void eraserEmptiesACellAndItsLongPressClearsAllAfterAsking() {
        open(album(), "Heart");
        // Cell (2, 1) is a black outline cell, and the eraser empties only that cell.
        click(R.id.edit_frm_eraser);
        tap(cell(2, 1));
        assertEquals(0, data().getBeads(2, 1));
        assertTrue(data().getUseBeadsCount() > 0);
        // A long press on the eraser asks first, and every cell is empty only after OK.
        edit.findViewById(R.id.edit_frm_eraser).performLongClick();
        confirm();
        assertEquals(0, data().getUseBeadsCount());
    }

    @Test
    public void dropperPicksACellsColourAndGoesBackToThePen() {
        open(album(), "Heart");
        int red = data().getBeads(5, 5);
        // The dropper makes the bead under the tap the selection; the next tap paints with it,
        // which shows that the tool fell back to the pen.
        click(R.id.edit_frm_dropper);
        tap(cell(5, 5));
        assertEquals(red, EditCanvasStatus.getSelectBeadsNo());
        tap(cell(0, 0));
        assertEquals(red, data().getBeads(0, 0));
    }

    @Test
    public void beadButtonOpensThePaletteOfTheCanvasProductAndOkSetsTheBead() {
        open(album(), "Heart");
        click(R.id.edit_frm_beads);
        Dialog dialog = fragmentDialog("beads_dialog_fragment");
        assertTrue(dialog.isShowing());
        View list = dialog.findViewById(R.id.view_beads_list);
        int shown = 0;
        // Palette images are tagged with bead numbers, and only the beads the kind displays may be
        // visible, so the visible count must equal getBeadsDispNum.
        for (int no = 0; no < BeadsData.getBeadsNum(data().getProductKind()); no++) {
            View image = list.findViewWithTag(BeadsData.getBeads(no, data().getProductKind()).no);
            shown += image != null && image.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(BeadsData.getBeadsDispNum(data().getProductKind()), shown);
        list.findViewWithTag(CREAM).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        assertEquals(CREAM, EditCanvasStatus.getSelectBeadsNo());
        assertFalse(dialog.isShowing());
        // The bead icon must show both colours of the chosen bead: the outer colour at (64, 22)
        // and the inner colour at (64, 64).
        Bitmap icon = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.edit_img_beads_icon)).getDrawable()).getBitmap();
        assertEquals(BeadsData.getColor(CREAM, 10).getColor(), icon.getPixel(64, 22));
        assertEquals(colorIn(CREAM), icon.getPixel(64, 64));
    }

    @Test
    public void zoomStaysWithinItsLimitsViewButtonResetsItAndADragPans() {
        open(album(), "Heart");
        // Zoom out starts disabled at the unzoomed scale; eight steps in reach the largest scale,
        // and eight steps out return to the start.
        View in = edit.findViewById(R.id.canvas_btn_zoom_in), out = edit.findViewById(R.id.canvas_btn_zoom_out);
        assertFalse(out.isEnabled());
        int steps = 0;
        for (; in.isEnabled(); steps++) {
            click(R.id.canvas_btn_zoom_in);
        }
        assertEquals(8, steps);
        assertTrue(out.isEnabled());
        // 6.5 cells right of the centre is column 13 unzoomed, 9 at the largest scale (2.2), 10 below it
        float[] p = {canvas.getWidth() / 2f + 6.5f * size(), canvas.getHeight() / 2f + 0.5f * size()};
        tap(p);
        assertEquals(BLACK, data().getBeads(9, 7));
        for (steps = 0; out.isEnabled(); steps++) {
            click(R.id.canvas_btn_zoom_out);
        }
        assertEquals(8, steps);
        assertTrue(in.isEnabled());

        click(R.id.canvas_btn_zoom_in);
        click(R.id.canvas_btn_zoom_in);
        // The view button goes back to the unzoomed scale, so zoom out is disabled and the same
        // point hits column 13 again.
        click(R.id.edit_frm_view);
        assertFalse(out.isEnabled());
        tap(p);
        assertEquals(BLACK, data().getBeads(13, 7));

        // Dragging by one cell width moves the grid one cell right, so screen cell (3, 0) now
        // shows dot 2.
        touch(cell(3, 0), size()); // drag one cell to the right
        tap(cell(3, 0));
        assertEquals(BLACK, data().getBeads(2, 0));
        assertEquals(0, data().getBeads(3, 0));
    }

    @Test
    public void undoAndRedoTakeAStepBackAndForthAsTheButtonsAllow() {
        open(album(), "Heart");
        // Both buttons start disabled on an empty history; each new step enables undo and clears
        // redo, and each undo moves one step over to redo.
        View undo = edit.findViewById(R.id.edit_btn_undo), redo = edit.findViewById(R.id.edit_btn_redo);
        assertFalse(undo.isEnabled());
        assertFalse(redo.isEnabled());
        tap(cell(0, 0));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
        click(R.id.edit_btn_undo);
        assertEquals(0, data().getBeads(0, 0));
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        click(R.id.edit_btn_redo);
        assertEquals(BLACK, data().getBeads(0, 0));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
    }

    @Test
    public void moveShiftsTheDotsWithTheArrowsAndSelectCommits() {
        open(album(), "Heart");
        int[][] g = grid();
        menu(R.id.edit_menu_item_move);
        View select = edit.findViewById(R.id.canvas_btn_move_dot_select);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.canvas_btn_move_dot_up).getVisibility());
        // The arrows shift only a preview; select commits it, moving every dot up one and left
        // one, so the last row and the last column end empty.
        click(R.id.canvas_btn_move_dot_up);
        click(R.id.canvas_btn_move_dot_left);
        assertEquals(g[5][5], data().getBeads(5, 5)); // nothing moves before select
        click(R.id.canvas_btn_move_dot_select);
        assertEquals(View.INVISIBLE, select.getVisibility());
        for (int x = 0; x < 14; x++) {
            for (int y = 0; y < 14; y++) {
                assertEquals(x < 13 && y < 13 ? g[x + 1][y + 1] : 0, data().getBeads(x, y));
            }
        }
    }

    @Test
    public void rotateTurnsABoxCanvasAndARoundCanvas() {
        open(album(), "Heart");
        int[][] g = grid();
        menu(R.id.edit_menu_item_rot);
        // After select, cell (x, y) holds what was at (y, 13 - x); e.g. (0, 0) gets the old (0,
        // 13).
        click(R.id.canvas_btn_move_dot_rot_right);
        click(R.id.canvas_btn_move_dot_select);
        for (int x = 0; x < 14; x++) {
            for (int y = 0; y < 14; y++) {
                assertEquals(g[y][13 - x], data().getBeads(x, y)); // a quarter turn clockwise
            }
        }
        // Return leads back to the album, where the flower sample is opened next.
        click(R.id.edit_btn_return);

        open(AppDriver.next(edit), "Flower");
        menu(R.id.edit_menu_item_rot);
        // The flower was made with rotation 0, so two right turns of 30 degrees each store 60.
        click(R.id.canvas_btn_move_dot_rot_right);
        click(R.id.canvas_btn_move_dot_rot_right);
        click(R.id.canvas_btn_move_dot_select);
        assertEquals(60, data().getRotation());
    }

    @Test
    public void flipMirrorsTheDotsHorizontally() {
        open(album(), "Heart");
        int[][] g = grid();
        // The flip applies at once, with no select step: column x takes the old column 13 - x.
        menu(R.id.edit_menu_item_revers_h);
        for (int x = 0; x < 14; x++) {
            for (int y = 0; y < 14; y++) {
                assertEquals(g[13 - x][y], data().getBeads(x, y));
            }
        }
    }

    @Test
    public void clearAllEmptiesTheCanvasAfterTheConfirmDialog() {
        open(album(), "Heart");
        // Choosing clear only asks; the beads stay in place until OK is pressed.
        menu(R.id.edit_menu_item_clear);
        assertTrue(data().getUseBeadsCount() > 0);
        confirm();
        assertEquals(0, data().getUseBeadsCount());
    }

    @Test
    public void shareOpensTheOutputScreen() {
        open(album(), "Heart");
        menu(R.id.edit_menu_item_share);
        assertTrue(AppDriver.next(edit) instanceof OutputActivity);
    }

    @Test
    public void counterItemOpensTheCounterScreen() {
        open(album(), "Heart");
        menu(R.id.edit_menu_item_beads_counter);
        assertTrue(AppDriver.next(edit) instanceof CounterActivity);
    }

    /** A 200x100 image: the left half the inner colour of CREAM, the right half that of BLACK. */
    private static Uri image(String name, boolean png) throws Exception {
        // The whole bitmap starts as BLACK's inner colour and the left 100 columns are then
        // painted CREAM's; when png is false, text bytes are written that no image decoder reads.
        Bitmap bmp = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(colorIn(BLACK));
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                bmp.setPixel(x, y, colorIn(CREAM));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (png) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write("not an image".getBytes());
            }
        }
        return Uri.fromFile(file);
    }

    /** Picks the image through the menu item and returns the crop dialog it opens. */
    private Dialog pick(Uri uri) {
        menu(R.id.edit_menu_item_image_import);
        // The import item asks the system for any image document, and the result is handed back as
        // if the picker had returned the file's URI.
        Intent request = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertEquals("image/*", request.getType());
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        AppDriver.idle();
        return fragmentDialog("crop_image_dialog_fragment");
    }

    @Test
    public void importedImageIsCroppedRotatedAndTurnedIntoTheNearestBeads() throws Exception {
        open(album(), "Heart");
        Dialog crop = pick(image("pic.png", true));
        assertTrue(crop.isShowing());
        // Turning the 200x100 image right makes it 100 wide and 200 tall with the cream half on
        // top, so the top 7 of the 14 rows become CREAM.
        crop.findViewById(R.id.crop_btn_rot_r).performClick(); // the left half comes to the top
        crop.findViewById(R.id.crop_btn_ok).performClick();
        AppDriver.idle();
        assertFalse(crop.isShowing());
        for (int y = 0; y < 14; y++) {
            for (int x = 0; x < 14; x++) {
                assertEquals(y < 7 ? CREAM : BLACK, data().getBeads(x, y));
            }
        }
    }

    @Test
    public void returnAndBackBothGoToTheAlbum() {
        open(album(), "Heart");
        // The return button and the back key must both lead to the album.
        click(R.id.edit_btn_return);
        Activity album = AppDriver.next(edit);
        assertTrue(album instanceof AlbumActivity);
        open(album, "Heart");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppDriver.next(edit) instanceof AlbumActivity);
    }

    // -- Rules and error paths -------------------------------------------------------------------

    @Test
    public void importReturnChangesNothingAndAFileThatIsNoImageShowsTheError() throws Exception {
        open(album(), "Heart");
        int[][] g = grid();
        Dialog crop = pick(image("pic.png", true));
        // Return closes the crop dialog without changing the canvas.
        crop.findViewById(R.id.crop_btn_return).performClick();
        AppDriver.idle();
        assertFalse(crop.isShowing());
        assertEquals(g[5][5], data().getBeads(5, 5));
        assertEquals(g[0][0], data().getBeads(0, 0));

        // A file that can't be decoded opens no crop dialog, or one that is not showing, and
        // raises the import error alert instead.
        Dialog bad = pick(image("text.png", false));
        assertTrue(bad == null || !bad.isShowing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(edit.getString(R.string.edit_image_import_error_title), shadowOf(error).getTitle().toString());
        assertEquals(g[5][5], data().getBeads(5, 5));
    }

    @Test
    public void fillOnARoundCanvasFollowsTheLinkedBeadsAndUndoesAsOneStep() {
        open(album(), "Flower");
        int[] before = new int[data().getTotalNum()];
        for (int i = 0; i < before.length; i++) {
            before[i] = data().getBeads(i);
        }
        click(R.id.edit_frm_pen);
        // The flower's centre and first ring are yellow, 1 + 6 = 7 joined beads at indices 0 to 6;
        // the second ring holds no yellow, so the fill stops there.
        tap(new float[] {canvas.getWidth() / 2f, canvas.getHeight() / 2f}); // the yellow centre
        for (int i = 0; i < before.length; i++) {
            assertEquals(i < 7 ? BLACK : before[i], data().getBeads(i)); // the centre and the first ring
        }
        // One undo restores every bead, so the whole fill is a single history step.
        click(R.id.edit_btn_undo);
        for (int i = 0; i < before.length; i++) {
            assertEquals(before[i], data().getBeads(i));
        }
    }

    @Test
    public void historyDropsRedoStepsOnANewStepAndUndoesWholeCanvasSteps() {
        open(album(), "Heart");
        int[][] g = grid();
        View redo = edit.findViewById(R.id.edit_btn_redo);
        tap(cell(0, 0));
        // The flip is one step over the whole canvas: undoing it restores (2, 3) while the painted
        // (0, 0) stays, and a second undo takes back the paint.
        menu(R.id.edit_menu_item_revers_h);
        click(R.id.edit_btn_undo);
        assertEquals(g[2][3], data().getBeads(2, 3));
        assertEquals(BLACK, data().getBeads(0, 0));
        click(R.id.edit_btn_undo);
        assertEquals(0, data().getBeads(0, 0));
        click(R.id.edit_btn_redo);
        assertTrue(redo.isEnabled()); // the flip can still be redone
        // A new step taken after an undo drops the flip from redo, so redo now brings back only
        // the tap at (0, 13).
        tap(cell(0, 13));
        assertFalse(redo.isEnabled()); // until a new step drops it
        click(R.id.edit_btn_undo);
        click(R.id.edit_btn_redo);
        g[0][0] = BLACK;
        g[0][13] = BLACK;
        assertArrayEquals(g, grid()); // the dropped flip is not redone with the new step
        // Clearing is one step as well: undo brings back every bead and redo empties the canvas
        // again.
        menu(R.id.edit_menu_item_clear);
        confirm();
        click(R.id.edit_btn_undo);
        assertArrayEquals(g, grid());
        click(R.id.edit_btn_redo);
        assertEquals(0, data().getUseBeadsCount());
    }

    private static void assertArrayEquals(int[][] expected, int[][] actual) {
        for (int x = 0; x < expected.length; x++) {
            org.junit.Assert.assertArrayEquals(expected[x], actual[x]);
        }
    }

    /** Selects a new 3x2 box canvas holding 1..6 row by row, as the editor sees it. */
    private static void boxCanvas3x2() {
        // Sets up an editor state with no activity: a fresh album holding one 3x2 box canvas of
        // kind 10, a cleared history, BLACK as the selection and a 300x300 drawing area.
        AlbumData.initialize();
        AlbumData.createCanvasData(new DbAdapter(RuntimeEnvironment.getApplication()), 10, 0, 3, 2, 0);
        AlbumData.setSelectIndex(0);
        CanvasHistoryData.initialize();
        EditCanvasStatus.clear(BLACK);
        EditCanvasDrawData.setCanvasData(0, 3, 2, 300, 300);
        for (int i = 0; i < 6; i++) {
            // Bead i + 1 goes to (i % 3, i / 3); e.g. i = 4 puts bead 5 at (1, 1).
            data().setBeads(i % 3, i / 3, i + 1);
        }
    }

    /**
     * Beads are given row by row for the current width, and the drawing data must report the same
     * column count as the canvas.
     */
    private static void assertCanvas(int w, int h, int rotation, int... beads) {
        assertEquals(w, data().getWidth());
        assertEquals(h, data().getHeight());
        assertEquals(w, EditCanvasDrawData.getDotNumX());
        assertEquals(rotation, data().getRotation());
        for (int i = 0; i < beads.length; i++) {
            assertEquals("bead " + i, beads[i], data().getBeads(i % w, i / w));
        }
    }

    @Test
    public void moveRotateAndFlipKeepEveryDotAndUndoRestoresTheSize() {
        boxCanvas3x2(); // 1 2 3 / 4 5 6
        // Shifting by one column drops 1 and 4 and leaves the right column empty.
        EditCanvasDrawData.moveDotCanvas(1, 0, 0, 0);
        assertCanvas(3, 2, 0, 2, 3, 0, 5, 6, 0);
        // A quarter turn clockwise makes the 3x2 grid 2x3, and its first row is the old first
        // column read bottom up, 5 then 2.
        EditCanvasDrawData.moveDotCanvas(0, 0, 1, 90);
        assertCanvas(2, 3, 90, 5, 2, 6, 3, 0, 0);
        // Three more quarter turns complete the circle, back to 3x2 and rotation 0.
        EditCanvasDrawData.moveDotCanvas(0, 0, 3, 270);
        assertCanvas(3, 2, 0, 2, 3, 0, 5, 6, 0);
        // A half turn reverses the order of the beads within the grid.
        EditCanvasDrawData.moveDotCanvas(0, 0, 2, 180);
        assertCanvas(3, 2, 180, 0, 6, 5, 0, 3, 2);
        EditCanvasDrawData.reversHorizontalDotCanvas();
        assertCanvas(3, 2, 180, 5, 6, 0, 2, 3, 0);
        // Three undos take back the flip, the half turn and the three quarter turns, one step
        // each, and restore the 2x3 size with them; two more go back past the shift to 1 to 6.
        for (int i = 0; i < 3; i++) {
            EditCanvasDrawData.undoHistory();
        }
        assertCanvas(2, 3, 90, 5, 2, 6, 3, 0, 0);
        EditCanvasDrawData.undoHistory();
        EditCanvasDrawData.undoHistory();
        assertCanvas(3, 2, 0, 1, 2, 3, 4, 5, 6);
        EditCanvasDrawData.redoHistory();
        EditCanvasDrawData.redoHistory();
        assertCanvas(2, 3, 90, 5, 2, 6, 3, 0, 0);
        EditCanvasDrawData.moveDotCanvas(0, 0, 4, 0); // a full turn keeps every dot
        assertCanvas(2, 3, 90, 5, 2, 6, 3, 0, 0);
    }

    @Test
    public void importMatchesTheNearestInnerColourForNewBeadsAndTheOuterColourOtherwise() {
        // 60x40: the centred 40x40 square is read; its quarters hold four colours, the side strips a fifth
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // The side strips lie outside the centred square, so their blue must not reach any cell.
        bmp.eraseColor(Color.rgb(0, 0, 255));
        int[] quarter = {Color.rgb(0xff, 0xff, 0xff), Color.rgb(0x23, 0x18, 0x15), Color.rgb(0xf1, 0xf1, 0xf1), Color.rgb(0x2e, 0x2f, 0x34)};
        for (int x = 10; x < 50; x++) {
            for (int y = 0; y < 40; y++) {
                // The quarter index is the column half plus twice the row half: pixel (35, 25)
                // gives 1 + 2 x 1 = 3, the bottom-right quarter, which lands in cell (1, 1) of the
                // 2x2 canvas.
                bmp.setPixel(x, y, quarter[(x - 10) / 20 + 2 * (y / 20)]);
            }
        }
        CanvasData newBeads = new CanvasData();
        // The same image gives different beads on kind 10 and kind 0, because the two kinds match
        // against different colours of a bead.
        newBeads.setCanvasData(10, 0, 2, 2, 0);
        newBeads.importImageFile(bmp);
        assertEquals(7001, newBeads.getBeads(0, 0)); // inner colour white, outer grey
        assertEquals(BLACK, newBeads.getBeads(1, 0));
        CanvasData oldBeads = new CanvasData();
        oldBeads.setCanvasData(0, 0, 2, 2, 0);
        oldBeads.importImageFile(bmp);
        assertEquals(1001, oldBeads.getBeads(0, 1)); // outer colour f1f1f1
        assertEquals(1002, oldBeads.getBeads(1, 1)); // nearest to outer colour 2e2f32
    }
}
