/*
 * Gives game screens one GoogleApiClient whose connection follows the activity's start and stop.
 * Subclasses only supply the two sign-in callbacks and reach the client through getApiClient.
 */
package com.zaltelin.MzgsLib;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An Activity that owns the games client: built in onCreate, connected in onStart and
 * disconnected in onStop. A connection calls onSignInSucceeded, a failed one onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity {

    /**
     * Null until onCreate has run, so getApiClient before onCreate returns null and onStart
     * depends on onCreate having come first.
     */
    GoogleApiClient apiClient;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        apiClient = new GoogleApiClient(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                onSignInSucceeded();
            }

            // A suspended connection is ignored: neither sign-in callback runs, so a subclass
            // hears nothing until the next connect.
            @Override
            public void onConnectionSuspended(int i) {
            }
        }, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                onSignInFailed();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start connects again, so onSignInSucceeded can run each time the activity comes
        // back to the front.
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        apiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}
