// Stand-in for a Firebase Storage upload (not served by any registry). On the main looper it reads
// the source Uri, writes it in chunks to the reference's local file, reporting progress after each
// chunk, then writes the metadata as properties to <file>.metadata and succeeds; if the source
// can't be read or the file can't be written, it fails with that IOException.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Does the whole copy in one run on the main thread, which is busy until it ends, unlike Firebase,
 * which uploads on background threads and only calls the listeners on the main thread.
 */
public class UploadTask {

    private static final int CHUNK = 256 * 1024;

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> task = source.getTask();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    UploadTask(final StorageReference ref, final Uri uri, final StorageMetadata metadata) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(upload(ref, uri, metadata));
                } catch (IOException | ReflectiveOperationException e) {
                    source.setException(e);
                }
            }
        });
    }

    private TaskSnapshot upload(StorageReference ref, Uri uri, StorageMetadata metadata)
            throws IOException, ReflectiveOperationException {
        File file = ref.file;
        // putFile has no Context, and the real library learns it from its start-up provider. This
        // one asks the process for its Application (ActivityThread.currentApplication).
        Context app = (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        InputStream in = app.getContentResolver().openInputStream(uri);
        byte[] bytes;
        try {
            // The whole source is read into memory before any byte is written, unlike Firebase,
            // which streams it, so progress is reported only once the read has ended.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[CHUNK];
            for (int n; (n = in.read(chunk)) != -1; )
                buffer.write(chunk, 0, n);
            bytes = buffer.toByteArray();
        } finally {
            in.close();
        }
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            int done = 0;
            do {
                int n = Math.min(CHUNK, bytes.length - done);
                out.write(bytes, done, n);
                done += n;
                TaskSnapshot progress = new TaskSnapshot(done, bytes.length);
                for (OnProgressListener<? super TaskSnapshot> listener : progressListeners)
                    listener.onProgress(progress);
            } while (done < bytes.length);
        } finally {
            out.close();
        }
        Properties props = new Properties();
        for (Map.Entry<String, String> e : metadata.customMetadata.entrySet())
            props.setProperty(e.getKey(), e.getValue());
        OutputStream metaOut = new FileOutputStream(file.getPath() + ".metadata");
        try {
            props.store(metaOut, "custom metadata of " + file.getName());
        } finally {
            metaOut.close();
        }
        return new TaskSnapshot(bytes.length, bytes.length);
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public static class TaskSnapshot {

        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
