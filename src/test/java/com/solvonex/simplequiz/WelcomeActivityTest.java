/*
 * Robolectric tests of the welcome pager's setup flow, which move through the pages by clicking
 * the floating button and draining the main looper after each click. The before-step gives the app
 * an OBB directory and deletes any expansion file in it, so a test has images only if it copies
 * the zip from the stubs directory itself. The tests cover the last page without images, the last
 * page with them, and the download page's button when licensing binds to RefusingLicensingService,
 * which answers every check with response code 1.
 */
package com.solvonex.simplequiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.vending.licensing.RefusingLicensingService;
import com.solvonex.simplequiz.licensing.LicenseChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private static final String OBB = "main.61.com.solvonex.simplequiz.obb";

    @Before
    public void mountSharedStorage() {
        // Robolectric has no shared storage: getObbDir() is null until an external dir is added, and that
        // dir outlives the test, so an expansion file left by an earlier test is removed.
        ShadowEnvironment.addExternalDir("sdcard");
        new File(RuntimeEnvironment.getApplication().getObbDir(), OBB).delete();
    }

    /**
     * Returns the pager child whose left edge equals the current scroll offset, which is the page
     * on screen. If no child lines up, the loop runs past the last child, where getChildAt gives
     * null, and ends in a NullPointerException.
     */
    private static View inView(ViewPager pager) {
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
    }

    /**
     * Idles the main looper after the click so the page change and anything the click posts have
     * run before the caller asserts. It returns the same activity so calls can nest: next(next(a))
     * is two clicks.
     */
    private WelcomeActivity next(WelcomeActivity activity) {
        activity.findViewById(R.id.floatingButton).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void lastPageWithoutImagesShowsSnackbar() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.welcome_pager);

        next(activity);
        assertEquals(1, pager.getCurrentItem());
        // After three clicks in all, the test expects the index to stay at 2 with the red panel
        // and the snackbar, and the activity not finishing.
        next(next(activity));

        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.MaterialDeepRed),
                ((ColorDrawable) activity.findViewById(R.id.top_panel).getBackground()).getColor());
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("The required images were not found. Please return to the download screen before continuing.",
                snackbar.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lastPageWithImagesLeavesForMainActivity() throws Exception {
        File obbDir = RuntimeEnvironment.getApplication().getObbDir();
        obbDir.mkdirs();
        // Files.copy with no options throws if the target exists, which the deletion in
        // mountSharedStorage rules out.
        Files.copy(new File("stubs", OBB).toPath(), new File(obbDir, OBB).toPath());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        next(next(next(activity)));

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The default of true means the assertion also fails when the key was never written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SHOW_SETUP_WIZARD", true));
    }

    @Test
    public void downloadButtonEndsInTheRefusedLicenceState() {
        Application app = RuntimeEnvironment.getApplication();
        // Binding with the licensing action and package returns RefusingLicensingService, whose
        // checkLicense replies with code 1 and no signed data.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(LicenseChecker.BIND_ACTION).setPackage(LicenseChecker.BIND_PACKAGE),
                new ComponentName(LicenseChecker.BIND_PACKAGE, "LicensingService"), new RefusingLicensingService());
        // The service is created before the activity so its onBind binder can answer every
        // bindService for SimpleDownloader, and the same controller later receives the start
        // command.
        ServiceController<SimpleDownloader> service = Robolectric.buildService(SimpleDownloader.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SimpleDownloader.class),
                new ComponentName(app, SimpleDownloader.class), service.get().onBind(null));
        // To the sign-in page and back to the download page, whose button starts the download.
        WelcomeActivity activity = next(next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        ViewPager pager = activity.findViewById(R.id.welcome_pager);
        pager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        // Robolectric records startService calls instead of running them, so the next line hands
        // the recorded intent to the service with start id 1.
        inView(pager).findViewById(R.id.downloadStart).performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        shadowOf(getMainLooper()).idle();

        // The state is written on the download page in view (the pages share one layout), whose
        // download UI stands in place of its button.
        View page = inView(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.state_failed_unlicensed),
                ((TextView) page.findViewById(R.id.descriptionText)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.downloadStart).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.downloadUIdiff).getVisibility());
        // The alarm restarts the service while the images are still missing.
        new SampleAlarmReceiver().onReceive(app, new Intent());
        assertEquals(SimpleDownloader.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
