/*
 * Continuation that MyAdsController runs, with (0, 0), once an interstitial is closed or skipped.
 */
package com.is.photoblender.ads;

public interface Idelegate {
    public void callBack(Object object, int intValue);
}
