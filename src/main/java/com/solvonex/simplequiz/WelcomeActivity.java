/*
 * Runs a three-page setup wizard in a ViewPager: a welcome page, a page that checks for the
 * expansion image file and downloads it, and a page for signing in to Google Play Games. Every
 * page inflates the same layout, and the activity keeps one set of view fields.
 * CustomPagerAdapter.setPrimaryItem re-points those fields at the page being built or shown, so
 * the page listener and the download callbacks write into that page. A download starts in
 * init_download, gets a service proxy in onServiceConnected, and then drives the dashboard through
 * onDownloadStateChanged and onDownloadProgress. The forward buttons finish the wizard on the last
 * page by clearing SHOW_SETUP_WIZARD in the default shared preferences and opening MainActivity,
 * unless a download is still required.
 */
package com.solvonex.simplequiz;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.solvonex.simplequiz.downloader.DownloadProgressInfo;
import com.solvonex.simplequiz.downloader.DownloaderClientMarshaller;
import com.solvonex.simplequiz.downloader.DownloaderServiceMarshaller;
import com.solvonex.simplequiz.downloader.Helpers;
import com.solvonex.simplequiz.downloader.IDownloaderClient;
import com.solvonex.simplequiz.downloader.IDownloaderService;
import com.solvonex.simplequiz.downloader.IStub;
import com.solvonex.simplequiz.googlePlayGames.BaseGameUtils;

/**
 * Implements IDownloaderClient so the downloader stub can deliver service, state and progress
 * callbacks here, and the two GoogleApiClient interfaces so sign-in results arrive through
 * onConnected and onConnectionFailed.
 */
