package com.solvonex.simplequiz;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStandIn;
import com.android.vending.licensing.RefusingLicensingService;
import com.solvonex.simplequiz.licensing.LicenseChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a phone with Google Play does it: the expansion file in the app's obb folder and the
 * Play Store's billing and licensing services (here their stand-ins from stubs/). Then the real app starts
 * and what is on its screen is printed. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard"); // the phone's shared storage, where obb folders are
        String obb = "main." + app.getString(R.string.apk_expansion_version) + "." + app.getPackageName() + ".obb";
        app.getObbDir().mkdirs();
        Files.copy(new File("stubs", obb).toPath(), new File(app.getObbDir(), obb).toPath());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), new BillingServiceStandIn(app));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(LicenseChecker.BIND_ACTION).setPackage(LicenseChecker.BIND_PACKAGE),
                new ComponentName("com.android.vending", "LicensingService"), new RefusingLicensingService());

        Activity screen = Robolectric.setupActivity(MainActivity.class);
        if (!screen.isFinishing()) print(screen);
        // MainActivity hands over to whatever it started (the setup wizard on a first run).
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            print(screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            // The wizard's forward button, pressed as a user would, until the wizard hands back to MainActivity.
            View forward = screen.findViewById(R.id.floatingButton);
            for (int page = 0; forward != null && page < 3; page++) {
                forward.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view instanceof android.widget.Button ? "[" : "") + ((TextView) view).getText()
                    + (view instanceof android.widget.Button ? "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
