/*
 * Robolectric tests of the aircraft galleries and the main screen's aircraft list. setUp installs
 * the zip from the stubs directory in the OBB directory, unpacks its entries into a fresh
 * temporary directory stored as OBB_PATH, and turns off SHOW_SETUP_WIZARD. Each test then sets
 * preferences such as IMAGES_2, WIDEBODY_CATEGORY_UNLOCKED and PLANE and builds a fresh activity
 * after each change. Helpers read the pager, the title switcher and text views, and drag imitates
 * a user dragging the bottom sheet.
 */
package com.solvonex.simplequiz.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.solvonex.simplequiz.MainActivity;
import com.solvonex.simplequiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private static final File OBB_ZIP = new File("stubs/main.61.com.solvonex.simplequiz.obb");
    private Context app;
    private SharedPreferences sp;
    private String obbPath;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        sp = PreferenceManager.getDefaultSharedPreferences(app);
        // The installed expansion file (on shared storage, which Robolectric lacks until a dir is
        // added), and its images unpacked where OBB_PATH points.
        ShadowEnvironment.addExternalDir("sdcard");
        app.getObbDir().mkdirs();
        // REPLACE_EXISTING is needed because the external dir outlives each test and this setUp
        // does not delete a copy an earlier test left there.
        Files.copy(OBB_ZIP.toPath(), new File(app.getObbDir(), OBB_ZIP.getName()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // A new temporary directory for each test, so unpacked names never clash. Files.copy with
        // no options would throw on an existing file.
        File dir = Files.createTempDirectory("obb").toFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(OBB_ZIP))) {
            // The zip stream reads only up to the end of the current entry. Each entry name
            // becomes a file name directly under dir, and no subdirectories are created.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Files.copy(in, new File(dir, e.getName()).toPath());
            }
        }
        obbPath = dir.getPath();
        // commit() writes at once, so the activities built next read these values.
        sp.edit().putString("OBB_PATH", obbPath).putBoolean("SHOW_SETUP_WIZARD", false).commit();
    }

    /**
     * Builds a new SimpleGallery through its full lifecycle on every call, so preferences changed
     * between calls take effect. It returns the grid's adapter, whose items are image paths.
     */
    private ListAdapter grid() {
        SimpleGallery g = Robolectric.setupActivity(SimpleGallery.class);
        return ((GridView) g.findViewById(R.id.simple_gallery_grid)).getAdapter();
    }

    @Test
    public void gridTilesLockedAndBought() {
        ListAdapter locked = grid();
        assertEquals(304, locked.getCount());
        // Index 68, the 69th tile, is still a large image and index 69, the 70th, is a lock image,
        // so with nothing bought the first 69 tiles are open.
        assertEquals(obbPath + "/plane69large.jpg", locked.getItem(68));
        assertEquals(obbPath + "/plane70_lock.jpg", locked.getItem(69));
        assertEquals(obbPath + "/plane304_lock.jpg", locked.getItem(303));

        sp.edit().putBoolean("IMAGES_2", true).commit();
        ListAdapter bought = grid();
        assertEquals(304, bought.getCount());
        // With IMAGES_2 set, even the last tile, index 303, is its large image.
        assertEquals(obbPath + "/plane304large.jpg", bought.getItem(303));
    }

    @Test
    public void gridTapOpensSingleView() {
        SimpleGallery g = Robolectric.setupActivity(SimpleGallery.class);
        GridView grid = (GridView) g.findViewById(R.id.simple_gallery_grid);
        // Position 100 lies past the 69 open tiles found in the grid test.
        grid.performItemClick(null, 100, 100); // a locked tile opens nothing
        assertNull(shadowOf(g).getNextStartedActivity());

        grid.performItemClick(null, 5, 5);
        // The tapped position is stored as PLANE, and the single view is then built from the
        // recorded intent.
        assertEquals(5, sp.getInt("PLANE", 0));
        Intent started = shadowOf(g).getNextStartedActivity();
        assertEquals(SimpleSingleGalleryView.class.getName(), started.getComponent().getClassName());

        SimpleSingleGalleryView single = Robolectric.buildActivity(SimpleSingleGalleryView.class, started).setup().get();
        assertEquals("Embraer E175", title(single));
        assertTrue(((ImageView) single.findViewById(R.id.imageView3)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aircraftListFromMainScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The list is expected in this same activity; the idle lets the click's work finish before
        // lvExp is looked up.
        main.findViewById(R.id.main_aircraft_info).performClick();
        shadowOf(getMainLooper()).idle();
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.lvExp);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        assertEquals(10, a.getGroupCount());
        assertEquals(7, a.getChildrenCount(0));
        // The last of the ten groups has one child, whose text starts with the name, a line break
        // and then the description.
        assertEquals(1, a.getChildrenCount(9));
        // With no convertView passed, each call inflates a fresh row to read.
        assertEquals("Airbus", text(a.getGroupView(1, false, null, list), R.id.lblListHeader));
        assertEquals("A320", text(a.getChildView(1, 1, false, null, list), R.id.lblListItem));
        assertTrue(text(a.getChildView(9, 0, true, null, list), R.id.lblListItem).startsWith("PC-12\nThe Pilatus"));
    }

    @Test
    public void fullScreenPagerLockedAndBought() {
        sp.edit().putInt("PLANE", 5).commit();
        SmoothFullScreenGallery locked = Robolectric.setupActivity(SmoothFullScreenGallery.class);
        // With nothing bought, the pager holds 69 pages, the same 69 as the grid's open tiles.
        assertEquals(69, pager(locked).getAdapter().getCount());
        assertEquals(5, pager(locked).getCurrentItem());
        assertEquals("Embraer E175", title(locked));
        assertTrue(((ImageView) pager(locked).getChildAt(0).findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
        // Laid out, the photos have the height that the ad banner leaves them.
        assertTrue(pager(locked).getHeight() > 0);

        // Widebodies alone give the full count, and a page past 69 shows its own plane.
        sp.edit().putInt("PLANE", 100).putBoolean("WIDEBODY_CATEGORY_UNLOCKED", true).commit();
        // PLANE 100 lies past the 69 locked pages, so it can be the current item only when the
        // full count of 304 applies.
        SmoothFullScreenGallery widebody = Robolectric.setupActivity(SmoothFullScreenGallery.class);
        assertEquals(304, pager(widebody).getAdapter().getCount());
        assertEquals(100, pager(widebody).getCurrentItem());
        assertEquals("De Havilland DHC-6", title(widebody));

        sp.edit().putBoolean("IMAGES_2", true).commit();
        SmoothFullScreenGallery bought = Robolectric.setupActivity(SmoothFullScreenGallery.class);
        assertEquals(304, pager(bought).getAdapter().getCount());
        assertEquals(100, pager(bought).getCurrentItem());
        assertEquals("De Havilland DHC-6", title(bought));
    }

    @Test
    public void sheetRefusedBeforeLoadAndOffline() throws Exception {
        SmoothFullScreenGallery g = Robolectric.setupActivity(SmoothFullScreenGallery.class);
        shadowOf(getMainLooper()).idle();
        View sheet = g.findViewById(R.id.sheet);
        // Before the web page has finished, a drag is expected to be undone, leaving the sheet
        // COLLAPSED, with no snackbar.
        drag(sheet);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
        assertNull(g.findViewById(R.id.snackbar_text));

        WebView web = (WebView) g.findViewById(R.id.web);
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand with the last
        // URL it was asked to load.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // A null active network makes the device look offline, so the second drag is expected to
        // be refused with the connection snackbar.
        shadowOf((ConnectivityManager) g.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drag(sheet);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
        assertEquals("An active internet connection is required to view more info about this aircraft.",
                text(g.getWindow().getDecorView(), R.id.snackbar_text));
    }

    @Test
    public void reportInaccurateLabel() throws IOException {
        File buckets = Files.createTempDirectory("buckets").toFile();
        // The test expects uploaded reports to be written under this temporary directory, named by
        // the firebase.storage.dir property.
        System.setProperty("firebase.storage.dir", buckets.getPath());
        SmoothFullScreenGallery g = Robolectric.setupActivity(SmoothFullScreenGallery.class);
        // A long press on the first page's image opens the report dialog.
        pager(g).getChildAt(0).findViewById(R.id.imageView).performLongClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Report Inaccurate Label", shadowOf(report).getTitle());
        EditText correction = (EditText) report.findViewById(R.id.editTextCorrection);

        // The negative button submits. With an empty correction, the dialog stays open, the field
        // turns deep red and a snackbar asks again.
        report.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(report.isShowing());
        assertEquals(g.getResources().getColor(R.color.MaterialDeepRed),
                ((ColorDrawable) correction.getBackground()).getColor());
        assertEquals("No correction was entered. Please try again.",
                text(g.getWindow().getDecorView(), R.id.snackbar_text));

        correction.setText("Airbus A321");
        report.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        File[] reports = new File(buckets, "your-project-id.appspot.com/plane_reports")
                .listFiles((dir, name) -> name.endsWith(".txt"));
        assertEquals(1, reports.length);
        // One .txt report is expected, named robolectric-, then eight digits, an underscore and
        // six digits. Its body gives the plane number, the label shown and the correction,
        // separated by " /--/ ".
        assertTrue(reports[0].getName().matches("robolectric-\\d{8}_\\d{6}\\.txt"));
        assertTrue(new String(Files.readAllBytes(reports[0].toPath())).startsWith(
                "Plane: 1 /--/ Marked as: Boeing 757-200 /--/ Correction: Airbus A321 /--/ "));
        assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        System.clearProperty("firebase.storage.dir");
    }

    private static ViewPager pager(SmoothFullScreenGallery g) {
        return (ViewPager) g.findViewById(R.id.view_pager);
    }

    /**
     * Reads the text of the switcher's current child, the view it is showing; both gallery
     * activities keep their title in textView3.
     */
    private static String title(android.app.Activity a) {
        return ((TextView) ((TextSwitcher) a.findViewById(R.id.textView3)).getCurrentView()).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // A finger's drag: the sheet moves up and its behavior reports STATE_DRAGGING to the callback.
    private static void drag(View sheet) throws Exception {
        sheet.offsetTopAndBottom(-100);
        // setStateInternal is not public, so it is reached by reflection. It sets STATE_DRAGGING
        // and notifies the sheet's callback without any touch events.
        Method m = BottomSheetBehavior.class.getDeclaredMethod("setStateInternal", int.class);
        m.setAccessible(true);
        m.invoke(BottomSheetBehavior.from(sheet), BottomSheetBehavior.STATE_DRAGGING);
        // Idles a full simulated second so whatever the callback posts, such as the settle back to
        // COLLAPSED, runs before the assertions.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
