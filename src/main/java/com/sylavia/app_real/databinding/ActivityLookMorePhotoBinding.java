/*
 * Holds typed references to the views of layout activity_look_more_photo: a RealTopTitleBar, two
 * TextViews and a ViewPager2 under a ConstraintLayout root. Both inflate overloads inflate that
 * layout and pass its root to bind. bind can also be called directly on a root inflated elsewhere.
 * It looks each child up by ID and either returns a binding with all fields set or throws, so
 * callers never see a null field.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sylavia.app_real.R;
import com.sylavia.common.ui.base.RealTopTitleBar;

/**
 * 查看更多照片 -- 页面
 */
public final class ActivityLookMorePhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * topTitleBar
     */
    @NonNull
    public final RealTopTitleBar topTitleBar;

    /**
     * 下一张 click
     */
    @NonNull
    public final TextView tvNext;

    /**
     * 数量标签
     */
    @NonNull
    public final TextView tvNumLabel;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so the only instances are those bind builds after every lookup has succeeded.
     */
    private ActivityLookMorePhotoBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RealTopTitleBar topTitleBar, @NonNull TextView tvNext, @NonNull TextView tvNumLabel,
                                         @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.topTitleBar = topTitleBar;
        this.tvNext = tvNext;
        this.tvNumLabel = tvNumLabel;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLookMorePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and stays unattached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLookMorePhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout root itself
        // rather than parent. parent is still passed so the root's layout attributes become
        // LayoutParams for it.
        View root = inflater.inflate(R.layout.activity_look_more_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLookMorePhotoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            id = R.id.topTitleBar;
            RealTopTitleBar topTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBar == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_num_label;
            TextView tvNumLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNumLabel == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityLookMorePhotoBinding((ConstraintLayout) rootView, topTitleBar, tvNext,
                    tvNumLabel, viewPager);
        }
        // id still holds the ID being tried when the break happened, so the message names the
        // first absent child. For example, with topTitleBar and tv_next found but tv_num_label
        // absent, the message ends with the resource name for tv_num_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
