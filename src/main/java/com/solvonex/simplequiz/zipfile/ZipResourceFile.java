package com.solvonex.simplequiz.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The entries of one or more expansion zips, read as one: an entry of a later (patch) zip replaces the
 * entry of the same name in an earlier one.
 */
public class ZipResourceFile {

    /** One entry: its name in the zip and the zip file it is in. */
    public static final class ZipEntryRO {
        public final File mFile;
        public final String mFileName;

        ZipEntryRO(File file, String fileName) {
            mFile = file;
            mFileName = fileName;
        }
    }

    private final Map<String, ZipEntryRO> mEntries = new LinkedHashMap<String, ZipEntryRO>();
    private final Map<File, ZipFile> mZipFiles = new HashMap<File, ZipFile>();

    public ZipResourceFile(File zipFile) throws IOException {
        addPatchFile(zipFile);
    }

    void addPatchFile(File file) throws IOException {
        ZipFile zip = new ZipFile(file);
        mZipFiles.put(file, zip);
        for (ZipEntry entry : Collections.list(zip.entries())) {
            mEntries.put(entry.getName(), new ZipEntryRO(file, entry.getName()));
        }
    }

    public ZipEntryRO[] getAllEntries() {
        return mEntries.values().toArray(new ZipEntryRO[mEntries.size()]);
    }

    /** The bytes of the named entry, or null when no zip holds it. */
    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntryRO entry = mEntries.get(assetPath);
        if (entry == null) {
            return null;
        }
        ZipFile zip = mZipFiles.get(entry.mFile);
        return zip.getInputStream(zip.getEntry(assetPath));
    }
}
