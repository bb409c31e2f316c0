/*
 * Lets the user pick one image, fill in a short form and upload the image to Firebase Storage with
 * the form values attached as metadata. onCreateView sets up Remote Config, binds the form views
 * and builds one progress-dialog view that every upload reuses. It then wires two buttons: one
 * opens the system document picker with request code 20, and the other checks connectivity and the
 * form, shows remotely configured terms, and starts the upload. onActivityResult receives the
 * pick, measures it, and either keeps the Uri in the uri field and shows the upload button or
 * clears it. The upload reads that uri field, and its progress listener writes into the shared
 * dialog views.
 */
package com.solvonex.simplequiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Keeps the views and service handles as fields so that the nested listeners created in
 * onCreateView can still reach them after that method returns.
 */
public class FileUploading extends Fragment {

    /**
     * The Readme dialog reads uploadPolicy1 to uploadPolicy3 from this instance, so its text comes
     * from the XML defaults until a fetched set has been activated.
     */
    FirebaseRemoteConfig mFirebaseRemoteConfig;


    /**
     * Each branch of the upload click and of the upload callbacks logs its own named event through
     * this instance.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Reassigned on every upload to a new object name built from the e-mail text and the current
     * time.
     */
    StorageReference imagesRef;
    ImageView imgPreview;
    TextView percentageText;
    TextView progressText;
    EditText email;
    EditText name;
    EditText acRegistration;
    EditText comments;
    Button selectFileButton;
    Button uploadButton;
    ProgressBar uploadProgress;
    /**
     * dataText, percentageText and uploadProgress belong to dialogContentView, not to the fragment
     * layout, so they keep working across successive progress dialogs.
     */
    TextView dataText;
    View view;
    View dialogContentView;
    LayoutInflater layoutInf;

    /**
     * Holds the picked document. It is cleared when the pick cannot be opened or is too large, and
     * putFile reads it when the user agrees to upload.
     */
    Uri uri;
    /**
     * The byte count from the picked stream's available(), compared against 10,000,000 in
     * onActivityResult. If reading fails, the value from the previous pick is kept.
     */
    int fileSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Developer mode is off, so fetches follow the normal cache rules and are not refreshed on
        // every call.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);


// cacheExpiration is set to 12 hours
        long cacheExpiration = 43200;

