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
import java.util.ArrayList;
import java.util.List;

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
        Files.copy(new File("stubs", OBB).toPath(), new File(obbDir, OBB).toPath());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        next(next(next(activity)));

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SHOW_SETUP_WIZARD", true));
    }

    @Test
    public void downloadButtonEndsInTheRefusedLicenceState() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(LicenseChecker.BIND_ACTION).setPackage(LicenseChecker.BIND_PACKAGE),
                new ComponentName(LicenseChecker.BIND_PACKAGE, "LicensingService"), new RefusingLicensingService());
        ServiceController<SimpleDownloader> service = Robolectric.buildService(SimpleDownloader.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SimpleDownloader.class),
                new ComponentName(app, SimpleDownloader.class), service.get().onBind(null));
        WelcomeActivity activity = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());

        activity.downloadButtonMethod(null);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        shadowOf(getMainLooper()).idle();

        // The state is written on the download page, the one in view (the pages share one layout).
        ViewPager pager = activity.findViewById(R.id.welcome_pager);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            texts.add(((TextView) pager.getChildAt(i).findViewById(R.id.descriptionText)).getText().toString());
        }
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts.contains(activity.getString(R.string.state_failed_unlicensed)));
        // The alarm restarts the service while the images are still missing.
        new SampleAlarmReceiver().onReceive(app, new Intent());
        assertEquals(SimpleDownloader.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
