// Stand-in for the shuyu waveview library's file helpers (com.shuyu.waveview): where recordings go.
package com.shuyu.waveview;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** The recordings folder, ending with a separator. */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "AudioWave" + File.separator;
    }

    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile()) file.delete();
    }
}
