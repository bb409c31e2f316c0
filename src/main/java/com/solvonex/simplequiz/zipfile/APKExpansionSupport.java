package com.solvonex.simplequiz.zipfile;

import android.content.Context;

import com.solvonex.simplequiz.downloader.Helpers;

import java.io.File;
import java.io.IOException;

/**
 * Opens the app's expansion files ("main.<version>.<package>.obb", and "patch.<version>.<package>.obb" when
 * there is one) in its obb folder.
 */
public class APKExpansionSupport {

    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
            throws IOException {
        // A missing main file throws, as ZipFile does for any file it cannot open.
        ZipResourceFile zip = new ZipResourceFile(
                new File(ctx.getObbDir(), Helpers.getExpansionAPKFileName(ctx, true, mainVersion)));
        File patch = new File(ctx.getObbDir(), Helpers.getExpansionAPKFileName(ctx, false, patchVersion));
        if (patchVersion > 0 && patch.exists()) {
            zip.addPatchFile(patch);
        }
        return zip;
    }
}
