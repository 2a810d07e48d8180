/*
 * Main menu screen. On creation it reads the saved language from private preferences, sets button
 * and drawer texts for Russian or Kazakh, and shows a banner ad. It then builds a navigation
 * drawer whose items open the about screen, rating, sharing or privacy, or close the screen.
 * Button clicks open one of three HTML category books with a language-specific resource string,
 * open the purchase screen, open a language picker, or clear preferences and finish. The static
 * language field is shared with other screens. changeLang must run before the drawer is built,
 * because the drawer labels are copied from the fields it fills.
 */
package com.melreno.TestOfPteKz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.melreno.TestOfPteKz.R;
import com.melreno.TestOfPteKz.activity.CategoryBook.IdpBook;
import com.melreno.TestOfPteKz.activity.CategoryBook.IsiBook;
import com.melreno.TestOfPteKz.activity.CategoryBook.PteBook;
import com.melreno.TestOfPteKz.utilities.ActivityUtilities;
import com.melreno.TestOfPteKz.utilities.AdsUtilities;
import com.melreno.TestOfPteKz.utilities.AppUtilities;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public class MenuActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds "Russian" or "Kazah". PrivacyActivity reads it directly; when a screen opens before this
     * one has run, BaseActivity sets it from the preferences.
     */
    public static String language;
    /**
     * Name of the private preferences file that holds the language choice.
     */
    public static final String APP_PREFERENCES = "mysettings"; // Используемые константы для доступа по ключу
    /**
     * Key under which the language ("Russian" or "Kazah") is stored; the exit button clears it
     * along with every other entry.
     */
    public static final String APP_PREFERENCES_NAME = "Nickname";
    private Activity activity;
    private Context context;
    SharedPreferences mSettings;
    private Button exitButton, isiButton, pteButton, LocalizationButton, shopButton, idpButton;
    private Toolbar toolbar;
    private AccountHeader header = null;
    private Drawer drawer = null;
    /**
     * Drawer labels filled by changeLang and read once when the drawer is built, so a later change
     * only shows after the activity is recreated.
     */
    private String aboutApp, ratingApp, shareApp, privacyApp, exitApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        toolbar = findViewById(R.id.toolbar);

        // Single profile shown in the drawer header; only its icon is set.
        IProfile profile = new ProfileDrawerItem().withIcon(R.drawable.ic_dev);

        // Buttons are looked up before changeLang runs, because it sets texts on exitButton,
        // LocalizationButton and shopButton.
        pteButton = findViewById(R.id.pteButton);
        pteButton.setOnClickListener(this);
        exitButton = findViewById(R.id.exitButton);
        exitButton.setOnClickListener(this);
        isiButton = findViewById(R.id.isiButton);
        isiButton.setOnClickListener(this);
        idpButton = findViewById(R.id.idpButton);
        idpButton.setOnClickListener(this);
        LocalizationButton = findViewById(R.id.localizationButton);
        LocalizationButton.setOnClickListener(this);
        shopButton = findViewById(R.id.shopButton);
        shopButton.setOnClickListener(this);

        activity = this;
        context = getApplicationContext();
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // Defaults to "Russian" when nothing is saved, for example on first launch or after the
        // exit button cleared the preferences.
        language = mSettings.getString(APP_PREFERENCES_NAME, "Russian");
        // Must precede the drawer builder below, which reads aboutApp and the other labels; if the
        // drawer were built before this call, those fields would still be null.
        changeLang();
        initLoader();
        loadData();
        //Create the drawer
        header = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withHeaderBackground(R.drawable.header_kz)
                .withOnAccountHeaderProfileImageListener(new AccountHeader.OnAccountHeaderProfileImageListener() {
                    @Override
                    public boolean onProfileImageClick(View view, IProfile profile, boolean current) {
                        // Returning false leaves profile image clicks unconsumed.
                        return false;
                    }

                    @Override
                    public boolean onProfileImageLongClick(View view, IProfile profile, boolean current) {
                        return false;
                    }
                })
                .addProfiles(profile)
                .build();

        // Each item gets a fixed identifier that the click listener below matches on;
        // withSelectable(false) keeps an item from staying highlighted after a tap.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withAccountHeader(header)
                 .addDrawerItems(
                        new PrimaryDrawerItem().withName(aboutApp).withIcon(R.drawable.ic_dev).withIdentifier(10).withSelectable(false),
                        new DividerDrawerItem(),
                        new SecondaryDrawerItem().withName(ratingApp).withIcon(R.drawable.ic_rating).withIdentifier(31).withSelectable(false),
                        new SecondaryDrawerItem().withName(shareApp).withIcon(R.drawable.ic_share).withIdentifier(32).withSelectable(false),
                        new DividerDrawerItem(),
                        new SecondaryDrawerItem().withName(privacyApp).withIcon(R.drawable.ic_privacy).withIdentifier(33).withSelectable(false),
                        new SecondaryDrawerItem().withName(exitApp).withIcon(R.drawable.ic_exit).withIdentifier(40).withSelectable(false)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Identifiers map to actions: 10 opens the about screen, 31 rates, 32
                        // shares, 33 opens privacy, 40 finishes this activity.
                        if (drawerItem != null) {
                            if(drawerItem.getIdentifier() == 10){ //about dev
                                ActivityUtilities.getInstance().invokeNewActivity(MenuActivity.this, AboutDevActivity.class, false);
                            }else if(drawerItem.getIdentifier() == 30) { //no action

                            }else if(drawerItem.getIdentifier() == 31){ //rate this app
                                AppUtilities.rateThisApp(MenuActivity.this);
                            }else if(drawerItem.getIdentifier() == 32){ //SHARE
                                AppUtilities.shareApp(MenuActivity.this);

                            }else if(drawerItem.getIdentifier() == 33){ //privacy
                                ActivityUtilities.getInstance().invokeNewActivity(MenuActivity.this, PrivacyActivity.class, false);
                            }else if (drawerItem.getIdentifier() == 40){
                                // Finishes only this activity; unlike the exit button, this item
                                // leaves the saved preferences in place.
                                MenuActivity.this.finish();
                            }
                        }
                        // Returning false reports the click as not consumed, leaving the drawer to
                        // its default handling.
                        return false;
                    }
                })
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(false)
                .withShowDrawerUntilDraggedOpened(false)
                .build();
    }
    /**
     * Only the exact, case-sensitive values "Russian" and "Kazah" match; any other value leaves
     * the button texts as the layout set them and the drawer labels unchanged.
     */
    public void changeLang() {
        if (language.compareTo("Russian") == 0) {
            exitButton.setText(R.string.exit);
            LocalizationButton.setText(R.string.language);
            // The shop label is a literal string rather than a resource.
            shopButton.setText("Магазин");

            //drawer
            aboutApp = getResources().getString(R.string.about_dev);
            ratingApp = getResources().getString(R.string.rating_app);
            shareApp = getResources().getString(R.string.share_app);
            privacyApp = getResources().getString(R.string.privacy);
            exitApp = getResources().getString(R.string.exit);


        } else if(language.compareTo("Kazah") == 0) {
            exitButton.setText(R.string.exit_kz);
            LocalizationButton.setText(R.string.language_kz);
            shopButton.setText("дүкен");

            //drawer
            aboutApp = getResources().getString(R.string.about_dev_kz);
            ratingApp = getResources().getString(R.string.rating_app_kz);
            shareApp = getResources().getString(R.string.share_app_kz);
            privacyApp = getResources().getString(R.string.privacy_kz);
            exitApp = getResources().getString(R.string.exit_kz);

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it go to the exit
        // prompt helper.
        if( drawer != null && drawer.isDrawerOpen()){
            drawer.closeDrawer();
        }else{
            AppUtilities.tapPromtToExit(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The ids are distinct, so at most one branch runs per click. Every language other than
        // "Russian" picks the _kz resource, so the book receives the Kazakh HTML string.
        if (view.getId() == R.id.pteButton) {
            if(language.compareTo("Russian") == 0) {
                ActivityUtilities.getInstance().invokeHtmlActivity(this, PteBook.class, getResources().getString(R.string.categoryfullhtml), true);
            } else {
                ActivityUtilities.getInstance().invokeHtmlActivity(this, PteBook.class, getResources().getString(R.string.categoryfullhtml_kz), true);
            }
        }
        if (view.getId() == R.id.isiButton) {
            if (language.compareTo("Russian") == 0) {
                ActivityUtilities.getInstance().invokeHtmlActivity(this, IsiBook.class, getResources().getString(R.string.isi_categoryfullhtml), true);
            } else {
                ActivityUtilities.getInstance().invokeHtmlActivity(this, IsiBook.class, getResources().getString(R.string.isi_categoryfullhtml_kz), true);
            }
        }

        if (view.getId() == R.id.shopButton) {
            ActivityUtilities.getInstance().invokeNewActivity(this, InAppBillingActivity.class, true);
        }

        if (view.getId() == R.id.idpButton) {
            if(language.compareTo("Russian") == 0) {
                ActivityUtilities.getInstance().invokeHtmlActivity(this, IdpBook.class, getResources().getString(R.string.idp_categoryfullhtml), true);
            } else {
                ActivityUtilities.getInstance().invokeHtmlActivity(this, IdpBook.class, getResources().getString(R.string.idp_categoryfullhtml_kz), true);
            }
        }

        if (view.getId() == R.id.localizationButton) {
            showChangeLanguageDialog();
        }
        if (view.getId() == R.id.exitButton) {
            // Clearing removes the saved language too, so the next onCreate starts in Russian.
            mSettings.edit().clear().apply();
            finish();
        }
    }
    private void showChangeLanguageDialog() {
        // Index 0 maps to "Russian" and index 1 to "Kazah"; the -1 below leaves no item checked
        // when the dialog opens.
        final String[] listItems = {"Русский", "Казахский"};
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("Выберите язык");
        mBuilder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    language = "Russian";
                    // recreate rebuilds the activity so that the drawer, whose labels were fixed
                    // at build time, shows the new language.
                    recreate();
                }
                if (i == 1) {
                    language = "Kazah";
                    recreate();
                }
                // The choice is written under the same key that onCreate reads, so it survives
                // restarts.
                SharedPreferences.Editor editor = mSettings.edit();
                editor.putString(APP_PREFERENCES_NAME, language);
                editor.apply();
                // Updates the button texts at once on the current instance.
                changeLang();

                dialogInterface.dismiss();
            }
        });
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }
    private void loadData(){
        // The banner is placed into the adsView container of this layout.
        showLoader();
        AdsUtilities.getInstance(context).showBannerAd(findViewById(R.id.adsView));
    }
}
