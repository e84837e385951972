/*
 * Listener for a banner ad being shown, failing to show, or closed.
 */
package com.sylavia.ad_lib.interfaces

interface BannerAdCallback {
    fun onShown()
    fun onShowFail()
    fun onAdClose()

}
