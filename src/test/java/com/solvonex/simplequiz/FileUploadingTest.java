/*
 * Robolectric tests of the photo upload screen, each starting from a FileUploading fragment opened
 * from MainActivity. The helpers stand in for the user. pick answers the document picker,
 * pressUpload fills name and email and presses upload, and press clicks a dialog button and then
 * drains the main looper. Uploads go to a local folder named by the firebase.storage.dir system
 * property, which the tests set and clear themselves.
 */
package com.solvonex.simplequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class FileUploadingTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Context context = RuntimeEnvironment.getApplication();
    MainActivity activity;
    FileUploading upload;

    @Before
    public void openUploadScreen() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SHOW_SETUP_WIZARD", false).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_photo_upload).performClick();
        // A fragment transaction is committed asynchronously, so the looper must run before the
        // fragment can be found.
        idle();
        upload = (FileUploading) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Answers the document picker (request 20) with the file.
    private void pick(File file) {
        // Takes the last activity started for result; the assertion makes sure it is the document
        // picker.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // RESULT_OK with the file's Uri as data is delivered as if the user had chosen that file.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private AlertDialog pressUpload(String name, String email) {
        upload.name.setText(name);
        upload.email.setText(email);
        upload.uploadButton.performClick();
        // Returns whatever dialog the click raised: the readme, a field error or the connection
        // dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void uploadStoresFileAndMetadataInTheBucketFolder() throws Exception {
        File bucket = tmp.newFolder("buckets");
        System.setProperty("firebase.storage.dir", bucket.getPath());
        File photo = tmp.newFile("photo.jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes());
        upload.selectFileButton.performClick();
        pick(photo);
        // A file that could be read makes the upload button visible.
        assertEquals(View.VISIBLE, upload.uploadButton.getVisibility());

        upload.acRegistration.setText("N12345");
        upload.comments.setText("At the gate");
        AlertDialog readme = pressUpload("Ann Lee", "ann@example.com");
        assertEquals("Readme", shadowOf(readme).getTitle());
        assertEquals("Only submit photos that you took yourself.\n\n"
                + "Submitted photos may be shown in the app, with credit to the name you give.\n\n"
                + "Photos that are blurry, edited or not of an aircraft will not be used.", shadowOf(readme).getMessage());
        // The readme's negative button is the one that agrees and starts the upload.
        press(readme, AlertDialog.BUTTON_NEGATIVE);

        File[] stored = new File(bucket, "YOUR_PROJECT_ID.appspot.com/images").listFiles();
        // Each upload stores two files: the image, and a properties file beside it with the same
        // name plus ".metadata".
        assertEquals(2, stored.length);
        // Listing order is not fixed, so ".metadata" is stripped from the name; this works
        // whichever of the two files comes first.
        File image = new File(stored[0].getPath().replace(".metadata", ""));
        // The stored name is the given email, a dash, eight digits, an underscore and six digits.
        assertTrue(image.getName().matches("ann@example.com-\\d{8}_\\d{6}\\.jpg"));
        assertEquals("jpeg bytes", new String(Files.readAllBytes(image.toPath())));
        Properties metadata = new Properties();
        metadata.load(new FileInputStream(image.getPath() + ".metadata"));
        assertEquals("Ann Lee", metadata.getProperty("Name"));
        assertEquals("ann@example.com", metadata.getProperty("Email"));
        assertEquals("N12345", metadata.getProperty("Registration"));
        assertEquals("At the gate", metadata.getProperty("Comments"));
        // The progress text ends at 100% once the upload is done.
        assertEquals("100%", upload.percentageText.getText().toString());

        AlertDialog complete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Upload Complete", shadowOf(complete).getTitle());
        press(complete, AlertDialog.BUTTON_NEGATIVE);
        // Closing the completion dialog empties the name and email fields.
        assertEquals("", upload.name.getText().toString());
        assertEquals("", upload.email.getText().toString());

        // A second upload in the same visit shows the progress dialog again and is stored too.
        upload.selectFileButton.performClick();
        pick(photo);
        press(pressUpload("Bo", "bo@example.com"), AlertDialog.BUTTON_NEGATIVE);
        // The second upload's pair is added beside the first pair, not over it.
        assertEquals(4, new File(bucket, "YOUR_PROJECT_ID.appspot.com/images").listFiles().length);
        assertEquals("Upload Complete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        System.clearProperty("firebase.storage.dir");
    }

    @Test
    public void aFileThatCannotBeOpenedOrIsOver10MillionBytesIsRefused() throws Exception {
        upload.selectFileButton.performClick();
        pick(tmp.newFile("good.jpg"));
        // A good first pick makes the button visible, so the refusals below are shown to hide it
        // again.
        assertEquals(View.VISIBLE, upload.uploadButton.getVisibility());
        upload.selectFileButton.performClick();
        // A file that does not exist cannot be opened; only the hidden button is asserted, not an
        // error dialog.
        pick(new File(tmp.getRoot(), "gone.jpg"));
        assertNotEquals(View.VISIBLE, upload.uploadButton.getVisibility());

        upload.selectFileButton.performClick();
        pick(tmp.newFile("good2.jpg"));
        assertEquals(View.VISIBLE, upload.uploadButton.getVisibility());
        File big = tmp.newFile("big.jpg");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength makes a file of 10000001 bytes, one over the limit, without writing its
            // content.
            f.setLength(10000001);
        }
        upload.selectFileButton.performClick();
        pick(big);
        assertEquals("File Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNotEquals(View.VISIBLE, upload.uploadButton.getVisibility());
    }

    @Test
    public void failedUploadClosesTheProgressDialogAndSaysSo() throws Exception {
        // A bucket folder that can't be made: its path is a file.
        System.setProperty("firebase.storage.dir", tmp.newFile("not-a-folder").getPath());
        upload.selectFileButton.performClick();
        pick(tmp.newFile("photo.jpg"));
        AlertDialog readme = pressUpload("Ann", "ann@example.com");
        idle();
        readme.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Checking the progress dialog here catches it while it is showing, before the upload has
        // run.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the Agree & Upload click, not yet the upload
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uploading....", shadowOf(progress).getTitle());
        // Draining the looper lets the upload fail at the unusable folder, and the assertion below
        // requires that failure to close the progress dialog.
        idle();
        assertFalse(progress.isShowing());
        assertEquals("Upload Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        System.clearProperty("firebase.storage.dir");
    }

    @Test
    public void invalidFieldsAreMarkedRedAndAFixedOneTurnsWhiteAgain() {
        int red = context.getResources().getColor(R.color.MaterialDeepRed);
        AlertDialog error = pressUpload("", "not-an-email");
        assertEquals("Error", shadowOf(error).getTitle());
        // The fields' backgrounds are plain ColorDrawables, so their colours can be compared with
        // the resource colours.
        assertEquals(red, ((ColorDrawable) upload.name.getBackground()).getColor());
        assertEquals(red, ((ColorDrawable) upload.email.getBackground()).getColor());

        pressUpload("Ann", "not-an-email");
        // Each press checks all fields again: the now filled name turns white while the bad email
        // stays red.
        assertEquals(context.getResources().getColor(R.color.White), ((ColorDrawable) upload.name.getBackground()).getColor());
        assertEquals(red, ((ColorDrawable) upload.email.getBackground()).getColor());
    }

    @Test
    public void offlineUploadShowsNoConnectionDialog() {
        // Makes the connectivity service report no active network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Name and email are valid, so the dialog shown is about the connection rather than a
        // field error.
        AlertDialog dialog = pressUpload("Ann", "ann@example.com");
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle());
    }
}
