/*
 * Robolectric tests of the three book screens reached from the menu: each loads its own HTML page
 * from assets, picked by the stored language, and that page holds the anchor its begin button
 * jumps to. Search clicks are checked through the find calls captured by FindRecordingWebView,
 * registered in the class's config. Back and the toolbar's Up are checked to start the menu.
 * Screens are built through MenuActivityTest's helpers, so the menu's click, the intent it sends
 * and the book it creates run as the app runs them.
 */
package com.melreno.TestOfPteKz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.melreno.TestOfPteKz.activity.CategoryBook.IdpBook;
import com.melreno.TestOfPteKz.activity.CategoryBook.IsiBook;
import com.melreno.TestOfPteKz.activity.CategoryBook.PteBook;
import com.melreno.TestOfPteKz.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookTest.FindRecordingWebView.class)
public class BookTest {
    /** Robolectric's WebView finds nothing: this one records the find calls. */
    @Implements(WebView.class)
    public static class FindRecordingWebView extends ShadowWebView {
        /**
         * Each entry names the call and its argument, such as "findAll поезд" or "findNext true",
         * so one list checks order and arguments together.
         */
        final List<String> finds = new ArrayList<>();

        @Implementation
        protected void findAll(String find) {
            finds.add("findAll " + find);
        }

        @Implementation
        protected void findNext(boolean forward) {
            finds.add("findNext " + forward);
        }
    }

    /**
     * Clicks a menu button, checks that the menu finishes itself, then creates the book from the
     * intent the menu sent.
     */
    private static Activity openBook(int button, Class<? extends Activity> book) {
        MenuActivity menu = MenuActivityTest.startMenu();
        menu.findViewById(button).performClick();
        assertTrue(menu.isFinishing());
        return MenuActivityTest.opened(menu, book);
    }

    private static String loadedPage(Activity book) throws Exception {
        String url = shadowOf((WebView) book.findViewById(R.id.webView1)).getLastLoadedUrl();
        try (InputStream page = book.getAssets().open(url.replace("file:///android_asset/", ""))) {
            // The anchor string's first character is dropped and the rest looked for as an id
            // attribute, so the begin button's target exists in that page.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8)
                    .contains("id=\"" + book.getString(R.string.anchor).substring(1) + "\""));
        }
        return url;
    }

    @Test
    public void eachButtonOpensItsBookInTheStoredLanguage() throws Exception {
        assertEquals("file:///android_asset/html/pte.html", loadedPage(openBook(R.id.pteButton, PteBook.class)));
        assertEquals("file:///android_asset/html/isi.html", loadedPage(openBook(R.id.isiButton, IsiBook.class)));
        Activity idp = openBook(R.id.idpButton, IdpBook.class);
        assertEquals("file:///android_asset/html/idp.html", loadedPage(idp));
        // The IDP book is also checked for a requested banner.
        assertTrue(((AdView) idp.findViewById(R.id.adsView)).isLoading());

        // The next menu started reads this stored value, so every book after it must switch to its
        // _kz page.
        MenuActivityTest.storeLanguage("Kazah");
        assertEquals("file:///android_asset/html/pte_kz.html", loadedPage(openBook(R.id.pteButton, PteBook.class)));
        assertEquals("file:///android_asset/html/isi_kz.html", loadedPage(openBook(R.id.isiButton, IsiBook.class)));
        idp = openBook(R.id.idpButton, IdpBook.class);
        assertEquals("file:///android_asset/html/idp_kz.html", loadedPage(idp));
        // The Kazakh begin label and search hint show the book's own texts follow the language
        // too.
        assertEquals("Басына", ((Button) idp.findViewById(R.id.start_prev)).getText().toString());
        assertEquals("Мәтіннен іздеу", ((EditText) idp.findViewById(R.id.editsearch)).getHint().toString());
    }

    @Test
    public void searchReachesTheWebView() {
        Activity book = openBook(R.id.pteButton, PteBook.class);
        WebView web = book.findViewById(R.id.webView1);
        List<String> finds = ((FindRecordingWebView) shadowOf(web)).finds;
        EditText field = book.findViewById(R.id.editsearch);

        // The keyboard is shown first so the search click can be seen to hide it.
        InputMethodManager keyboard = book.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(field, 0);
        field.setText("поезд");
        book.findViewById(R.id.search).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        book.findViewById(R.id.next).performClick();
        book.findViewById(R.id.perv).performClick();
        book.findViewById(R.id.clr).performClick();
        // The whole sequence is compared at once, so an extra, missing or reordered find call
        // fails; the last entry is a find for the empty string, and the field is checked empty
        // after it.
        assertEquals(List.of("findAll поезд", "findAll поезд", "findNext true", "findNext true", "findNext false", "findAll "), finds);
        assertEquals("", field.getText().toString());

        book.findViewById(R.id.start_prev).performClick();
        // The begin button reloads the same page with the #begin fragment.
        assertEquals("file:///android_asset/html/pte.html#begin", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backAndUpOpenTheMenu() {
        Activity book = openBook(R.id.isiButton, IsiBook.class);
        // Back must start the menu and finish the book; the IDP check below goes through the
        // toolbar's home item.
        book.onBackPressed();
        MenuActivityTest.assertOpensMenu(book);
        assertTrue(book.isFinishing());

        book = openBook(R.id.idpButton, IdpBook.class);
        shadowOf(book).clickMenuItem(android.R.id.home);
        MenuActivityTest.assertOpensMenu(book);
    }
}
