/*
 * Binds layout activity_pay_webview, whose ConstraintLayout root must contain a FrameLayout with
 * ID layout_container. inflate inflates the layout and delegates to bind. bind either returns a
 * binding holding the root and that container or throws a NullPointerException naming the absent
 * ID.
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

/**
 * 支付 -- 页面
 */
public final class ActivityPayWebviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 容器 layout
     */
    @NonNull
    public final FrameLayout layoutContainer;

    private ActivityPayWebviewBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull FrameLayout layoutContainer) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent LayoutParams and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pay_webview, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this addView call throw
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayWebviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            id = R.id.layout_container;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout; any other
            // root type throws ClassCastException.
            return new ActivityPayWebviewBinding((ConstraintLayout) rootView, layoutContainer);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, here ending in
        // id/layout_container, for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
