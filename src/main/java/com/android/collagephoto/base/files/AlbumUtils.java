package com.android.collagephoto.base.files;

import android.os.Environment;

import java.io.File;

public class AlbumUtils {
    /**
     * The folder that saved collages go to and My Album lists: the app's folder under the external
     * Pictures folder. It may not exist yet.
     */
    public static String getAlbumPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "PhotoCollage").getAbsolutePath();
    }
}
