/*
 * Robolectric tests of the album screen that act as a user would. Each test stores settings and
 * canvases in the database, launches the app through AppDriver, then taps rows, buttons, menus and
 * dialogs, and checks both the visible list and the stored rows. The helpers reach the list as the
 * first child of the album's main frame and build a fresh row view from its adapter for each
 * check. Statics that survive between tests are reset first, and most actions run the main looper
 * afterwards so that queued work has finished before an assert.
 */
package com.cyterex.beadscreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.DbAdapter;
import com.cyterex.beadscreator.view.RenameDialog;
import com.cyterex.beadscreator.view.SortDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    /**
     * One day in milliseconds (24 x 60 x 60 x 1000), used to space the seeded modification times.
     */
    private static final long DAY = 86400000L;

    @Before
    public void setUp() {
        // Robolectric keeps statics from one test to the next, so the app's globals are cleared
        // first; the rate check is marked as already run, and launchShowsPrompt clears that mark
        // when a test needs the check.
        AppDriver.resetStatics();
        ApplicationData.mAppiraterChecked = true;
        // The album sort is a static as well; resetting it to 0 keeps one test's choice out of the
        // next.
        AlbumData.setAlbumSort(0);
    }

    // ---- helpers ----

    /** Stores settings (not a first launch) and canvases titled as given, then launches the app. */
    private static AlbumActivity open(int kind, boolean preAdFree, int count, String... titles) {
        // Seeding comes before the launch: stored settings keep the launch off the first-start
        // path, and the cast holds only when the launch leads to the album.
        seed(kind, preAdFree, count, titles);
        Activity a = AppDriver.launch();
        assertTrue(a instanceof AlbumActivity);
        return (AlbumActivity) a;
    }

    /**
     * Each canvas is a blank 14x14 box of the given kind, and canvas i is stamped one day after
     * canvas i - 1, so the last one seeded is the newest. Titles beyond those given are made from
     * the index, e.g. with two titles the fourth canvas is c3.
     */
    private static void seed(int kind, boolean preAdFree, int count, String... titles) {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        db.updateSetting(kind, 0, 52, preAdFree);
        for (int i = 0; i < count; i++) {
            String title = i < titles.length ? titles[i] : "c" + i;
            db.insertCanvas(kind, 0, 14, 14, 0, new byte[14 * 14 * 2], title, String.valueOf(1700000000000L + i * DAY));
        }
        db.close();
    }

    /**
     * Reads the given columns of every stored canvas as strings, in cursor order. The tests expect
     * this to be insertion order, so index 0 is the first canvas seeded. The database is opened
     * and closed on each call, so every read sees the changes the app has committed.
     */
    private static List<String[]> dbRows(String... cols) {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        Cursor c = db.selectCanvasAll();
        List<String[]> rows = new ArrayList<>();
        while (c.moveToNext()) {
            String[] r = new String[cols.length];
            for (int i = 0; i < cols.length; i++) {
                r[i] = c.getString(c.getColumnIndex(cols[i]));
            }
            rows.add(r);
        }
        c.close();
        db.close();
        return rows;
    }

    /**
     * The album's ListView is reached as the first child of the main frame, not by its own id.
     */
    private static ListView list(Activity a) {
        return (ListView) ((FrameLayout) a.findViewById(R.id.album_view_main)).getChildAt(0);
    }

    /**
     * A null convert view makes the adapter build a new row, so the result shows the adapter's
     * data at the time of the call and not a recycled view.
     */
    private static View row(Activity a, int pos) {
        ListView l = list(a);
        return l.getAdapter().getView(pos, null, l);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Collects the title shown at every adapter position, in display order.
     */
    private static List<String> titles(Activity a) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list(a).getAdapter().getCount(); i++) {
            t.add(text(row(a, i), R.id.txt_title));
        }
        return t;
    }

    /**
     * The bar title is looked up from the window's decor view, so it is found wherever it sits in
     * the layout.
     */
    private static String barTitle(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.album_text_title);
    }

    /**
     * Goes through the list's item click path as a tap would, then runs queued work so its effects
     * show.
     */
    private static void tap(Activity a, int pos) {
        list(a).performItemClick(row(a, pos), pos, 0);
        AppDriver.idle();
    }

    /**
     * Calls the list's long-click listener directly with a fresh row view; its return value is
     * checked only in the banner test.
     */
    private static void longPress(Activity a, int pos) {
        ListView l = list(a);
        l.getOnItemLongClickListener().onItemLongClick(l, row(a, pos), pos, 0);
        AppDriver.idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.idle();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(Dialog d, int which) {
        ((AlertDialog) d).getButton(which).performClick();
        AppDriver.idle();
    }

    private static void pickItem(AlertDialog d, int which) {
        ListView items = d.getListView();
        items.performItemClick(items.getAdapter().getView(which, null, items), which, 0);
        AppDriver.idle();
    }

    /**
     * Takes the next queued start from the activity's shadow, so each call uses up one intent and
     * the following call returns the next intent or null.
     */
    private static Intent nextIntent(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    // ---- jobs ----

    @Test
    public void listShowsEveryCanvasWithThumbnailTitlePlateProductAndDate() {
        // Heart is seeded first and the untitled canvas second, so the untitled one has the later
        // date and is shown first; 480 in the bar is the canvas limit that later tests reach.
        AlbumActivity a = open(10, false, 2, "Heart", "");
        assertEquals("Album (2/480)", barTitle(a));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.album_view_nothing).getVisibility());
        assertEquals(2, list(a).getAdapter().getCount());
        // newest first: row 0 is the untitled canvas, row 1 "Heart"
        assertEquals("No title", text(row(a, 0), R.id.txt_title));
        View r = row(a, 1);
        assertEquals("Heart", text(r, R.id.txt_title));
        assertEquals("Pegboard: Small square", text(r, R.id.txt_pegboard));
        assertEquals("Beads: Perler", text(r, R.id.txt_product));
        assertTrue(text(r, R.id.txt_update).startsWith("Modified: "));
        ImageView img = (ImageView) r.findViewById(R.id.img_canvas);
        // The thumbnail appears only after queued work has run, so this polls up to 200 times at
        // 10 ms, about 2 seconds, running the looper between the waits.
        for (int i = 0; i < 200 && img.getDrawable() == null; i++) {
            AppDriver.sleep(10);
            AppDriver.idle();
        }
        assertNotNull(img.getDrawable());
    }

    @Test
    public void addButtonCreatesTheChosenPlateOpensEditorAndStopsAt480() {
        // With 479 canvases one more add is allowed, which reaches the limit of 480; the second
        // add must then refuse with a new alert.
        AlbumActivity a = open(10, false, 479);
        click(a, R.id.album_view_add);
        AlertDialog d = latestAlert();
        assertEquals(10, d.getListView().getAdapter().getCount());
        pickItem(d, 3); // small hexagon
        // The new canvas is the last stored row: a small hexagon on kind 10 is stored as type 2,
        // width 7 and rotation 30.
        List<String[]> rows = dbRows("_type", "size_w", "rotation");
        assertEquals(480, rows.size());
        assertEquals("2 7 30", String.join(" ", rows.get(479)));
        assertEquals(EditActivity.class.getName(), nextIntent(a).getComponent().getClassName());
        assertEquals(2, AlbumData.getSelectCanvasData().getCanvasType());
        assertEquals(7, AlbumData.getSelectCanvasData().getWidth());
        click(a, R.id.album_view_add);
        assertNotSame(d, latestAlert());
        assertEquals("Too many canvases", shadowOf(latestAlert()).getTitle().toString());
    }

    @Test
    public void everyPlateListItemMakesThePlateItNames() {
        // Each row holds a product kind followed by the plate list's labels in order; kind 10
        // lists 10 plates and kind 3 lists 7.
        String[][] plates = {
                {"10", "Small square", "Large square", "Large square x 4", "Small hexagon", "Large hexagon", "Small circle",
                        "Large circle", "Small rectangle", "Small rectangle x 4", "Canvas"},
                {"3", "Square 14", "Square 29", "Square 58", "Hexagon 8", "Hexagon 15", "Circle 8", "Circle 15"}};
        for (String[] p : plates) {
            // Both launches share one database, so the second kind's album also holds the canvases
            // made for the first kind.
            AlbumActivity a = open(Integer.parseInt(p[0]), false, 0);
            click(a, R.id.album_view_add);
            AlertDialog d = latestAlert();
            assertEquals(p.length - 1, d.getListView().getAdapter().getCount());
            for (int i = 1; i < p.length; i++) {
                pickItem(d, i - 1);
                // Each new canvas becomes row 0 because the list shows the newest canvas first.
                assertEquals("Pegboard: " + p[i], text(row(a, 0), R.id.txt_pegboard));
            }
            while (nextIntent(a) != null) {
                // drop the editor starts so the next launch sees only its own
            }
        }
        // 10 plus 7 canvases, one for each list item picked.
        assertEquals(17, dbRows("_id").size());
    }

    @Test
    public void rowMenuRenamesTheCanvasInTheDatabase() {
        // Row 1 is Heart, the older of the two canvases.
        AlbumActivity a = open(10, false, 2, "Heart", "Star");
        row(a, 1).findViewById(R.id.frm_menu).performClick();
        AppDriver.idle();
        Dialog d = ((RenameDialog) a.getFragmentManager().findFragmentByTag("RenameDialog")).getDialog();
        EditText edit = (EditText) d.findViewById(R.id.rename_dlg_edit);
        assertEquals("Heart", edit.getText().toString());
        edit.setText("Moon");
        AppDriver.leave(a); // the app is left and returned to: the edited name can still be confirmed
        AppDriver.resume(a);
        assertTrue(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Moon", text(row(a, 1), R.id.txt_title));
        // Heart was seeded first, so it is stored row 0, and Star must be left as it was.
        assertEquals("Moon", dbRows("title").get(0)[0]);
        assertEquals("Star", dbRows("title").get(1)[0]);
    }

    @Test
    public void renameDialogShowsPlaceholderForEmptyTitleAndCancelKeepsTitle() {
        // An empty title shows up as the placeholder text, and OK starts disabled.
        AlbumActivity a = open(10, false, 1, "");
        row(a, 0).findViewById(R.id.frm_menu).performClick();
        AppDriver.idle();
        Dialog d = ((RenameDialog) a.getFragmentManager().findFragmentByTag("RenameDialog")).getDialog();
        EditText edit = (EditText) d.findViewById(R.id.rename_dlg_edit);
        assertEquals("No title", edit.getText().toString());
        assertFalse(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        edit.setText("Moon");
        // Cancel drops the typed name: the stored title stays empty and the row still shows the
        // placeholder.
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", dbRows("title").get(0)[0]);
        assertEquals("No title", text(row(a, 0), R.id.txt_title));
    }

    @Test
    public void favouriteButtonTogglesTheStoredMark() {
        AlbumActivity a = open(10, false, 2);
        // Row 0 is the newer canvas, which is stored row 1 and album index 1, so only that
        // canvas's favourite flag becomes 1.
        row(a, 0).findViewById(R.id.frm_favorite).performClick();
        AppDriver.idle();
        assertEquals("0", dbRows("favorite").get(0)[0]);
        assertEquals("1", dbRows("favorite").get(1)[0]);
        assertTrue(AlbumData.getCanvasData(1).getIsFavorite());
        // No idle follows this second click, so the database update must happen within the click
        // itself.
        row(a, 0).findViewById(R.id.frm_favorite).performClick();
        assertEquals("0", dbRows("favorite").get(1)[0]);
    }

    /**
     * Opens the sort dialog, picks one radio button and confirms with OK.
     */
    private static void sortBy(Activity a, int radioId) {
        click(a, R.id.album_btn_sort);
        Dialog d = ((SortDialog) a.getFragmentManager().findFragmentByTag("SortDialog")).getDialog();
        d.findViewById(radioId).performClick();
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void sortDialogOrdersTheListAndTheChoiceIsReadBackOnNextStart() {
        // Titles b, c and a are stored from oldest to newest, so the default order shows a, c, b.
        AlbumActivity a = open(10, false, 3, "b", "c", "a");
        assertEquals(List.of("a", "c", "b"), titles(a));
        sortBy(a, R.id.radioButton_sort_title);
        assertEquals(List.of("a", "b", "c"), titles(a));
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        Cursor c = db.selectAlbum();
        assertTrue(c.moveToFirst());
        // The chosen sort is kept in the first column of the album row, and title sort is stored
        // as 2.
        assertEquals(2, c.getInt(0));
        c.close();
        db.close();

        // Clearing the static sort shows that the next launch takes the title order from the
        // database.
        AlbumData.setAlbumSort(0);
        Activity next = AppDriver.launch();
        assertEquals(List.of("a", "b", "c"), titles(next));
        click(next, R.id.album_btn_sort);
        Dialog d = ((SortDialog) next.getFragmentManager().findFragmentByTag("SortDialog")).getDialog();
        assertTrue(((RadioButton) d.findViewById(R.id.radioButton_sort_title)).isChecked());
    }

    @Test
    public void sortOrdersPlaceMissingValuesLastAndFavouritesFirst() {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        // The four canvases get ids 1 to 4 in this order, so the favourites are b and c; the
        // untitled canvas has no date.
        db.insertCanvas(10, 0, 14, 14, 0, null, "b", "3000");
        db.insertCanvas(10, 0, 14, 14, 0, null, "", null);
        db.insertCanvas(10, 0, 14, 14, 0, null, "a", "1000");
        db.insertCanvas(10, 0, 14, 14, 0, null, "c", "2000");
        db.updateCanvasFavorite(1, true);
        db.updateCanvasFavorite(4, true);
        db.close();
        AlbumActivity a = open(10, false, 0);
        assertEquals(List.of("c", "a", "No title", "b"), titles(a));
        // The default order is newest stored first. By date, b (3000) leads and the undated canvas
        // comes last; by title, the empty one comes last; by favourite, c and b come first and the
        // rest follow in default order.
        sortBy(a, R.id.radioButton_sort_update);
        assertEquals(List.of("b", "c", "a", "No title"), titles(a));
        sortBy(a, R.id.radioButton_sort_title);
        assertEquals(List.of("a", "b", "c", "No title"), titles(a));
        sortBy(a, R.id.radioButton_sort_favorite);
        assertEquals(List.of("c", "b", "a", "No title"), titles(a));
        sortBy(a, R.id.radioButton_sort_none);
        assertEquals(List.of("c", "a", "No title", "b"), titles(a));
    }

    @Test
    public void longPressSelectsAndDeleteCopyCancelActOnTheSelection() {
        AlbumActivity a = open(10, false, 2, "x", "y");
        // A long press starts selection with that row; row 0 is y, the newer canvas, so the copy
        // stored third is titled y.
        longPress(a, 0);
        assertEquals("Select (1)", barTitle(a));
        click(a, R.id.album_btn_copy);
        assertEquals("Copy the selected canvas?", shadowOf(latestAlert()).getMessage().toString());
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Album (3/480)", barTitle(a));
        assertEquals("y", dbRows("title").get(2)[0]);

        // In selection mode a tap adds a row to the selection instead of opening it; cancel
        // empties the selection and brings back the add button.
        longPress(a, 0);
        tap(a, 1);
        tap(a, 2);
        assertEquals("Select (3)", barTitle(a));
        click(a, R.id.album_btn_cancel);
        assertEquals("Album (3/480)", barTitle(a));
        assertEquals(0, AlbumData.getSelectedCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.album_view_add).getVisibility());

        // Deleting all three canvases leaves no row, shows the empty-album view and resets the
        // count in the bar.
        longPress(a, 0);
        tap(a, 1);
        tap(a, 2);
        click(a, R.id.album_btn_delete);
        assertEquals("Delete 3 selected canvases?", shadowOf(latestAlert()).getMessage().toString());
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, dbRows("_id").size());
        assertEquals("Album (0/480)", barTitle(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.album_view_nothing).getVisibility());
    }

    @Test
    public void copyStopsWhenCopiesWouldPass480AndTapTogglesSelection() {
        // Tapping row 1 twice selects it and then deselects it, so only row 0 is copied, which
        // brings the count to exactly 480; a further copy would pass the limit and is refused.
        AlbumActivity a = open(10, false, 479);
        longPress(a, 0);
        tap(a, 1);
        tap(a, 1);
        assertEquals("Select (1)", barTitle(a));
        click(a, R.id.album_btn_copy);
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(480, dbRows("_id").size());
        longPress(a, 0);
        click(a, R.id.album_btn_copy);
        assertEquals("Too many canvases", shadowOf(latestAlert()).getTitle().toString());
        assertEquals(480, dbRows("_id").size());
    }

    /**
     * Opens the album's popup menu and returns the popup Robolectric showed last.
     */
    private static PopupMenu menu(Activity a) {
        click(a, R.id.album_btn_menu);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    @Test
    public void menuItemsOpenTheirScreensAndPages() {
        AlbumActivity a = open(10, false, 0);
        PopupMenu m = menu(a);
        // Each pair is a menu item id and what that item must start: an activity class name, or a
        // URI opened with ACTION_VIEW.
        Object[][] items = {
                {R.id.album_menu_item_info, InfoActivity.class.getName()},
                {R.id.album_menu_item_tutorial, TutorialActivity.class.getName()},
                {R.id.album_menu_item_billing, BillingActivity.class.getName()},
                {R.id.album_menu_item_setting, SettingActivity.class.getName()},
                {R.id.album_menu_item_twitter, "https://twitter.com/search?q=%23beadscreator"},
                {R.id.album_menu_item_appirater, "market://details?id=com.cyterex.beadscreator"},
                {R.id.album_menu_item_otherapps, "https://play.google.com/store/apps/developer?id=Example%20Studio"}};
        for (Object[] item : items) {
            shadowOf(m).getOnMenuItemClickListener().onMenuItemClick(m.getMenu().findItem((Integer) item[0]));
            Intent i = nextIntent(a);
            // Intents with a component are compared by class name and all others by action and
            // data, so one table covers both kinds.
            String got = i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
            String want = i.getComponent() != null ? (String) item[1] : Intent.ACTION_VIEW + " " + item[1];
            assertEquals(want, got);
        }
    }

    @Test
    public void purchaseItemIsAbsentWhenAdFree() {
        // With the pre-ad-free setting stored as true, the purchase item is missing from the menu.
        assertNull(menu(open(10, true, 0)).getMenu().findItem(R.id.album_menu_item_billing));
    }

    @Test
    @Config(qualifiers = "ja")
    public void japaneseListStartsWithBannerAndRowsStillOpenTheirCanvas() {
        // Under the ja locale the adapter puts a banner at position 0, so two canvases make three
        // rows and each canvas row moves down by one; position 2 is x, the older canvas.
        AlbumActivity a = open(10, false, 2, "x", "y");
        assertEquals(3, list(a).getAdapter().getCount());
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.frm_perler_banner).getVisibility());
        tap(a, 0);
        Intent i = nextIntent(a);
        assertEquals("https://www.craft-brand.example/brand/perlerbeads/", i.getDataString());
        tap(a, 2);
        assertEquals(EditActivity.class.getName(), nextIntent(a).getComponent().getClassName());
        assertEquals("x", AlbumData.getSelectCanvasData().getTitle());
    }

    @Test
    @Config(qualifiers = "ja")
    public void bannerRowIsSkippedByLongPressAndRecyclesIntoWorkingCanvasRows() {
        AlbumActivity a = open(10, false, 2, "x", "y");
        ListView l = list(a);
        // A long press on the banner returns false and selects nothing; position 1 is then the
        // newest canvas, album index 1.
        assertFalse(l.getOnItemLongClickListener().onItemLongClick(l, row(a, 0), 0, 0));
        assertEquals(0, AlbumData.getSelectedCount());
        longPress(a, 1);
        assertTrue(AlbumData.getSelected(1));
        // the list hands the scrolled-off banner view back for a canvas row
        View r = l.getAdapter().getView(1, row(a, 0), l);
        // Even when given the banner's view to reuse, the adapter must return a canvas row whose
        // favourite button works.
        assertEquals("y", text(r, R.id.txt_title));
        r.findViewById(R.id.frm_favorite).performClick();
        assertTrue(AlbumData.getCanvasData(1).getIsFavorite());
    }

    /**
     * The activity started by the latest launchShowsPrompt, kept so a test can read what the
     * prompt started.
     */
    private static Activity sLast;

    /** Launches as a new process would (the rate check runs once per process). */
    private static boolean launchShowsPrompt() {
        // Clearing the flag lets this launch run the rate check again.
        ApplicationData.mAppiraterChecked = false;
        Dialog before = ShadowDialog.getLatestDialog();
        sLast = AppDriver.launch();
        Dialog d = ShadowDialog.getLatestDialog();
        // A prompt counts only when a new dialog has appeared, is showing and carries the rate
        // title; a dialog left from an earlier launch is ignored.
        return d != before && d.isShowing()
                && "Rate Beads Creator".equals(shadowOf((AlertDialog) d).getTitle().toString());
    }

    @Test
    public void ratePromptShowsFromFifthLaunchAndRateOpensStoreOnce() {
        // Launches are counted across the loop: the first four show no prompt and the fifth does;
        // once the rate button has opened the store page, the next launch shows none.
        seed(10, false, 0);
        for (int n = 1; n <= 4; n++) {
            assertFalse("launch " + n, launchShowsPrompt());
        }
        assertTrue(launchShowsPrompt());
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.cyterex.beadscreator", nextIntent(sLast).getDataString());
        assertFalse(launchShowsPrompt());
    }

    @Test
    public void ratePromptLaterAsksAgainAndCancelDeclinesForGood() {
        // The neutral button asks again on the very next launch, while the negative button stops
        // the prompt.
        seed(10, false, 0);
        for (int n = 1; n <= 4; n++) {
            launchShowsPrompt();
        }
        assertTrue(launchShowsPrompt());
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(launchShowsPrompt());
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(launchShowsPrompt());
    }
}
