package com.ralnotec.loancalculator.emi.mortgage;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: holds the one analytics instance that every screen logs through.
 */
public class App extends Application {
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}
