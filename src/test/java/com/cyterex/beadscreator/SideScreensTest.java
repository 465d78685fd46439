/*
 * Drives the app's side screens under Robolectric the way a user does: it clicks views, presses
 * back or picks album popup-menu items, then hands the activity to AppDriver.next for the screen
 * that follows. setUp clears static state that the checks depend on: AppDriver's statics, the ad
 * height, the offline-alert time and the ads-initialized flag. Assertions read on-screen marks,
 * backgrounds and banner frames, and read stored values back from the settings row through header.
 * Some tests call AppDriver.resetStatics and launch again to check what the app reads at its next
 * start.
 */
package com.cyterex.beadscreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.beadscreator.ad.GdprManager;
import com.cyterex.beadscreator.common.BillingBaseActivity;
import com.cyterex.beadscreator.common.Util;
import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.ApplicationData;
import com.cyterex.beadscreator.data.BeadsData;
import com.cyterex.beadscreator.data.DbAdapter;
import com.cyterex.beadscreator.data.EditCanvasStatus;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/** Settings, info, tutorial, purchase and ads, each started the way a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
    /**
     * Index i is the theme_kind value whose icon is shown: clicking theme_color_3 stores
     * theme_kind 2 and shows THEME_ICONS[2].
     */
    private static final int[] THEME_ICONS = {R.id.theme_color_1_icon, R.id.theme_color_2_icon,
            R.id.theme_color_3_icon, R.id.theme_color_4_icon};
    /**
     * The radio marks are matched by id, not by index, so the order here does not follow
     * product_kind (hama_midi stores 3 but sits at index 4).
     */
    private static final int[] PRODUCT_CHECKS = {R.id.view_check_beads_type_perler,
            R.id.view_check_beads_type_perler_mini, R.id.view_check_beads_type_artkal50,
            R.id.view_check_beads_type_artkal26, R.id.view_check_beads_type_hama_midi,
            R.id.view_check_beads_type_hama_mini};
    /**
     * Index i is the mark for pager page i, so page 8, the last of the nine pages, maps to
     * tutorial_page_mark10.
     */
    private static final int[] PAGE_MARKS = {R.id.tutorial_page_mark1, R.id.tutorial_page_mark2,
            R.id.tutorial_page_mark3, R.id.tutorial_page_mark5, R.id.tutorial_page_mark6,
            R.id.tutorial_page_mark7, R.id.tutorial_page_mark8, R.id.tutorial_page_mark9,
            R.id.tutorial_page_mark10};

    /**
     * The application context the screens run in, so a DbAdapter opened here reads the rows those
     * screens wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each reset removes state that would otherwise change a result: a leftover ad height would
     * feed assertBanner, and a recent alert time would hide the offline alert.
     */
    @Before
    public void setUp() throws Exception {
        AppDriver.resetStatics();
        ApplicationData.mSmartAdHeight = 0;
        // A time of 0 counts as an alert long ago, so the first offline check shows one.
        setField(Util.class, null, "mNonNetworkAlertShow", 0L);
        // The flag is a private static AtomicBoolean; clearing it lets the next launch initialize
        // ads again, which the consent test asserts.
        Field adsGate = GdprManager.class.getDeclaredField("isMobileAdsInitializeCalled");
        adsGate.setAccessible(true);
        ((AtomicBoolean) adsGate.get(null)).set(false);
    }

    /**
     * Pass a null target for a static field such as Util's alert time.
     */
    private static void setField(Class<?> cls, Object target, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static Activity tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return AppDriver.next(activity);
    }

    private static Activity back(Activity activity) {
        // The assertion fails if the activity did not handle back, before the next screen is
        // looked up.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        return AppDriver.next(activity);
    }

    /** Opens the album's popup menu and picks the item, as the user does. */
    private static Activity menu(Activity album, int itemId) {
        // Robolectric shows no real popup, so the item's listener is called directly with the item
        // found by id.
        album.findViewById(R.id.album_btn_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        return AppDriver.next(album);
    }

    /**
     * Reads one int column, such as product_kind, from the first settings row; the assertion fails
     * if the table has no row.
     */
    private int header(String column) {
        DbAdapter db = new DbAdapter(context).open();
        Cursor cursor = db.selectSetting();
        assertTrue(cursor.moveToFirst());
        int value = cursor.getInt(cursor.getColumnIndex(column));
        cursor.close();
        db.close();
        return value;
    }

    private static int resId(View view) {
        // Robolectric records the resource a drawable was created from, so marks are compared by
        // drawable resource id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int color(View view) {
        // The cast throws if the background is not a plain color.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void assertSettingMarks(Activity setting, int theme, int productCheck) {
        for (int i = 0; i < THEME_ICONS.length; i++) {
            // Exactly the selected theme icon is VISIBLE; the others are INVISIBLE, not GONE.
            assertEquals(i == theme ? View.VISIBLE : View.INVISIBLE, setting.findViewById(THEME_ICONS[i]).getVisibility());
        }
        for (int id : PRODUCT_CHECKS) {
            // Exactly one product shows radio_btn_on and all others radio_btn_off.
            assertEquals(id == productCheck ? R.drawable.radio_btn_on : R.drawable.radio_btn_off, resId(setting.findViewById(id)));
        }
    }

    private static void assertPage(Activity tutorial, int page) {
        assertEquals(page, ((ViewPager) tutorial.findViewById(R.id.tutorial_view_pager)).getCurrentItem());
        for (int i = 0; i < PAGE_MARKS.length; i++) {
            assertEquals(i == page ? R.drawable.tutorial_page_mark_on_1 : R.drawable.tutorial_page_mark_off,
                    resId(tutorial.findViewById(PAGE_MARKS[i])));
        }
    }

    private static void assertBanner(Activity activity, int height) {
        FrameLayout frame = activity.findViewById(R.id.view_ad);
        // The class name is the failure message, so a wrong height names the screen; a height of 0
        // also means no AdView child.
        assertEquals(activity.getClass().getSimpleName(), height, frame.getLayoutParams().height);
        assertEquals(height > 0, frame.getChildCount() == 1 && frame.getChildAt(0) instanceof AdView);
    }

    @Test
    public void settingsAreMarkedStoredUsedByLaterScreensAndReadAtNextStart() {
        // A fresh start opens the tutorial, and its return button leads to the album.
        Activity album = tap(AppDriver.launch(), R.id.tutorial_btn_return);
        Activity setting = menu(album, R.id.album_menu_item_setting);
        assertSettingMarks(setting, 0, R.id.view_check_beads_type_perler);
        setting.findViewById(R.id.theme_color_3).performClick();
        // Theme 3 and hama_midi are picked; the marks must move at once, before anything is saved.
        setting.findViewById(R.id.view_beads_type_hama_midi).performClick();
        assertSettingMarks(setting, 2, R.id.view_check_beads_type_hama_midi);

        // Returning saves the choices: hama_midi is stored as product_kind 3 and the third theme
        // as theme_kind 2.
        album = tap(setting, R.id.setting_btn_return);
        assertEquals(3, header("product_kind"));
        assertEquals(2, header("theme_kind"));
        // theme_kind 2 uses the u3 bar color, on both the album title bar and the editor action
        // bar.
        int themeColor = context.getColor(R.color.common_bar_color_u3);
        assertEquals(themeColor, color(album.findViewById(R.id.album_view_title_bar)));
        // the create list of the other products has seven boards; the first makes a 14x14 canvas
        album.findViewById(R.id.album_view_add).performClick();
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(7, items.getAdapter().getCount());
        // Position 0 picks the first of the seven boards listed for this product.
        items.performItemClick(null, 0, 0);
        Activity edit = AppDriver.next(album);
        assertEquals(3, AlbumData.getSelectCanvasData().getProductKind());
        // The editor starts with the first bead of product 3 selected.
        assertEquals(BeadsData.getBeads(0, 3).no, EditCanvasStatus.getSelectBeadsNo());
        assertEquals(themeColor, color(edit.findViewById(R.id.edit_view_action)));

        // After a restart the launch goes straight to the album and the stored values are loaded
        // into ApplicationData.
        AppDriver.resetStatics();
        album = AppDriver.launch();
        assertEquals(3, ApplicationData.mProductKind);
        assertEquals(2, ApplicationData.mThemeKind);
        setting = menu(album, R.id.album_menu_item_setting);
        assertSettingMarks(setting, 2, R.id.view_check_beads_type_hama_midi);
        // Theme 4 and perler_mini must be stored as theme_kind 3 and product_kind 5 when the
        // screen is left with back rather than the return button.
        setting.findViewById(R.id.theme_color_4).performClick();
        setting.findViewById(R.id.view_beads_type_perler_mini).performClick();
        assertTrue(back(setting) instanceof AlbumActivity);
        assertEquals(5, header("product_kind"));
        assertEquals(3, header("theme_kind"));
    }

    @Test
    public void infoShowsVersionOpensPagesLicencesAndPrivacyOptions() throws Exception {
        Activity info = menu(tap(AppDriver.launch(), R.id.tutorial_btn_return), R.id.album_menu_item_info);
        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        assertEquals("Ver " + versionName, ((TextView) info.findViewById(R.id.info_text_version_name)).getText().toString());

        // Each pair is a button id and the string resource of the URL it should open.
        int[][] pages = {{R.id.info_btn_info, R.string.app_onetap_hp_url},
                {R.id.info_btn_privacy_policy, R.string.app_onetap_privacy_policy_url}};
        for (int[] page : pages) {
            info.findViewById(page[0]).performClick();
            // getNextStartedActivity consumes the intent, so each loop pass sees only its own
            // button's intent.
            Intent intent = shadowOf(info).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(info.getString(page[1]), intent.getDataString());
        }

        info.findViewById(R.id.info_btn_license).performClick();
        // The licence dialog fragment appears only after pending main-looper tasks have run.
        AppDriver.idle();
        Dialog licences = ((DialogFragment) info.getFragmentManager().findFragmentByTag("oss_licenses_dialog_fragment")).getDialog();
        assertTrue(licences.isShowing());
        String url = shadowOf((WebView) licences.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/licensesform.html", url);
        // Opening the asset throws if licensesform.html is not packaged.
        assertNotNull(info.getAssets().open(url.substring("file:///android_asset/".length())));
        licences.findViewById(R.id.btn_close).performClick();
        assertFalse(licences.isShowing());

        View privacy = info.findViewById(R.id.info_btn_limit_ad_tracking);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        privacy.performClick();
        AppDriver.idle();
        // With consent already obtained, the privacy button starts no activity and the info screen
        // stays open.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertFalse(info.isFinishing());
        assertTrue(tap(info, R.id.info_btn_return) instanceof AlbumActivity);
    }

    @Test
    public void tutorialOpensOnTheStartPageMarksSwipesAndReturnsToAlbum() {
        Activity tutorial = AppDriver.launch();
        assertEquals(9, ((ViewPager) tutorial.findViewById(R.id.tutorial_view_pager)).getAdapter().getCount());
        assertPage(tutorial, 0);
        ((ViewPager) tutorial.findViewById(R.id.tutorial_view_pager)).setCurrentItem(4);
        AppDriver.idle();
        assertPage(tutorial, 4);
        assertTrue(tap(tutorial, R.id.tutorial_btn_return) instanceof AlbumActivity);

        // an update from a version before 19 opens the news page
        DbAdapter db = new DbAdapter(context).open();
        // 18 is stored as the version that was last run, below 19, so the next launch shows the
        // news page.
        db.updateSetting(10, 0, 18, false);
        db.close();
        AppDriver.resetStatics();
        tutorial = AppDriver.launch();
        assertTrue(tutorial instanceof TutorialActivity);
        // The news page is the last one, index 8.
        assertPage(tutorial, 8);
        assertTrue(back(tutorial) instanceof AlbumActivity);
    }

    @Test
    public void purchaseScreenWithNoStoreStaysUnpaidAndReturnsToAlbum() throws Exception {
        Activity album = tap(AppDriver.launch(), R.id.tutorial_btn_return);
        assertFalse(ApplicationData.mIsAdFree);
        assertEquals(0, header("pre_ad_free"));
        Activity billing = menu(album, R.id.album_menu_item_billing);
        // Lets 300 ms pass and runs pending tasks, so the buy button shows its final text; with no
        // store it keeps the "---" placeholder.
        AppDriver.sleep(300);
        AppDriver.idle();
        TextView buy = billing.findViewById(R.id.billing_btn_buy);
        assertEquals("---", buy.getText().toString());
        buy.performClick();
        AppDriver.idle();
        assertNull(shadowOf(billing).getNextStartedActivity());
        assertFalse(ApplicationData.mIsAdFree);

        // while billing runs, return and back stay on the screen
        setField(BillingBaseActivity.class, billing, "mBillingRunning", true);
        billing.findViewById(R.id.billing_btn_return).performClick();
        billing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(billing).getNextStartedActivity());
        // The flag is cleared first, or tap would find no next activity to return.
        setField(BillingBaseActivity.class, billing, "mBillingRunning", false);
        assertTrue(tap(billing, R.id.billing_btn_return) instanceof AlbumActivity);
    }

    @Test
    public void storedAdFreeStateIsTheFallbackWhenTheStoreQueryFails() {
        // test code alone puts the remembered state into the header
        DbAdapter db = new DbAdapter(context).open();
        db.updateSetting(10, 0, 52, true);
        db.close();
        Activity album = AppDriver.launch();
        assertTrue(ApplicationData.mPreAdFree);
        assertTrue(ApplicationData.mIsAdFree);
        // Ad-free screens get a 0 height ad frame and no AdView.
        assertBanner(album, 0);
        album.findViewById(R.id.album_btn_menu).performClick();
        // The buy item is removed from the menu for ad-free users, so findItem gives null.
        assertNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.album_menu_item_billing));
        // the header is written after the query answered, so the state is kept for the next start
        assertEquals(1, header("pre_ad_free"));
    }

    @Test
    public void consentEndsBannersGetTheAdHeightAndInterstitialsPassThrough() {
        Activity tutorial = AppDriver.launch();
        // With the consent stub reporting consent obtained, no form is shown and ads initialize
        // during the launch.
        assertFalse(GdprManager.isShowConsentForm());
        assertTrue(GdprManager.isMobileAdsInitializeCalled());
        // The launch sets the banner height; setUp set it to 0, so a positive value comes from
        // this run.
        int height = ApplicationData.mSmartAdHeight;
        assertTrue(height > 0);
        assertBanner(tutorial, height);
        Activity album = tap(tutorial, R.id.tutorial_btn_return);
        assertBanner(album, height);
        // Each menu screen must carry the same banner height, and back returns to the album for
        // the next item.
        for (int item : new int[] {R.id.album_menu_item_setting, R.id.album_menu_item_info, R.id.album_menu_item_billing}) {
            Activity screen = menu(album, item);
            assertBanner(screen, height);
            album = back(screen);
        }
        // the editor loads its interstitial; none loads, so leaving passes straight to the album
        ListView list = (ListView) ((ViewGroup) album.findViewById(R.id.album_view_main)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        Activity edit = AppDriver.next(album);
        assertBanner(edit, height);
        // No interstitial has loaded, so return goes straight to the album with nothing shown in
        // between.
        assertTrue(tap(edit, R.id.edit_btn_return) instanceof AlbumActivity);
    }

    @Test
    public void offlineAlertShowsWithNoNetworkAtMostOnceIn15Minutes() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Activity album = tap(AppDriver.launch(), R.id.tutorial_btn_return);
        assertNull("no alert while a network is up", ShadowAlertDialog.getLatestAlertDialog());

        // The alert appears only once the default network is reported inactive, here on opening
        // the settings screen.
        shadowOf(cm).setDefaultNetworkActive(false);
        Activity setting = menu(album, R.id.album_menu_item_setting);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(context.getString(R.string.network_err_title), shadowOf(alert).getTitle().toString());
        // Clears the recorded dialogs, so the next check sees only new alerts.
        ShadowAlertDialog.reset();
        Activity info = menu(back(setting), R.id.album_menu_item_info);
        assertNull("within 15 minutes", ShadowAlertDialog.getLatestAlertDialog());

        // Sets the last alert to exactly 15 minutes ago; the window counts as passed, so the
        // billing screen shows the alert again.
        setField(Util.class, null, "mNonNetworkAlertShow", System.currentTimeMillis() - 15 * 60 * 1000L);
        menu(back(info), R.id.album_menu_item_billing);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
