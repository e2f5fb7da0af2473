package com.cylavik.stickers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

/**
 * The service that B4A starts before the first activity (ServiceHelper.StarterHelper). It runs the
 * process globals of every module once per process.
 */
public class starter extends Service{
	public static starter mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.cylavik.stickers", "com.cylavik.stickers.starter");
			processBA.loadHtSubs(this.getClass());
		}
		main.initializeProcessGlobals();
		BA.LogInfo("** Service (starter) Create **");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
