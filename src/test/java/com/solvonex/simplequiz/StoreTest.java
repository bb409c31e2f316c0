/*
 * Robolectric tests of the store screen, with BillingServiceStandIn answering the billing bind
 * intent. They cover the catalogue when nothing is owned, a checkout that ends unpaid, paid
 * purchases that set unlock flags in the default shared preferences, and the dialog shown when
 * offline. start() has to register the binding before the store is built. pay() completes a
 * purchase by handing a paid result straight to onActivityResult.
 */
package com.solvonex.simplequiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private store start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Registering the service first means the store's bindService call for this intent
        // connects to BillingServiceStandIn.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "BillingService"), new BillingServiceStandIn(app));
        store s = Robolectric.buildActivity(store.class).setup().get();
        // The looper is idled so the service connection, and whatever the store does on
        // connecting, has run before the tests read the screen.
        shadowOf(getMainLooper()).idle();
        return s;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Clicks a purchase button and answers the store's buy request as paid (test only). */
    private static int pay(store s, int button) {
        s.findViewById(button).performClick();
        // The buy request goes out as an intent sender, and its request code differs per button
        // (1002 and 1006 in the tests below).
        int request = shadowOf(s).getLastIntentSenderRequest().requestCode;
        // RESULT_OK with RESPONSE_CODE 0 counts as paid, as the flags asserted after pay() show;
        // the checkout screen itself is never run here.
        shadowOf(s).callOnActivityResult(request, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
        return request;
    }

    @Test
    public void listsCatalogueWithNothingOwned() {
        store s = start();
        assertEquals("Widebody Category ", text(s, R.id.items_text_title4));
        assertEquals("$0.99", text(s, R.id.purchase_button4));
        assertEquals("Unlocks the Widebody category with 50 new images.", text(s, R.id.items_text_description4));
        for (int id : new int[] {R.id.items_text_title2, R.id.items_text_title3, R.id.items_text_title5}) {
            // Each other title has to be filled in and must not contain the "(Name that plane
            // quiz!)" text.
            assertFalse(text(s, id).isEmpty() || text(s, id).contains("(Name that plane quiz!)"));
        }
        TextView purchases = (TextView) s.findViewById(R.id.purchases_text);
        assertEquals("No Purchases", purchases.getText().toString());
        assertEquals(s.getResources().getColor(R.color.AndroidRed), purchases.getCurrentTextColor());
    }

    @Test
    public void unpaidCheckoutChangesNothing() {
        store s = start();
        s.findViewById(R.id.purchase_button2).performClick();
        ShadowActivity.IntentSenderRequest request = shadowOf(s).getLastIntentSenderRequest();
        // Recovers the intent wrapped in the pending intent, so the checkout activity can be run
        // and its own result handed back.
        Intent checkoutIntent = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        Activity checkout = Robolectric.buildActivity(BillingServiceStandIn.Checkout.class, checkoutIntent).create().get();
        // The checkout's own result, not a paid one, goes back to the store; afterwards no flag is
        // set and no thanks dialog appears.
        shadowOf(s).callOnActivityResult(request.requestCode, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());

        assertFalse(prefs().getBoolean("IMAGES_2", false));
        assertFalse(prefs().getBoolean("REMOVE_ADS", false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void paidPurchasesSetUnlockFlags() {
        store s = start();
        // Button 2 is request 1002, and one purchase sets three flags at once.
        assertEquals(1002, pay(s, R.id.purchase_button2));
        assertTrue(prefs().getBoolean("IMAGES_2", false));
        assertTrue(prefs().getBoolean("REMOVE_ADS", false));
        assertTrue(prefs().getBoolean("NAV_DRAWER_PREMIUM", false));
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(thanks.isShowing());
        assertEquals("Thanks for your purchase!", shadowOf(thanks).getTitle().toString());

        // Buying through button 4 (request 1006) sets the widebody flag, which the first purchase
        // left false.
        assertFalse(prefs().getBoolean("WIDEBODY_CATEGORY_UNLOCKED", false));
        assertEquals(1006, pay(s, R.id.purchase_button4));
        assertTrue(prefs().getBoolean("WIDEBODY_CATEGORY_UNLOCKED", false));
    }

    @Test
    public void offlinePurchaseButtonShowsConnectionDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the store treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        store s = start();
        s.findViewById(R.id.purchase_button3).performClick();
        assertEquals("Internet Connection Error",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // No buy request was launched.
        assertNull(shadowOf(s).getLastIntentSenderRequest());
    }
}
