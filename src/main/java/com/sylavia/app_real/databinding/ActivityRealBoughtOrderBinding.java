/*
 * Binds layout activity_real_bought_order: a RecyclerView and a RealTopTitleBar inside a
 * ConstraintLayout root. inflate inflates the layout and forwards its root to bind, and bind can
 * also wrap a root inflated elsewhere. Lookups run rv_content, then topTitleBar. The binding is
 * built only when both are present; otherwise a NullPointerException names the one that failed.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.app_real.R;
import com.sylavia.common.ui.base.RealTopTitleBar;

/**
 * 已购买订单 -- 页面
 */
public final class ActivityRealBoughtOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * rv_content
     */
    @NonNull
    public final RecyclerView rvContent;

    /**
     * top_title
     */
    @NonNull
    public final RealTopTitleBar topTitleBar;

    /**
     * Argument order must match the call in bind: rvContent before topTitleBar.
     */
    private ActivityRealBoughtOrderBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RecyclerView rvContent, @NonNull RealTopTitleBar topTitleBar) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.topTitleBar = topTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealBoughtOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root keeps no container LayoutParams and is left for the
        // caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealBoughtOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_real_bought_order, parent, false);
        if (attachToParent) {
            // This path needs a non-null parent. The inflater call above never attaches, so adding
            // here is the only attachment.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealBoughtOrderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.topTitleBar;
            RealTopTitleBar topTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBar == null) {
                break missingId;
            }

            return new ActivityRealBoughtOrderBinding((ConstraintLayout) rootView, rvContent,
                    topTitleBar);
        }
        // id is the last ID assigned before the break, for example R.id.topTitleBar when
        // rv_content was found but the title bar was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
