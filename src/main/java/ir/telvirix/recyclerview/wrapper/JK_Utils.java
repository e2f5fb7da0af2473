/*
 * Provides helpers for B4A code: formatting byte counts, finding a view by tag, resolving asset or
 * folder paths, swapping ASCII and Extended Arabic-Indic digits, measuring label text height and
 * scaling image sizes. FilterSearchList returns a JK_SearchType. It filters a B4A List by reading
 * one named field from each item through reflection. GetTextHeight is the only member that writes
 * mHeight, and it also changes the spacing of the label it measures.
 */
package ir.telvirix.recyclerview.wrapper;

import android.app.Activity;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.lang.reflect.Field;

@BA.ShortName("JK_Utils")
@BA.ActivityObject
public class JK_Utils {



    /**
     * Takes the exponent from the logarithm in the chosen base and uses the prefix letter at index
     * exp - 1. For example, 1536 with si false gives exp 1, prefix "Ki" and "1.5 KiB", while 1500
     * with si true gives "1.5 kB". Values below the unit, negative ones included, come back as
     * plain bytes. The range of long keeps exp at 6 or below, within the six prefix letters.
     */
    public String LongConvertor(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        String str = "";
        if (bytes < unit) str = bytes + " B";
        else {
            int exp = (int) (Math.log(bytes) / Math.log(unit));
            String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
            str = String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
        }
        return str;
    }
    /**
     * Walks every descendant of Panel and compares each view's tag with Tag.equals. When several
     * views match, the last one found is returned; when none match, the result is null. A fresh
     * wrapper is made for a match because cw is reused for every view.
     */
    public ConcreteViewWrapper GetViewByTag(PanelWrapper Panel, Object Tag) {

        ConcreteViewWrapper cw = new ConcreteViewWrapper();
        ConcreteViewWrapper cw1 = null;
        for (int i = 0; i < Panel.GetAllViewsRecursive().getSize(); i++) {
            cw.setObject((android.view.View) (Panel.GetAllViewsRecursive().Get(i)));
            if (Tag.equals(cw.getTag())) {
                cw1 = new ConcreteViewWrapper();
                cw1.setObject(cw.getObject());
            }
        }
        return cw1;
    }
    /**
     * Reads the activity of the BA held in sharedProcessBA.activityBA of the passed BA.
     */
    public Activity GetActivity(BA TheBA)
    {
        return TheBA.sharedProcessBA.activityBA.get().activity;
    }

    @BA.Hide
    public static String getRealPath(String Dir, String FileName) throws IOException {
        String RealPath;
        if (Dir.equals(File.getDirAssets())){

            if (File.virtualAssetsFolder != null ) {
                RealPath = File.Combine(File.virtualAssetsFolder, File.getUnpackedVirtualAssetFile(FileName));
            }
            else {
                RealPath = "file:///android_asset/" + FileName;
            }
        }
        else if (Dir.equals("http")){
            RealPath = FileName;
        }
        else		//InternalFolders
        {
            RealPath = File.Combine(Dir,FileName);
        }
        return RealPath;
    }
    public  static String getRealPath(String folder) throws IOException {
        String realPath;
        if (folder.startsWith(File.getDirAssets()))
        {
            folder = folder.replace(File.getDirAssets(), ""); //remove the prefix
            if (File.virtualAssetsFolder != null ) {
                realPath = File.Combine(File.virtualAssetsFolder, File.getUnpackedVirtualAssetFile(folder));
            }
            else {
                realPath = "file:///android_asset" + folder;
            }
        }
        else
        {
            realPath = folder;
        }

        return realPath;
    }
    /**
     * Height last measured by GetTextHeight, before it is scaled by the line-height factor.
     */
    private float mHeight;
    /**
     * Index i holds the Extended Arabic-Indic character for digit i; both conversion methods use
     * this table.
     */
    private String[] faDigits = {"\u06f0", "\u06f1", "\u06f2", "\u06f3", "\u06f4", "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u06f9"};
    /**
     * Replaces each ASCII digit 0 to 9 with its faDigits entry. The order of replacements cannot
     * interfere, because no replacement produces an ASCII digit. All other characters stay as they
     * are.
     */
    public String EnToFa(String StrNumber)
    {
        for (int i = 0; i <= 9; i++)
        {
            StrNumber = StrNumber.replace(String.valueOf(i),faDigits[i]);
        }
        return StrNumber;
    }
    /**
     * Reverse of EnToFa: each faDigits entry becomes its ASCII digit, and all other characters are
     * left alone.
     */
    public String FaToEn(String StrNumber)
    {
        for (int i = 0; i <= 9; i++)
        {
            StrNumber = StrNumber.replace(faDigits[i],String.valueOf(i));
        }
        return StrNumber;
    }
    /**
     * The returned searcher keeps this List wrapper itself, so later changes to the list are seen
     * by its filters.
     */
    public JK_SearchType FilterSearchList(String ItemName ,List ItemList)
    {
        return new JK_SearchType(ItemName,ItemList);
    }

