package ir.telvirix.recyclerview.view.viewpager;

import anywheresoftware.b4a.BA;

public class R {
	

	/**
	 * Attributes that can be used with the RecyclerViewPager style.
	 */
	public static final class styleable {

		static int RecyclerViewPager_rvp_flingFactor = 0;
		static int RecyclerViewPager_rvp_triggerOffset = 1;
		static int RecyclerViewPager_rvp_singlePageFling = 2;
		static int RecyclerViewPager_rvp_inertia = 3;
		static int RecyclerViewPager_rvp_millisecondsPerInch = 4;
		
		public static int[] RecyclerViewPager = {
			BA.applicationContext.getResources().getIdentifier("rvp_flingFactor", "attr", BA.packageName), BA.applicationContext.getResources().getIdentifier("rvp_triggerOffset", "attr", BA.packageName),
			BA.applicationContext.getResources().getIdentifier("rvp_singlePageFling", "attr", BA.packageName), BA.applicationContext.getResources().getIdentifier("rvp_inertia", "attr", BA.packageName),
			BA.applicationContext.getResources().getIdentifier("rvp_millisecondsPerInch", "attr", BA.packageName)
		};
	};
}
