/*
 * Turns each connectivity broadcast into a call on one static listener slot, passing the network
 * state read at that moment rather than anything carried by the broadcast; isConnected can also be
 * asked directly, through the application instance's ConnectivityManager.
 */
package com.velvanor.kannadavideosongs.Model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by MyApplication for CONNECTIVITY_ACTION; tells the current listener of each change.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * One slot only: setting a listener replaces the previous one, and null silences the
     * callbacks.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network still connecting already counts as connected; no active network counts as
        // offline.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
