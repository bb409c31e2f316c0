/*
 * Shows a swipeable gallery of aircraft photos, with a name label above each one and a bottom
 * sheet that holds a Wikipedia article for the plane. onCreate reads unlock and image flags from
 * the default shared preferences and decides whether to request a banner ad. It then builds
 * CustomPagerAdapter, whose constructor creates the QuestionBuilder that supplies each page's name
 * and image number. Each page built by instantiateItem decodes a large JPEG from the stored path,
 * sets the label and points the WebView at the matching article. The bottom sheet refuses to open
 * until that article has loaded and a network is present. A long press on a photo opens a dialog
 * that uploads a text report about a wrong label to Firebase Storage.
 */
package com.solvonex.simplequiz.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.solvonex.simplequiz.R;
import com.solvonex.simplequiz.quiz.QuestionBuilder;
import com.solvonex.simplequiz.zipfile.APKExpansionSupport;
import com.solvonex.simplequiz.zipfile.ZipResourceFile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The inner adapter, page listener and callbacks all share state through package-private fields.
 * Several of them, such as itemView, imageView, alertDialog and expansionFile, are reassigned each
 * time a page or dialog is built, so they refer to the most recent one.
 */
public class SmoothFullScreenGallery extends FragmentActivity {
    /**
     * Refreshed on each bottom sheet state change; the long-press handler uses its own local copy
     * instead.
     */
    boolean isConnected;
    Snackbar snack;
    StorageReference imagesRef;
    /**
     * Set true only when the WebView finishes a page, and cleared whenever instantiateItem builds
     * a page. Dragging the sheet is therefore refused until the article requested for the newest
     * page has loaded.
     */
    Boolean page_loaded = false;
    /**
     * False only when a banner was requested in portrait with images off and nothing unlocked.
     * While it stays false, each newly built page attaches an AdListener that sets it true once
     * the ad loads.
     */
    Boolean ad_loaded = false;
    FileWriter tfw;
    ConnectivityManager cm;
    NetworkInfo activeNetwork;
    LayoutInflater inflater;
    AlertDialog alertDialog;
    AdView mAdView;
    File tFile;
    ZipResourceFile expansionFile;
    ZipResourceFile.ZipEntryRO[] zipEntries;
    String txtFileContent;
    ImageView imageView;
    TextView myText;
    /**
     * Read once in onCreate and never reassigned. The adapter, page listener and page builder read
     * them directly to choose counts, labels and images.
     */
    Boolean images, widebodies_unlocked, airbus_boeing_unlocked, regional_narrow_unlocked, first_launch;
    BitmapFactory.Options opts;
    EditText correctionText;
    ImageView correctionImage;
    AdRequest adRequest;
    SharedPreferences sp;
    CoordinatorLayout coordinatorLayout;
    String obbPath;
    QuestionBuilder questionBuilder;
    /**
     * category is assigned only when images is false: 5 if nothing is unlocked, else 0. When
     * images is true it keeps the int default 0, and it is passed to QuestionBuilder.
     */
    int launched_value, category, launched_position;
    View view, itemView;
    Context mContext;
    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    LayoutInflater mLayoutInflater;
    TextSwitcher text;
    WebView web;
    BottomSheetBehavior mBottomSheetBehavior;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smooth_full_screen_gallery);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.constraintLayout2);

        cm =
                (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The factory must be installed before any setText, because TextSwitcher builds its child
        // TextViews from it. myText ends up pointing at the last view the factory made.
        text = (TextSwitcher) findViewById(R.id.textView3);
        text.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                myText = new TextView(SmoothFullScreenGallery.this);
                myText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                myText.setTextSize(20);
                myText.setTextColor(Color.WHITE);
                myText.setTypeface(null, Typeface.BOLD);
                return myText;
            }
        });

        // init Bottom Sheet properties
        View sheet = findViewById(R.id.sheet);
        web = (WebView) findViewById(R.id.web);
        // This callback is the only place page_loaded becomes true, so the drag guard below
        // depends on it firing for each loaded article.
        web.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                Log.d("NICK","pagefinished" + "," + url);
                page_loaded = true;
            }
        });

        mBottomSheetBehavior = BottomSheetBehavior.from(sheet);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Connectivity is re-read on every state change rather than cached from onCreate,
                // so the check reflects the network at the moment the user starts dragging.
                activeNetwork = cm.getActiveNetworkInfo();
                isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

                // The page_loaded test comes first, so while the article is still loading a drag
                // is collapsed silently even when offline. The snackbar appears only when the page
                // has loaded and there is no network.
                if ((newState == BottomSheetBehavior.STATE_DRAGGING) && !page_loaded) {
                    Log.d("NICK","Rejected");
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if ((newState == BottomSheetBehavior.STATE_DRAGGING) && !isConnected) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    Snackbar snackbar = Snackbar.make(coordinatorLayout,"An active internet connection is required to view more " +
                            "info about this aircraft.",Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // NOTE: empty section, currently not required
            }
        });

        // These flags drive ads, the category passed to QuestionBuilder, the page count and which
        // positions get images; each defaults to false when unset.
        images = sp.getBoolean("IMAGES_2", false);
        widebodies_unlocked = sp.getBoolean("WIDEBODY_CATEGORY_UNLOCKED", false);
        airbus_boeing_unlocked = sp.getBoolean("AIRBUS_OR_BOEING_CATEGORY_UNLOCKED", false);
        regional_narrow_unlocked = sp.getBoolean("NARROW_REGIONAL_CATEGORY_UNLOCKED", false);
        // OBB_PATH is the directory every large image is decoded from. When unset it falls back to
        // an empty prefix, giving paths that begin with /plane.
        obbPath = sp.getString("OBB_PATH", "");
        // A banner is requested only when images is false, no category is unlocked and the screen
        // is in portrait. Every other case sets ad_loaded to true, so no page attaches an
        // AdListener later.
        if (!images) {
            if (!widebodies_unlocked && !airbus_boeing_unlocked && !regional_narrow_unlocked) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id_gallery));
                mAdView = (AdView) findViewById(R.id.adView);
                // Load Ad
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    loadAd();
                } else {
                    // In landscape no request is made, but ad_loaded is still set to true so pages
                    // skip the listener, and mAdView stays unassigned.
                    ad_loaded = true;
                }
            } else {
                ad_loaded = true;
            }
        } else {
            ad_loaded = true;
        }

        // Each text change then slides the old label out to the right and the new one in from the
        // left. This includes changes made from instantiateItem and onPageSelected.
        Animation inAnim = AnimationUtils.loadAnimation(this,android.R.anim.slide_in_left);
        Animation outAnim = AnimationUtils.loadAnimation(this,android.R.anim.slide_out_right);
        text.setInAnimation(inAnim);
        text.setOutAnimation(outAnim);

        if (!images) {
            if (!widebodies_unlocked && !airbus_boeing_unlocked && !regional_narrow_unlocked) {
                category = 5;
            } else {
                category = 0;
            }
        }

            // Instantiate a ViewPager and a PagerAdapter.
            mCustomPagerAdapter = new CustomPagerAdapter(this);
            mViewPager = (ViewPager) findViewById(R.id.view_pager);
            // The adapter is created only after images, category and the three unlock flags are
            // read, because its constructor hands them to QuestionBuilder.
            mViewPager.setAdapter(mCustomPagerAdapter);
            launched_value = sp.getInt("PLANE",0);
            // Reopens the gallery at the index stored under PLANE, or at the first plane when
            // nothing is stored.
            mViewPager.setCurrentItem(sp.getInt("PLANE", 0));
        launched_position = sp.getInt("PLANE",0);

            first_launch = true;

            // Only page selection is observed; all other labels and images are set while pages are
            // built.
            pageListener pageListener = new pageListener();
            mViewPager.setOnPageChangeListener(pageListener);

    }

    // Return current item of ViewPager
    public int getCurrentItem(){
        // Callers pass this instead of their own position, so names and article links follow the
        // page that is showing, not the page being built.
        return mViewPager.getCurrentItem();
    }


    //Store Wikipedia article names in a HashMaps
    public String getWikipediaUrl(){
        // The map is rebuilt on every call and keyed by the exact label text QuestionBuilder gives
        // at index 4 for the current item. A label not listed here, even one that differs only in
        // spacing, makes get return null. Several spellings share one article; for example CRJ-200
        // ER and CRJ-200ER both map to the CRJ200 section.
        String s = "https://en.wikipedia.org/wiki/";
        Map<String, String> wikipediaLinkMap = new HashMap<>();
        wikipediaLinkMap.put("Airbus A300-200", s + "Airbus_A300");
        wikipediaLinkMap.put("Airbus A319", s + "Airbus_A320_family#A319");
        wikipediaLinkMap.put("Airbus A320", s + "Airbus_A320_family");
        wikipediaLinkMap.put("Airbus A321", s + "Airbus_A320_family#A321");
        wikipediaLinkMap.put("Airbus A330", s + "Airbus_A330");
        wikipediaLinkMap.put("Airbus A330-200", s + "Airbus_A330#A330-200");
        wikipediaLinkMap.put("Airbus A330-300", s + "Airbus_A330#A330-300");
        wikipediaLinkMap.put("Airbus A340-300", s + "Airbus_A340#A340-300");
        wikipediaLinkMap.put("Airbus A340-600", s + "Airbus_A340#A340-600");
        wikipediaLinkMap.put("Airbus A380", s + "Airbus_A380");
        wikipediaLinkMap.put("Boeing 717-200", s + "Boeing_717");
        wikipediaLinkMap.put("Boeing 737-300", s + "Boeing_737_Classic#737-300");
        wikipediaLinkMap.put("Boeing 737-400", s + "Boeing_737_Classic#737-400");
        wikipediaLinkMap.put("Boeing 737-500", s + "Boeing_737_Classic#737-500");
        wikipediaLinkMap.put("Boeing 737-700", s + "Boeing_737_Next_Generation#737-700");
        wikipediaLinkMap.put("Boeing 737-800", s + "Boeing_737_Next_Generation#737-800");
        wikipediaLinkMap.put("Boeing 737-900", s + "Boeing_737_Next_Generation#737-900");
        wikipediaLinkMap.put("Boeing 747-400", s + "Boeing_747-400");
        wikipediaLinkMap.put("Boeing 757-200", s + "Boeing_757#757-200");
        wikipediaLinkMap.put("Boeing 757-300", s + "Boeing_757#757-300");
        wikipediaLinkMap.put("Boeing 767-200", s + "Boeing_767#767-200");
        wikipediaLinkMap.put("Boeing 767-300", s + "Boeing_767#767-300");
        wikipediaLinkMap.put("Boeing 777-200", s + "Boeing_777#777-200");
        wikipediaLinkMap.put("Boeing 777-200ER", s + "Boeing_777#777-200ER");
        wikipediaLinkMap.put("Boeing 777-300ER", s + "Boeing_777#777-300ER");
        wikipediaLinkMap.put("Boeing 787-8", s + "Boeing_787_Dreamliner#787-8");
        wikipediaLinkMap.put("Boeing 787-9", s + "Boeing_787_Dreamliner#787-9");
        wikipediaLinkMap.put("CRJ-200 ER", s + "Bombardier_CRJ200#CRJ200");
        wikipediaLinkMap.put("CRJ-200ER", s + "Bombardier_CRJ200#CRJ200");
        wikipediaLinkMap.put("CRJ-700", s + "Bombardier_CRJ700_series");
        wikipediaLinkMap.put("CRJ-900 ER", s + "Bombardier_CRJ700_series#CRJ900_and_derivative");
        wikipediaLinkMap.put("MD-88", s + "McDonnell_Douglas_MD-80#MD-88");
        wikipediaLinkMap.put("MD-90", s + "McDonnell_Douglas_MD-90");
        wikipediaLinkMap.put("Embraer E195", s + "Embraer_E-Jet_family#E190_and_E195");
        wikipediaLinkMap.put("Embraer E175", s + "Embraer_E-Jet_family#E170_and_E175");
        wikipediaLinkMap.put("Embraer E190", s + "Embraer_E-Jet_family#E190_and_E195");
        wikipediaLinkMap.put("C-17", s + "Boeing_C-17_Globemaster_III");
        wikipediaLinkMap.put("Cessna Citation Sovereign", s + "Cessna_Citation_Sovereign");
        wikipediaLinkMap.put("Dassault Falcon 900 c", s + "Dassault_Falcon_900");
        wikipediaLinkMap.put("Bombardier Global Express", s + "Bombardier_Global_Express");
        wikipediaLinkMap.put("Learjet 60", s + "Learjet_60");
        wikipediaLinkMap.put("Pilatus PC-12", s + "Pilatus_PC-12");
        wikipediaLinkMap.put("Boeing 767-300 ER", s + "Boeing_767#767-300ER");
        wikipediaLinkMap.put("DC-9", s + "McDonnell_Douglas_DC-9");
        wikipediaLinkMap.put("Embraer E145", s + "Embraer_ERJ_145_family");
        wikipediaLinkMap.put("Cessna 750 Citation X", s + "Cessna_Citation_X");
        wikipediaLinkMap.put("Cessna Citation 560", s + "Cessna_Citation_family");
        wikipediaLinkMap.put("Embraer E-145LR", s + "Embraer_ERJ_145_family");
        wikipediaLinkMap.put("De Havilland Dash 8", s + "Bombardier_Dash_8");
        wikipediaLinkMap.put("Embraer E 170", s + "Embraer_E-Jet_family#E170_and_E175");
        wikipediaLinkMap.put("Embraer E 190", s + "Embraer_E-Jet_family#E190_and_E195");
        wikipediaLinkMap.put("MD-11", s + "McDonnell_Douglas_MD-11");
        wikipediaLinkMap.put("CL-600", s + "Bombardier_Challenger_600_series#CL-600");
        wikipediaLinkMap.put("CRJ-100", s + "Bombardier_CRJ200#CRJ100");
        wikipediaLinkMap.put("ERJ-175 LR", s + "Embraer_E-Jet_family#E170_and_E175");
        wikipediaLinkMap.put("Cessna 208B", s + "Cessna_208_Caravan");
        wikipediaLinkMap.put("Short 360", s + "Short_360");
        wikipediaLinkMap.put("Saab 340", s + "Saab_340");
        wikipediaLinkMap.put("De Havilland DHC-6", s + "De_Havilland_Canada_DHC-6_Twin_Otter");
        wikipediaLinkMap.put("Cessna 650", s + "Cessna_Citation_III");
        wikipediaLinkMap.put("MD-82", s + "McDonnell_Douglas_MD-80#MD-82");
        wikipediaLinkMap.put("Hawker 400", s + "Hawker_400");
        wikipediaLinkMap.put("Saab 2000", s + "Saab_2000");
        wikipediaLinkMap.put("ERJ-145", s + "Embraer_ERJ_145_family");
        wikipediaLinkMap.put("Boeing 747-800", s + "Boeing_747-8");
        wikipediaLinkMap.put("MD-80", s + "McDonnell_Douglas_MD-80");
        wikipediaLinkMap.put("Boeing 747-400F", s + "Boeing_747-400#747-400F");
        wikipediaLinkMap.put("Boeing 777-200F", s + "Boeing_777#777_Freighter");
        wikipediaLinkMap.put("Fokker F70", s + "Fokker_70");
        wikipediaLinkMap.put("Airbus A350-900", s + "Airbus_A350_XWB");
        wikipediaLinkMap.put("Boeing 747-409 (Dreamlifter)", s + "Boeing_Dreamlifter");
        wikipediaLinkMap.put("Boeing 767-300ER", s + "Boeing_767#767-300ER");
        wikipediaLinkMap.put("MD-11F", s + "McDonnell_Douglas_MD-11");
        wikipediaLinkMap.put("Boeing 777F", s + "Boeing_777#777_Freighter");
        wikipediaLinkMap.put("MD83", s + "McDonnell_Douglas_MD-80#MD-83");
        wikipediaLinkMap.put("ATR 72", s + "ATR_72");
        wikipediaLinkMap.put("Boeing 747-400ERF", s + "Boeing_747-400#747-400ERF");
        // Because the key comes from getCurrentItem, calling this while an off-screen neighbour is
        // being built still yields the article for the visible plane.
        return wikipediaLinkMap.get(questionBuilder.getAnswerChoice(getCurrentItem(), 4));
    }

    public class pageListener extends ViewPager.SimpleOnPageChangeListener{


        public void onPageSelected(int position) {
                Log.d("NICK", "onPageSelected, position: " + position);
            // Position 0 gets a fixed label here instead of the name from QuestionBuilder.
            if (position == 0) {
                text.setText("Boeing 757-200");
            } else if ((position == 68) && !widebodies_unlocked && !airbus_boeing_unlocked && !regional_narrow_unlocked && !images) {
                mViewPager.setCurrentItem(68);
                text.setText("Airbus A319");
            }
        }


    }

    /**
     * Pages are built on demand by instantiateItem, which reads and writes the activity's fields
     * directly. The constructor also creates the shared questionBuilder, so it must run before any
     * name or image lookup.
     */
    class CustomPagerAdapter extends PagerAdapter {


        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            questionBuilder = new QuestionBuilder(images,category,widebodies_unlocked,airbus_boeing_unlocked,regional_narrow_unlocked,mContext);

        }

        @Override
        public int getCount() {

            // Checked top to bottom. If widebodies, airbus_boeing or images is true, the full
            // count comes from the total_number_of_planes string, parsed on each call. Any other
            // state returns 69; for example, with only regional_narrow unlocked every test fails
            // and 69 is returned.
            if (widebodies_unlocked && (regional_narrow_unlocked && airbus_boeing_unlocked)) {
                return Integer.valueOf(getString(R.string.total_number_of_planes));
            } else if (widebodies_unlocked) {
                return Integer.valueOf(getString(R.string.total_number_of_planes));
            } else if (airbus_boeing_unlocked) {
                return Integer.valueOf(getString(R.string.total_number_of_planes));
            } else if (widebodies_unlocked && regional_narrow_unlocked) {
                return Integer.valueOf(getString(R.string.total_number_of_planes));
            } else if (images){
                return Integer.valueOf(getString(R.string.total_number_of_planes));
            } else {
                return 69;
            }

        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the inflated page root, so the root of
            // pager_item must be a ConstraintLayout or this cast throws; destroyItem relies on the
            // same cast.
            return view == ((ConstraintLayout)object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // itemView and imageView are activity fields, so each new page replaces them.
            // Listeners that read them later see the most recently built page.
            itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);

            // The listener captures the final position, so the dialog image and the report number
            // belong to the pressed page, even though itemView may have moved on.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    Log.d("NICK", "LONG CLICKED....AND IT WAS ------->" + position + "1");

                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

// Start without a delay
// Each element then alternates between vibrate, sleep, vibrate, sleep...
                    long[] pattern = {0, 50, 50, 50};

// The '-1' here means to vibrate once, as '-1' is out of bounds in the pattern array
                    vibrator.vibrate(pattern, -1);

                    // Connectivity is checked again at press time, using locals that shadow the
                    // activity fields.
                    ConnectivityManager cm =
                            (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    Boolean isConnected = activeNetwork != null &&
                            activeNetwork.isConnectedOrConnecting();

                    if (isConnected) {

                        inflater = LayoutInflater.from(SmoothFullScreenGallery.this);

                        // Create our Dialog
                        view = inflater.inflate(R.layout.report_incorrect_plane, container, false);

                        correctionImage = (ImageView) view.findViewById(R.id.correctionImageView);
                        correctionText = (EditText) view.findViewById(R.id.editTextCorrection);

                        // Set a picture
                        Bitmap bmImg = BitmapFactory.decodeFile(obbPath + "/plane" + questionBuilder.getAnswerChoice(position, 5).toString() + "large.jpg");
                        // Marking the bitmap as 240 dpi makes the ImageView scale it by screen
                        // density over 240. On a 480 dpi screen it is drawn at twice its pixel
                        // size.
                        bmImg.setDensity(DisplayMetrics.DENSITY_HIGH);
                        correctionImage.setImageBitmap(bmImg);

                        // Now let's make an AlertDialog
                        AlertDialog.Builder alertDialogBuilderComplete = new AlertDialog.Builder(SmoothFullScreenGallery.this);
                        // Not cancelable, so back presses and outside taps do not close it; only
                        // Cancel, a non-empty Submit or a finished upload path does.
                        alertDialogBuilderComplete.setCancelable(false);
                        alertDialogBuilderComplete.setView(view);
                        alertDialogBuilderComplete.setIcon(R.drawable.ic_mode_edit_black_24dp);
                        alertDialogBuilderComplete.setTitle("Report Inaccurate Label");
                        // Submit sits on the negative button with no listener here. onShow
                        // replaces its click handler so that a blank correction keeps the dialog
                        // open instead of the builder's automatic dismiss.
                        alertDialogBuilderComplete.setNegativeButton("Submit", null);
                        alertDialogBuilderComplete.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        alertDialog = alertDialogBuilderComplete.create();
                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                            @Override
                            public void onShow(DialogInterface dialog) {

                                // getButton returns the button only after the dialog is shown,
                                // which is why the handler is attached inside onShow.
                                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                                button.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {

                                        Log.d("NICK", "onCLikckck,,,0");

                                        // Only an exactly empty string is rejected, so text made
                                        // only of spaces passes. On rejection the box turns red
                                        // and the dialog stays up for another try.
                                        if (correctionText.getText().toString().equals("")) {
                                            Log.d("NICK", "Correction box was blank");
                                            // Anchored to the itemView field, which is the last
                                            // page built rather than necessarily the pressed one.
                                            Snackbar snackbar = Snackbar.make(itemView,
                                                    "No correction was entered. Please try again.",
                                                    Snackbar.LENGTH_LONG);
                                            snackbar.show();
                                            correctionText.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.MaterialDeepRed, null));
                                        } else {

                                            // The dialog closes before the upload starts, so a
                                            // failure is reported only through a snackbar, with no
                                            // dialog left to retry from.
                                            alertDialog.cancel();

                                            StorageReference storageRef = FirebaseStorage.getInstance().getReferenceFromUrl("gs://your-project-id.appspot.com");
                                            // Each report gets its own object name in
                                            // plane_reports, built from the device model and a
                                            // local timestamp to the second. Two reports from one
                                            // device within the same second therefore share a
                                            // name.
                                            String FileName = "plane_reports/" + android.os.Build.MODEL + "-" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()) + ".txt";

                                            imagesRef = storageRef.child(FileName);
                                            StorageMetadata metadata = new StorageMetadata.Builder()
                                                    .build();

                                            // The cache file is always named temp, so each report
                                            // overwrites the text of the previous one.
                                            tFile = new File(getCacheDir(), "temp");

                                            // An IOException here is swallowed, and the upload
                                            // below still runs with whatever the file holds.
                                            try {
                                                tfw = new FileWriter(tFile);
                                                // Plane is the one-based position of the pressed
                                                // page, so position 4 gives Plane: 5. Marked as is
                                                // the name of the page currently showing. The fields
                                                // are joined with /--/ on a single line.
                                                txtFileContent = "Plane: " + (position + 1) + " /--/ " + "Marked as: " + questionBuilder.getAnswerChoice(getCurrentItem(), 4) + " /--/ " + "Correction: " + correctionText.getText().toString() + " /--/ " + "App Version Name: 10.0" + " /--/ " + "App Version Code: 61";
                                                tfw.append(txtFileContent);
                                                tfw.flush();
                                                tfw.close();
                                            } catch (IOException g) {

                                            }

                                            // putFile uploads the cache file asynchronously; the
                                            // failure and success listeners run when it completes.
                                            UploadTask uploadTask = imagesRef.putFile(Uri.fromFile(tFile), metadata);
                                            uploadTask.addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception exception) {
                                                    Log.d("NICK", "Failure");
                                                    Snackbar.make(coordinatorLayout, "The report could not be sent. Please try again.", Snackbar.LENGTH_LONG).show();
                                                }
                                            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                                @Override
                                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                                    Log.d("NICK", "Success");
                                                    // The temp file is deleted only after a successful
                                                    // upload. On failure it stays in the cache until the
                                                    // next report overwrites it.
                                                    boolean deleted = tFile.delete();
                                                    Log.d("NICK", "was it deleted---->>>>>" + deleted);

                                                    alertDialog.dismiss();
                                                    AlertDialog.Builder alertDialogBuilderComplete = new AlertDialog.Builder(SmoothFullScreenGallery.this);
                                                    alertDialogBuilderComplete.setCancelable(false);
                                                    alertDialogBuilderComplete.setIcon(R.drawable.ic_check_black_24dp);
                                                    alertDialogBuilderComplete.setTitle("Success");
                                                    alertDialogBuilderComplete.setMessage("Your correction has been submitted successfully. Thank you.");
                                                    alertDialogBuilderComplete.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.cancel();
                                                        }
                                                    });

                                                    // This local dialog shadows the alertDialog field,
                                                    // which still refers to the report dialog.
                                                    AlertDialog alertDialog = alertDialogBuilderComplete.create();
                                                    alertDialog.show();
                                                }
                                            })
                                                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                                                        @Override
                                                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {

                                                        }
                                                    });
                                        }
                                    }
                                });
                            }
                        });

                        // Clearing FLAG_DIM_BEHIND before show leaves the gallery behind the
                        // report dialog undimmed.
                        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        alertDialog.show();
                    } else {

                        // Offline, no dialog is built. The snackbar's Settings action opens the
                        // system Wi-Fi settings instead.
                        Snackbar snackbar = Snackbar.make(itemView,
                                "An active internet connection is required to report an " +
                                        "inaccurately labeled aircraft.", Snackbar.LENGTH_LONG)
                                .setAction("Settings", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new android.content.Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                                    }
                                });
                        snackbar.show();
                    }

                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });

            // mAdView is non-null here, because ad_loaded is false only on the path that assigned
            // it. A failed load keeps the flag false, so every later page registers a new listener
            // until one load succeeds.
            if (!ad_loaded){

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d("NICK", "onAdLoaded...........");
                        ad_loaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d("NICK", "onAdFailedToLoad...........");
                        ad_loaded = false;
                    }

                    @Override
                    public void onAdOpened() {}

                    @Override
                    public void onAdLeftApplication() {}

                    public void onAdClosed() {

                    }

                });
            }

            // Clearing the flag here pairs with the loadUrl below, so the sheet's drag guard waits
            // for the newly requested article.
            if (page_loaded) {
                page_loaded = false;
            }

            // Every state in which getCount gives the full count gets an image at every position.
            // In the other states only positions below 69 do.
            if (images || airbus_boeing_unlocked || widebodies_unlocked) {

                Log.d("NICK", "position:" + position);

                try {
                    // The bitmap below is decoded from a file under obbPath, not from these zip
                    // entries; an IOException from opening the zip is only logged.
                    expansionFile = APKExpansionSupport.getAPKExpansionZipFile(SmoothFullScreenGallery.this, Integer.valueOf(getString(R.string.apk_expansion_version)), 0);
                    Log.d("NICK", "getAllEntries ------->" + expansionFile.getAllEntries());
                    zipEntries = expansionFile.getAllEntries();
                    Log.d("NICK","index is a file?" + zipEntries[0].mFile.isFile());
                } catch (IOException i){
                    Log.d("NICK","IOException-----------> 1" + i.getCause());
                }

                Bitmap bmImg = BitmapFactory.decodeFile(obbPath + "/plane" + questionBuilder.getAnswerChoice(position, 5).toString() + "large.jpg");
                bmImg.setDensity(DisplayMetrics.DENSITY_HIGH);
                imageView.setImageBitmap(bmImg);

                // Uses the visible item, not position, because neighbouring pages are also built
                // here and would otherwise overwrite the label.
                text.setText(questionBuilder.getAnswerChoice(getCurrentItem(),4));
            } else if (position < 69) {

                try {
                    expansionFile = APKExpansionSupport.getAPKExpansionZipFile(SmoothFullScreenGallery.this, Integer.valueOf(getString(R.string.apk_expansion_version)), 0);
                    zipEntries = expansionFile.getAllEntries();
                } catch (IOException i){
                    Log.d("NICK","IOException-----------> 1" + i.getCause());
                }

                opts = new BitmapFactory.Options();
                opts.inDensity = DisplayMetrics.DENSITY_HIGH;

                // set large images
                Bitmap bmImg = BitmapFactory.decodeFile(obbPath + "/plane" + questionBuilder.getAnswerChoice(position, 5).toString() + "large.jpg");
                bmImg.setDensity(DisplayMetrics.DENSITY_HIGH);
                imageView.setImageBitmap(bmImg);
                text.setText(questionBuilder.getAnswerChoice(getCurrentItem(),4));
            } else {
                // Reached only for positions 69 and above outside the full-count states. No image
                // is set, the label becomes Airbus A319 and the pager is sent back to index 68.
                text.setText("Airbus A319");
                mViewPager.setCurrentItem(68);
            }

            // Every built page reloads the WebView, so the article follows whatever getCurrentItem
            // points to when the latest page is built.
            web.loadUrl(getWikipediaUrl());
            // The page is attached to the container before it is returned, and the returned view
            // is the key that isViewFromObject and destroyItem compare.
            container.addView(itemView);




            return itemView;

        }

        @Override
        public int getItemPosition(Object object){
            // The default result keeps existing pages in place when notifyDataSetChanged runs,
            // instead of destroying and rebuilding them.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same root view that instantiateItem added; the cast matches the one in
            // isViewFromObject.
            container.removeView((ConstraintLayout) object);
        }

    }

    /**
     * Builds a fresh request on each call and depends on mAdView already being found. onCreate
     * calls it only in portrait when a banner is wanted.
     */
    public void loadAd(){
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
