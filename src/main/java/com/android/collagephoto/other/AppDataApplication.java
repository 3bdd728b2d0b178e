/*
 * Application subclass that sets up shared services once per process. MultiDex is installed in
 * attachBaseContext. onCreate then sets, in this order, the static application reference,
 * Firebase, the global image loader configuration and the ads and insights SDK.
 */
package com.android.collagephoto.other;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.teppa.sdk.TeppaSdk;
import com.teppa.sdk.analytics.AmplitudeInsightsPlugin;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class AppDataApplication extends Application {

	private boolean initialized = false;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install must run here, before onCreate, so classes in secondary dex files can
		// be loaded by everything that follows.
		MultiDex.install(this);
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
	 * Configures the ImageLoader singleton, which must be initialized before any load or display
	 * call. Memory and disk caching are on by default. Images decode as RGB_565 at 2 bytes per
	 * pixel instead of 4, disk cache files are named by an MD5 of the URI, and only one size of
	 * each image is kept in memory.
	 */
	public static void initImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();

		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.imageScaleType(ImageScaleType.EXACTLY);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.displayer(new FadeInBitmapDisplayer(300));

		config.defaultDisplayImageOptions(builder.build());
		// LIFO loads the most recently queued request first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		imageLoader.init(config.build());
	}
}
