/*
 * Connects to the Play Store's billing service (API version 3) and turns its Bundle replies into
 * IabResult, Inventory and listener calls. startSetup must run first: it binds the service, and
 * the connection callback stores mService and reports whether in-app items are supported.
 * queryInventoryAsync and launchPurchaseFlow both need that stored mService; without it they
 * report response -1008. launchPurchaseFlow refuses to start while mAsyncInProgress is set, a flag
 * that it and queryInventoryAsync set and that only flagEndAsync clears.
 */
package com.solvonex.simplequiz;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play Store's in-app billing service (API version 3) for the store screen.
 */
public class IabHelper {
    static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * Application context, taken in the constructor so the helper keeps no reference to the
     * Activity that created it.
     */
    Context mContext;
    String mSignatureBase64;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; both billing entry
     * points check it before calling the service.
     */
    IInAppBillingService mService;
    ServiceConnection mServiceConn;
    /**
     * Busy flag read only by launchPurchaseFlow; a started purchase keeps it set until the caller
     * ends the flow with flagEndAsync.
     */
    boolean mAsyncInProgress = false;
    /**
     * Handler on the main looper, so queued inventory queries and their listener calls run on the
     * main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    /**
     * Reports the outcome to listener either at once, when bindService refuses, or later from
     * onServiceConnected on the main thread.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface gives null for a null binder; that case is reported with the same
                // response 3 as a refused bind.
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
                    return;
                }
                try {
                    // The service's own response code is passed through, so only 0 makes the
                    // IabResult a success and any other value reaches the caller unchanged.
                    int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    listener.onIabSetupFinished(new IabResult(response,
                            response == 0 ? "Setup successful." : "Billing v3 not supported."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(-1001, "RemoteException while setting up in-app billing."));
                }
            }
        };

        // The intent is limited to the Play Store package, so only that app's billing service can
        // be bound.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    /**
     * Runs queryInventory later on the main looper and hands listener the result together with the
     * Inventory, which is empty or only partly filled when a step fails.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        mAsyncInProgress = true;
        mHandler.post(new Runnable() {
            public void run() {
                Inventory inv = new Inventory();
                IabResult result;
                try {
                    // RemoteException and JSONException become results -1001 and -1002, so the
                    // listener is still called on those failures.
                    result = queryInventory(inv, querySkuDetails, moreSkus);
                } catch (RemoteException e) {
                    result = new IabResult(-1001, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(-1002, "Error parsing JSON response while refreshing inventory.");
                }
                listener.onQueryInventoryFinished(result, inv);
            }
        });
    }

    /**
     * Fills inv in two steps, owned SKUs first and then, on request, listings; it returns at the
     * first nonzero response, keeping what earlier steps added.
     */
    IabResult queryInventory(Inventory inv, boolean querySkuDetails, List<String> moreSkus)
            throws RemoteException, JSONException {
        if (mService == null) {
            return new IabResult(-1008, "Billing service is not connected.");
        }
        Bundle owned = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
        int response = owned.getInt("RESPONSE_CODE");
        if (response != 0) {
            return new IabResult(response, "Error refreshing inventory (querying owned items).");
        }
        // Owned SKUs are appended, so reusing one Inventory across queries would repeat entries;
        // queryInventoryAsync gives each query a new one.
        inv.mOwnedSkus.addAll(owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));

        // A null or empty moreSkus skips the listing query and returns success with owned SKUs
        // alone.
        if (querySkuDetails && moreSkus != null && !moreSkus.isEmpty()) {
            Bundle query = new Bundle();
            query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(moreSkus));
            Bundle details = mService.getSkuDetails(3, mContext.getPackageName(), ITEM_TYPE_INAPP, query);
            response = details.getInt("RESPONSE_CODE");
            if (response != 0) {
                return new IabResult(response, "Error refreshing inventory (querying prices of items).");
            }
            // Each listing is keyed by its productId; a repeated productId keeps the later entry.
            for (String json : details.getStringArrayList("DETAILS_LIST")) {
                SkuDetails d = new SkuDetails(json);
                inv.mSkuMap.put(d.mSku, d);
            }
        }
        return new IabResult(0, "Inventory refresh successful.");
    }

    /**
     * On success the purchase result goes to act's onActivityResult with requestCode, not to
     * listener; listener is called here only on failure, with a null Purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (mAsyncInProgress || mService == null) {
            listener.onIabPurchaseFinished(new IabResult(-1008, "Billing service is busy or not connected."), null);
            return;
        }
        // Set before the service call; each failure path below clears it before calling listener
        // so a retry can start.
        mAsyncInProgress = true;
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != 0) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // An empty fill-in Intent and zero flags launch the PendingIntent's purchase screen
            // unchanged.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(-1004, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(-1001, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Must be called once the purchase result has been handled, or launchPurchaseFlow keeps
     * answering busy.
     */
    public void flagEndAsync() {
        mAsyncInProgress = false;
    }
}
