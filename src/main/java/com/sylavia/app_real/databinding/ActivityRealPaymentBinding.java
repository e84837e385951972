/*
 * Binds layout activity_real_payment: a FrameLayout with ID layout_container and a RealTopTitleBar
 * under a ConstraintLayout root. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up layout_container and then topTitleBar, and either returns a binding holding
 * both or throws a NullPointerException naming the ID that was not found.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.app_real.R;
import com.sylavia.common.ui.base.RealTopTitleBar;

/**
 * 支付 -- 页面
 */
public final class ActivityRealPaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 容器 layout
     */
    @NonNull
    public final FrameLayout layoutContainer;

    /**
     * topTitleBar
     */
    @NonNull
    public final RealTopTitleBar topTitleBar;

    /**
     * Argument order matches the single call in bind: container first, then title bar.
     */
    private ActivityRealPaymentBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull FrameLayout layoutContainer,
                                       @NonNull RealTopTitleBar topTitleBar) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.topTitleBar = topTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the root gets no container LayoutParams until the caller
        // places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_real_payment, parent, false);
        if (attachToParent) {
            // Attachment happens here rather than inside inflate so the returned view stays the
            // layout root. A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealPaymentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            id = R.id.layout_container;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.topTitleBar;
            // If the view under R.id.topTitleBar is not a RealTopTitleBar, the assignment throws
            // ClassCastException instead of reaching the missing-ID error.
            RealTopTitleBar topTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBar == null) {
                break missingId;
            }

            return new ActivityRealPaymentBinding((ConstraintLayout) rootView, layoutContainer,
                    topTitleBar);
        }
        // When layout_container is absent, id is still R.id.layout_container and topTitleBar is
        // never looked up, so only the first absent ID is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
