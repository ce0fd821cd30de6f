/*
 * Keeps the app's reward bookkeeping in one private SharedPreferences file: an integer credit
 * total and five last-claim timestamps stored as strings. Each setter opens an editor, writes a
 * single key and commits it synchronously. Each getter reads a single key and falls back to a
 * default when the key is absent. Instances carry no state of their own, so any PrefManager,
 * whether from getInstance or from new, reads and writes the same values.
 */
package com.NorriNor.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    public static String KEY_LASTVIDEOVIEW = "lastVideoview";
    public static String KEY_LASTIMAGEVIEW = "lastImage";
    public static String KEY_DAILYCHECKIN = "dailyCheckIn";
    public static String KEY_SHAREDATE = "shareDate";
    public static String KEY_BANNERALTERNATE = "BannerAlternet";
    public static String KEY_CREDITS = "CREDIDSPOINT";
    public static PrefManager prefManager = null;
    private static final String APP_SETTINGS = "APP_SETTINGS";
    private static final String SOME_STRING_VALUE = "SOME_STRING_VALUE";

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static PrefManager getInstance() {
        if (prefManager == null) {
            prefManager = new PrefManager();
        }
        return prefManager;
    }

    /**
     * Every accessor goes through here, so all keys live in the one APP_SETTINGS file, which only
     * this app can read.
     */
    private static SharedPreferences getSharedPreferences(
            Context context) {
        return context.getSharedPreferences(APP_SETTINGS,
                Context.MODE_PRIVATE);
    }

    public int getCreditPoint(Context context) {
        // An absent credit key reads as 0, so a fresh install starts with no credits.
        return getSharedPreferences(context).getInt(KEY_CREDITS,0);

    }
    /**
     * Static, unlike the getter, so callers can store a total without an instance. commit blocks
     * until the value is written, and its boolean result is ignored.
     */
    public static void setCreditPoint(Context context, int creditPoint) {
        SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putInt(KEY_CREDITS,creditPoint);
        editor.commit();
    }
    public void setVideoViewDate(Context context, String string) {
        SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putString(KEY_LASTVIDEOVIEW,string);
        editor.commit();
    }

    public String getLastVideoViewDate(Context context) {
        // The fallback has the same yyyy/MM/dd HH:mm:ss shape the offers screen parses, so a key
        // that was never written still parses as an old time and the first claim is allowed.
        return getSharedPreferences(context).getString(KEY_LASTVIDEOVIEW,
                "2019/07/21 01:01:01");
    }


    public void setImageViewDate(Context context, String string) {
        SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putString(KEY_LASTIMAGEVIEW,string);
        editor.commit();
    }

    public String getLastImageViewDate(Context context) {
        return getSharedPreferences(context).getString(KEY_LASTIMAGEVIEW,
                "2019/07/21 01:01:01");
    }

    public void setDailyCheckDate(Context context, String string) {
        SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putString(KEY_DAILYCHECKIN,string);
        editor.commit();
    }

    public String getDailyCheckDate(Context context) {
        return getSharedPreferences(context).getString(KEY_DAILYCHECKIN,
                "2019/07/21 01:01:01");
    }
    public void setShareDate(Context context, String string) {
        SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putString(KEY_SHAREDATE,string);
        editor.commit();
    }

    public String getShareDate(Context context) {
        return getSharedPreferences(context).getString(KEY_SHAREDATE,
                "2019/07/21 01:01:01");
    }

    public void setBannerAlternateDate(Context context, String string) {
        SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putString(KEY_BANNERALTERNATE,string);
        editor.commit();
    }

    public String getBannerAlternateDate(Context context) {
        return getSharedPreferences(context).getString(KEY_BANNERALTERNATE,
                "2019/07/21 01:01:01");
    }
}
