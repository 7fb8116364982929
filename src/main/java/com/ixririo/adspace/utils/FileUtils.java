/*
 * Static file helpers: paths under a fixed folder for camera and crop files, an app-specific
 * download folder, and a view intent for opening a saved file. Each method works on its own, with
 * no state shared between calls apart from SDPATH.
 */
package com.ixririo.adspace.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * Camera and crop folder; PhotoHelper hands the cropper the same path as a file:// URI.
     */
    public static String SDPATH = "/sdcard/adspace/";

    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).exists();
    }

    public static File createSDDir(String dirName) throws IOException {
        File dir = new File(SDPATH + dirName);
        // mkdirs returns false when the folder already exists, so this throws only when a missing
        // folder could not be created.
        if (!dir.mkdirs() && !dir.isDirectory()) throw new IOException("cannot create " + dir);
        return dir;
    }

    /**
     * The download folder, which FileBrowseActivity lists.
     */
    public static String getDiskFolder(Context context) {
        File dir = context.getExternalFilesDir("download");
        dir.mkdirs();
        return dir.getPath();
    }

    public static Intent openFile(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                path.substring(path.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
        // NEW_TASK lets a plain Context, such as the one startDownload holds, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
