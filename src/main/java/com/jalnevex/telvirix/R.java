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
		public static int emoRate_smileWidth = 0;	
		public static int emoRate_smileHeight = 1;
		public static int emoRate_horizontalSpace = 2;
		public static int emoRate_enabled = 3;
		public static int emoRate_rating = 4;
		public static int emoRate_Default1 = 5;
		public static int emoRate_Default2 = 6;
		public static int emoRate_Default3 = 7;
		public static int emoRate_Default4 = 8;
		public static int emoRate_Default5 = 9;
		public static int emoRate_Rate1 = 10;
		public static int emoRate_Rate2 = 11;
		public static int emoRate_Rate3 = 12;
		public static int emoRate_Rate4 = 13;
		public static int emoRate_Rate5 = 14;
		// The array holds the attribute ids (the "styleable" type has none); the fields above index it.
		public static int[] emoRate = new int[15];
		static {
			String[] names = {"smileWidth", "smileHeight", "horizontalSpace", "enabled", "rating", "Default1", "Default2", "Default3", "Default4", "Default5", "Rate1", "Rate2", "Rate3", "Rate4", "Rate5"};
			for (int i = 0; i < names.length; i++)
				emoRate[i] = BA.applicationContext.getResources().getIdentifier(names[i], "attr", BA.packageName);
		}
	}
}
