/*
 * Runs a store screen for four in-app products: a premium "images" bundle and three quiz
 * categories. onCreate binds to the Play billing service, starts an IabHelper setup whose callback
 * queries the inventory and fills in titles, prices and unlock state, and gives each purchase
 * button a click handler. A click asks the bound service for a buy intent and starts it with a
 * request code, and onActivityResult routes on that code. The result handler writes unlock flags
 * to the default SharedPreferences, updates Play Games achievements when the games client is
 * connected, and shows a dialog that leads back to MainActivity. mService is filled in
 * asynchronously by the service connection, so the buttons check it for null before each purchase.
 */
package com.solvonex.simplequiz;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Store activity: the layout views, the games client, the billing helper and the bound billing
 * service are all set up in onCreate, and the object lives until onDestroy.
 */
public class store extends ActionBarActivity {

    /**
     * Default shared preferences, read in onCreate for sign-in and unlock state and written
     * through edit2.
     */
    SharedPreferences sp;
    /**
     * One editor shared by every branch of onActivityResult; it is created in onCreate, so the
     * result handler depends on onCreate having run first.
     */
    SharedPreferences.Editor edit2;
    ActionBar bar;
    Bundle bundle;
    boolean refresh_main = false;
    ServiceConnection connection;
    FirebaseAnalytics mFirebaseAnalytics;
    Context mContext;
    /**
     * Bound billing service proxy, set and cleared by mServiceConn's callbacks; the click handlers
     * read it and do nothing but log while it is still null.
     */
    IInAppBillingService mService;
    /**
     * Helper used for the inventory query and for the fallback purchase flow when getBuyIntent
     * throws RemoteException.
     */
    IabHelper mHelper;
    /**
     * Stays null until IabHelper setup succeeds, because it is only assigned inside the setup
     * callback's success branch.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    /**
     * Play Games and Plus client, used to grant achievements after a purchase; it is connected in
     * onCreate only for a user who signed in before.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Owned SKU list from the last successful inventory query; it is null until that query
     * returns.
     */
    List<String> purchased;
    Toolbar toolbar;

    Intent serviceIntent;

    Boolean isConnected;

