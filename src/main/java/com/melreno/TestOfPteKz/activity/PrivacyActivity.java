/*
 * Shows the privacy text from a bundled HTML asset in a WebView, picking the Russian or Kazakh
 * file from the static language held by MenuActivity. The language is copied once at creation, so
 * it reflects whatever was chosen before this screen opened. The up arrow, the back key and the
 * menu button all lead back to MenuActivity: the first two pass the flag true, the button passes
 * false.
 */
package com.melreno.TestOfPteKz.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.melreno.TestOfPteKz.R;
import com.melreno.TestOfPteKz.utilities.ActivityUtilities;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    private WebView web;
    Button menu;
    private String language;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Copied from MenuActivity's static field; any value other than "Russian" selects the
        // Kazakh file and the Kazakh button label.
        language = MenuActivity.language;
        web=findViewById(R.id.webView1);
        if(language.compareTo("Russian") == 0) {
            web.loadUrl("file:///android_asset/html/Privacy_source.html");
        } else {
            web.loadUrl("file:///android_asset/html/Privacy_source_kz.html");
        }
        menu = findViewById(R.id.start_prev);
        menu.setOnClickListener(this);
        initToolbar(true);
        enableUpButton();
        if(language.compareTo("Russian") == 0) {
            menu.setText(R.string.menu);
        }else{
            menu.setText(R.string.menu_kz);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the toolbar's up arrow.
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(this,MenuActivity.class,true);
                return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back does not simply finish; it opens MenuActivity the same way the up arrow does.
        ActivityUtilities.getInstance().invokeNewActivity(this,MenuActivity.class,true);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.start_prev) {
            ActivityUtilities.getInstance().invokeNewActivity(this,MenuActivity.class,false);
        }
    }
}
