/*
 * Listener for a reward ad being shown, failing, or closed.
 */
package com.sylavia.ad_lib.interfaces

interface RewardAdCallback {
    fun onShown()
    fun onShowFail()
    fun onAdClose()

}
