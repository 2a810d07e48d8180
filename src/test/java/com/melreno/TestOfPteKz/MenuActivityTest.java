/*
 * Robolectric tests of the menu screen and what it reaches: its texts in the stored language, the
 * language picker, the drawer's about, rate, share, privacy and exit items, the stepwise Back, and
 * the shop. The language is set by writing the preferences file and key the app reads, before a
 * menu is started. Drawer items are clicked by position among all children of the drawer list,
 * which need not match their index in drawerNames. Screens a menu opens are built from the very
 * intent it sent, and the static helpers here also serve BookTest.
 */
package com.melreno.TestOfPteKz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.melreno.TestOfPteKz.activity.AboutDevActivity;
import com.melreno.TestOfPteKz.activity.InAppBillingActivity;
import com.melreno.TestOfPteKz.activity.MenuActivity;
import com.melreno.TestOfPteKz.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * commit writes at once, so the value is in place before the next activity reads it.
     */
    static void storeLanguage(String language) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE)
                .edit().putString("Nickname", language).commit();
    }

    /**
     * setup runs the activity through create, start and resume and makes it visible, so clicks
     * work straight after.
     */
    static MenuActivity startMenu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /**
     * The drawer list is found by the drawer library's own view id, not the app's R.
     */
    private static ViewGroup drawerList(MenuActivity menu) {
        return menu.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
    }

    private static List<String> drawerNames(MenuActivity menu) {
        List<String> names = new ArrayList<>();
        // Children without a name view are skipped, so the list holds only labelled items.
        for (int i = 0; i < drawerList(menu).getChildCount(); i++) {
            TextView name = drawerList(menu).getChildAt(i).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static void clickDrawerItem(MenuActivity menu, int position) {
        // A position past the last child gives null, and the click then fails with a
        // NullPointerException.
        View item = drawerList(menu).getChildAt(position);
        item.performClick();
    }

    private static String text(MenuActivity menu, int id) {
        return ((Button) menu.findViewById(id)).getText().toString();
    }

    /** The screen that activity started last, created as Android would. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from that intent hands its extras, such as "url", to the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void assertOpensMenu(Activity from) {
        assertEquals(MenuActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startsInTheStoredLanguage() {
        MenuActivity menu = startMenu();
        assertEquals(Arrays.asList("Выход", "Язык", "Магазин"),
                Arrays.asList(text(menu, R.id.exitButton), text(menu, R.id.localizationButton), text(menu, R.id.shopButton)));
        assertEquals(Arrays.asList("О разработчике", "Оценить приложение", "Поделиться", "Политика конфиденциальности", "Выход"),
                drawerNames(menu));
        // The menu turns its loader on while starting.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.loader).getVisibility());
        assertTrue(((AdView) menu.findViewById(R.id.adsView)).isLoading());

        // A second menu started after storing Kazakh must show the Kazakh texts.
        storeLanguage("Kazah");
        menu = startMenu();
        assertEquals(Arrays.asList("Шығу", "Тіл", "дүкен"),
                Arrays.asList(text(menu, R.id.exitButton), text(menu, R.id.localizationButton), text(menu, R.id.shopButton)));
        assertEquals(Arrays.asList("Әзірлеуші туралы", "Қосымшаны бағалау", "Бөлісу", "Құпиялылық саясаты", "Шығу"),
                drawerNames(menu));
    }

    @Test
    public void pickingKazakhStoresItAndRecreatesTheMenuInKazakh() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        controller.get().findViewById(R.id.localizationButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is the language picker opened by the click; item 1 is Kazakh.
        shadowOf(dialog).clickOnItem(1);
        // Runs the main looper's pending tasks so the choice is saved and the menu redrawn before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Kazah", RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE)
                .getString("Nickname", null));
        // The same controller's menu now shows Kazakh, and a new menu does too, so the choice
        // outlives the screen.
        assertEquals("Шығу", text(controller.get(), R.id.exitButton));
        assertEquals("Тіл", text(startMenu(), R.id.localizationButton));
    }

    @Test
    public void aboutShowsTheTextOfTheLanguage() {
        storeLanguage("Kazah");
        MenuActivity menu = startMenu();
        // Position 1 is the about item.
        clickDrawerItem(menu, 1);
        AboutDevActivity about = opened(menu, AboutDevActivity.class);
        assertEquals(menu.getString(R.string.about_text_kz), ((TextView) about.findViewById(R.id.about_text)).getText().toString());
        shadowOf(about).clickMenuItem(android.R.id.home);
        // Up goes through BaseActivity to onBackPressed, which finishes the about screen.
        assertTrue(about.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOrTheWebPageWithoutAStore() {
        MenuActivity menu = startMenu();
        clickDrawerItem(menu, 3);
        // With intent checks off, the market: intent is recorded as started even though nothing
        // handles it.
        assertEquals("market://details?id=com.melreno.TestOfPteKz", shadowOf(menu).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.melreno.TestOfPteKz";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        // Registers a browser for the web address only; with checkActivities on, the market:
        // intent then throws ActivityNotFoundException and the fallback runs.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickDrawerItem(menu, 3);
        assertEquals(web, shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheLinkThroughAChooser() {
        MenuActivity menu = startMenu();
        clickDrawerItem(menu, 4);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT; only the text's end is checked, as
        // its start is the language's share string.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.melreno.TestOfPteKz"));
    }

    @Test
    public void privacyLoadsThePageOfTheLanguageAndItsButtonOpensTheMenu() {
        storeLanguage("Kazah");
        MenuActivity menu = startMenu();
        // Position 6 is the privacy item.
        clickDrawerItem(menu, 6);
        PrivacyActivity privacy = opened(menu, PrivacyActivity.class);
        assertEquals("file:///android_asset/html/Privacy_source_kz.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView1)).getLastLoadedUrl());
        privacy.findViewById(R.id.start_prev).performClick();
        assertOpensMenu(privacy);
        // Restored on its own after the process was killed: the menu has not run.
        MenuActivity.language = null;
        // Built with no intent and no menu, it has to read the stored language itself, as
        // BaseActivity does when the static value is null.
        privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("file:///android_asset/html/Privacy_source_kz.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void exitItemAndExitButtonCloseTheMenu() {
        MenuActivity menu = startMenu();
        // Position 7 is the exit item.
        clickDrawerItem(menu, 7);
        assertTrue(menu.isFinishing());
        menu = startMenu();
        menu.findViewById(R.id.exitButton).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenAsksThenExits() {
        MenuActivity menu = startMenu();
        DrawerLayout layout = menu.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_layout);
        View slider = menu.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_slider_layout);
        // Opened without animation; idling lets the drawer settle open before Back.
        layout.openDrawer(slider, false);
        shadowOf(Looper.getMainLooper()).idle();

        menu.onBackPressed();
        // The drawer slides shut in computeScroll, which nothing draws here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout.isDrawerOpen(slider));
        // The first Back only closed the drawer: no toast, and the menu still runs.
        assertEquals(null, ShadowToast.getLatestToast());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        // The second Back shows the tap-again prompt from AppUtilities.
        assertEquals(menu.getString(R.string.tap_again), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        // The third Back comes with no time passed, inside the two-second window, so the menu
        // finishes.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void shopAnswersUnpaidAndBackLeadsToTheMenu() {
        MenuActivity menu = startMenu();
        menu.findViewById(R.id.shopButton).performClick();
        assertTrue(menu.isFinishing());
        InAppBillingActivity shop = opened(menu, InAppBillingActivity.class);
        // The billing client shown calls the listener at once with BILLING_UNAVAILABLE, so the
        // unpaid text is there right after the click.
        shop.findViewById(R.id.buy).performClick();
        assertEquals("Покупка не оплачена", ((TextView) shop.findViewById(R.id.answer)).getText().toString());
        // Calling the listener by hand with OK and an empty list covers the paid branch.
        shop.onPurchasesUpdated(BillingClient.BillingResponse.OK, List.of());
        assertEquals("Покупка оплачена", ((TextView) shop.findViewById(R.id.answer)).getText().toString());
        shop.onBackPressed();
        assertOpensMenu(shop);
        assertTrue(shop.isFinishing());
    }
}
