package com.cylavik.stickers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service module with no subs of its own; nothing in the app starts it.
 */
public class notificationbox extends Service{
	public static Class<?> getObject() {
		return notificationbox.class;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
