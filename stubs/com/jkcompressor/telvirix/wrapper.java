// Stand-in for the B4A library com.jkcompressor.telvirix (image file compressor), written from its
// callers in this project; it scales and re-encodes with android.graphics (BitmapFactory, JPEG).
package com.jkcompressor.telvirix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import anywheresoftware.b4a.BA;

@BA.ShortName("JK_Compressor")
public class wrapper {
    private static final int MAX_SIDE = 800, QUALITY = 80;

    /**
     * Writes ImagePath as a JPEG of at most MAX_SIDE pixels a side into OutputDir, under the same
     * name with ".jpg", then raises EventName_oncompresscomplete(path) on the main thread.
     */
    public void Initialize(BA ba, String EventName, String ImagePath, String OutputDir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ImagePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE)
            options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(ImagePath, options);
        if (bitmap == null) throw new IOException("Not an image: " + ImagePath);
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f)
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        String name = new File(ImagePath).getName().replaceAll("\\.[^.]*$", "") + ".jpg";
        File out = new File(OutputDir, name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        }
        ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_oncompresscomplete", false, new Object[] {out.getPath()});
    }
}
