package com.melreno.TestOfPteKz.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melreno.TestOfPteKz.R;

/**
 * Common base of the app's screens: the stored language, the toolbar of the layout (id toolbar) as
 * the action bar, its Up button doing what Back does, and the loader (id loader).
 */
public class BaseActivity extends AppCompatActivity {
    private View loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen restored after the process was killed opens before MenuActivity sets the language.
        if (MenuActivity.language == null) {
            MenuActivity.language = getSharedPreferences(MenuActivity.APP_PREFERENCES, MODE_PRIVATE)
                    .getString(MenuActivity.APP_PREFERENCES_NAME, "Russian");
        }
    }

    public void initToolbar(boolean isTitleEnabled) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(isTitleEnabled);
    }

    public void enableUpButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initLoader() {
        loader = findViewById(R.id.loader);
    }

    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }
}
