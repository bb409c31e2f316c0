// Stand-in for a Firebase Storage object reference (not served by any registry): a file in the
// local folder that stands for the bucket (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {

    final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /** Stores the bytes of the Uri in the file and the metadata next to it in <file>.metadata. */
    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        return new UploadTask(this, uri, metadata);
    }
}
