// Stand-in for the B4A wrapper "telvirix" of the MaterialDrawer library (a navigation drawer with
// items, sub-items, badges and a profile header), written from its callers in this project; it
// hands on to androidx DrawerLayout, with the drawer's rows as plain Android views.
package com.mikepenz.materialdrawer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.BA;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Build() moves the activity's layout into a DrawerLayout with this drawer beside it. Events on the
 * BA given to Initialize: EventName_onitemclick(long id, int position),
 * EventName_onprofileimageclick(long id) and EventName_onprofilesettingclick(long id).
 */
@BA.ShortName("MaterialDrawer")
public class telvirix {
    private BA ba;
    private String eventName;
    private Context context;
    private float density;
    private DrawerLayout layout;
    private LinearLayout panel, items, settings;
    private int gravity = Gravity.LEFT, widthDp = 280, headerTextColor = Color.WHITE;
    private Toolbar toolbar;
    private DrawerArrowDrawable toggle;
    private boolean animatedToggle, compactHeader;
    private Typeface headerFont;
    private Drawable headerBackground, profileIcon;
    private long profileId;
    private String profileName, profileEmail;
    private Item lastExpandable;
    private View selected;

    public void Initialize(BA ba, String EventName) {
        this.ba = ba;
        eventName = EventName.toLowerCase(BA.cul);
        context = ba.context;
        density = context.getResources().getDisplayMetrics().density;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        items = column();
        settings = column();
        settings.setVisibility(View.GONE);
        LinearLayout lists = column();
        lists.addView(items);
        lists.addView(settings);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(lists);
        panel.addView(scroll, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
    }

    public void withDrawerGravity(int Gravity) {
        gravity = Gravity;
    }

    public void withDrawerWidthDp(int Width) {
        widthDp = Width;
    }

    /** The toolbar gets the drawer's toggle icon; its navigation clicks stay with the toolbar's owner. */
    public void withToolbar(Toolbar Toolbar) {
        toolbar = Toolbar;
    }

    /** The toggle icon turns into an arrow as the drawer slides open. */
    public void withActionBarDrawerToggleAnimated(boolean Animated) {
        animatedToggle = Animated;
    }

    /** The drawer lies inside the activity's content, below the status bar, so this changes nothing. */
    public void withTranslucentStatusBar(boolean Translucent) {
    }

    /** As withTranslucentStatusBar: no padding for the status bar is needed. */
    public void withStatusBarPadding(boolean Padding) {
    }

    public Item PrimaryDrawerItem() {
        return new Item(0);
    }

    /** A row whose click shows or hides the sub-items added after it. */
    public Item ExpandableDrawerItem() {
        return new Item(1);
    }

    public Item SubExpandableDrawerItem() {
        return new Item(2);
    }

    public void addDividerDrawerItem(int Color) {
        View line = new View(context);
        line.setBackgroundColor(Color);
        items.addView(line, new LinearLayout.LayoutParams(MATCH_PARENT, Math.max(1, Math.round(density))));
    }

    /** The header is laid out by Headerbuild, from the calls made between the two. */
    public void AddAccountHeader() {
    }

    public void withTypefaceAccountHeader(Typeface Font) {
        headerFont = Font;
    }

    /** Colour of the header's texts. */
    public void withTextColor(int Color) {
        headerTextColor = Color;
    }

    public void withHeaderBackground(Drawable Background) {
        headerBackground = Background;
    }

    /** Compact: the profile image beside the texts rather than above them. */
    public void withCompactStyleAccountHeader(boolean Compact) {
        compactHeader = Compact;
    }

    /** The profile shown in the header. */
    public void addProfiles(long Id, String Name, String Email, Drawable Icon) {
        profileId = Id;
        profileName = Name;
        profileEmail = Email;
        profileIcon = Icon;
    }

    /** A row of the list that a click on the header shows in place of the items. */
    public void addProfilesSetting(final long Id, String Name, int NameColor, String Description, int DescriptionColor, Drawable Icon, Typeface Font) {
        LinearLayout row = row(Icon);
        LinearLayout texts = column();
        texts.addView(text(Name, NameColor, Font, 14));
        texts.addView(text(Description, DescriptionColor, Font, 12));
        row.addView(texts, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
        row.setOnClickListener(v -> {
            showSettings(false);
            CloseDrawer();
            ba.raiseEvent(telvirix.this, eventName + "_onprofilesettingclick", Id);
        });
        settings.addView(row);
    }

    public void Headerbuild() {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(compactHeader ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackground(headerBackground);
        int pad = dip(16);
        header.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setImageDrawable(profileIcon);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(v -> ba.raiseEvent(telvirix.this, eventName + "_onprofileimageclick", profileId));
        header.addView(image, new LinearLayout.LayoutParams(dip(56), dip(56)));
        LinearLayout texts = column();
        texts.setPadding(pad, 0, pad, 0);
        texts.addView(text(profileName, headerTextColor, headerFont, 15));
        texts.addView(text(profileEmail, headerTextColor, headerFont, 13));
        header.addView(texts);
        header.setOnClickListener(v -> showSettings(settings.getVisibility() != View.VISIBLE));
        panel.addView(header, 0);
    }

    /** Puts the activity's layout and this drawer into a DrawerLayout. */
    public void Build() {
        ViewGroup content = ba.activity.findViewById(android.R.id.content);
        View main = content.getChildAt(0);
        content.removeView(main);
        layout = new DrawerLayout(context);
        layout.addView(main, new DrawerLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        layout.addView(panel, new DrawerLayout.LayoutParams(dip(widthDp), MATCH_PARENT, gravity));
        content.addView(layout, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        toggle = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationIcon(toggle);
        layout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawer, float offset) {
                turnToggle(offset);
            }
        });
    }

    /** Opens at once, without the slide (so the state is known as soon as this returns). */
    public void OpenDrawer() {
        layout.openDrawer(gravity, false);
        turnToggle(1);
    }

    public void CloseDrawer() {
        layout.closeDrawer(gravity, false);
        turnToggle(0);
    }

    public boolean IsDrawerOpen() {
        return layout.isDrawerOpen(gravity);
    }

    private void turnToggle(float progress) {
        if (animatedToggle) toggle.setProgress(progress);
    }

    private void showSettings(boolean show) {
        settings.setVisibility(show ? View.VISIBLE : View.GONE);
        items.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    private LinearLayout row(Drawable icon) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dip(16), dip(12), dip(16), dip(12));
        ImageView image = new ImageView(context);
        image.setImageDrawable(icon);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip(24), dip(24));
        lp.setMarginEnd(dip(24));
        row.addView(image, lp);
        return row;
    }

