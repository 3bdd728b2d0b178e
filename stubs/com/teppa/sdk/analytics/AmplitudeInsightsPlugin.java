package com.teppa.sdk.analytics;

/** Stand-in for the Teppa SDK's insights plugin: only the project id that the app names. */
public class AmplitudeInsightsPlugin {
    public enum CompanyProdAmplitudeProjectId {
        BRITE
    }
}
