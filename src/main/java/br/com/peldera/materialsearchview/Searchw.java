/*
 * Exposes a MaterialSearchView to B4A code as a custom view. _initialize builds the view, makes it
 * the wrapped object and attaches listeners. Those listeners turn query and open/close callbacks
 * into B4A events named from the lowercased event prefix, and most public methods forward straight
 * to the wrapped view. From the designer, DesignerCreateView puts the view into the placeholder
 * panel's parent at the panel's bounds and removes the panel. The left and top accessors cast the
 * layout params to BALayout.LayoutParams, so the view must first be placed through AddToParent.
 */
package br.com.peldera.materialsearchview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

@BA.Version(1.05f)
@BA.Author("Sample Author")
@BA.ShortName("MaterialSearchView")
@BA.ActivityObject

public class Searchw extends ViewWrapper<MaterialSearchView> implements Common.DesignerCustomView {
    /**
     * The same instance that setObject stores; the closed callback uses it as the event sender.
     */
    MaterialSearchView searchView;

    /**
     * Kept so the listeners can check for and raise event subs after initialization.
     */
    private BA mBa;
    private String mEventName;

    @Override
    public void Initialize(final BA ba, final String eventName) {
        // Same setup as the designer path, with no extra options object.
        _initialize(ba, null, eventName);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // The placeholder panel's own parent receives the search view, so it takes the panel's
        // place in the layout.
        ViewGroup parent = (ViewGroup) base.getObject().getParent();
        AddToParent(parent, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        // Removing the panel after copying its bounds leaves only the search view at that
        // position.
        base.RemoveView();

    }

    @Override
    @BA.Hide
    public void _initialize(final BA ba, final Object ops, final String eventName) {

        mBa = ba;
        // Every event name is this prefix plus a lowercase suffix, so "Search1" gives
        // "search1_onquerytextsubmit", matched against the lowercased sub names.
        mEventName = eventName.toLowerCase(BA.cul);
        searchView = new MaterialSearchView(mBa.context);
        setObject(searchView);

        getObject().setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                // The event is raised only when a matching sub exists; otherwise only a log line
                // is written.
                if (mBa.subExists(mEventName + "_onquerytextsubmit")) {
                    BA.Log("lib:Raising.. " + mEventName + "_onquerytextsubmit()");
                    // The listener object is the sender and the submitted query is the single
                    // event argument.
                    mBa.raiseEventFromDifferentThread(this, null, 0,
                            mEventName + "_onquerytextsubmit", true, new Object[]{query});
                } else {
                    BA.Log("lib: NOTFOUND '" + mEventName + "_onquerytextsubmit");
                }
                // Returns true whether or not a sub handled it, so the view always treats the
                // submit as consumed.
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                if (mBa.subExists(mEventName + "_onquerytextchange")) {
                    BA.Log("lib:Raising.. " + mEventName + "_onquerytextchange()");
                    // Raised on every text change with the new text as the only argument.
                    mBa.raiseEventFromDifferentThread(this, null, 0,
                            mEventName + "_onquerytextchange", true, new Object[]{newText});
                } else {
                    BA.Log("lib: NOTFOUND '" + mEventName + "_onquerytextchange");
                }
                // Always reports the change as handled, as with submit.
                return true;
            }
        });

        getObject().setSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewOpened() {
                if (mBa.subExists(mEventName + "_onsearchviewopened")) {
                    BA.Log("lib:Raising.. " + mEventName + "_onsearchviewopened()");
                    // Opened and closed events carry no arguments.
                    mBa.raiseEventFromDifferentThread(this, null, 0,
                            mEventName + "_onsearchviewopened", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + mEventName + "_onsearchviewopened");
                }
            }

            @Override
            public void onSearchViewClosed() {
                if (mBa.subExists(mEventName + "_onsearchviewclosed")) {
                    BA.Log("lib:Raising.. " + mEventName + "_onsearchviewclosed()");
                    // Uses the search view as sender, where the other three callbacks pass their
                    // listener object.
                    mBa.raiseEventFromDifferentThread(searchView, null, 0,
                            mEventName + "_onsearchviewclosed", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + mEventName + "_onsearchviewclosed");
                }
            }
        });

    }

    public void AddToParent(ViewGroup parent, @BA.Pixel int Left, @BA.Pixel int Top, @BA.Pixel int Width, @BA.Pixel int Height) {
        // The BALayout.LayoutParams set here are what the left and top accessors later cast and
        // edit.
        parent.addView(getObject(), new BALayout.LayoutParams(Left, Top, Width, Height));
    }

    @Override
    @BA.Hide
    public void setLeft(int left) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
        // Only the stored left offset changes; the requestLayout call on the parent makes the new
        // position take effect.
        lp.left = left;
        getObject().getParent().requestLayout();

    }

    @Override
    @BA.Hide
    public int getLeft() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
        return lp.left;
    }

    @Override
    @BA.Hide
    public void setTop(int top) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
        // Same as setLeft, for the top offset.
        lp.top = top;
        getObject().getParent().requestLayout();
    }

    @Override
    @BA.Hide
    public int getTop() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
        return lp.top;
    }

    public void ActivityResumed() {
        getObject().activityResumed();
    }

    public void ClearHistory() {
        getObject().clearHistory();
    }

    /**
     * Android input type classes exposed as constants for use with SetInputType.
     */
    public static final int InputType_TYPE_CLASS_DATETIME = InputType.TYPE_CLASS_DATETIME;
    public static final int InputType_TYPE_CLASS_NUMBER = InputType.TYPE_CLASS_NUMBER;
    public static final int InputType_TYPE_CLASS_PHONE = InputType.TYPE_CLASS_PHONE;
    public static final int InputType_TYPE_CLASS_TEXT = InputType.TYPE_CLASS_TEXT;


    public void ClearAll() {
        getObject().clearAll();
    }

    public void CloseSearch() {
        getObject().closeSearch();
    }

    public boolean IsOpen() {
        return getObject().isOpen();
    }

    public void OpenSearch() {
        getObject().openSearch();
    }

    public void SetBackgroundColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void SetBackIcon(Drawable v) {
        getObject().setBackIcon(v);
    }

    public void SetClearIcon(Drawable v) {
        getObject().setClearIcon(v);
    }

    public void SetHint(String s) {
        getObject().setHint(s);
    }

    public void SetHintTextColor(int color) {
        getObject().setHintTextColor(color);
    }


    public void SetInputType(int i) {
        getObject().setInputType(i);
    }

    public void SetShouldAnimate(boolean b) {
        getObject().setShouldAnimate(b);
    }

    public void SetShouldKeepHistory(boolean b) {
        getObject().setShouldKeepHistory(b);
    }

    public void SetSuggestionBackground(Drawable v) {
        getObject().setSuggestionBackground(v);
    }

    public void SetTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void SetTypeface(Typeface CustomFont) {
        getObject().setTypeface(CustomFont);
    }

    public void SetTextSize(float CustomTxtSize) {
        getObject().setTextSize(CustomTxtSize);
    }

    public void SetTintAlpha(int alpha) {
        getObject().setTintAlpha(alpha);
    }

    public void SetHighlightColor(int color) {
        getObject().setHighlightColor(color);
    }

    public void SetTintColor(int color) {
        getObject().setTintColor(color);
    }

    public void HideVoiceIcon() {
        // Passing null as the voice icon is how this wrapper hides it.
        getObject().setVoiceIcon(null);
    }

    public void SetRequestFocus() {
        getObject().setrequestFocus();
    }



}
