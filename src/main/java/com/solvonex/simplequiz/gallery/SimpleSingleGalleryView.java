/*
 * Shows one aircraft full-screen over a blurred backdrop, with its name, a large photo and a
 * bottom sheet that holds a Wikipedia page. onCreate reads the chosen plane index and the category
 * unlock flags from default SharedPreferences, builds a QuestionBuilder from those flags, and asks
 * it for the plane's name, image number and the key used by getWikipediaUrl. The page loads into
 * the sheet's WebView as soon as the activity is created. The sheet callback and the WebView
 * client share page_loaded and the connectivity fields to decide whether the user may drag the
 * sheet open.
 */
package com.solvonex.simplequiz.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.faradaj.blurbehind.BlurBehind;
import com.solvonex.simplequiz.R;
import com.solvonex.simplequiz.quiz.QuestionBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * SimpleSingleGalleryView is a class that allows the user to view a single plane in
 * SimpleGallery in greater detail in a Bottom Sheet.
 */

public class SimpleSingleGalleryView extends AppCompatActivity {

    /**
     * Category handed to QuestionBuilder; onCreate sets it to 5 or 0 from the preference flags and
     * it never changes afterwards.
     */
    int category;
    /**
     * Index of the plane to show, read from the "PLANE" preference (default 0); every name, image
     * and link lookup uses this same index, so all three describe one plane.
     */
    int plane_no;
    QuestionBuilder qb;
    TextSwitcher text;
    ImageView image;
    /**
     * Boxed flags read from preferences in onCreate; they are unboxed in the category test, so
     * they must be assigned before that test runs.
     */
    Boolean images, widebodies_unlocked, airbus_boeing_unlocked, regional_narrow_unlocked;
    SharedPreferences sp;
    CoordinatorLayout coordinatorLayout;
    TextView myText;
    WebView web;
    ConnectivityManager cm;
    NetworkInfo activeNetwork;
    /**
     * Recomputed on every sheet state change rather than cached, so it reflects the network at the
     * moment of the drag.
     */
    boolean isConnected;
    /**
     * Starts false and only becomes true once the WebView reports a finished page; the sheet
     * callback refuses drags until then.
     */
    Boolean page_loaded = false;
    BottomSheetBehavior mBottomSheetBehavior;


