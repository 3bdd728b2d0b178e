package com.teppa.sdk;

import android.app.Application;

import com.teppa.sdk.analytics.AmplitudeInsightsPlugin;
import com.teppa.sdk.util.AppContext;
import com.teppa.sdk.util.Log2;

/**
 * Stand-in for the Teppa ad, insights and push SDK, which can't be had: it keeps the application
 * as AppContext and logs its settings. It shows no ads and calls no server.
 */
public class TeppaSdk {
    private static final String TAG = "TeppaSdk";
    private final StringBuilder settings = new StringBuilder();

    public TeppaSdk(Application application, boolean debug) {
        AppContext.set(application);
        settings.append("debug=").append(debug);
    }

    public TeppaSdk withAds(boolean enabled, String targetUrl) {
        settings.append(" ads=").append(enabled).append(' ').append(targetUrl);
        return this;
    }

    public TeppaSdk withAdPrimeChecks(String geoUrl) {
        settings.append(" adPrimeChecks=").append(geoUrl);
        return this;
    }

    public TeppaSdk withInsights(AmplitudeInsightsPlugin.CompanyProdAmplitudeProjectId projectId, boolean enabled) {
        settings.append(" insights=").append(projectId).append(' ').append(enabled);
        return this;
    }

    public void initialize(boolean start) {
        Log2.log(TAG, "initialize(" + start + ") " + settings);
    }
}
