/*
 * Opens the app-private preferences file named by prefsName and keeps one Editor, whose changes
 * persist only once committed or applied.
 */
package com.android.collagephoto.other;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	String prefsName = "MySharedPreferences";
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	
	public PreferenceStore(Context context) {
		 preferences = context.getSharedPreferences(
				 prefsName, Context.MODE_PRIVATE);
		 editor = preferences.edit();
	}
}
