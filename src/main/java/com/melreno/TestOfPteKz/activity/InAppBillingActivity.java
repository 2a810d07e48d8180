/*
 * Shows the shop screen with its product and buy texts in Russian or Kazakh, and reports the
 * billing service's answer to a purchase attempt. onCreate builds the billing client with this
 * activity as its purchase listener. A tap on the buy button starts the purchase flow for the one
 * product, and the answer comes back through onPurchasesUpdated, which writes paid or unpaid into
 * the answer view.
 */
package com.melreno.TestOfPteKz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.melreno.TestOfPteKz.R;
import com.melreno.TestOfPteKz.utilities.ActivityUtilities;

import java.util.List;

/**
 * The shop: offers the one product through the billing service and shows its answer, in the
 * language chosen in MenuActivity.
 */
public class InAppBillingActivity extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {
    private static final String PRODUCT_ID = "remove_ads";
    private BillingClient billingClient;
    private TextView answer;
    private boolean russian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_billing);
        initToolbar(true);
        enableUpButton();
        // Worked out once so every later text choice uses the same language; any value other than
        // "Russian" picks the Kazakh strings.
        russian = MenuActivity.language.compareTo("Russian") == 0;
        ((TextView) findViewById(R.id.product)).setText(russian ? R.string.shop_product : R.string.shop_product_kz);
        Button buy = findViewById(R.id.buy);
        buy.setText(russian ? R.string.buy : R.string.buy_kz);
        buy.setOnClickListener(this);
        answer = findViewById(R.id.answer);
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
    }

    @Override
    public void onClick(View view) {
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku(PRODUCT_ID).build());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Only OK counts as paid, and the purchase list is never read, so a null list does no
        // harm.
        if (responseCode == BillingClient.BillingResponse.OK) {
            answer.setText(russian ? R.string.paid : R.string.paid_kz);
        } else {
            answer.setText(russian ? R.string.unpaid : R.string.unpaid_kz);
        }
    }

    @Override
    public void onBackPressed() {
        // Starts a new MenuActivity and finishes this screen; since BaseActivity routes Up to
        // onBackPressed, Up lands there too.
        ActivityUtilities.getInstance().invokeNewActivity(this, MenuActivity.class, true);
    }
}