public class WelcomeActivity extends FragmentActivity implements IDownloaderClient,  GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    //Starting pos is always page one, so set to 0
    int currentPage = 0;

    /**
     * Page-level views, reassigned by CustomPagerAdapter.setPrimaryItem each time a page is
     * instantiated or selected; they stay null until the adapter has built its first page.
     */
    TextView topTitle;
    TextView descriptionText;
    ImageView icon;
    LinearLayout downloader_ui;

    TextView mAverageSpeed;
    TextView mTimeRemaining;
    LinearLayout mDashboard;
    LinearLayout mCellMessage;
    ImageButton compatButton;
    Button mPauseButton;
    Button mWiFiSettingsButton;
    Button download;
    Button resumeOnCell;

    ProgressBar pbs;
    /**
     * Single editor over the default shared preferences, created in onCreate; every write through
     * it is followed by commit, so values are on disk before navigation continues.
     */
    SharedPreferences.Editor edit2;
    ViewPager mViewPager;
    CustomPagerAdapter mCustomPagerAdapter;
    Context mContext;

    ImageButton next;

    ImageView pageDot1;
    ImageView pageDot2;
    ImageView pageDot3;

    FloatingActionButton fab;

    RelativeLayout rl;

    TextView mStatusText;
    TextView mProgressFraction;
    TextView mProgressPercent;
    ProgressBar mPB;

    /**
     * Mirrors the paused flag last chosen in onDownloadStateChanged; the pause handlers read it to
     * decide between continue and pause.
     */
    Boolean mStatePaused = false;
    /**
     * Set when page 1 finds the expansion file absent, and cleared on STATE_COMPLETED or when
     * progress reaches 100 percent; while true the forward buttons refuse to finish the wizard.
     */
    Boolean isDownloadRequired = false;
    /**
     * True only after page 2 is set up or selected; it makes the forward buttons check for a
     * pending download and possibly finish the wizard.
     */
    Boolean requiredToCheck = false;

    LayoutInflater mLayoutInflater;
    SharedPreferences sp;
    Context appContext;

    /**
     * Proxy to the downloader service, created in onServiceConnected().
     */
    IDownloaderService mRemoteService;
    /**
     * Our IStub, which connects us to the service's IDownloaderServiceCallback
     * implementation that we've registered with it. Passed to the service so
     * that it can send us updates. Also used to tell the caller how to
     * communicate with the service.
     */

    IStub mDownloaderClientStub;

    /*
     * DOWNLOADER STUFFS
     */

    int mState;

    /**
     * Request code passed to BaseGameUtils for the resolution activity and matched again in
     * onActivityResult.
     */
    private static int RC_SIGN_IN = 9001;

    /**
     * Guards against starting a second resolution while one is on screen; cleared when the result
     * comes back or when no resolution could be launched.
     */
    private boolean mResolvingConnectionFailure = false;

    /**
     * Allows exactly one automatic resolution attempt without a click; onConnectionFailed clears
     * it on that first attempt.
     */
    private boolean mAutoStartSignInflow = true;

    /**
     * Set by the sign-in button and by selecting page 2, so a failure that follows either of them
     * is resolved instead of ignored.
     */
    private boolean mSignInClicked = false;

    SignInButton sign_in;

    // Client used to interact with Google APIs.
    GoogleApiClient mGoogleApiClient;

    /**
     * A failure is acted on only when no resolution is pending and a click or the one automatic
     * attempt caused it. All three flags are changed before resolving, so a later failure with no
     * new click is dropped silently.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Attempt to resolve the connection failure using BaseGameUtils.
        if (!mResolvingConnectionFailure) {
            // Need to show the error only if click was the cause
            // of the sign-in action,or auto sign in is enabled.
            if (mSignInClicked || mAutoStartSignInflow) {
                mSignInClicked = false;
                mAutoStartSignInflow = false;
                mResolvingConnectionFailure = true;

                if (!BaseGameUtils.resolveConnectionFailure(this,
                        mGoogleApiClient,connectionResult,
                        RC_SIGN_IN,"Error error")) {
                    // resolveConnectionFailure returned false, meaning nothing was launched, so
                    // the guard is lowered and a later click can try again.
                    mResolvingConnectionFailure = false;
                }
            }
        }
    }

    /**
     * Handles only the sign-in resolution result. RESULT_OK reconnects, which leads to
     * onConnected; any other code shows the sign-in error string through BaseGameUtils.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Log.d("WELCOME", "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
                    + responseCode + ", intent=" + data);
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (responseCode == RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(this,requestCode,responseCode, R.string.signin_other_error);
            }
        }
    }

    /**
     * Hides the sign-in button on every successful connection. It also records
     * PREVIOUSLY_SIGNED_IN and greets the user by first name when a profile is available.
     */
    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        sign_in.setVisibility(View.GONE);

        if(Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
            edit2.putBoolean("PREVIOUSLY_SIGNED_IN", true);
            edit2.commit();

            Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
            Log.d("PLUS", "getDisplayName"+ currentPerson.getDisplayName());
            Person.Image image = currentPerson.getImage();
            String imageUrl = image.getUrl();
            Log.d("PLUS",imageUrl);
            // Uses only the text before the first space, so a display name of "Quiz Player"
            // becomes "Welcome, Quiz!".
            topTitle.setText("Welcome, " + currentPerson.getDisplayName().split(" ")[0] + "!");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs){

        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs){
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Rebuilds the pager only when the state actually changes, so repeated callbacks with the same
     * state do not reset the pages; mState starts at 0.
     */
    private void setState(int newState) {
        if (mState != newState) {
            mState = newState;
            // Setting the adapter again makes the pager rebuild its pages, so the shared view
            // fields are rebound. Jumping to page 1 keeps the download page in view, and the
            // rebuilt page gets the download UI and its listeners again.
            mViewPager.setAdapter(mCustomPagerAdapter);
            mViewPager.setCurrentItem(1);
            initializeDownloadUI();
            // Shows the downloader's own status string for the state on the page the fields now
            // point at.
            descriptionText.setText(Helpers
                    .getDownloaderStringResourceIDFromState(newState));
        }
    }

    /**
     * The download state should trigger changes in the UI --- it may be useful
     * to show the state as being indeterminate at times. This sample can be
     * considered a guideline.
     */
    @Override
    public void onDownloadStateChanged(int newState) {
        // Called first so the fields are rebound to page 1 before the switch below touches them.
        setState(newState);
        boolean showDashboard = true;
        boolean showCellMessage = false;
        boolean paused;
        boolean indeterminate;
        // Each case picks four flags: dashboard shown, cellular message shown, paused and
        // indeterminate. For example, STATE_PAUSED_NEED_CELLULAR_PERMISSION hides the dashboard,
        // shows the cellular prompt and makes the button read resume.
        switch (newState) {
            case IDownloaderClient.STATE_IDLE:
                // STATE_IDLE means the service is listening, so it's
                // safe to start making calls via mRemoteService.
                paused = false;
                indeterminate = true;
                break;
            case IDownloaderClient.STATE_CONNECTING:
            case IDownloaderClient.STATE_FETCHING_URL:
                showDashboard = true;
                paused = false;
                indeterminate = true;
                break;
            case IDownloaderClient.STATE_DOWNLOADING:
                paused = false;
                showDashboard = true;
                indeterminate = false;
                pbs.setVisibility(View.VISIBLE);
                mPB.setVisibility(View.VISIBLE);
                break;

            // On failure states the dashboard is hidden and the button is put in the resume state.
            case IDownloaderClient.STATE_FAILED_CANCELED:
            case IDownloaderClient.STATE_FAILED:
            case IDownloaderClient.STATE_FAILED_FETCHING_URL:
            case IDownloaderClient.STATE_FAILED_UNLICENSED:
                paused = true;
                showDashboard = false;
                indeterminate = false;
                break;
            case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
            case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
                showDashboard = false;
                paused = true;
                indeterminate = false;
                showCellMessage = true;
                break;

            // Keeps the dashboard visible so the user can press resume.
            case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
                paused = true;
                indeterminate = false;
                break;

            case IDownloaderClient.STATE_PAUSED_ROAMING:
            case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
                paused = true;
                indeterminate = false;
                break;
            // On completion the page is rebuilt, the forward buttons return (the compat one only
            // before Lollipop), the download UI is hidden and the wizard flag is cleared. The
            // early return skips the dashboard and pause-button updates below.
            case IDownloaderClient.STATE_COMPLETED:
                mViewPager.setAdapter(mCustomPagerAdapter);
                mViewPager.setCurrentItem(1);
                fab.setVisibility(View.VISIBLE);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    compatButton.setVisibility(View.VISIBLE);
                }
                downloader_ui.setVisibility(View.GONE);
                // Removes the touch blocker installed by downloadButtonMethod, so swiping between
                // pages works again.
                mViewPager.setOnTouchListener(null);
                icon.setImageResource(R.drawable.ic_cloud_done_white_24px);
                descriptionText.setText("Download Complete");
                isDownloadRequired = false;
                mProgressPercent.setVisibility(View.GONE);
                mPB.setVisibility(View.GONE);
                mProgressFraction.setVisibility(View.GONE);
                mCustomPagerAdapter.notifyDataSetChanged();
                pbs.setVisibility(View.GONE);
                mPB.setVisibility(View.GONE);
                edit2.putString("OBB_PATH", "");

                edit2.putBoolean("SHOW_SETUP_WIZARD", false);
                // One commit writes both the OBB_PATH and SHOW_SETUP_WIZARD changes.
                edit2.commit();
                return;
            // Any state not listed is treated as paused with an indeterminate bar and a visible
            // dashboard.
            default:
                paused = true;
                indeterminate = true;
                showDashboard = true;
        }
        // Visibility is set only when it differs from the current value, which avoids needless
        // relayouts on repeated callbacks.
        int newDashboardVisibility = showDashboard ? View.VISIBLE : View.GONE;
        if (mDashboard.getVisibility() != newDashboardVisibility) {
            mDashboard.setVisibility(newDashboardVisibility);
        }
        int cellMessageVisibility = showCellMessage ? View.VISIBLE : View.GONE;
        if (mCellMessage.getVisibility() != cellMessageVisibility) {
            mCellMessage.setVisibility(cellMessageVisibility);
        }

        mPB.setIndeterminate(indeterminate);
        setButtonPausedState(paused);
    }

    /**
     * Updates the pause button text to match the paused state.
     */

    private void setButtonPausedState(boolean paused) {
        // The paused flag is stored before the text changes, so the next click on the pause button
        // sends the opposite request.
        mStatePaused = paused;
        int stringResourceID = paused ? R.string.text_button_resume :
                R.string.text_button_pause;
        mPauseButton.setText(stringResourceID);
    }

    /**
     * The download progress should trigger changes in the UI --- it may be
     * useful to show the state as being indeterminate at times. This sample can
     * be considered a guideline.
     */
    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        // Updates speed, time left, bar and text from one progress report. The service sends these
        // after the stub connects.
        Log.d("WELCOME","onDownloadProgress: "+progress);
        mAverageSpeed.setText(getString(R.string.kilobytes_per_second,
                Helpers.getSpeedString(progress.mCurrentSpeed)));
        mTimeRemaining.setText(getString(R.string.time_remaining,
                Helpers.getTimeRemaining(progress.mTimeRemaining)));

        // Byte counts are shifted right by 8 bits (divided by 256) so they fit the int range of
        // ProgressBar. For example, a total of 1,048,576 bytes gives a max of 4096, and 524,288
        // bytes done gives 2048, which is half.
        mPB.setMax((int) (progress.mOverallTotal >> 8));
        mPB.setProgress((int) (progress.mOverallProgress >> 8));
        // Integer percentage with truncation: 524,288 * 100 / 1,048,576 = 50.
        mProgressPercent.setText(Long.toString(progress.mOverallProgress
                * 100 /
                progress.mOverallTotal) + "%");
        mProgressFraction.setText(Helpers.getDownloadProgressString
                (progress.mOverallProgress,
                        progress.mOverallTotal));
        // Because the division truncates, this is 100 only once progress reaches the total;
        // 1,048,575 of 1,048,576 gives 99. At that point the download counts as done and the
        // wizard may finish.
        if(progress.mOverallProgress * 100 /
                progress.mOverallTotal == 100){
            edit2.putString("OBB_PATH","");
            edit2.commit();
            isDownloadRequired = false;
        }

    }

    /**
     * Arrives after the stub connects. The messenger is wrapped in a proxy, and the service is
     * handed this client's messenger so it sends state and progress here. Until then
     * mRemoteService is null, and the click handlers check for that.
     */
    @Override
    public void onServiceConnected(Messenger m) {
        mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
        mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
    }

    @Override
    protected void onDestroy() {
        // Releases the downloader service binding and the Play Games connection made on this
        // screen.
        if (null != mDownloaderClientStub) {
            // The stub exists only if init_download found a download was needed.
            mDownloaderClientStub.disconnect(appContext);
        }
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Activity-level views (dots, forward buttons, progress bar and texts, sign-in button) come
     * from the activity layout here. Page views are bound later by the adapter, once the pager
     * builds its pages.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_welcome_back);

        mCustomPagerAdapter = new CustomPagerAdapter(this);
        mViewPager = (ViewPager) findViewById(R.id.welcome_pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        pageDot1 = (ImageView) findViewById(R.id.pageOneDot);
        pageDot2 = (ImageView) findViewById(R.id.pageTwoDot);
        pageDot3 = (ImageView) findViewById(R.id.pageThreeDot);
        // next and compatButton are looked up with the same id, so both refer to the same button.
        next = (ImageButton) findViewById(R.id.imageButtonCompat);
        rl = (RelativeLayout) findViewById(R.id.top_panel);
        mPB = (ProgressBar) findViewById(R.id.progressBar1);
        mStatusText = (TextView) findViewById(R.id.statusText2);
        mProgressPercent = (TextView) findViewById(R.id.progressAsPercentage2);
        mProgressFraction = (TextView) findViewById(R.id.progressAsFraction2);

        sign_in = (SignInButton) findViewById(R.id.sign_in_button2);
        fab = (FloatingActionButton) findViewById(R.id.floatingButton);
        download = (Button) findViewById(R.id.downloadStart);

        compatButton = (ImageButton) findViewById(R.id.imageButtonCompat);
        // The compat forward button is shown only on versions before Lollipop.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
           compatButton.setVisibility(View.VISIBLE);
        } else {
            compatButton.setVisibility(View.GONE);
        }

        // Built but not connected here. connect() is called from the sign-in button, when page 2
        // is selected, and after a successful resolution.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();


        //Instantiate listener
        final pageListener page_listener = new pageListener();
        // The listener tracks currentPage and rebinds the shared page fields on every selection.
        mViewPager.setOnPageChangeListener(page_listener);

        // The activity itself serves as the context for preferences, the downloader and the file
        // checks.
        appContext = this;
        sp= PreferenceManager.getDefaultSharedPreferences(this);
        edit2 = sp.edit();

        // On page 2 with the file present, the wizard is marked done, MainActivity opens and this
        // activity finishes. With the file missing, a snackbar is shown instead. In every case the
        // pager is then asked for the next page, and ViewPager clamps an index past the last page
        // to the last page.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(requiredToCheck) {
                    if(isDownloadRequired){
                        Snackbar s = Snackbar.make(rl, "The required images were not found. Please return to the download screen before continuing.",
                                Snackbar.LENGTH_LONG);
                        s.show();
                    } else {
                        if (currentPage == 2) {
                            edit2.putBoolean("SHOW_SETUP_WIZARD", false);
                            edit2.commit();
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                }


                mViewPager.setCurrentItem(currentPage + 1);
            }
        });

        // Same logic as the floating button, for versions where the compat button is shown.
        compatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("WELCOME","Pressed........");

                if(requiredToCheck) {
                    if(isDownloadRequired){
                        Snackbar s = Snackbar.make(rl, "The required images were not found. Please return to the download screen before continuing.",
                                Snackbar.LENGTH_LONG);
                        s.show();
                    } else {
                        if (currentPage == 2) {
                            edit2.putBoolean("SHOW_SETUP_WIZARD", false);
                            edit2.commit();
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                }


                mViewPager.setCurrentItem(currentPage + 1);
            }
        });

        // Marks the connection attempt as user-initiated so a failure is resolved with a dialog
        // instead of ignored.
        sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignInClicked = true;
                mGoogleApiClient.connect();
            }
        });

    }

    /**
     * Starts the expansion download service if the files are needed and attaches this activity as
     * its client. The notification intent reopens this activity with the same action and
     * categories it was launched with.
     */
    private void init_download(){
        try {
            Intent launchIntent = getIntent();
            Intent intentToLaunchThisActivityFromNotification = new Intent(this, getClass());
            // NEW_TASK is needed to start from a notification, and CLEAR_TOP brings back an
            // existing instance instead of stacking a new one.
            intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intentToLaunchThisActivityFromNotification.setAction(launchIntent.getAction());
            if (launchIntent.getCategories() != null) {
                for (String category : launchIntent.getCategories()) {
                    intentToLaunchThisActivityFromNotification.addCategory(category);
                }
            }

            // Build PendingIntent used to open this activity from
            // Notification
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, intentToLaunchThisActivityFromNotification,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            // Request to start the download
            int startResult =
                    DownloaderClientMarshaller.startDownloadServiceIfRequired(appContext, pendingIntent,
                            SimpleDownloader.class);
            // Any other result means the service was started, so a client stub is created. Its
            // connect() binding later produces onServiceConnected.
            if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                // The DownloaderService has started downloading the files,
                // show progress
                mDownloaderClientStub =
                        DownloaderClientMarshaller.CreateStub(this, SimpleDownloader.class);
                mDownloaderClientStub.connect(appContext);
                Log.d("WELCOME","height::::::---->>>>>>>>>>>>>>>>>>"+downloader_ui.getHeight());
                downloader_ui.setVisibility(View.VISIBLE);

                // Shows the progress views on the currently bound page and wires its buttons.
                initializeDownloadUI();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("WELCOME", "Cannot find own package! MAYDAY!");
            e.printStackTrace();
        }
    }

    /**
     * Called from init_download and setState. It must run again after every pager rebuild, because
     * each rebuilt page has new button instances without listeners.
     */
    private void initializeDownloadUI() {
        downloader_ui.setVisibility(View.VISIBLE);
        download.setVisibility(View.GONE);
        mProgressPercent.setVisibility(View.VISIBLE);
        mPB.setVisibility(View.VISIBLE);
        mProgressFraction.setVisibility(View.VISIBLE);
        // Toggles between continue and pause using the last paused flag, and does nothing until
        // the service proxy exists.
        mPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mRemoteService) {
                    if (mStatePaused) {
                        mRemoteService.requestContinueDownload();
                    } else {
                        mRemoteService.requestPauseDownload();
                    }
                }
            }
        });

        mWiFiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        // Allows cellular downloads, resumes, and hides the prompt, but only once the service
        // proxy exists.
        resumeOnCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mRemoteService) {
                    mRemoteService.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
                    mRemoteService.requestContinueDownload();
                    mCellMessage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same toggle as the pause button listener. Its public signature taking a View is the form a
     * layout onClick attribute calls.
     */
    public void pauseClick(View v){
        if (null != mRemoteService) {
            if (mStatePaused) {
                mRemoteService.requestContinueDownload();
            } else {
                mRemoteService.requestPauseDownload();
            }
        }
    }

    /**
     * Opens a fixed web page through ACTION_VIEW in whatever app handles it.
     */
    public void gPlusClick(View v){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example/quiz")));
    }

    /**
     * Cleared once a download starts, so returning to page 1 does not show the download button
     * again.
     */
    Boolean showDownloadButton = true;
    /**
     * Hides the forward buttons for the length of the download, starts it, and blocks swiping.
     * STATE_COMPLETED shows the buttons again and removes the blocker.
     */
    public void downloadButtonMethod(View v){
        download.setVisibility(View.GONE);
        showDownloadButton = false;
        fab.setVisibility(View.GONE);
        compatButton.setVisibility(View.GONE);
        init_download();
        // Block paging while the download is running
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the pager never sees a swipe.
                return true;
            }
        });
    }

    /**
     * Runs on each page selection and sets that page's texts, icon, dot highlighting and header
     * colour.
     */
    class pageListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // Right after setAdapter the pager selects a page before it makes it primary, so the
            // shared view fields are pointed at the selected page here too, once it exists.
            View selected = mViewPager.findViewWithTag(position);
            if (selected != null) {
                // The adapter tagged each page with its position in instantiateItem, which is what
                // lets findViewWithTag locate it here.
                mCustomPagerAdapter.setPrimaryItem(mViewPager, position, selected);
            }
            switch (position) {
                case 0:
                    download.setVisibility(View.GONE);
                    icon.setImageResource(R.drawable.ic_flight_white_48px);
                    descriptionText.setText("Thanks for downloading Name that Plane Quiz!. Follow this guide to get started on your journey in identification.");
                    requiredToCheck = false;
                    sign_in.setVisibility(View.GONE);
                    pageDot1.setImageResource(R.drawable.white_dot);
                    pageDot2.setImageResource(R.drawable.gray_dot);
                    pageDot3.setImageResource(R.drawable.gray_dot);
                    rl.setBackgroundColor(getResources().getColor(R.color.MaterialBlue));
                    topTitle.setText("Welcome");

                    break;
                case 1:
                    sign_in.setVisibility(View.GONE);
                    // Checks for the main expansion file, using the version and byte size read
                    // from string resources.
                    boolean expansionFilesDelivered = Helpers.doesFileExist(appContext,
                            Helpers.getExpansionAPKFileName(appContext, true, Integer.valueOf(getString(R.string.apk_expansion_version))),
                            Long.valueOf(getString(R.string.apk_expansion_file_size_in_bytes)), false);
                    if (!expansionFilesDelivered) {
                        // The download button stays hidden once a download has been started.
                        if(showDownloadButton) {
                            download.setVisibility(View.VISIBLE);
                        } else {
                            download.setVisibility(View.GONE);
                        }
                        isDownloadRequired = true;
                    }
                    pageDot1.setImageResource(R.drawable.gray_dot);
                    pageDot2.setImageResource(R.drawable.white_dot);
                    pageDot3.setImageResource(R.drawable.gray_dot);
                    rl.setBackgroundColor(getResources().getColor(R.color.MaterialGreen2));
                    requiredToCheck = false;

                    break;

                // Turns on the finish behaviour of the forward buttons and starts a connection
                // flagged as user-initiated, so a failure brings up a resolution.
                case 2:
                    download.setVisibility(View.GONE);
                    descriptionText.setText("By signing in to Google Play games you will be able to track your progress towards unlocking new planes.");
                    icon.setImageResource(R.drawable.ic_games_white_48px);
                    fab.setImageResource(R.drawable.ic_check_white_24px);

                    requiredToCheck = true;

                    pageDot1.setImageResource(R.drawable.gray_dot);
                    pageDot2.setImageResource(R.drawable.gray_dot);
                    pageDot3.setImageResource(R.drawable.white_dot);
                    rl.setBackgroundColor(getResources().getColor(R.color.MaterialDeepRed));
                    topTitle.setText("Sign In");
                    mSignInClicked = true;
                    mGoogleApiClient.connect();
                    break;
            }

        }
    }

    /**
     * Supplies the three wizard pages from one layout. Its constructor also sets the activity's
     * mContext and mLayoutInflater.
     */
    class CustomPagerAdapter extends PagerAdapter {


        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count is fixed at three: welcome, download and sign-in.
            return 3;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page root itself, so identity
            // comparison matches a page to its key. The cast assumes the layout root is a
            // RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        /**
         * Called with the page in view after each population, and by onPageSelected, so the
         * shared view fields point at the page on screen again, not at the neighbour inflated
         * last. instantiateItem also calls it for the page it is setting up.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            View itemView = (View) object;
            topTitle = (TextView) itemView.findViewById(R.id.titleText);
            descriptionText = (TextView) itemView.findViewById(R.id.descriptionText);
            icon = (ImageView) itemView.findViewById(R.id.topIcon);
            download = (Button) itemView.findViewById(R.id.downloadStart);
            mAverageSpeed = (TextView) itemView.findViewById(R.id.progressAverageSpeed);
            mTimeRemaining = (TextView) itemView.findViewById(R.id.progressTimeRemaining);
            mDashboard = (LinearLayout) itemView.findViewById(R.id.downloaderDashboard2);
            mCellMessage = (LinearLayout) itemView.findViewById(R.id.approveCellular);
            mPauseButton = (Button) itemView.findViewById(R.id.pauseButton);
            mWiFiSettingsButton = (Button) itemView.findViewById(R.id.wifiSettingsButton);
            resumeOnCell = (Button) itemView.findViewById(R.id.resumeOverCellular);
            downloader_ui = (LinearLayout) itemView.findViewById(R.id.downloadUIdiff);
            pbs = (ProgressBar) itemView.findViewById(R.id.progressBarSpin);
        }

        /**
         * Every page inflates the same layout, and each call points the activity's shared view
         * fields (topTitle, descriptionText, download, mPauseButton, downloader_ui and the rest)
         * at the views of the page inflated most recently, for this page's own setup below;
         * setPrimaryItem then points them at the page on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without attaching so the page can be set up before addView. The integer tag
            // is what onPageSelected looks up with findViewWithTag.
            View itemView = mLayoutInflater.inflate(R.layout.new_welcome_setup, container, false);
            itemView.setTag(position);

            // Points the shared view fields at this page for its own setup below.
            setPrimaryItem(container, position, itemView);

            // Per-page setup runs when the pager instantiates a page, which can be before the page
            // is on screen. Because ViewPager keeps neighbours alive, page 2 sets requiredToCheck
            // while page 1 is shown.
            switch (position) {
                case 0:
                    fab.setImageResource(R.drawable.ic_arrow_forward_white_48px);
                    requiredToCheck = false;
                    descriptionText.setText("Thanks for downloading Name that Plane Quiz!. Follow this guide to get started on your journey in identification.");
                    icon.setImageResource(R.drawable.ic_flight_white_48px);
                    break;

                case 1:
                    requiredToCheck = false;
                    fab.setImageResource(R.drawable.ic_arrow_forward_white_48px);
                    topTitle.setText("Download Images");

                    boolean expansionFilesDelivered = Helpers.doesFileExist(appContext,
                            Helpers.getExpansionAPKFileName(appContext, true, Integer.valueOf(getString(R.string.apk_expansion_version))),
                            Long.valueOf(getString(R.string.apk_expansion_file_size_in_bytes)), false);
                    // A missing file shows the download button and marks the download as required.
                    if (!expansionFilesDelivered) {
                        download.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.drawable.ic_cloud_download_white_48px);
                        descriptionText.setText("The high quality images used in this app must now be downloaded.");
                        isDownloadRequired = true;
                    } else {
                        icon.setImageResource(R.drawable.ic_cloud_done_white_24px);
                        descriptionText.setText("The required images have already been downloaded from Google Play, press next to continue.");
                    }

                    break;

                case 2:
                    requiredToCheck = true;
                    break;
            }

            // Attached only after setup, so the page appears with its texts and icons already set.
            container.addView(itemView);


            return itemView;
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing
            // pages, and setState resets the adapter to force a rebuild.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page root that instantiateItem added, when the pager drops a page out of
            // its offscreen range.
            container.removeView((RelativeLayout) object);
        }
    }

}
