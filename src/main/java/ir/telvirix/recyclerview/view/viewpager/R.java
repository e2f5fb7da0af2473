package ir.telvirix.recyclerview.view.viewpager;

import anywheresoftware.b4a.BA;

public class R {
	

	/**
	 * Attributes that can be used with the RecyclerViewPager style.
	 */
	public static final class styleable {

		static int RecyclerViewPager_rvp_flingFactor = BA.applicationContext.getResources().getIdentifier("RecyclerViewPager_rvp_flingFactor", "styleable", BA.packageName);
		static int RecyclerViewPager_rvp_triggerOffset = BA.applicationContext.getResources().getIdentifier("RecyclerViewPager_rvp_triggerOffset", "styleable", BA.packageName);
		static int RecyclerViewPager_rvp_singlePageFling = BA.applicationContext.getResources().getIdentifier("RecyclerViewPager_rvp_singlePageFling", "styleable", BA.packageName);
		static int RecyclerViewPager_rvp_inertia = BA.applicationContext.getResources().getIdentifier("RecyclerViewPager_rvp_inertia", "styleable", BA.packageName);
		static int RecyclerViewPager_rvp_millisecondsPerInch = BA.applicationContext.getResources().getIdentifier("RecyclerViewPager_rvp_millisecondsPerInch", "styleable", BA.packageName);
		
		public static int[] RecyclerViewPager = {
			styleable.RecyclerViewPager_rvp_flingFactor, styleable.RecyclerViewPager_rvp_triggerOffset,
			styleable.RecyclerViewPager_rvp_singlePageFling, styleable.RecyclerViewPager_rvp_inertia,
			styleable.RecyclerViewPager_rvp_millisecondsPerInch
		};
	};
}
