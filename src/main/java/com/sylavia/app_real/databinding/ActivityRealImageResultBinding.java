/*
 * Binds layout activity_real_image_result: a ConstraintLayout root holding an ImageView, a nested
 * ConstraintLayout, five TextViews and a ViewPager2. The inflate overloads inflate the layout and
 * hand its root to bind. bind checks the eight child IDs in order and builds the binding through
 * the private constructor only when all are found. Any absent child ends the sequence with a
 * NullPointerException naming its ID. The object keeps no state beyond its final view references.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sylavia.app_real.R;

/**
 * 图片结果页面
 */
public final class ActivityRealImageResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 返回首页
     */
    @NonNull
    public final ImageView ivGoHome;

    /**
     * top
     */
    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * 保存
     */
    @NonNull
    public final TextView tvSave;

    /**
     * 查看大图
     */
    @NonNull
    public final TextView tvSeeBig;

    /**
     * title
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * 返回相机
     */
    @NonNull
    public final TextView tvToCamera;

    /**
     * image
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * 页数
     */
    @NonNull
    public final TextView viewpagerIndex;

    /**
     * Five of the eight child arguments are TextViews, four of them adjacent, so the order here
     * must match bind's call exactly; a swap would compile and wire the wrong view.
     */
    private ActivityRealImageResultBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView ivGoHome, @NonNull ConstraintLayout layoutTop, @NonNull TextView tvSave,
                                           @NonNull TextView tvSeeBig, @NonNull TextView tvTitle, @NonNull TextView tvToCamera,
                                           @NonNull ViewPager2 viewPager, @NonNull TextView viewpagerIndex) {
        this.rootView = rootView;
        this.ivGoHome = ivGoHome;
        this.layoutTop = layoutTop;
        this.tvSave = tvSave;
        this.tvSeeBig = tvSeeBig;
        this.tvTitle = tvTitle;
        this.tvToCamera = tvToCamera;
        this.viewPager = viewPager;
        this.viewpagerIndex = viewpagerIndex;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealImageResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root receives no container LayoutParams and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealImageResultBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout root, not parent. The
        // optional attach below adds it afterwards, and a null parent with attachToParent true
        // throws there.
        View root = inflater.inflate(R.layout.activity_real_image_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealImageResultBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            id = R.id.iv_go_home;
            ImageView ivGoHome = ViewBindings.findChildViewById(rootView, id);
            if (ivGoHome == null) {
                break missingId;
            }

            id = R.id.layout_top;
            // layoutTop is itself a ConstraintLayout; this binding exposes no view nested inside
            // it.
            ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_see_big;
            TextView tvSeeBig = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeBig == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_to_camera;
            TextView tvToCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvToCamera == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // A view under R.id.viewPager of another class makes this assignment throw
            // ClassCastException before the null check.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewpager_index;
            TextView viewpagerIndex = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerIndex == null) {
                break missingId;
            }

            // The root cast needs the layout's top element to be a ConstraintLayout.
            return new ActivityRealImageResultBinding((ConstraintLayout) rootView, ivGoHome, layoutTop,
                    tvSave, tvSeeBig, tvTitle, tvToCamera, viewPager, viewpagerIndex);
        }
        // If the first six lookups succeed and viewPager is absent, id is R.id.viewPager here. The
        // message names viewPager even though viewpager_index, after it, was never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
