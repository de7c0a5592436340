// Stand-in for the Audience Network SDK's AdError: the ad service is not rebuilt here.
package com.facebook.ads;

public class AdError {
}
