/*
 * Keeps one status string in private shared preferences, shared through static fields that are
 * opened at application start or on the first setStatus call.
 */
package com.zalvedex.imagetopdf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager extends Application {
    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("DLMImagetoPDF",MODE_PRIVATE);
        prefEditor = preferences.edit();
    }

    //Stores the status string, initialising the preferences from the given context if needed
    public static void setStatus(String status,Context context) {
        // Opens the preferences if onCreate has not run yet, so a write never hits a null editor.
        if(prefEditor==null){
            preferences=context.getSharedPreferences("DLMImagetoPDF",MODE_PRIVATE);
            prefEditor=preferences.edit();
        }
        prefEditor.putString("status", status);
        // commit writes synchronously, so getStatus sees the value at once.
        prefEditor.commit();
    }

    public static String getStatus() {
        // Before any initialisation, status reads as an empty string.
        if(preferences!=null){
            return preferences.getString("status","");
        }else return "";
    }

}