    //unlock flags for categories whose achievements the user has already earned
    Boolean widebody_achievement_unlocked;
    /**
     * All three flags are read once in onCreate. onActivityResult writes preference keys but does
     * not update these fields, so the open screen keeps the values loaded at start.
     */
    Boolean narrow_regional_achievement_unlocked;
    Boolean airbus_boeing_unlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.store);

        sp = PreferenceManager.getDefaultSharedPreferences(this);

        //Obtain the shared Tracker instance.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // Builds a tracker from the XML config and reports this activity as started, so analytics
        // counts the screen view.
        analytics.newTracker(R.xml.app_tracker);
        analytics.reportActivityStart(this);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        toolbar = (Toolbar) findViewById(R.id.my_toolbar3);
        // The toolbar becomes the action bar, which makes getSupportActionBar non-null on the next
        // line; it then shows the up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //encoded publickey
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // Builds the client with the Plus and Games APIs and their scopes but does not connect it;
        // connecting happens only on the condition below.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();

        // Defaults to false, so a user with no stored sign-in never triggers a connect, and the
        // achievement branches in onActivityResult fall back to the offline flags.
        boolean previously_logged_in = sp.getBoolean("PREVIOUSLY_SIGNED_IN", false);

        if (previously_logged_in == true && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }

        // getActiveNetworkInfo returns null when there is no active network, and the null check
        // turns that case into false instead of an exception.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        Log.d("PRICE", "" + isConnected);

        // Service connection for the billing service: mService becomes usable once Play binds, and
        // is set back to null if the service drops.
        ServiceConnection mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
            }
        };

        // The intent is tied to the Play Store package so it is explicit; newer Android versions
        // reject bindService with an implicit service intent.
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Binding is asynchronous: mService stays null until onServiceConnected runs, so an early
        // button press only logs.
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        mContext = this;
        // Builds a second intent whose action is the result of Base64.decode; if decoding throws,
        // the exception is ignored and serviceIntent keeps the BIND intent from above, which is
        // then bound again with the same mServiceConn.
        try {
            serviceIntent = new Intent(new String(Base64.decode(base64EncodedPublicKey)));
        } catch (Base64DecoderException ignore) {}
        serviceIntent.setPackage("com.android.vending");
        mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        //Start IAB
        final TextView itemsTitle2 = (TextView) findViewById(R.id.items_text_title2);
        final TextView purchases = (TextView) findViewById(R.id.purchases_text);
        final TextView itemsDescription2 = (TextView) findViewById(R.id.items_text_description2);
        final Button purchaseButton2 = (Button) findViewById(R.id.purchase_button2);
        final TextView itemsTitle3 = (TextView) findViewById(R.id.items_text_title3);
        final TextView itemsDescription3 = (TextView) findViewById(R.id.items_text_description3);
        final Button purchaseButton3 = (Button) findViewById(R.id.purchase_button3);
        final TextView itemsTitle4 = (TextView) findViewById(R.id.items_text_title4);
        final TextView itemsDescription4 = (TextView) findViewById(R.id.items_text_description4);
        final Button purchaseButton4 = (Button) findViewById(R.id.purchase_button4);
        final TextView itemsTitle5 = (TextView) findViewById(R.id.items_text_title5);
        final TextView itemsDescription5 = (TextView) findViewById(R.id.items_text_description5);
        final Button purchaseButton5 = (Button) findViewById(R.id.purchase_button5);
        // Creates the editor that every onActivityResult branch writes to and commits.
        edit2 = sp.edit();

        //load in shared preferences to get info about which achievements have been achieved, no need to make user unlock
        widebody_achievement_unlocked = sp.getBoolean("WIDEBODY_ACH_UNLOCKED", false);
        narrow_regional_achievement_unlocked = sp.getBoolean("NARROW_REGIONAL_ACH_UNLOCKED", false);
        airbus_boeing_unlocked = sp.getBoolean("AIRBUS_BOEING_ACH_UNLOCKED", false);

        // Logging connection kept in a field so that onDestroy can pass it to unbindService.
        connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
                Log.d("PRICE", "mService disconnected");
            }
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                Log.d("PRICE", "mService connected");

                // asInterface on the binder from a live connection normally gives a proxy, so this
                // log only fires if the conversion returns null.
                if (mService == null) {
                    Log.d("PRICE", "mService is null");
                }
            }
        };

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // On failure the callback ends here: no inventory is queried, the views keep their
                // layout text and mPurchaseFinishedListener stays null.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d("PRICE", "Problem setting up In-app Billing: " + result);
                } else {

                    // These four SKU strings are the same ones the purchase buttons and the
                    // inventory checks below use, so a rename has to change every occurrence.
                    List<String> additionalSkuList = new ArrayList<String>();
                    additionalSkuList.add("images");
                    additionalSkuList.add("airbus_or_boeing_category");
                    additionalSkuList.add("widebody_category");
                    additionalSkuList.add("regional_narrowbody_category");
                    IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            // On a failed query the views keep their layout text and flagEndAsync
                            // is not called from this listener.
                            if (!result.isFailure()) {

                                Log.d("PRICE", "Owned Skus" + inventory.getAllOwnedSkus());

                                // Show titles, prices and descriptions of the store items
                                try {
                                    // Removes the literal parenthesised app name from each product
                                    // title, so a title such as "Widebody (Name that plane quiz!)"
                                    // is shown as "Widebody ".
                                    itemsTitle2.setText(inventory.getSkuDetails("images").getTitle().replace("(Name that plane quiz!)", ""));
                                    purchaseButton2.setText(inventory.getSkuDetails("images").getPrice());
                                    // The bundle row shows as unlocked only when all three
                                    // category flags are true; with two of three true, its
                                    // description and button stay.
                                    if(airbus_boeing_unlocked && widebody_achievement_unlocked && narrow_regional_achievement_unlocked) {
                                        itemsDescription2.setText("Unlocked");
                                        purchaseButton2.setVisibility(View.GONE);
                                    } else {
                                        itemsDescription2.setText(inventory.getSkuDetails("images").getDescription());
                                    }

                                    // A category unlocked through its achievement shows
                                    // "Unlocked!" but still gets its price on the button; hiding
                                    // that button is done by the preference checks after setup.
                                    if(!airbus_boeing_unlocked) {
                                        itemsDescription3.setText(inventory.getSkuDetails("airbus_or_boeing_category").getDescription());
                                    } else {
                                        itemsDescription3.setText("Unlocked!");
                                    }
                                    purchaseButton3.setText(inventory.getSkuDetails("airbus_or_boeing_category").getPrice());
                                    itemsTitle3.setText(inventory.getSkuDetails("airbus_or_boeing_category").getTitle().replace("(Name that plane quiz!)", ""));

                                    if(!widebody_achievement_unlocked) {
                                        itemsDescription4.setText(inventory.getSkuDetails("widebody_category").getDescription());
                                    } else {
                                        itemsDescription4.setText("Unlocked!");
                                    }
                                    purchaseButton4.setText(inventory.getSkuDetails("widebody_category").getPrice());
                                    itemsTitle4.setText(inventory.getSkuDetails("widebody_category").getTitle().replace("(Name that plane quiz!)", ""));

                                    if(!narrow_regional_achievement_unlocked) {
                                        itemsDescription5.setText(inventory.getSkuDetails("regional_narrowbody_category").getDescription());
                                    } else {
                                        itemsDescription5.setText("Unlocked!");
                                    }

                                    purchaseButton5.setText(inventory.getSkuDetails("regional_narrowbody_category").getPrice());
                                    itemsTitle5.setText(inventory.getSkuDetails("regional_narrowbody_category").getTitle().replace("(Name that plane quiz!)", ""));
                                } catch(NullPointerException e) {
                                    Log.d("PRICE", "NPE happened" + e);
                                }

                                try {
                                    purchased = new ArrayList<String>(5);
                                    purchased = inventory.getAllOwnedSkus();
                                } catch(IndexOutOfBoundsException e) {
                                    purchased.add(0, "");
                                }

                                if(purchased.equals("")) {
                                    purchases.setTextColor(getResources().getColor(R.color.AndroidRed));
                                    purchases.setText("No Purchases");
                                } else if(!purchased.contains("images") && !purchased.contains("airbus_or_boeing_category") && !purchased.contains("widebody_category") && !purchased.contains("regional_narrowbody_category")) {
                                    purchases.setTextColor(getResources().getColor(R.color.AndroidRed));
                                    purchases.setText("No Purchases");
                                } else {
                                    // Owning all three categories marks the bundle row unlocked,
                                    // even when "images" itself is not owned.
                                    if(purchased.contains("airbus_or_boeing_category") && purchased.contains("widebody_category") && purchased.contains("regional_narrowbody_category")) {
                                        itemsDescription2.setText("Unlocked!");
                                        purchaseButton2.setVisibility(View.INVISIBLE);
                                    }
                                    // The bundle unlocks everything, so every buy button is hidden
                                    // and each category row reads "Unlocked!".
                                    if (purchased.contains("images")) {
                                        purchases.setTextColor(getResources().getColor(R.color.AndroidGreen));
                                        purchases.setText("Thanks for your purchase!");
                                        itemsTitle2.setText("You have purchased the premium upgrade! Thanks for your purchase.");
                                        itemsDescription2.setText("For any assistance please visit our Google+ page.");
                                        purchaseButton2.setVisibility(View.INVISIBLE);
                                        purchaseButton3.setVisibility(View.INVISIBLE);
                                        purchaseButton4.setVisibility(View.INVISIBLE);
                                        purchaseButton5.setVisibility(View.INVISIBLE);
                                        itemsDescription3.setText("Unlocked!");
                                        itemsDescription4.setText("Unlocked!");
                                        itemsDescription5.setText("Unlocked!");
                                    }
                                    // The category checks run after the bundle check, so a
                                    // category that is owned individually overwrites the
                                    // "Unlocked!" text set just above with its own thank-you title
                                    // and description.
                                    if (purchased.contains("airbus_or_boeing_category")) {
                                        purchases.setTextColor(getResources().getColor(R.color.AndroidGreen));
                                        purchases.setText("Thanks for your purchase!");
                                        itemsTitle3.setText("You have purchased the Airbus or Boeing category! Thanks for your purchase.");
                                        itemsDescription3.setText("For any assistance please visit our Google+ page.");
                                        purchaseButton3.setVisibility(View.INVISIBLE);
                                    }
                                    if (purchased.contains("widebody_category")) {
                                        purchases.setTextColor(getResources().getColor(R.color.AndroidGreen));
                                        purchases.setText("Thanks for your purchase!");
                                        itemsTitle4.setText("You have purchased the Widebody category! Thanks for your purchase.");
                                        itemsDescription4.setText("For any assistance please visit our Google+ page.");
                                        purchaseButton4.setVisibility(View.INVISIBLE);
                                    }
                                    if (purchased.contains("regional_narrowbody_category")) {
                                        purchases.setTextColor(getResources().getColor(R.color.AndroidGreen));
                                        purchases.setText("Thanks for your purchase!");
                                        itemsTitle5.setText("You have purchased the Narrowbody and Regional Jets categories! Thanks for your purchase.");
                                        itemsDescription5.setText("For any assistance please visit our Google+ page.");
                                        purchaseButton5.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // Marks the helper's async operation as finished, so a later
                                // launchPurchaseFlow is not rejected as overlapping this query.
                                mHelper.flagEndAsync();
                            }
                        }
                    };
                    // Passing true asks for product details as well as ownership, which supplies
                    // the titles, prices and descriptions used in the listener.
                    mHelper.queryInventoryAsync(true, additionalSkuList, mQueryFinishedListener);
                    // Used only by the launchPurchaseFlow fallback in the click handlers; it shows
                    // toasts and writes no preferences, so unlock flags come only from
                    // onActivityResult.
                    mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
                        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                            // Called before the result check, so the helper's async flag is
                            // cleared on failure as well as on success.
                            mHelper.flagEndAsync();
                            if (result.isFailure()) {
                                // Handle error
                                Log.d("PRICE", "Error purchasing: " + result);
                                Log.d("PRICE", result + "");
                                Toast.makeText(getApplicationContext(), "Error from inside Purchase Finished Listener", Toast.LENGTH_LONG).show();
                                return;
                            } else if (result.isSuccess()) {
                                Toast.makeText(getApplicationContext(), "You bought the item sucessfully", Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                }
            }
        });

        // Applies the saved achievement unlocks right away, before the asynchronous inventory
        // query returns. The callback later may change these rows' text but never makes a button
        // visible again, so these hidden buttons stay hidden.
        if(widebody_achievement_unlocked) {
            itemsDescription4.setText("Unlocked!");
            purchaseButton4.setVisibility(View.INVISIBLE);
        }
        if(narrow_regional_achievement_unlocked) {
            itemsDescription5.setText("Unlocked!");
            purchaseButton5.setVisibility(View.INVISIBLE);
        }
        if (airbus_boeing_unlocked) {
            itemsDescription3.setText("Unlocked!");
            purchaseButton3.setVisibility(View.INVISIBLE);
        }

        // Network state is captured once here; the click handlers do not notice a connection
        // gained or lost while the screen stays open.
        final boolean connected = isConnected;
        // Kept because inside the anonymous listeners "this" is the listener, and
        // AlertDialog.Builder needs the activity as its context.
        final store storeActivity = this;
        // Premium bundle button. It logs an analytics event either way, then shows an error dialog
        // when offline or starts a Play purchase of "images" when online.
        purchaseButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline path: the event records internet_connected false with category "All",
                // and the purchase is not attempted.
                if(!connected) {

                    Bundle params3 = new Bundle();
                    params3.putString("category", "All");
                    params3.putBoolean("internet_connected", false);
                    mFirebaseAnalytics.logEvent("Store_Button_Press", params3);

                    // setCancelable(false) means back and outside taps don't close the dialog;
                    // only Dismiss does, and it leaves the store for MainActivity.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(storeActivity);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Internet Connection Error");
                    alertDialogBuilder.setMessage("An active internet connection is required to make purchases. Please check your connection and try again.");
                    alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            startActivity(new Intent(store.this, MainActivity.class));
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {

                    Bundle params4 = new Bundle();
                    params4.putString("category", "All");
                    params4.putBoolean("internet_connected", true);
                    mFirebaseAnalytics.logEvent("Store_Button_Press", params4);

                    // The service binds asynchronously, so a tap before onServiceConnected, or
                    // after a disconnect, only logs and does nothing else.
                    if (mService == null) {
                        Log.d("PRICE", "mService was null, can't do anything");
                    } else {
                        try {
                            // Billing API version 3 with the "inapp" type; the fifth argument is
                            // sent as the developer payload for this purchase.
                            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                                    "images", "inapp", "cFREretrtverYUYNTBYrevretTREThhgfhRHRTertvTRETERvtretvCER");
                            // The Play purchase screen comes back as a PendingIntent under the
                            // "BUY_INTENT" key.
                            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                            try {
                                // Request code 1002 routes the result to the images branch of
                                // onActivityResult; the three zeros are the fill-in flags, mask
                                // and extra flags.
                                startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        1002, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                        Integer.valueOf(0));
                            } catch (IntentSender.SendIntentException ee) {
                                Log.d("PRICE", "sendIntentException exception caught " + ee);
                            }
                        } catch (RemoteException e) {
                            Log.d("PRICE", "remote exception caught " + e);

                            mHelper.flagEndAsync();
                            mHelper.launchPurchaseFlow(store.this, "images", 10001,
                                    mPurchaseFinishedListener, "cFREretrtverYUYNTBYrevretTREThhgfhRHRTertvTRETERvtretvCER");
                            return;
                        } catch(NullPointerException n) {
                            Log.d("PRICE", "NPE!!!! " + n);
                        }
                    }
                }
            }
        });
        // Airbus or Boeing category button; it follows the same flow as the bundle button with
        // category "Airbus_or_Boeing" and request code 1005.
        purchaseButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!connected) {

                    Bundle params5 = new Bundle();
                    params5.putString("category", "Airbus_or_Boeing");
                    params5.putBoolean("internet_connected", false);
                    mFirebaseAnalytics.logEvent("Store_Button_Press", params5);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(storeActivity);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Internet Connection Error");
                    alertDialogBuilder.setMessage("An active internet connection is required to make purchases. Please check your connection and try again.");
                    alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            startActivity(new Intent(store.this, MainActivity.class));
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {

                    Bundle params6 = new Bundle();
                    params6.putString("category", "Airbus_or_Boeing");
                    params6.putBoolean("internet_connected", true);
                    mFirebaseAnalytics.logEvent("Store_Button_Press", params6);

                    if (mService == null) {
                        Log.d("PRICE", "mService was null, can't do anything");
                    } else {
                        try {
                            // The three category buttons all send this same payload string.
                            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                                    "airbus_or_boeing_category", "inapp", "fewcrewREREWCRGhgfbnfdfsREGERCRcgcgreGRECgregerGERGRe");
                            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                            try {
                                startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        1005, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                        Integer.valueOf(0));
                            } catch (IntentSender.SendIntentException ee) {
                                Log.d("PRICE", "sendIntentException exception caught " + ee);
                            }
                        } catch (RemoteException e) {
                            Log.d("PRICE", "remote exception caught " + e);

                            mHelper.flagEndAsync();
                            // The fallback flow uses request code 10005 rather than 1005, and its
                            // result goes to mPurchaseFinishedListener.
                            mHelper.launchPurchaseFlow(store.this, "airbus_or_boeing_category", 10005,
                                    mPurchaseFinishedListener, "fewcrewREREWCRGhgfbnfdfsREGERCRcgcgreGRECgregerGERGRe");
                            return;
                        } catch (NullPointerException n) {
                            Log.d("PRICE", "NPE!!!! " + n);
                        }
                    }
                }
            }
        });
        // Widebody category button; same flow with category "Widebody", request code 1006, and
        // 10006 for the fallback.
        purchaseButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!connected) {

                    Bundle params7 = new Bundle();
                    params7.putString("category", "Widebody");
                    params7.putBoolean("internet_connected", false);
                    mFirebaseAnalytics.logEvent("Store_Button_Press", params7);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(storeActivity);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Internet Connection Error");
                    alertDialogBuilder.setMessage("An active internet connection is required to make purchases. Please check your connection and try again.");
                    alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            startActivity(new Intent(store.this, MainActivity.class));
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {

                    Bundle params8 = new Bundle();
                    params8.putString("category", "Widebody");
                    params8.putBoolean("internet_connected", true);
                    mFirebaseAnalytics.logEvent("Store_Button_Press", params8);

                    if (mService == null) {
                        Log.d("PRICE", "mService was null, can't do anything");
                    } else {
                        try {
                            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                                    "widebody_category", "inapp", "fewcrewREREWCRGhgfbnfdfsREGERCRcgcgreGRECgregerGERGRe");
                            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                            try {
                                startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        1006, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                        Integer.valueOf(0));
                            } catch (IntentSender.SendIntentException ee) {
                                Log.d("PRICE", "sendIntentException exception caught " + ee);
                            }
                        } catch (RemoteException e) {
                            Log.d("PRICE", "remote exception caught " + e);

                            mHelper.flagEndAsync();
                            mHelper.launchPurchaseFlow(store.this, "widebody_category", 10006,
                                    mPurchaseFinishedListener, "fewcrewREREWCRGhgfbnfdfsREGERCRcgcgreGRECgregerGERGRe");
                            return;
                        } catch (NullPointerException n) {
                            Log.d("PRICE", "NPE!!!! " + n);
                        }
                    }
                }
            }
        });
        // Regional and narrowbody category button; same flow with category "Regional_Narrowbody",
        // request code 1007, and 10007 for the fallback.
        purchaseButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!connected) {

                    Bundle params9 = new Bundle();
                    params9.putString("category", "Regional_Narrowbody");
                    params9.putBoolean("internet_connected", false);
                    mFirebaseAnalytics.logEvent("Store_Button_Press", params9);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(storeActivity);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Internet Connection Error");
                    alertDialogBuilder.setMessage("An active internet connection is required to make purchases. Please check your connection and try again.");
                    alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            startActivity(new Intent(store.this, MainActivity.class));
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {

                    Bundle params10 = new Bundle();
                    params10.putString("category", "Regional_Narrowbody");
                    params10.putBoolean("internet_connected", true);
                    mFirebaseAnalytics.logEvent("Store_Button_Press", params10);

                    if (mService == null) {
                        Log.d("PRICE", "mService was null, can't do anything");
                    } else {
                        try {
                            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                                    "regional_narrowbody_category", "inapp", "fewcrewREREWCRGhgfbnfdfsREGERCRcgcgreGRECgregerGERGRe");
                            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                            try {
                                startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        1007, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                        Integer.valueOf(0));
                            } catch (IntentSender.SendIntentException ee) {
                                Log.d("PRICE", "sendIntentException exception caught " + ee);
                            }
                        } catch (RemoteException e) {
                            Log.d("PRICE", "remote exception caught " + e);

                            mHelper.flagEndAsync();
                            mHelper.launchPurchaseFlow(store.this, "regional_narrowbody_category", 10007,
                                    mPurchaseFinishedListener, "fewcrewREREWCRGhgfbnfdfsREGERCRcgcgreGRECgregerGERGRe");
                            return;
                        } catch (NullPointerException n) {
                            Log.d("PRICE", "NPE!!!! " + n);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Ad removal result: on success it shows a dialog and stores REMOVE_ADS.
        if (requestCode == 1001) {

            Log.d("PRICE", "Request was from remove ads");
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.d("PRICE", "OnActivityResult Response Code " + responseCode + "\n\n");
            Log.d("PRICE", "OnActivityResult In app purchase data " + purchaseData + "\n\n");
            Log.d("PRICE", "Signature was " + dataSignature);
            try {
                String substring = data.getStringExtra("INAPP_PURCHASE_DATA");

                // Takes nine characters starting 11 past the start of "productId". For the JSON
                // text "productId":"images", that begins at the opening quote of the value and
                // covers the quote, the six letters, the closing quote and one more character.
                int indexMarker = substring.indexOf("productId");
                String result = substring.substring(indexMarker + 11, indexMarker + 20);

                Log.d("PRICE", result);
            } catch(NullPointerException e1) {
                Log.d("PRICE", "Data returned from onActivityResult was null. Exception caught.");
            }
            // -1 is Activity.RESULT_OK; any other code, such as a user cancel, is only logged.
            if (resultCode == -1) {
                Log.d("PRICE", "ResultCode was RESULT_OK.. maybe do something here..");

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Thanks for your purchase!");
                alertDialogBuilder.setMessage("You sucessfuly removed ads from the app!");
                alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(store.this, MainActivity.class));
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                // Written after the dialog is shown but before the user can tap Dismiss, so
                // MainActivity already sees the flag when it opens.
                edit2.putBoolean("REMOVE_ADS", true);
                edit2.commit();
            } else {
                Log.d("PRICE", "resultCode: " + resultCode);
            }
        } else if (requestCode == 1002) {
            // Premium bundle result: on success it unlocks everything and, when possible, updates
            // all category achievements.
            Log.d("PRICE", "Request was from images");
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.d("PRICE", "OnActivityResult Response Code " + responseCode + "\n\n");
            Log.d("PRICE", "OnActivityResult In app purchase data " + purchaseData + "\n\n");
            Log.d("PRICE", "Signature was " + dataSignature);
            if (resultCode == -1) {
                Log.d("PRICE", "ResultCode was RESULT_OK.. maybe do something here..");
                // Committed at once so PREM_START_CHECK is saved whichever achievement branch runs
                // next.
                edit2.putBoolean("PREM_START_CHECK", true);
                edit2.commit();

                // Achievement calls need a connected client, so they run only when the client
                // connected after a previous sign-in.
                if (mGoogleApiClient.isConnected()) {
                    // Adds 80 steps to each category's incremental achievement.
                    Games.Achievements.unlock(mGoogleApiClient, "YOUR_ACHIEVEMENT_ID");
                    Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_airbus_or_boeing_category), 80);
                    Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_widebody_category), 80);
                    Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_narrowbody_and_regional_jets_categories), 80);
                    // These puts are not committed here; the commit after the dialog writes them
                    // together with REMOVE_ADS and the other premium flags.
                    edit2.putBoolean("WIDEBODY_ACH_UNLOCKED", true);
                    edit2.putBoolean("AIRBUS_OR_BOEING_CATEGORY_UNLOCKED", true);
                    edit2.putBoolean("NARROW_REGIONAL_CATEGORY_UNLOCKED", true);
                } else {
                    // Without a connected games client no achievement is touched; only the
                    // PREM_ACH flag is stored.
                    edit2.putBoolean("PREM_ACH", true);
                    edit2.commit();
                }

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Thanks for your purchase!");
                alertDialogBuilder.setMessage("You have successfully purchased all images and categories! You have now unlocked 215 new images, all quiz categories and many more new features!");
                alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(store.this, MainActivity.class));
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                // One commit saves the premium flags and any keys left uncommitted in the
                // connected branch above.
                edit2.putBoolean("REMOVE_ADS", true);
                edit2.putBoolean("IMAGES_2", true);
                edit2.putBoolean("NAV_DRAWER_PREMIUM", true);
                edit2.commit();
            } else {
                Log.d("PRICE", "resultCode: " + resultCode);
            }
        } else if (requestCode == 1005) {
            // Airbus or Boeing result: on success it unlocks the category and, when connected,
            // adds 80 steps to its achievement.
            Log.d("PRICE", "Request was from airbus or boeing");
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.d("PRICE", "OnActivityResult Response Code " + responseCode + "\n\n");
            Log.d("PRICE", "OnActivityResult In app purchase data " + purchaseData + "\n\n");
            Log.d("PRICE", "Signature was " + dataSignature);
            if (resultCode == -1) {
                Log.d("PRICE", "ResultCode was RESULT_OK.. maybe do something here..");

                if (mGoogleApiClient.isConnected()) {
                    Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_airbus_or_boeing_category), 80);
                    // Uncommitted here; the commit at the end of this branch saves it along with
                    // the category flags.
                    edit2.putBoolean("AIRBUS_BOEING_ACH_UNLOCKED", true);
                } else {
                    // Offline case: no achievement call, only the AIR_BA_ACH flag.
                    edit2.putBoolean("AIR_BA_ACH", true);
                    edit2.commit();
                }

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Thanks for your purchase!");
                alertDialogBuilder.setMessage("You have successfully purchased the Airbus or Boeing Category! You have now unlocked the Airbus or Boeing category as well as all quiz images in the gallery!");
                alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(store.this, MainActivity.class));
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                // AIRBUS_OR_BOEING_CATEGORY_UNLOCKED and NAV_DRAWER_PREMIUM are saved on every
                // successful result, connected or not.
                edit2.putBoolean("AIRBUS_OR_BOEING_CATEGORY_UNLOCKED", true);
                edit2.putBoolean("NAV_DRAWER_PREMIUM", true);
                edit2.commit();
            } else {
                Log.d("PRICE", "resultCode: " + resultCode);
            }
        } else if (requestCode == 1006) {
            // Widebody result: same steps as the other categories, using the widebody achievement
            // and WIDE_ACH as the offline flag.
            Log.d("PRICE", "Request was from widebody");
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.d("PRICE", "OnActivityResult Response Code " + responseCode + "\n\n");
            Log.d("PRICE", "OnActivityResult In app purchase data " + purchaseData + "\n\n");
            Log.d("PRICE", "Signature was " + dataSignature);
            if (resultCode == -1) {
                Log.d("PRICE", "ResultCode was RESULT_OK.. maybe do something here..");

                if (mGoogleApiClient.isConnected()) {
                    Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_widebody_category), 80);
                    // Committed together with WIDEBODY_CATEGORY_UNLOCKED by the commit at the end
                    // of this branch.
                    edit2.putBoolean("WIDEBODY_ACH_UNLOCKED", true);
                } else {
                    edit2.putBoolean("WIDE_ACH", true);
                    edit2.commit();
                }

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Thanks for your purchase!");
                alertDialogBuilder.setMessage("You have successfully purchased the Widebody Category! You have now unlocked the Widebody category which inclides 50 new images!");
                alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(store.this, MainActivity.class));
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                // This branch sets only the category flag; unlike the Airbus or Boeing branch it
                // does not set NAV_DRAWER_PREMIUM.
                edit2.putBoolean("WIDEBODY_CATEGORY_UNLOCKED", true);
                edit2.commit();
            } else {
                Log.d("PRICE", "resultCode: " + resultCode);
            }
        } else if (requestCode == 1007) {
            // Narrowbody and regional result: same steps, using the narrowbody and regional
            // achievement and NARROW_REG_ACH as the offline flag.
            Log.d("PRICE", "Request was from narrowbody and regional jets category");
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.d("PRICE", "OnActivityResult Response Code " + responseCode + "\n\n");
            Log.d("PRICE", "OnActivityResult In app purchase data " + purchaseData + "\n\n");
            Log.d("PRICE", "Signature was " + dataSignature);
            if (resultCode == -1) {
                Log.d("PRICE", "ResultCode was RESULT_OK.. maybe do something here..");

                if (mGoogleApiClient.isConnected()) {
                    Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_narrowbody_and_regional_jets_categories), 80);
                    // Saved by the commit at the end of this branch.
                    edit2.putBoolean("NARROW_REGIONAL_ACH_UNLOCKED", true);
                } else {
                    edit2.putBoolean("NARROW_REG_ACH", true);
                    edit2.commit();
                }

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Thanks for your purchase!");
                alertDialogBuilder.setMessage("You have successfully purchased the Narrowbody and Regional Jets Categories! You have now unlocked the Narrowbody and Regional Jets Categories which inclides 158 new images!");
                alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(store.this, MainActivity.class));
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                // Only the category flag is written, and a single commit saves it with any
                // achievement key from above.
                edit2.putBoolean("NARROW_REGIONAL_CATEGORY_UNLOCKED", true);
                edit2.commit();
            } else {
                Log.d("PRICE", "resultCode: " + resultCode);
            }
        }
        else {
            // Any other request code, including the 1000x codes of the helper fallback, only logs
            // here.
            Log.d("PRICE", "Request was received from unknown source..");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("PRICE", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("PRICE", "onDestroy");
        mGoogleApiClient.disconnect();
        if (connection != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound, and this catch ignores it so onDestroy still finishes.
                unbindService(connection);
            }
            catch (IllegalArgumentException ignore) {}
        }
    }
}
