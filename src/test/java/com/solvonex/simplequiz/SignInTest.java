package com.solvonex.simplequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void failedSignInWithoutResolutionShowsTheFallbackError() {
        WelcomeActivity wizard = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        wizard.findViewById(R.id.floatingButton).performClick();
        wizard.findViewById(R.id.floatingButton).performClick();
        // Reaching the sign-in page connects; no account is here, so the connection fails.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error error", shadowOf(error).getMessage());
        error.dismiss();

        // The failure cleared the resolving flag, so pressing the button tries and fails again.
        wizard.findViewById(R.id.sign_in_button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(error, again);
        assertEquals("Error error", shadowOf(again).getMessage());
    }
}
