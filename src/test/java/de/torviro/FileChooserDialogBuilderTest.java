/*
 * A test creates an empty PNG in the activity's files folder and opens FileChooserDialogBuilder
 * there, filtered to image/png. It then lays out the dialog's list and clicks the file's row. The
 * chosen absolute path must arrive in _chooser_onfileselection, which stores it in a static field.
 */
package de.torviro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The file chooser lists a folder and reports the file the user picks. */
@RunWith(RobolectricTestRunner.class)
public class FileChooserDialogBuilderTest {
    static String chosen;

    public static void _chooser_onfileselection(String path) {
        chosen = path;
    }

    @Test
    public void l15ReportsTheChosenFile() throws Exception {
        BA ba = Device.host(getClass());
        // The read-storage permission is granted to the shadow application before the chooser
        // opens.
        shadowOf(ba.activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = ba.activity.getFilesDir();
        // The file is created empty, and its .png name is what the image/png filter matches.
        new File(folder, "sticker.png").createNewFile();

        FileChooserDialogBuilder chooser = new FileChooserDialogBuilder();
        chooser.Initialize(ba, "Chooser");
        chooser.initialPath(folder.getAbsolutePath()).mimeType("image/png").show();
        // Idling runs the posted work, so the dialog exists before it is looked up.
        Device.idle();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getRecyclerView();
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt would
        // find nothing without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        list.getChildAt(1).performClick(); // row 0 goes up a folder
        Device.idle();
        // The reported path is the file's absolute path, not only its name.
        assertEquals(new File(folder, "sticker.png").getAbsolutePath(), chosen);
    }
}