    /**
     * Setup order matters: the QuestionBuilder must exist before the text, image and URL lookups
     * at the end, and the WebView client is attached before loadUrl so the finish callback can set
     * page_loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_single_gallery_view);

        // Draws the blurred, white-filtered snapshot held by BlurBehind as this activity's
        // background.
        BlurBehind.getInstance()
                .withAlpha(1000)
                .withFilterColor(Color.parseColor("#ffffff"))
                .setBackground(this);

        image = (ImageView) findViewById(R.id.imageView3);
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.rLayout2);

        // Every value below falls back to a default when the key is absent, so a fresh install
        // shows plane 0 with all categories locked.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        plane_no = sp.getInt("PLANE", 0);
        images = sp.getBoolean("IMAGES_2", false);
        widebodies_unlocked = sp.getBoolean("WIDEBODY_CATEGORY_UNLOCKED", false);
        airbus_boeing_unlocked = sp.getBoolean("AIRBUS_OR_BOEING_CATEGORY_UNLOCKED", false);
        regional_narrow_unlocked = sp.getBoolean("NARROW_REGIONAL_CATEGORY_UNLOCKED", false);

        // Category 5 is used only when the image setting is off and widebodies are still locked;
        // for example, images=false with widebodies_unlocked=true gives category 0, and so does
        // images=true with everything locked.
        if (!images && !widebodies_unlocked) {
            category = 5;
        } else {
            category = 0;
        }

        // Built from the same flags and category as above, so the index in plane_no is read
        // against that particular set of planes.
        qb = new QuestionBuilder(images, category, widebodies_unlocked, airbus_boeing_unlocked,
                regional_narrow_unlocked, this);
        text = (TextSwitcher) findViewById(R.id.textView3);
        // The TextSwitcher calls this factory for each child view it needs, so every child gets
        // the same centred, bold, black 20sp style; myText ends up pointing at the last child
        // made.
        text.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                myText = new TextView(SimpleSingleGalleryView.this);
                myText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                myText.setTextSize(20);
                myText.setTextColor(Color.BLACK);
                myText.setTypeface(null, Typeface.BOLD);
                return myText;
            }
        });

        final View sheet = findViewById(R.id.sheet);
        web = (WebView) findViewById(R.id.web);
        // Only onPageFinished is overridden; the client sets page_loaded, which the bottom-sheet
        // callback checks before allowing a drag.
        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("ROBIN", "pagefinished," + url);
                page_loaded = true;
            }
        });

        mBottomSheetBehavior = BottomSheetBehavior.from(sheet);
        // Opening is vetoed by forcing the sheet back to collapsed as soon as a drag starts,
        // rather than by disabling the sheet.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // getActiveNetworkInfo can return null when there is no network, which is why the
                // null check comes before isConnectedOrConnecting.
                activeNetwork = cm.getActiveNetworkInfo();
                isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();
                // The page check comes first, so while the page is still loading a drag is
                // collapsed without any message, even when offline; the snackbar appears only once
                // a page has finished and the network is down.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !page_loaded) {
                    Log.d("ROBIN", "Rejected");
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING && !isConnected) {
                    // Collapses first, then tells the user why, using the coordinator layout so
                    // the snackbar sits in this screen's layout.
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    Snackbar s = Snackbar.make(coordinatorLayout, "An active internet connection is required to " +
                            "view more info about this aircraft.", Snackbar.LENGTH_SHORT);
                    s.show();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Platform slide animations: the new name slides in from the left while the old one slides
        // out to the right on each setText.
        Animation in = AnimationUtils.loadAnimation(this,android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this,android.R.anim.slide_out_right);
        text.setInAnimation(in);
        text.setOutAnimation(out);
        // The load starts right away so the page is usually ready by the time the user drags the
        // sheet.
        web.loadUrl(getWikipediaUrl());
        // The name shown comes from QuestionBuilder for the same plane_no used for the image and
        // the link.
        text.setText(qb.returnPlaneNames(plane_no));
        // The path is the stored OBB folder plus "/plane", the image number and "large.jpg"; for
        // example, folder "/data/obb" and number 12 give "/data/obb/plane12large.jpg". With no
        // stored folder the path starts at "/plane".
        image.setImageBitmap(BitmapFactory.decodeFile(sp.getString("OBB_PATH", "") + "/plane" + qb.getIntRes(plane_no) + "large.jpg"));
    }

    /**
     * Maps the current plane's name to its English Wikipedia article, often to a section anchor
     * after "#". The lookup key must match the strings QuestionBuilder returns exactly, including
     * spaces and case.
     */
    public String getWikipediaUrl() {
        // Rebuilt on each call; the current caller, onCreate, calls it only once per activity.
        Map<String,String> wikipediaLinkMap = new HashMap<>();

        wikipediaLinkMap.put("Airbus A300-200","https://en.wikipedia.org/wiki/Airbus_A300");
        wikipediaLinkMap.put("Airbus A319","https://en.wikipedia.org/wiki/Airbus_A320_family" +
                "#A319");
        wikipediaLinkMap.put("Airbus A320","https://en.wikipedia.org/wiki/Airbus_A320_family");
        wikipediaLinkMap.put("Airbus A321","https://en.wikipedia.org/wiki/Airbus_A320_family" +
                "#A321");
        wikipediaLinkMap.put("Airbus A330","https://en.wikipedia.org/wiki/Airbus_A330");
        wikipediaLinkMap.put("Airbus A330-200","https://en.wikipedia.org/wiki/Airbus_A330#A330-200");
        wikipediaLinkMap.put("Airbus A330-300","https://en.wikipedia.org/wiki/Airbus_A330#A330-300");
        wikipediaLinkMap.put("Airbus A340-300","https://en.wikipedia.org/wiki/Airbus_A340#A340-300");
        wikipediaLinkMap.put("Airbus A340-600","https://en.wikipedia.org/wiki/Airbus_A340#A340-600");
        wikipediaLinkMap.put("Airbus A380","https://en.wikipedia.org/wiki/Airbus_A380");
        wikipediaLinkMap.put("Boeing 717-200","https://en.wikipedia.org/wiki/Boeing_717");
        wikipediaLinkMap.put("Boeing 737-300","https://en.wikipedia.org/wiki/" +
                "Boeing_737_Classic#737-300");
        wikipediaLinkMap.put("Boeing 737-400","https://en.wikipedia.org/wiki/" +
                "Boeing_737_Classic#737-400");
        wikipediaLinkMap.put("Boeing 737-700","https://en.wikipedia.org/wiki/" +
                "Boeing_737_Next_Generation#737-700");
        wikipediaLinkMap.put("Boeing 737-800","https://en.wikipedia.org/wiki/" +
                "Boeing_737_Next_Generation#737-800");
        wikipediaLinkMap.put("Boeing 737-900","https://en.wikipedia.org/wiki/" +
                "Boeing_737_Next_Generation#737-900");
        wikipediaLinkMap.put("Boeing 747-400","https://en.wikipedia.org/wiki/Boeing_747-400");
        wikipediaLinkMap.put("Boeing 757-200","https://en.wikipedia.org/wiki/Boeing_757#757-200");
        wikipediaLinkMap.put("Boeing 757-300","https://en.wikipedia.org/wiki/Boeing_757#757-300");
        wikipediaLinkMap.put("Boeing 767-200","https://en.wikipedia.org/wiki/Boeing_767#767-200");
        wikipediaLinkMap.put("Boeing 767-300","https://en.wikipedia.org/wiki/Boeing_767#767-300");
        wikipediaLinkMap.put("Boeing 777-200","https://en.wikipedia.org/wiki/Boeing_777#777-200");
        wikipediaLinkMap.put("Boeing 777-200ER","https://en.wikipedia.org/wiki/" +
                "Boeing_777#777-200ER");
        wikipediaLinkMap.put("Boeing 777-300ER","https://en.wikipedia.org/wiki/" +
                "Boeing_777#777-300ER");
        wikipediaLinkMap.put("Boeing 787-8","https://en.wikipedia.org/wiki/Boeing_787_Dreamliner#787-8");
        wikipediaLinkMap.put("Boeing 787-9","https://en.wikipedia.org/wiki/Boeing_787_Dreamliner#787-9");
        // Both the spaced and unspaced spellings are listed so either form of the name finds the
        // same page.
        wikipediaLinkMap.put("CRJ-200 ER","https://en.wikipedia.org/wiki/Bombardier_CRJ200#CRJ200");
        wikipediaLinkMap.put("CRJ-200ER","https://en.wikipedia.org/wiki/Bombardier_CRJ200#CRJ200");
        wikipediaLinkMap.put("CRJ-700","https://en.wikipedia.org/wiki/Bombardier_CRJ700_series");
        wikipediaLinkMap.put("CRJ-900 ER","https://en.wikipedia.org/wiki/Bombardier_CRJ700_series" +
                "#CRJ900_and_derivative");
        wikipediaLinkMap.put("MD-88","https://en.wikipedia.org/wiki/McDonnell_Douglas_MD-80#MD-88");
        wikipediaLinkMap.put("MD-90","https://en.wikipedia.org/wiki/McDonnell_Douglas_MD-90");
        wikipediaLinkMap.put("Embraer E195","https://en.wikipedia.org/wiki/Embraer_E-Jet_family" +
                "#E190_and_E195");
        wikipediaLinkMap.put("Embraer E175","https://en.wikipedia.org/wiki/Embraer_E-Jet_family" +
                "#E170_and_E175");
        wikipediaLinkMap.put("Embraer E190","https://en.wikipedia.org/wiki/Embraer_E-Jet_family" +
                "#E190_and_E195");
        wikipediaLinkMap.put("C-17","https://en.wikipedia.org/wiki/Boeing_C-17_Globemaster_III");
        wikipediaLinkMap.put("Cessna Citation Sovereign","https://en.wikipedia.org/wiki/" +
                "Cessna_Citation_Sovereign");
        wikipediaLinkMap.put("Dassault Falcon 900 c","https://en.wikipedia.org/wiki/" +
                "Dassault_Falcon_900");
        wikipediaLinkMap.put("Bombardier Global Express","https://en.wikipedia.org/wiki/" +
                "Bombardier_Global_Express");
        wikipediaLinkMap.put("Learjet 60","https://en.wikipedia.org/wiki/Learjet_60");
        wikipediaLinkMap.put("Pilatus PC-12","https://en.wikipedia.org/wiki/Pilatus_PC-12");
        wikipediaLinkMap.put("Boeing 767-300 ER","https://en.wikipedia.org/wiki/" +
                "Boeing_767#767-300ER");
        wikipediaLinkMap.put("DC-9","https://en.wikipedia.org/wiki/McDonnell_Douglas_DC-9");
        wikipediaLinkMap.put("Embraer E145","https://en.wikipedia.org/wiki/Embraer_ERJ_145_family");
        wikipediaLinkMap.put("Cessna 750 Citation X","https://en.wikipedia.org/wiki/Cessna_Citation_X");
        // Several related models share one family page when there is no separate article for the
        // exact model.
        wikipediaLinkMap.put("Cessna Citation 560","https://en.wikipedia.org/wiki/Cessna_Citation_family");
        wikipediaLinkMap.put("Embraer E-145LR","https://en.wikipedia.org/wiki/Embraer_ERJ_145_family");
        wikipediaLinkMap.put("De Havilland Dash 8","https://en.wikipedia.org/wiki/Bombardier_Dash_8");
        wikipediaLinkMap.put("Embraer E 170","https://en.wikipedia.org/wiki/Embraer_E-Jet_family#E170_and_E175");
        wikipediaLinkMap.put("Embraer E 190","https://en.wikipedia.org/wiki/Embraer_E-Jet_family#E190_and_E195");
        wikipediaLinkMap.put("MD-11","https://en.wikipedia.org/wiki/McDonnell_Douglas_MD-11");
        wikipediaLinkMap.put("Boeing 737-500","https://en.wikipedia.org/wiki/Boeing_737_Classic#737-500");
        wikipediaLinkMap.put("CL-600","https://en.wikipedia.org/wiki/Bombardier_Challenger_600_series#CL-600");
        wikipediaLinkMap.put("CRJ-100","https://en.wikipedia.org/wiki/Bombardier_CRJ200#CRJ100");
        wikipediaLinkMap.put("ERJ-175 LR","https://en.wikipedia.org/wiki/Embraer_E-Jet_family#E170_and_E175");
        wikipediaLinkMap.put("Cessna 208B", "https://en.wikipedia.org/wiki/Cessna_208_Caravan");
        wikipediaLinkMap.put("Short 360", "https://en.wikipedia.org/wiki/Short_360");
        wikipediaLinkMap.put("Saab 340","https://en.wikipedia.org/wiki/Saab_340");
        wikipediaLinkMap.put("De Havilland DHC-6","https://en.wikipedia.org/wiki/De_Havilland_Canada_DHC-6_Twin_Otter");
        wikipediaLinkMap.put("Cessna 650","https://en.wikipedia.org/wiki/Cessna_Citation_III");
        wikipediaLinkMap.put("MD-82","https://en.wikipedia.org/wiki/McDonnell_Douglas_MD-80#MD-82");
        wikipediaLinkMap.put("Hawker 400","https://en.wikipedia.org/wiki/Hawker_400");
        wikipediaLinkMap.put("Saab 2000","https://en.wikipedia.org/wiki/Saab_2000");
        wikipediaLinkMap.put("ERJ-145","https://en.wikipedia.org/wiki/Embraer_ERJ_145_family");
        wikipediaLinkMap.put("Boeing 747-800","https://en.wikipedia.org/wiki/Boeing_747-8");
        wikipediaLinkMap.put("MD-80","https://en.wikipedia.org/wiki/McDonnell_Douglas_MD-80");

        // Freighter variants have their own keys and point at the freighter section of the base
        // model's page.
        wikipediaLinkMap.put("Boeing 747-400F","https://en.wikipedia.org/wiki/Boeing_747-400#747-400F");
        wikipediaLinkMap.put("Boeing 777-200F","https://en.wikipedia.org/wiki/Boeing_777#777_Freighter");

        // Uses choice 4 from QuestionBuilder for this plane as the key. HashMap.get returns null
        // for a name that has no entry, and that null is what is passed to loadUrl.
        return wikipediaLinkMap.get(qb.getAnswerChoice(plane_no, 4));
    }
}
