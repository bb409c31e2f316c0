// Stand-in for the Firebase Storage progress listener (not served by any registry).
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
