// Stand-in for the Play Store's billing service: owns nothing, lists the products of catalogue.properties,
// and its checkout always ends unpaid (RESULT_CANCELED).
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class BillingServiceStandIn extends IInAppBillingService.Stub {

    private final Context context;
    private final Properties catalogue = new Properties();

    public BillingServiceStandIn(Context context) {
        this.context = context;
        try (InputStream in = BillingServiceStandIn.class.getResourceAsStream("catalogue.properties")) {
            catalogue.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Returns 0 (OK) for any API version and type, where Play returns an error code for
        // unsupported ones.
        return 0;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (catalogue.getProperty(sku + ".title") == null) continue;
            try {
                details.add(new JSONObject().put("productId", sku).put("type", type)
                        .put("title", catalogue.getProperty(sku + ".title"))
                        .put("price", catalogue.getProperty(sku + ".price"))
                        .put("description", catalogue.getProperty(sku + ".description")).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent checkout = new Intent(context, Checkout.class).putExtra("sku", sku);
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, checkout,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return reply;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        // The continuation token is ignored and only the item list is sent, whereas Play also
        // returns the purchase data and signature lists.
        reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        return reply;
    }

    /** The stand-in checkout screen: the purchase is never paid (response 1, user canceled). */
    public static class Checkout extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
            finish();
        }
    }
}
