// Stand-in for Firebase Storage (not served by any registry). A bucket is a local folder: the
// system property "firebase.storage.dir" names the folder holding the buckets (default
// <java.io.tmpdir>/firebase-storage), and "gs://<bucket>/..." maps to <that folder>/<bucket>/...
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null)
            instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReferenceFromUrl(String url) {
        Uri gs = Uri.parse(url);
        File root = new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
        String path = gs.getPath() == null ? "" : gs.getPath();
        return new StorageReference(new File(new File(root, gs.getAuthority()), path));
    }
}
