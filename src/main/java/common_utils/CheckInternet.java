/*
 * Checks for a usable network connection through ConnectivityManager.
 */
package common_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {
    // Reports whether the active network is connected
    public static boolean isNetworkAvailable(Context ctx)
    {
        ConnectivityManager connectivityManager =(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network, so the method returns false instead of
        // throwing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
