/*
 * Robolectric tests of the expansion-file downloader behind SimpleDownloader, run through a real
 * client connection. connectClient binds the SimpleDownloader intent to the service's own binder
 * and connects a client stub whose callbacks fill the shared states list and the progress and
 * service fields. A local HttpServer serves the zip: it writes the first half, may wait on the
 * secondHalf latch or drop the connection, and then writes the rest. downloadBehindCheck calls
 * downloadFiles directly, so the licence check is skipped. Tests drive the service through the
 * proxy and poll with waitFor, which idles the main looper between checks.
 */
package com.solvonex.simplequiz.downloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.os.Messenger;

import com.android.vending.licensing.RefusingLicensingService;
import com.solvonex.simplequiz.SampleAlarmReceiver;
import com.solvonex.simplequiz.SimpleDownloader;
import com.solvonex.simplequiz.licensing.LicenseChecker;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    private static final String OBB = "main.61.com.solvonex.simplequiz.obb";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every state reported to the client, in order. lastState reads the last entry, so it throws
     * if no state has arrived yet.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * Released once to let a held response send its second half. stopServer also counts it down,
     * so a handler still waiting is freed before the server stops.
     */
    private final CountDownLatch secondHalf = new CountDownLatch(1);
    private ServiceController<SimpleDownloader> controller;
    private IStub stub;
    /**
     * Set in onServiceConnected, which runs during the idle at the end of connectClient; the tests
     * use it right after that.
     */
    private IDownloaderService service;
    /**
     * Stays null until the first onDownloadProgress call, so the tests read null as "no bytes
     * reported yet".
     */
    private DownloadProgressInfo progress;
    private HttpServer server;
    private byte[] zip;
    /**
     * When true, the handler closes the exchange after the first half, so the client gets fewer
     * bytes than the declared length.
     */
    private boolean dropSecondHalf;

    @Before
    public void connectClient() throws Exception {
        // Robolectric has no shared storage: getObbDir() is null until an external dir is added, and that
        // dir outlives the test, so an expansion file left by an earlier test is removed.
        ShadowEnvironment.addExternalDir("sdcard");
        new File(app.getObbDir(), OBB).delete();
        controller = Robolectric.buildService(SimpleDownloader.class).create();
        // Robolectric does no real binding, so bindService for SimpleDownloader is answered with
        // the binder from the service's onBind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SimpleDownloader.class),
                new ComponentName(app, SimpleDownloader.class), controller.get().onBind(null));
        stub = DownloaderClientMarshaller.CreateStub(new IDownloaderClient() {
            public void onServiceConnected(Messenger m) {
                // The client wraps the service messenger in a proxy and at once sends its own
                // messenger back, so the service can report states and progress to this client.
                service = DownloaderServiceMarshaller.CreateProxy(m);
                service.onClientUpdated(stub.getMessenger());
            }

            public void onDownloadStateChanged(int newState) {
                states.add(newState);
            }

            public void onDownloadProgress(DownloadProgressInfo p) {
                progress = p;
            }
        }, SimpleDownloader.class);
        stub.connect(app);
        shadowOf(getMainLooper()).idle();
        // The same bytes are served by the HTTP handler, and their length is what the finished
        // file is checked against.
        zip = Files.readAllBytes(Paths.get("stubs", OBB));
    }

    @After
    public void stopServer() {
        if (server != null) {
            secondHalf.countDown();
            server.stop(0);
        }
    }

    private int lastState() {
        return states.get(states.size() - 1);
    }

    /**
     * Makes up to 1000 checks with a 10 ms sleep and a main-looper idle between them, so it waits
     * about ten seconds at most. The final assertTrue checks once more and fails the test if the
     * condition never held.
     */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** Starts behind the licence check, as if Google Play had allowed it with these extras. */
    private void downloadBehindCheck(boolean holdSecondHalf) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress() to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/" + OBB, exchange -> {
            // The full length is declared up front, so a response cut after the first half is
            // shorter than announced.
            exchange.sendResponseHeaders(200, zip.length);
            OutputStream out = exchange.getResponseBody();
            out.write(zip, 0, zip.length / 2);
            out.flush();
            try {
                if (holdSecondHalf) {
                    secondHalf.await();
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            if (dropSecondHalf) {
                exchange.close();
                return;
            }
            // The second write starts at zip.length / 2 and takes the rest: for a 1001-byte zip
            // the halves are 500 and 501 bytes.
            out.write(zip, zip.length / 2, zip.length - zip.length / 2);
            out.close();
        });
        server.start();
        // The URL is URL-encoded into FILE_URL1 of a query-style string together with FILE_NAME1
        // and FILE_SIZE1.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + OBB;
        ((DownloaderService) controller.get()).downloadFiles("FILE_URL1=" + URLEncoder.encode(url, "UTF-8")
                + "&FILE_NAME1=" + OBB + "&FILE_SIZE1=" + zip.length);
    }

    @Test
    public void refusedLicenceFailsUnlicensed() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(LicenseChecker.BIND_ACTION).setPackage(LicenseChecker.BIND_PACKAGE),
                new ComponentName(LicenseChecker.BIND_PACKAGE, "LicensingService"), new RefusingLicensingService());

        // With the refusing service bound, LVL_CHECK_REQUIRED is expected and a start of the
        // downloader is recorded, which the next line delivers to the controller.
        assertEquals(DownloaderClientMarshaller.LVL_CHECK_REQUIRED, DownloaderClientMarshaller
                .startDownloadServiceIfRequired(app, (PendingIntent) null, SimpleDownloader.class));
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        shadowOf(getMainLooper()).idle();

        assertEquals(IDownloaderClient.STATE_FAILED_UNLICENSED, lastState());
    }

    @Test
    public void downloadOverMobileWaitsForCellularFlagThenCompletes() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        downloadBehindCheck(false);
        waitFor(() -> states.contains(IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION));
        // No bytes are reported while the download waits for cellular permission.
        assertNull(progress);

        service.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
        service.requestContinueDownload();
        waitFor(() -> lastState() == IDownloaderClient.STATE_COMPLETED);

        // Once complete, both progress fields equal the zip length, and doesFileExist checks the
        // file by name and by that size.
        assertEquals(zip.length, progress.mOverallProgress);
        assertEquals(zip.length, progress.mOverallTotal);
        assertTrue(Helpers.doesFileExist(app, OBB, zip.length, false));
        // With the file in place, no download is needed, here with an Intent passed in place of a
        // PendingIntent.
        assertEquals(DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED, DownloaderClientMarshaller
                .startDownloadServiceIfRequired(app, new Intent(), SimpleDownloader.class));
    }

    @Test
    public void pauseHoldsTheDownloadUntilContinue() throws Exception {
        // The cellular flag is set first, so this download does not stop at the
        // cellular-permission pause the previous test expects.
        service.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
        shadowOf(getMainLooper()).idle();
        downloadBehindCheck(true);
        waitFor(() -> progress != null);

        service.requestPauseDownload();
        shadowOf(getMainLooper()).idle();
        // The pause is requested while the handler is held. Releasing it afterwards and sleeping
        // 300 ms gives the second half time to arrive, yet the test expects PAUSED_BY_REQUEST and
        // progress short of the full length.
        secondHalf.countDown();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(IDownloaderClient.STATE_PAUSED_BY_REQUEST, lastState());
        assertNotEquals(zip.length, progress.mOverallProgress);

        service.requestContinueDownload();
        waitFor(() -> lastState() == IDownloaderClient.STATE_COMPLETED);
        assertTrue(Helpers.doesFileExist(app, OBB, zip.length, false));
    }

    @Test
    public void droppedConnectionArmsTheAlarmThatRestartsTheDownload() throws Exception {
        service.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
        shadowOf(getMainLooper()).idle();
        dropSecondHalf = true;
        downloadBehindCheck(false);
        waitFor(() -> states.contains(IDownloaderClient.STATE_FAILED));
        // Clears the recorded starts so the start checked at the end can only come from the alarm.
        shadowOf(app).clearStartedServices();

        // The failure is expected to have scheduled an alarm aimed at SampleAlarmReceiver. Sending
        // it and idling should record a start of SimpleDownloader.
        PendingIntent alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation;
        assertEquals(SampleAlarmReceiver.class.getName(), shadowOf(alarm).getSavedIntent().getComponent().getClassName());
        alarm.send();
        shadowOf(getMainLooper()).idle();
        assertEquals(SimpleDownloader.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
