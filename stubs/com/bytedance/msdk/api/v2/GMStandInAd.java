// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served. Not a class of the SDK:
// what the stand-in's ads share (load outcome, readiness, price, the placeholder drawn where the SDK would
// draw an ad), and the plain switches that decide the outcomes (tests set them). No network is used.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.msdk.api.AdError;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class GMStandInAd {
    /** 无填充：为 true 时每次加载都失败（代码位不是数字串时也失败） */
    public static boolean noFill = false;
    /** 一次加载的耗时（毫秒）；超过开屏 slot 的超时时间即为加载超时 */
    public static long loadLatencyMillis = 100;
    /** 已加载广告的价格（getShowEcpm().getPreEcpm()），没有网络时未知 */
    public static String preEcpm = null;
    /** 视频、开屏的播放时长（毫秒） */
    public static long playMillis = 5000;
    /** GMMediationAdSdk.preload 收到的代码位 */
    public static final List<String> preloadedUnitIds = new ArrayList<>();

    public static void reset() {
        noFill = false;
        loadLatencyMillis = 100;
        preEcpm = null;
        playMillis = 5000;
        preloadedUnitIds.clear();
    }

    protected final Context context;
    protected final String adUnitId;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded, shown, destroyed;

    protected GMStandInAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** 加载：耗时 loadLatencyMillis 后成功，或失败（无填充、代码位不存在）；timedOut 非空且耗时超过 timeOutMillis 时超时 */
    protected void load(long timeOutMillis, Runnable success, Consumer<AdError> fail, Runnable timedOut) {
        loaded = false;
        shown = false;
        if (timedOut != null && timeOutMillis > 0 && loadLatencyMillis > timeOutMillis) {
            handler.postDelayed(timedOut, timeOutMillis);
            return;
        }
        handler.postDelayed(() -> {
            if (noFill || adUnitId == null || !adUnitId.matches("\\d+")) {
                fail.accept(new AdError(AdError.ERROR_CODE_NO_AD, noFill ? "无填充" : "代码位不存在: " + adUnitId));
            } else {
                loaded = true;
                success.run();
            }
        }, loadLatencyMillis);
    }

    /** 已加载、未展示过、未销毁 */
    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return loaded ? new GMAdEcpmInfo(adUnitId, preEcpm) : null;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** 标记为已展示；未就绪时返回 false */
    protected boolean markShown() {
        if (!isReady()) return false;
        shown = true;
        return true;
    }

    protected void postShowFail(Consumer<AdError> showFail) {
        handler.post(() -> showFail.accept(new AdError(AdError.ERROR_CODE_SHOW_FAIL, "广告未就绪或页面已关闭")));
    }

    /** 全屏广告（激励、插全屏）的事件 */
    protected interface FullScreenEvents {
        void shown();
        void showFail(AdError error);
        void clicked();
        void complete();
        void skipped();
        void closed();
    }

    /**
     * 在页面上盖一层全屏占位，播放 playMillis 后完成（按钮由"跳过"变为"关闭"）。
     * 关闭时，叠在它上面的视图（如激励提示）随广告页一起移除。
     */
    protected void showFullScreen(Activity activity, int color, FullScreenEvents ev) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || !markShown()) {
            postShowFail(ev::showFail);
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout box = placeholder(activity, color, ev::clicked);
        TextView button = addButton(box, "跳过");
        boolean[] complete = {false};
        button.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            if (!complete[0]) ev.skipped();
            int i = content.indexOfChild(box);
            if (i >= 0) content.removeViews(i, content.getChildCount() - i);
            ev.closed();
        });
        content.addView(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(ev::shown);
        handler.postDelayed(() -> {
            complete[0] = true;
            button.setText("关闭");
            ev.complete();
        }, playMillis);
    }

    /** 占位视图：一块色块，中间写着"广告" */
    public static FrameLayout placeholder(Context context, int color, Runnable clicked) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(color);
        if (clicked != null) box.setOnClickListener(v -> clicked.run());
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        word.setTextSize(28);
        word.setGravity(Gravity.CENTER);
        word.setPadding(0, 60, 0, 60);
        box.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return box;
    }

    protected static TextView addButton(FrameLayout box, String text) {
        TextView button = new TextView(box.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x80000000);
        button.setPadding(30, 15, 30, 15);
        box.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return button;
    }
}