    private TextView text(String text, int color, Typeface font, float size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTypeface(font);
        view.setTextSize(size);
        return view;
    }

    private int dip(int dip) {
        return Math.round(dip * density);
    }

    /** One drawer row, set up by its chain of calls and added to the drawer by Add(). */
    public class Item {
        private final int kind;
        private long id;
        private String name = "";
        private int textColor = Color.BLACK, badgeColor, badgeBackground;
        private Typeface font;
        private Drawable icon;
        private String badge;
        private boolean selectable = true;
        private final List<View> subItems = new ArrayList<>();

        Item(int kind) {
            this.kind = kind;
        }

        public Item Identifier(long Id) {
            id = Id;
            return this;
        }

        public Item Name(String Name) {
            name = Name;
            return this;
        }

        public Item TextColor(int Color) {
            textColor = Color;
            return this;
        }

        public Item Typeface(Typeface Font) {
            font = Font;
            return this;
        }

        public Item IconDrawable(Drawable Icon) {
            icon = Icon;
            return this;
        }

        /** Text at the row's end, in TextColor on a rounded Background. */
        public Item Badge(String Text, int TextColor, int Background) {
            badge = Text;
            badgeColor = TextColor;
            badgeBackground = Background;
            return this;
        }

        /** A selectable row stays highlighted after a click. */
        public Item Selectable(boolean Selectable) {
            selectable = Selectable;
            return this;
        }

        public void Add() {
            final LinearLayout row = row(icon);
            row.addView(text(name, textColor, font, 14), new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
            if (badge != null) {
                TextView label = text(badge, badgeColor, font, 12);
                GradientDrawable background = new GradientDrawable();
                background.setColor(badgeBackground);
                background.setCornerRadius(dip(10));
                label.setBackground(background);
                label.setPadding(dip(8), dip(1), dip(8), dip(1));
                row.addView(label);
            }
            if (kind == 1) lastExpandable = this;
            if (kind == 2) {
                row.setPaddingRelative(dip(40), dip(12), dip(16), dip(12));
                row.setVisibility(View.GONE);
                lastExpandable.subItems.add(row);
            }
            row.setOnClickListener(v -> {
                for (View sub : subItems) sub.setVisibility(sub.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (selectable) {
                    if (selected != null) selected.setBackground(null);
                    selected = row;
                    row.setBackgroundColor(0x1F000000);
                }
                if (kind != 1) CloseDrawer();
                ba.raiseEvent(telvirix.this, eventName + "_onitemclick", id, items.indexOfChild(row));
            });
            items.addView(row);
        }
    }
}
