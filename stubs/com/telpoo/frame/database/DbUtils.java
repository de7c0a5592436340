// Stand-in for the telpoo frame library's DbUtils, which is not served: the app's storage folder.
package com.telpoo.frame.database;

import android.content.Context;

import java.io.File;

public class DbUtils {
    /** The app's external files folder (its internal one where there is none), made if missing. */
    public static File getLocalStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    public static String getLocalStorageDirPath(Context context) {
        return getLocalStorageDir(context).getPath();
    }
}
