package com.solvonex.simplequiz.quiz;

import android.content.Context;
import android.util.Log;

import com.solvonex.simplequiz.R;
import com.solvonex.simplequiz.zipfile.APKExpansionSupport;
import com.solvonex.simplequiz.zipfile.ZipResourceFile;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ResMapGenerator {
	Map<String, Integer> planeIndices = new HashMap<String, Integer>();

	ZipResourceFile expansionFile;
	ZipResourceFile.ZipEntryRO[] zipArray;

	public ResMapGenerator(Context context) {
		try {
			expansionFile = APKExpansionSupport.getAPKExpansionZipFile(context, Integer.valueOf(context
					.getString(R.string.apk_expansion_version)), 0);
			zipArray = expansionFile.getAllEntries();

		} catch (IOException e) {
			Log.d("QUIZAPP", "IOE....", e);
		}

		if (zipArray != null && zipArray.length > 0) {
			for (int x = 0; x < zipArray.length; x++) {
				// The text between "plane" and "large" becomes the key, so "plane12large.jpg" maps
				// "12" to its index. Names without "plane" throw; duplicate keys keep the later
				// index.
				planeIndices.put((zipArray[x].mFileName.split("large")[0]).split("plane")[1], x);
			}
		}
	}

	/** Returns the expansion file entry index for the given plane number, or -1 if it has none */
	public int getIndex(int plane) {
		// A missing key, as for every plane when the expansion file failed to open, gives -1.
		Integer index = planeIndices.get(Integer.toString(plane));
		return index == null ? -1 : index;
	}

}
