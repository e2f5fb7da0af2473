/*
 * Builds a search overlay entirely in code: the constructor stacks a translucent tint under a
 * column that holds the bar (back, text field, voice, clear) and a suggestion list, then loads the
 * saved history. Typing drives a TextWatcher that toggles the clear icon, refilters the history
 * into the list adapter and forwards the text to the query listener. A keyboard search action or a
 * tapped suggestion goes through submit, which moves the query to the front of the history, writes
 * it to shared preferences and notifies the listener. The open flag guards openSearch and
 * closeSearch so each acts only on a change of state, and the Back key, a tap on the tint and the
 * back icon all close the view.
 */
package br.com.peldera.materialsearchview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A search bar (back, query, voice and clear icons) over a tinted area that lists the earlier
 * queries that match what is typed. It is hidden until openSearch. A submitted query is kept in the
 * history (saved in the app's preferences) when shouldKeepHistory is on.
 */
public class MaterialSearchView extends FrameLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewOpened();

        void onSearchViewClosed();
    }

    /**
     * Preferences file name and key; the whole history is stored under one key as a single string
     * joined with newline characters and split on them when read back.
     */
    private static final String PREFS = "materialsearchview", HISTORY = "history";
    private final EditText query;
    private final ImageView back, voice, clear;
    private final View tint;
    private final LinearLayout bar;
    private final ListView suggestions;
    /**
     * Most recent first; submit removes an existing copy before inserting at index 0, so
     * resubmitting a query moves it to the front instead of adding it twice.
     */
    private final List<String> history = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchListener;
    /**
     * open is the state that openSearch and closeSearch test and flip; both flags start true until
     * a setter changes them.
     */
    private boolean open, shouldAnimate = true, shouldKeepHistory = true;

    public MaterialSearchView(Context context) {
        super(context);
        // 48 dp converted to pixels (on a density of 2.0 this is 96 px); it sizes each square
        // icon, the bar height and the tint's top margin.
        int icon = (int) (48 * getResources().getDisplayMetrics().density);
        tint = new View(context);
        tint.setBackgroundColor(0x33000000);
        tint.setOnClickListener(v -> closeSearch());
        // The tint fills the whole view but starts one bar height down, so a tap below the bar
        // lands on it and closes the search.
        LayoutParams below = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        below.topMargin = icon;
        addView(tint, below);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        back = icon(bar, android.R.drawable.ic_media_previous, icon);
        query = new EditText(context);
        query.setSingleLine();
        query.setBackground(null);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Zero width with weight 1 lets the text field take whatever width the icons leave in the
        // bar.
        bar.addView(query, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // A resource of 0 leaves the voice icon without an image; it stays hidden until
        // setVoiceIcon gets a non-null drawable.
        voice = icon(bar, 0, icon);
        clear = icon(bar, android.R.drawable.ic_menu_close_clear_cancel, icon);
        column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, icon));
        suggestions = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        suggestions.setAdapter(adapter);
        column.addView(suggestions, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden; only openSearch makes it visible.
        setVisibility(GONE);

        back.setOnClickListener(v -> closeSearch());
        // Clearing the text fires onTextChanged, which hides the clear icon and refills the list
        // with the whole history, because the empty string is contained in every entry.
        clear.setOnClickListener(v -> query.setText(""));
        clear.setVisibility(GONE);
        voice.setVisibility(GONE);
        // The tapped text is submitted directly; it is not copied into the text field first.
        suggestions.setOnItemClickListener((parent, view, position, id) -> submit(adapter.getItem(position)));
        query.setOnEditorActionListener((v, actionId, event) -> {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) // a hardware Enter comes twice
                submit(query.getText().toString());
            // Returning true consumes the editor action whether or not a submit happened.
            return true;
        });
        query.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while there is text to clear.
                clear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                showSuggestions(s.toString());
                if (queryListener != null)
                    queryListener.onQueryTextChange(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Fills history and the suggestion list as soon as the view is built, without waiting for
        // the host to call activityResumed.
        activityResumed();
    }

    /**
     * Adds a size-by-size square ImageView to the bar in call order, so the constructor's order of
     * calls fixes the icons' left-to-right order; a res of 0 leaves the image empty.
     */
    private ImageView icon(LinearLayout bar, int res, int size) {
        ImageView v = new ImageView(getContext());
        if (res != 0)
            v.setImageResource(res);
        v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bar.addView(v, new LinearLayout.LayoutParams(size, size));
        return v;
    }

    /**
     * Private-mode preferences under a fixed file name, so every MaterialSearchView in the app
     * reads and writes the same history.
     */
    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void submit(String q) {
        // Blank or whitespace-only queries are dropped before any history update or listener call.
        if (TextUtils.isEmpty(q.trim()))
            return;
        if (shouldKeepHistory) {
            // For example history [b, a] and a submit of a: remove gives [b], the insert gives [a,
            // b], and "a\nb" is saved; the visible suggestion list is not refreshed here but on
            // the next text change or activityResumed.
            history.remove(q);
            history.add(0, q);
            prefs().edit().putString(HISTORY, TextUtils.join("\n", history)).apply();
        }
        // The listener's boolean result is ignored, and the view stays open after a submit.
        if (queryListener != null)
            queryListener.onQueryTextSubmit(q);
    }

    /**
     * Case-insensitive substring match that keeps history order; for history [Cat, dog] and typed
     * "A", only Cat is listed, and empty typed text lists every entry.
     */
    private void showSuggestions(String typed) {
        adapter.clear();
        for (String h : history)
            if (h.toLowerCase().contains(typed.toLowerCase()))
                adapter.add(h);
    }

    public void setOnQueryTextListener(OnQueryTextListener l) {
        queryListener = l;
    }

    public void setSearchViewListener(SearchViewListener l) {
        searchListener = l;
    }

    /** Reloads the saved history, which another screen may have changed. */
    public void activityResumed() {
        history.clear();
        // An absent key yields the empty default; the isEmpty check matters because splitting an
        // empty string yields one empty element, which would otherwise enter the history.
        String saved = prefs().getString(HISTORY, "");
        if (!saved.isEmpty())
            history.addAll(Arrays.asList(saved.split("\n")));
        // Refilters with whatever is in the field, so a reload while text is typed keeps the list
        // matching it.
        showSuggestions(query.getText().toString());
    }

    public void clearHistory() {
        // Clears memory, the stored key and the adapter together so neither the list nor a later
        // reload shows old entries.
        history.clear();
        prefs().edit().remove(HISTORY).apply();
        adapter.clear();
    }

    /** Clears every saved query; the history is the only kind kept. */
    public void clearAll() {
        clearHistory();
    }

    public boolean isOpen() {
        return open;
    }

    public void openSearch() {
        if (open)
            return;
        open = true;
        // Clearing the text runs the watcher, so the suggestion list opens showing the full
        // history.
        query.setText("");
        setVisibility(VISIBLE);
        if (shouldAnimate) {
            // The fade-in starts from fully transparent and lasts 250 ms; with animation off the
            // view appears at once at its current alpha.
            setAlpha(0);
            animate().alpha(1).setDuration(250);
        }
        // Focus goes to the text field before the keyboard is requested for it.
        setrequestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(query, 0);
        if (searchListener != null)
            searchListener.onSearchViewOpened();
    }

    public void closeSearch() {
        if (!open)
            return;
        open = false;
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(query.getWindowToken(), 0);
        query.clearFocus();
        if (shouldAnimate)
            animate().alpha(0).setDuration(250).withEndAction(() -> setVisibility(open ? VISIBLE : GONE));
        else
            setVisibility(GONE);
        // The closed callback fires at once, before any fade-out has finished.
        if (searchListener != null)
            searchListener.onSearchViewClosed();
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Runs before the keyboard sees the key, so one Back release while open closes the search
        // and is consumed; the Back press itself and every key while closed go on to the default
        // dispatch.
        if (open && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            closeSearch();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /** The colour of the search bar; the area below it keeps its tint. */
    @Override
    public void setBackgroundColor(int color) {
        // Overridden so callers colour the bar; the frame itself gets no background from this
        // method.
        bar.setBackgroundColor(color);
    }

    public void setBackIcon(Drawable d) {
        back.setImageDrawable(d);
    }

    public void setClearIcon(Drawable d) {
        clear.setImageDrawable(d);
    }

    /** A null icon hides the voice button. */
    public void setVoiceIcon(Drawable d) {
        voice.setImageDrawable(d);
        // A null drawable hides the voice button, and any non-null drawable shows it.
        voice.setVisibility(d == null ? GONE : VISIBLE);
    }

    public void setHint(String s) {
        query.setHint(s);
    }

    public void setHintTextColor(int color) {
        query.setHintTextColor(color);
    }

    public void setInputType(int type) {
        query.setInputType(type);
    }

    public void setShouldAnimate(boolean b) {
        shouldAnimate = b;
    }

    public void setShouldKeepHistory(boolean b) {
        shouldKeepHistory = b;
    }

    public void setSuggestionBackground(Drawable d) {
        suggestions.setBackground(d);
    }

    public void setTextColor(int color) {
        query.setTextColor(color);
    }

    public void setTypeface(Typeface tf) {
        query.setTypeface(tf);
    }

    public void setTextSize(float size) {
        query.setTextSize(size);
    }

    public void setTintAlpha(int alpha) {
        // Sets the alpha, 0 to 255, on the tint's background drawable, which the constructor's
        // setBackgroundColor supplied.
        tint.getBackground().setAlpha(alpha);
    }

    public void setTintColor(int color) {
        tint.setBackgroundColor(color);
    }

    public void setHighlightColor(int color) {
        query.setHighlightColor(color);
    }

    public void setrequestFocus() {
        // Only requests focus for the text field; openSearch calls it before showing the keyboard.
        query.requestFocus();
    }
}