    /**
     * Looks the field up with getDeclaredField on the item's runtime class, so only fields
     * declared on that class itself are found. An inherited field raises NoSuchFieldException.
     */
    private Object getField(Object Item,String ItemName) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, SecurityException {
        Field field = Item.getClass().getDeclaredField(ItemName);
        return field.get(Item);
    }

    /**
     * Measures the text with spacing multiplier 1 and no extra spacing. It then resets the label's
     * line spacing to add 0, multiplier 1, and scales the measurement by the new line height over
     * the old one. For example, 200 px with a line height going from 60 to 40 returns about 133.3.
     * The label keeps the reset spacing after the call.
     */
    public float GetTextHeight(LabelWrapper LabelName) {
        mHeight = MeasureMultilineTextHeight(LabelName.getObject(), LabelName.getText());
        float originalLineHeight = LabelName.getObject().getLineHeight();
        LabelName.getObject().setLineSpacing(0, 1);
        float newLineHeight = LabelName.getObject().getLineHeight();
        float factor = newLineHeight / originalLineHeight;
        return mHeight * factor;
    }
    /**
     * The width is the layout params width minus horizontal padding, so the label needs a real
     * pixel width there. MATCH_PARENT and WRAP_CONTENT are negative constants and would be used as
     * they are.
     */
    private int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        StaticLayout staticLayout =
                new StaticLayout(
                        text,
                        view.getPaint(),
                        view.getLayoutParams().width
                                - view.getPaddingLeft()
                                - view.getPaddingRight(),
                        Layout.Alignment.ALIGN_NORMAL,
                        1,
                        0,
                        true);
        // The top of the line after the last one equals the total height of all the lines.
        return staticLayout.getLineTop(staticLayout.getLineCount());
    }
    /**
     * Returns HeightNew times height divided by width, which is the height that keeps the aspect
     * ratio at a width of HeightNew. A 400 wide, 200 high bitmap with HeightNew 100 gives 50. A
     * zero width makes the double division give infinity or NaN rather than throw.
     */
    public double GetImageScaleHeight(CanvasWrapper.BitmapWrapper Bitmap, int HeightNew)
    {
        float ratio = (float) ((double) Bitmap.getHeight() / Bitmap.getWidth());
        return HeightNew * ratio;
    }


    /**
     * Inner class, so it is created through a JK_Utils instance. Every filter clears and refills
     * the single filteredModeList and returns it, so a result held from an earlier call is
     * replaced by the next filter call. An empty query copies all original items.
     */
    public class JK_SearchType {
        private String ItemName;
        private List OriginalItemList;
        private List filteredModeList;
        JK_SearchType(String ItemName_ ,List ItemList)
        {
            this.ItemName = ItemName_;
            this.OriginalItemList = ItemList;
            filteredModeList = new List();
            filteredModeList.Initialize();
        }

        public List Contains(String Query) throws IllegalAccessException, NoSuchFieldException  {
            filteredModeList.Clear();
            if (Query.isEmpty()) {
                filteredModeList.AddAll(OriginalItemList);
            } else {
                java.util.List<?> items = (java.util.List<?>) OriginalItemList.getObject();
                for (Object item : items) {
                    // Only the field text is lowercased with BA.cul; the query is compared as
                    // passed, without lowercasing. StartsWith and EndsWith work the same way.
                    if (getField(item,ItemName).toString().toLowerCase(BA.cul).contains(Query)) {
                        filteredModeList.Add(item);
                    }
                }
            }
            return filteredModeList;
        }
        public List Equals(String Query) throws IllegalAccessException, NoSuchFieldException {
            filteredModeList.Clear();
            if (Query.isEmpty()) {
                filteredModeList.AddAll(OriginalItemList);
            } else {
                java.util.List<?> items = (java.util.List<?>) OriginalItemList.getObject();
                for (Object item : items) {
                    // Exact comparison, case included; neither side is lowercased here.
                    if (getField(item,ItemName).toString().equals(Query)) {
                        filteredModeList.Add(item);
                    }
                }
            }
            return filteredModeList;
        }
        public List EqualsIgnoreCase(String Query) throws IllegalAccessException, NoSuchFieldException {
            filteredModeList.Clear();
            if (Query.isEmpty()) {
                filteredModeList.AddAll(OriginalItemList);
            } else {
                java.util.List<?> items = (java.util.List<?>) OriginalItemList.getObject();
                for (Object item : items) {
                    // Compares the whole field text with the query while ignoring case.
                    if (getField(item,ItemName).toString().equalsIgnoreCase(Query)) {
                        filteredModeList.Add(item);
                    }
                }
            }
            return filteredModeList;
        }
        public List StartsWith(String Query) throws IllegalAccessException, NoSuchFieldException {
            filteredModeList.Clear();
            if (Query.isEmpty()) {
                filteredModeList.AddAll(OriginalItemList);
            } else {
                java.util.List<?> items = (java.util.List<?>) OriginalItemList.getObject();
                for (Object item : items) {
                    if (getField(item,ItemName).toString().toLowerCase(BA.cul).startsWith(Query)) {
                        filteredModeList.Add(item);
                    }
                }
            }
            return filteredModeList;
        }
        public List EndsWith(String Query) throws IllegalAccessException, NoSuchFieldException {
            filteredModeList.Clear();
            if (Query.isEmpty()) {
                filteredModeList.AddAll(OriginalItemList);
            } else {
                java.util.List<?> items = (java.util.List<?>) OriginalItemList.getObject();
                for (Object item : items) {
                    if (getField(item,ItemName).toString().toLowerCase(BA.cul).endsWith(Query)) {
                        filteredModeList.Add(item);
                    }
                }
            }
            return filteredModeList;
        }
        public List Matches(String Query) throws IllegalAccessException, NoSuchFieldException {
            filteredModeList.Clear();
            if (Query.isEmpty()) {
                filteredModeList.AddAll(OriginalItemList);
            } else {
                java.util.List<?> items = (java.util.List<?>) OriginalItemList.getObject();
                for (Object item : items) {
                    // String.matches treats Query as a regular expression that must match the
                    // whole lowercased text: "ab.*" matches "abc", but "b" does not. An invalid
                    // pattern throws PatternSyntaxException.
                    if (getField(item,ItemName).toString().toLowerCase(BA.cul).matches(Query)) {
                        filteredModeList.Add(item);
                    }
                }
            }
            return filteredModeList;
        }
        public  List IsMatch(String Query) throws IllegalAccessException, NoSuchFieldException {
            filteredModeList.Clear();
            if (Query.isEmpty()) {
                filteredModeList.AddAll(OriginalItemList);
            } else {
                java.util.List<?> items = (java.util.List<?>) OriginalItemList.getObject();
                for (Object item : items) {
                    if (Regex.IsMatch2(Query,0,getField(item,ItemName).toString().toLowerCase(BA.cul))) {
                        filteredModeList.Add(item);
                    }
                }
            }
            return filteredModeList;
        }
        public  List Matcher(String Query) throws IllegalAccessException, NoSuchFieldException {
            filteredModeList.Clear();
            if (Query.isEmpty()) {
                filteredModeList.AddAll(OriginalItemList);
            } else {
                java.util.List<?> items = (java.util.List<?>) OriginalItemList.getObject();
                for (Object item : items) {
                    // A new matcher is built for each item. Find succeeds when the pattern occurs
                    // anywhere in the lowercased text, so unlike Matches, "b" matches "abc".
                    Regex.MatcherWrapper mtxt=	Regex.Matcher(Query,getField(item,ItemName).toString().toLowerCase(BA.cul));
                    if (mtxt.Find())
                    {
                        filteredModeList.Add(item);
                    }
                }
            }
            return filteredModeList;
        }

    }
}
