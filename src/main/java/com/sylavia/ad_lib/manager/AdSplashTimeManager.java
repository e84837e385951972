/*
 * Tracks a splash ad's load deadline with a CountDownTimer and hands retry and give-up decisions
 * to subclasses. A subclass calls startPresetTime, which starts a countdown of maxReqMillis
 * (default 5000 ms) that ticks once a second. On each tick, if the subclass has flagged a load
 * timeout or load failure through the setters, callbackReloading runs and both flags are cleared.
 * When the countdown ends, isTimeFinish becomes true and callbackShowFail runs, unless
 * stopPresetTimer cancelled the timer first.
 */
package com.sylavia.ad_lib.manager;

import android.os.CountDownTimer;

import com.sylavia.common.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AdSplashTimeManager {
    protected final int AD_TIME_OUT = 4000;
    //广告请求时间
    protected long mAdRequestTime = System.currentTimeMillis();
    //广告展示时间
    protected long mAdShowTime = System.currentTimeMillis();

    //广告请求多久未加载成功
    private long maxReqMillis = 5000;

    //广告是否超时
    private boolean isAdLoadTimeout = false;
    //广告是否加载失败
    private boolean isSplashAdLoadFail = false;
    //定时器是否已开启
    private boolean mIsTimerStarted = false;

    //是否结束定时器
    protected boolean isTimeFinish = false;
    CountDownTimer countDownTimer = null;

    //获取系统时间
    protected String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Only timers created afterwards use this value, because startTime reads it when it builds the
     * CountDownTimer.
     */
    protected void setMaxReqMillis(long maxReqMillis) {
        this.maxReqMillis=maxReqMillis;
    }

    protected void setAdLoadTimeout(Boolean outTime) {
        LogUtil.INSTANCE.e("AdLoadTimeout超时:" + outTime);
        this.isAdLoadTimeout = outTime;
    }

    protected void setSplashAdLoadFail(Boolean loadError) {
        LogUtil.INSTANCE.e("SplashAdLoadFail加载错误:" + loadError);
        this.isSplashAdLoadFail = loadError;
    }

    abstract void callbackShowFail();

    abstract void callbackReloading();

    protected void startPresetTime() {
        //如果已经开启了定时器，则不再执行
        if (mIsTimerStarted) {
            return;
        }
        LogUtil.INSTANCE.e("开启定时器:" + getTime());
        mIsTimerStarted = true;
        isTimeFinish = false;
        startTime();
    }

    private void startTime() {
        // With the default 5000 ms and a 1000 ms interval, onTick logs about 4, 3, 2, 1 seconds
        // remaining, and onFinish follows at about 5000 ms.
        countDownTimer = new CountDownTimer(maxReqMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.INSTANCE.e("定时器进行中:" + millisUntilFinished / 1000);
                // The flags are read only at tick moments, so a failure flagged between ticks is
                // acted on up to a second later. Clearing them afterwards limits callbackReloading
                // to one call per flagged failure.
                if (isAdLoadTimeout || isSplashAdLoadFail) {
                    //重新加载广告的回调
                    callbackReloading();
                    isAdLoadTimeout = false;
                    isSplashAdLoadFail = false;
                }
            }

            @Override
            public void onFinish() {
                LogUtil.INSTANCE.e("结束定时器:" + getTime());
                // The flag is set before callbackShowFail so the subclass already sees the timer
                // as finished inside that callback.
                isTimeFinish = true;
                callbackShowFail();
            }
        }.start();
    }

    /**
     * Cancelling stops onFinish, so callbackShowFail is not called. The field is still null if
     * startPresetTime never ran.
     */
    protected void stopPresetTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
