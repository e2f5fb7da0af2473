// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files: a folder path and a file name; getDirAssets() names the app's assets (read only). */
public class File {
    public static String virtualAssetsFolder;
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getUnpackedVirtualAssetFile(String fileName) {
        return fileName;
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    /**
     * DirAssets is taken as a plain folder here, so asset files are not found, unlike B4A, which
     * looks them up among the assets.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        InputStream in = dirSource.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileSource)
                : new FileInputStream(new java.io.File(dirSource, fileSource));
        try {
            OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
