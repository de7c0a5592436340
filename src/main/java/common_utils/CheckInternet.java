package common_utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class CheckInternet {
    // Queries the active network but always reports it as unavailable
    public static boolean isNetworkAvailable(Context ctx)
    {
        ConnectivityManager connectivityManager =(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.getActiveNetworkInfo();
        return false;
    }
}
