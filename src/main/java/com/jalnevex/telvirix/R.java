package com.jalnevex.telvirix;

import anywheresoftware.b4a.BA;

// Resource ids resolved at runtime by name from the application package.
public class R {
	public static final class drawable {
		public static int default_rate1 = BA.applicationContext.getResources().getIdentifier("default_rate1", "drawable" , BA.packageName);	
		public static int default_rate2 = BA.applicationContext.getResources().getIdentifier("default_rate2", "drawable" , BA.packageName);
		public static int default_rate3 = BA.applicationContext.getResources().getIdentifier("default_rate3", "drawable" , BA.packageName);
		public static int default_rate4 = BA.applicationContext.getResources().getIdentifier("default_rate4", "drawable" , BA.packageName);
		public static int default_rate5 = BA.applicationContext.getResources().getIdentifier("default_rate5", "drawable" , BA.packageName);
		public static int rate1 = BA.applicationContext.getResources().getIdentifier("rate1", "drawable" , BA.packageName);
		public static int rate2 = BA.applicationContext.getResources().getIdentifier("rate2", "drawable" , BA.packageName);
		public static int rate3 = BA.applicationContext.getResources().getIdentifier("rate3", "drawable" , BA.packageName);
		public static int rate4 = BA.applicationContext.getResources().getIdentifier("rate4", "drawable" , BA.packageName);
		public static int rate5 = BA.applicationContext.getResources().getIdentifier("rate5", "drawable" , BA.packageName);
	}
	public static final class styleable {
		public static int emoRate_smileWidth = BA.applicationContext.getResources().getIdentifier("emoRate_smileWidth", "styleable" , BA.packageName);	
		public static int emoRate_smileHeight = BA.applicationContext.getResources().getIdentifier("emoRate_smileHeight", "styleable" , BA.packageName);
		public static int emoRate_horizontalSpace = BA.applicationContext.getResources().getIdentifier("emoRate_horizontalSpace", "styleable" , BA.packageName);
		public static int emoRate_enabled = BA.applicationContext.getResources().getIdentifier("emoRate_enabled", "styleable" , BA.packageName);
		public static int emoRate_rating = BA.applicationContext.getResources().getIdentifier("emoRate_rating", "styleable" , BA.packageName);
		public static int emoRate_Default1 = BA.applicationContext.getResources().getIdentifier("emoRate_Default1", "styleable" , BA.packageName);
		public static int emoRate_Default2 = BA.applicationContext.getResources().getIdentifier("emoRate_Default2", "styleable" , BA.packageName);
		public static int emoRate_Default3 = BA.applicationContext.getResources().getIdentifier("emoRate_Default3", "styleable" , BA.packageName);
		public static int emoRate_Default4 = BA.applicationContext.getResources().getIdentifier("emoRate_Default4", "styleable" , BA.packageName);
		public static int emoRate_Default5 = BA.applicationContext.getResources().getIdentifier("emoRate_Default5", "styleable" , BA.packageName);
		public static int emoRate_Rate1 = BA.applicationContext.getResources().getIdentifier("emoRate_Rate1", "styleable" , BA.packageName);
		public static int emoRate_Rate2 = BA.applicationContext.getResources().getIdentifier("emoRate_Rate2", "styleable" , BA.packageName);
		public static int emoRate_Rate3 = BA.applicationContext.getResources().getIdentifier("emoRate_Rate3", "styleable" , BA.packageName);
		public static int emoRate_Rate4 = BA.applicationContext.getResources().getIdentifier("emoRate_Rate4", "styleable" , BA.packageName);
		public static int emoRate_Rate5 = BA.applicationContext.getResources().getIdentifier("emoRate_Rate5", "styleable" , BA.packageName);
		public static int[] emoRate = {emoRate_smileWidth, emoRate_smileHeight, emoRate_horizontalSpace, emoRate_enabled, emoRate_rating, 
			emoRate_Default1, emoRate_Default2, emoRate_Default3, emoRate_Default4, emoRate_Default5, emoRate_Rate1, emoRate_Rate2, emoRate_Rate3, emoRate_Rate4, emoRate_Rate5
		};
	}
}
