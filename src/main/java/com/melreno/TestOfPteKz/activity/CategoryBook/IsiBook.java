/*
 * Shows a page in a WebView, loaded from the intent's "url" extra, with in-page text search.
 * onCreate reads the URL through initVar before the first load, sends clicks on five buttons to
 * onClick and attaches a TextWatcher that searches on every edit. Typing or the search button
 * highlights all matches, next and previous step through them, and the start button reloads the
 * page; up and back both open MenuActivity.
 */
package com.melreno.TestOfPteKz.activity.CategoryBook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.melreno.TestOfPteKz.R;
import com.melreno.TestOfPteKz.activity.BaseActivity;
import com.melreno.TestOfPteKz.activity.MenuActivity;
import com.melreno.TestOfPteKz.utilities.ActivityUtilities;
import com.melreno.TestOfPteKz.utilities.AdsUtilities;

import java.lang.reflect.Method;

public class IsiBook extends BaseActivity implements View.OnClickListener{
	private WebView web;
	Button next, perv, search,strt;
	EditText editsearch;
	/**
	 * Reused by the start button, which reloads it with the anchor string appended.
	 */
	private String pageUrl;
	Button clr;
	Context context;
	private String language;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_isi);

		// Must run before loadUrl, since pageUrl is only set there; without a "url" extra it stays
		// null.
		initVar();
		
		// Must be non-null, because compareTo is called on it below.
		language= MenuActivity.language;
		
		web = findViewById(R.id.webView1);
		web.loadUrl(pageUrl);

		next = findViewById(R.id.next);
		next.setOnClickListener(this);
		perv = findViewById(R.id.perv);
		perv.setOnClickListener(this);

		search = findViewById(R.id.search);
		search.setOnClickListener(this);
		editsearch = findViewById(R.id.editsearch);
		strt = findViewById(R.id.start_prev);
		strt.setOnClickListener(this);
		clr = findViewById(R.id.clr);
		clr.setOnClickListener(this);
		context = getApplicationContext();
		
		// Show banner ads.
		AdsUtilities.getInstance(context).showBannerAd(findViewById(R.id.adsView));		
		
       // Any value other than "Russian" selects the Kazakh strings. BaseActivity has set
       // MenuActivity.language before this screen opens.
       if(language.compareTo("Russian")==0){
    	   strt.setText(R.string.begin_text);
    	   editsearch.setHint(R.string.input_text);
       }else{
    	   strt.setText(R.string.begin_text_kz);
    	   editsearch.setHint(R.string.input_text_kz);
    	  
       }
		
		initToolbar(true);
		enableUpButton();
		
		editsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Searches the whole field, not the changed range, so each keystroke re-highlights
				// every match of the current text.
				web.findAll(editsearch.getText().toString());
				// Hidden WebView API; failures are ignored.
				try {
					Method method = WebView.class.getMethod(
							"setFindIsUp", Boolean.TYPE);
					method.invoke(web, true);
				} catch (Throwable ignored) {
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				web.setSelected(true);
			}

		});

	}

	private void initVar() {
		final Intent intent = getIntent();

		if (intent != null) {
			pageUrl = intent.getStringExtra("url");
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up opens MenuActivity through the same call as the back key.
				ActivityUtilities.getInstance().invokeNewActivity(IsiBook.this, MenuActivity.class, true);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onBackPressed() {
		ActivityUtilities.getInstance().invokeNewActivity(IsiBook.this, MenuActivity.class, true);
	}

	@Override
	public void onClick(View v) {
		// The ids differ, so at most one of these checks matches a click.
		if (v.getId() == R.id.start_prev) {

			web.loadUrl(pageUrl + getString(R.string.anchor));

		}

		if (v.getId() == R.id.next) {
			// Steps forward through the matches of the latest findAll; false steps backward.
			web.findNext(true);
		}

		if (v.getId() == R.id.perv) {
			web.findNext(false);
		}

		if (v.getId() == R.id.clr) {
			// Emptying the field fires the TextWatcher, which runs findAll on the empty string.
			editsearch.setText(null);
		}

		// Repeats the watcher's steps so a search works without editing, then jumps to the next
		// match and hides the keyboard.
		if (v.getId() == R.id.search) {

			web.findAll(editsearch.getText().toString());

			try {
				Method m = WebView.class.getMethod(
						"setFindIsUp", Boolean.TYPE);
				m.invoke(web, true);
			}

			catch (Throwable ignored) {
			}

			web.setSelected(true);

			web.findNext(true);

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(search.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

		}

	}
}
