/*
 * Listener for an interstitial ad being shown, failing, or closed.
 */
package com.sylavia.ad_lib.interfaces

interface InterstitialAdCallback {
    fun onShown()
    fun onShowFail()
    fun onAdClose()

}