        // The fetched values reach getString only after the success handler activates them, so a
        // Readme dialog opened before that point shows the defaults set just above.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("QUIZAPP", "Fetch Succeeded...File uplosding.....");
                        // Once the config is successfully fetched it must be activated before newly fetched
                        // values are returned.
                        mFirebaseRemoteConfig.activateFetched();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // There has been an error fetching the config
                        Log.d("QUIZAPP", "Fetch failed");
                    }
                });

        mFirebaseRemoteConfig.fetch();

        // Passes false for attachToRoot because the fragment returns this view and the framework
        // attaches it to the container.
        view = inflater.inflate(R.layout.uploading_updated, container,
                false);

        selectFileButton = (Button) view.findViewById(R.id.selectFileButton);
        uploadButton = (Button) view.findViewById(R.id.uploadButton);
        imgPreview = (ImageView) view.findViewById(R.id.imagePreview);
        progressText = (TextView) view.findViewById(R.id.uploadProgress);
        name = (EditText) view.findViewById(R.id.editTextName);
        email = (EditText) view.findViewById(R.id.Email);
        acRegistration = (EditText) view.findViewById(R.id.acRegistration);
        comments = (EditText) view.findViewById(R.id.commentsText);

        // The dialog content is inflated once with no parent; each upload's progress dialog takes
        // it from the one before. The progress listener writes into these same views.
        layoutInf = LayoutInflater.from(getActivity());
        dialogContentView = layoutInf.inflate(R.layout.upload_progress_dialog, null);
        dataText = (TextView) dialogContentView.findViewById(R.id.dataTransferredTextView);
        percentageText = (TextView) dialogContentView.findViewById(R.id.textOfProgressTextView);
        uploadProgress = (ProgressBar) dialogContentView.findViewById(R.id.uploadProgressBar);

        selectFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream,
                // which onActivityResult relies on when it calls openInputStream. The request code
                // 20 must match the check there.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 20);
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This event is logged on every press, before any check runs.
                mFirebaseAnalytics.logEvent("uploadButtonPressed", null);
                Pattern pattern = Patterns.EMAIL_ADDRESS;

                // A null active network means there is no network at all. isConnectedOrConnecting
                // also treats a connection that is still being set up as online.
                ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                Boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (!isConnected) {
                    mFirebaseAnalytics.logEvent("uploadButtonPressed_NoConnection", null);
                    AlertDialog.Builder alertDialogBuilderComplete = new AlertDialog.Builder(getActivity());
                    alertDialogBuilderComplete.setCancelable(false);
                    alertDialogBuilderComplete.setIcon(R.drawable.error);
                    alertDialogBuilderComplete.setTitle("No Internet Connection");
                    alertDialogBuilderComplete.setMessage("No active internet connection was detected. An active internet connection is required to upload photos. Please check your connection and try again.");
                    alertDialogBuilderComplete.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilderComplete.create();
                    alertDialog.show();
                } else {

                    // The form is rejected when the name is empty, the e-mail is empty, or the
                    // e-mail does not match Patterns.EMAIL_ADDRESS. Registration and comments are
                    // optional and are never checked.
                    if (name.getText().toString().equals("") || email.getText().toString().equals("") || !pattern.matcher(email.getText().toString()).matches()) {

                        // Each field is judged on its own, so a field that is now valid turns
                        // white again while a bad one turns red. For example, with name "Ann" and
                        // an empty e-mail, the name turns white, only bad_email is true, only the
                        // e-mail turns red and upload_BadEmail is logged.
                        Boolean bad_name = false;
                        Boolean bad_email = false;

                        if (name.getText().toString().equals("")) {
                            mFirebaseAnalytics.logEvent("upload_EmptyName", null);
                            bad_name = true;
                        } else {
                            name.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.White, null));
                        }
                        if (email.getText().toString().equals("") || !pattern.matcher(email.getText().toString()).matches()) {
                            mFirebaseAnalytics.logEvent("upload_InvalidEmail", null);
                            bad_email = true;
                        } else {
                            email.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.White, null));
                        }
                        if (bad_name && bad_email) {
                            mFirebaseAnalytics.logEvent("upload_BadEmailAndName", null);
                            name.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.MaterialDeepRed, null));
                            email.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.MaterialDeepRed, null));
                        } else if (bad_email) {
                            mFirebaseAnalytics.logEvent("upload_BadEmail", null);
                            email.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.MaterialDeepRed, null));
                        } else if (bad_name) {
                            mFirebaseAnalytics.logEvent("upload_BadName", null);
                            name.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.MaterialDeepRed, null));
                        }


                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setTitle("Error");
                        alertDialogBuilder.setMessage("Missing all required fields. Try again.");
                        alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } else {

                        // Resetting both backgrounds clears any red left from an earlier rejected
                        // attempt.
                        mFirebaseAnalytics.logEvent("uploadButtonPressed_FieldsValid", null);
                        name.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.White, null));
                        email.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.White, null));

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setTitle("Readme");
                        // The three remote policy strings are joined with blank lines between them
                        // to form the terms text.
                        alertDialogBuilder.setMessage(mFirebaseRemoteConfig.getString("uploadPolicy1") + "\n\n" + mFirebaseRemoteConfig.getString("uploadPolicy2") + "\n\n" + mFirebaseRemoteConfig.getString("uploadPolicy3"));
                        alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        alertDialogBuilder.setNegativeButton("Agree & Upload", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The terms dialog is closed before the non-cancelable progress
                                // dialog opens in its place.
                                dialog.cancel();



                                AlertDialog.Builder alertDialogBuilderProgress = new AlertDialog.Builder(getActivity());
                                alertDialogBuilderProgress.setCancelable(false);
                                alertDialogBuilderProgress.setTitle("Uploading....");
                                // A view with a parent cannot be added to another parent; addView
                                // throws IllegalStateException. The shared view is therefore
                                // removed from the previous dialog's container before setView.
                                if (dialogContentView.getParent() != null) ((ViewGroup) dialogContentView.getParent()).removeView(dialogContentView);
                                alertDialogBuilderProgress.setView(dialogContentView);
                                alertDialogBuilderProgress.setIcon(R.drawable.ic_cloud_upload_black_24dp);


                                // Declared final so the upload callbacks can dismiss it. Since it
                                // is not cancelable, only those callbacks close it.
                                final AlertDialog alertDialog = alertDialogBuilderProgress.create();
                                alertDialog.show();

                                final FirebaseStorage storage = FirebaseStorage.getInstance();
                                StorageReference storageRef = storage.getReferenceFromUrl("gs://YOUR_PROJECT_ID.appspot.com");

                                imagesRef = storageRef.child("images/" + email.getText().toString() + "-" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()) + ".jpg");

                                // The four form values travel as custom metadata under the keys
                                // Name, Email, Registration and Comments. Empty optional fields
                                // are sent as empty strings.
                                StorageMetadata metadata = new StorageMetadata.Builder()
                                        .setCustomMetadata("Name", name.getText().toString())
                                        .setCustomMetadata("Email", email.getText().toString())
                                        .setCustomMetadata("Registration", acRegistration.getText().toString())
                                        .setCustomMetadata("Comments", comments.getText().toString())
                                        .build();

                                // putFile streams from the content Uri chosen in onActivityResult.
                                // The three listeners below report back on this task.
                                UploadTask uploadTask = imagesRef.putFile(uri, metadata);


                                // Register observers to listen for when the upload is done or if it fails
                                uploadTask.addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception exception) {
                                        // Handle unsuccessful uploads
                                        Log.d("QUIZAPP", "Failure");
                                        // Closes the non-cancelable progress dialog and says the
                                        // upload failed.
                                        mFirebaseAnalytics.logEvent("uploadButtonPressed_FailureOnUp", null);
                                        alertDialog.dismiss();
                                        new AlertDialog.Builder(getActivity()).setIcon(R.drawable.error).setTitle("Upload Failed")
                                                .setMessage("The upload did not complete. Please check your connection and try again.")
                                                .setNegativeButton("Dismiss", null).show();
                                    }
                                }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                    @Override
                                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                        mFirebaseAnalytics.logEvent("uploadButtonPressed_Success", null);
                                        Log.d("QUIZAPP", "Success");


                                        // The progress dialog is dismissed before the completion
                                        // dialog is shown, so the two never appear together.
                                        alertDialog.dismiss();


                                        AlertDialog.Builder alertDialogBuilderComplete = new AlertDialog.Builder(getActivity());
                                        alertDialogBuilderComplete.setCancelable(false);
                                        alertDialogBuilderComplete.setIcon(R.drawable.ic_cloud_done_black_24dp);
                                        alertDialogBuilderComplete.setTitle("Upload Complete");
                                        alertDialogBuilderComplete.setMessage("The upload has completed successfully. An e-mail will be sent to " + email.getText().toString() + " once the image has been screened. Thank you for your submission.");
                                        alertDialogBuilderComplete.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();

                                                // Only the four text fields are cleared. uri and the
                                                // preview keep the last image.
                                                name.setText("");
                                                email.setText("");
                                                acRegistration.setText("");
                                                comments.setText("");
                                            }
                                        });

                                        AlertDialog alertDialogComplete = alertDialogBuilderComplete.create();
                                        alertDialogComplete.show();
                                    }
                                }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                                    @Override
                                    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                                        // For example, 2,500,000 of 5,000,000 bytes gives 50.0.
                                        // The bar is set to 50, the percentage reads "50%", and
                                        // the data line reads "2.5MB / 5.0MB", where 1 MB here is
                                        // 1,000,000 bytes.
                                        double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();

                                        uploadProgress.setProgress((int) progress);
                                        percentageText.setText(String.format("%.0f", progress) + "%");
                                        dataText.setText(String.format("%.1f", taskSnapshot.getBytesTransferred() / 1000000.0) + "MB" + " / " + String.format("%.1f", taskSnapshot.getTotalByteCount() / 1000000.0) + "MB");
                                    }
                                });

                            }
                        });


                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }

                }
            }
        });


        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent resultData) {
        // Only results from the picker's request code 20 are handled. A result other than
        // RESULT_OK leaves the previous uri, preview and button state as they were.
        if (requestCode == 20)
            if (resultCode == Activity.RESULT_OK) {

                    // An OK result first drops the old selection, so if resultData is null, uri
                    // stays null.
                    uri = null;
                if (resultData != null) {
                    uri = resultData.getData();
                    InputStream is = null;
                    try {
                        is = getActivity().getContentResolver().openInputStream(uri);
                    } catch (FileNotFoundException e) {
                        // A document that cannot be opened is not kept as the selection.
                        uri = null;
                        uploadButton.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        // The value from available() on the freshly opened stream serves as the
                        // file size for the limit check below.
                        fileSize = is.available();
                        Log.d("QUIZAPP", "file size is: " + is.available());
                        is.close();
                    } catch (IOException e) {
                    }

                    // The limit is 10,000,000 bytes. For example, a 12,345,678-byte image is
                    // rejected, which clears uri and hides the upload button, while a
                    // 9,000,000-byte image is kept and previewed.
                    if (fileSize > 10000000) {
                        uri = null;
                        uploadButton.setVisibility(View.GONE);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setTitle("File Error");
                        alertDialogBuilder.setMessage("Your file was greater than 10 MB. Please select a smaller file and try again.");
                        alertDialogBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } else {
                        uploadButton.setVisibility(View.VISIBLE);


                        // Picasso loads the chosen Uri into the preview image.
                        Picasso.with(getActivity()).load(uri).into(imgPreview);

                    }

                }
            }
    }


}
