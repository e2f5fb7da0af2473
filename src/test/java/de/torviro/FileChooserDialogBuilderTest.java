package de.torviro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
    public void reportsTheChosenFile() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BA ba = new BA(activity, null, null, "", getClass().getName());
        ba.loadHtSubs(getClass());
        File folder = activity.getFilesDir();
        new File(folder, "sticker.png").createNewFile();

        FileChooserDialogBuilder chooser = new FileChooserDialogBuilder();
        chooser.Initialize(ba, "Chooser");
        chooser.initialPath(folder.getAbsolutePath()).mimeType("image/png").show();
        shadowOf(Looper.getMainLooper()).idle();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        list.getChildAt(1).performClick(); // row 0 goes up a folder
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new File(folder, "sticker.png").getAbsolutePath(), chosen);
    }
}
