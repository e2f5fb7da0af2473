// Stand-in for the B4A library ir.telvirix.viewpager2 (an image slider), written from its callers
// in this project; it hands on to androidx ViewPager2 (pages, page transformers, smooth turns).
package ir.telvirix.viewpager2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Each page is a Panel. Events: EventName_oncreateviewholder(Panel, viewType),
 * EventName_onbindviewholder(Panel, position) and EventName_click(Panel, position).
 */
@BA.ShortName("JK_ViewPager2")
public class Wrapper extends ViewWrapper<FrameLayout> {
    private BA ba;
    private String eventName;
    private ViewPager2 pager;
    private LinearLayout dots;
    private Indicators indicators;
    private int itemCount;
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (itemCount > 0) pager.setCurrentItem((pager.getCurrentItem() + 1) % itemCount, true);
            BA.handler.postDelayed(this, interval);
        }
    };

    @Override
    public void Initialize(BA ba, String EventName) {
        if (IsInitialized()) stopAutoTurning();
        this.ba = ba;
        eventName = EventName.toLowerCase(BA.cul);
        FrameLayout root = new FrameLayout(ba.context);
        pager = new ViewPager2(ba.context);
        root.addView(pager, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        dots = new LinearLayout(ba.context);
        indicators = null;
        setObject(root);
    }

    public Indicators Indicators() {
        return new Indicators();
    }

    public Transformer Transformer() {
        return new Transformer();
    }

    public void setItemCount(int Count) {
        itemCount = Count;
    }

    /** Turns to the next page every Interval ms once shown (0 = never). */
    public void setAutoTurning(long Interval) {
        interval = Interval;
    }

    /** Fills the pages and starts the indicators and the auto-turn. */
    public void Show() {
        pager.setAdapter(new Pages());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        if (indicators != null) indicators.fill();
        startAutoTurning();
    }

    public void startAutoTurning() {
        stopAutoTurning();
        if (interval > 0) BA.handler.postDelayed(turn, interval);
    }

    public void stopAutoTurning() {
        BA.handler.removeCallbacks(turn);
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++)
            ((GradientDrawable) dots.getChildAt(i).getBackground()).setColor(i == position ? indicators.selected : indicators.unselected);
    }

    private class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PanelWrapper panel = new PanelWrapper();
            panel.Initialize(ba, "");
            panel.getObject().setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            ba.raiseEvent(Wrapper.this, eventName + "_oncreateviewholder", panel, viewType);
            return new RecyclerView.ViewHolder(panel.getObject()) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final PanelWrapper panel = new PanelWrapper();
            panel.setObject((ViewGroup) holder.itemView);
            holder.itemView.setOnClickListener(v -> ba.raiseEvent(Wrapper.this, eventName + "_click", panel, holder.getAdapterPosition()));
            ba.raiseEvent(Wrapper.this, eventName + "_onbindviewholder", panel, position);
        }
    }

    /** Dots showing the current page; Build() adds them over the pages. */
    public class Indicators {
        private int gravity, bottomMargin, leftMargin, padding, selected, unselected;

        public Indicators Gravity(int Gravity) {
            gravity = Gravity;
            return this;
        }

        public Indicators BottomMargin(int Margin) {
            bottomMargin = Margin;
            return this;
        }

        public Indicators LeftMargin(int Margin) {
            leftMargin = Margin;
            return this;
        }

        /** Only type 0 is used: the dots change colour without animation. */
        public Indicators AnimationType(int Type) {
            return this;
        }

        public Indicators DotsPadding(int Padding) {
            padding = Padding;
            return this;
        }

        public Indicators SelectedColor(int Color) {
            selected = Color;
            return this;
        }

        public Indicators UnSelectedColor(int Color) {
            unselected = Color;
            return this;
        }

        public void Build() {
            indicators = this;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, gravity);
            lp.bottomMargin = bottomMargin;
            lp.leftMargin = leftMargin;
            getObject().addView(dots, lp);
        }

        private void fill() {
            dots.removeAllViews();
            int size = Math.round(6 * ba.context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < itemCount; i++) {
                View dot = new View(ba.context);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                dot.setBackground(circle);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(padding / 2, 0, padding / 2, 0);
                dots.addView(dot, lp);
            }
            markDot(pager.getCurrentItem());
        }
    }

    /** Page transformers. */
    public class Transformer {
        /**
         * Side pages show RevealWidth px beside the current one, ItemMargin px apart, and shrink
         * in height by ScaleStep per page away from the centre (0 = no shrinking).
         */
        public void MultiplePagerScaleIn(int ItemMargin, int RevealWidth, float ScaleStep) {
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            pages.setPadding(RevealWidth + ItemMargin, 0, RevealWidth + ItemMargin, 0);
            pages.setClipToPadding(false);
            pager.setOffscreenPageLimit(1);
            CompositePageTransformer transformer = new CompositePageTransformer();
            transformer.addTransformer(new MarginPageTransformer(ItemMargin));
            transformer.addTransformer((page, position) -> page.setScaleY(1f - ScaleStep * Math.min(1f, Math.abs(position))));
            pager.setPageTransformer(transformer);
        }
    }
}
