package com.melreno.TestOfPteKz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.melreno.TestOfPteKz.R;

/**
 * About the developer, in the language chosen in MenuActivity. Back and Up return to the menu
 * under it.
 */
public class AboutDevActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_dev);
        initToolbar(true);
        enableUpButton();
        TextView text = findViewById(R.id.about_text);
        if (MenuActivity.language.compareTo("Russian") == 0) {
            text.setText(R.string.about_text);
        } else {
            text.setText(R.string.about_text_kz);
        }
    }
}
