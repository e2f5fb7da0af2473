/*
 * Saves and reads typed values in the application's default SharedPreferences, keyed by name, for
 * B4A code. Initialize must run first: it fetches the preferences and one Editor that every Save
 * method and Remove reuse. Each of those calls apply(), which updates memory at once and writes to
 * disk in the background. The Get methods return their default when the key is missing.
 */
package ir.telvirix.sharedpreference;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import anywheresoftware.b4a.BA;

@BA.ShortName("JK_SharedPreferences")
@BA.Author("Alex Sample")
@BA.Version(1.1F)
public class wrapper {
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public void Initialize() {
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
        editor = sharedpreferences.edit();
    }

    public void SaveInt(String Name, int Value){
        editor.putInt(Name, Value).apply();
    }
    public int GetInt(String Name, int defaultValue){
        return sharedpreferences.getInt(Name, defaultValue);
    }

    public void SaveString(String Name, String Value){
        editor.putString(Name, Value).apply();
    }
    public String GetString(String Name, String defaultValue){
        return sharedpreferences.getString(Name, defaultValue);
    }

    /**
     * Boolean, Long and Float arguments are unboxed, so a null value or default throws
     * NullPointerException.
     */
    public void SaveBoolean(String Name, Boolean Value){
        editor.putBoolean(Name, Value).apply();
    }
    public Boolean GetBoolean(String Name, Boolean defaultValue){
        return sharedpreferences.getBoolean(Name, defaultValue);
    }

    public void SaveLong(String Name, Long Value){
        editor.putLong(Name, Value).apply();
    }
    public Long GetLong(String Name, Long defaultValue){
        return sharedpreferences.getLong(Name, defaultValue);
    }

    public void SaveFloat(String Name, Float Value){
        editor.putFloat(Name, Value).apply();
    }
    public Float GetFloat(String Name, Float defaultValue){
        return sharedpreferences.getFloat(Name, defaultValue);
    }

    /**
     * SharedPreferences has no double type, so the value is stored as the long with the same bits.
     */
    public void SaveDouble(String Name, double Value){
        editor.putLong(Name, Double.doubleToRawLongBits(Value)).apply();
    }
    /**
     * The default is encoded the same way, so a missing key gives back exactly defaultValue. A key
     * written by SaveLong would be read back as its bits reinterpreted as a double.
     */
    public Double GetDouble(String Name,double defaultValue){
        return Double.longBitsToDouble( sharedpreferences.getLong(Name,  Double.doubleToLongBits(defaultValue)));
    }

    public void Remove(String Name){
        editor.remove(Name).apply();
    }

}
