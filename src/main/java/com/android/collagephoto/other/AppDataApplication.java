package com.android.collagephoto.other;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.teppa.sdk.TeppaSdk;
import com.teppa.sdk.analytics.AmplitudeInsightsPlugin;

import d.d.a.a.a.b.c_2;
import d.d.a.b.d_2;
import d.d.a.b.e_2;
import d.d.a.b.g_2;

public class AppDataApplication extends Application {

	private boolean initialized = false;

	@Override
	protected void attachBaseContext(Context base) {
		// Runs before onCreate, so classes from secondary dex files are available from there on.
		super.attachBaseContext(base);
		MultiDex.install(getApplicationContext());
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// keep the application instance in the library's static field
		d.f.a.a.a_2.a = this;
		FirebaseApp.initializeApp(getApplicationContext());
		initImageLoader(getApplicationContext());

		new TeppaSdk(this, false)
				.withAds(true, "http://target-cdn.sample.example")
				.withAdPrimeChecks("http://geo.sample.example")
				.withInsights(AmplitudeInsightsPlugin.CompanyProdAmplitudeProjectId.BRITE, true)
				.initialize(true);

		initOptionalServices();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	private void initOptionalServices() {

	}

	/**
	 * Static, so it can be called with any Context. onCreate passes the application context.
	 */
	public static void initImageLoader(Context context) {
		e_2 imageLoader = e_2.a();

		g_2.a_2 config = new g_2.a_2(context);
		config.a(3);
		config.b();
		config.a(new c_2());

		d_2.a_2 builder = new d_2.a_2();
		builder.a(true);
		builder.b(true);
		builder.a(d.d.a.b.a.d_2.EXACTLY);
		// RGB_565 uses 2 bytes per pixel and has no alpha channel.
		builder.a(Bitmap.Config.RGB_565);
		builder.a(new d.d.a.b.c.b_2(300));

		config.a(builder.a());
		config.a(d.d.a.b.a.g_2.LIFO);
		imageLoader.a(config.a());
	}
}
