/*
 * Binds layout activity_real_main: a BottomNavigationView and a FragmentContainerView under a
 * ConstraintLayout root. inflate inflates the layout and forwards its root to bind. bind resolves
 * bottom_navigation_view and then real_nav_host_fragment, returning the binding only when both
 * exist and otherwise throwing a NullPointerException that names the failed ID.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sylavia.app_real.R;

/**
 * 主页
 */
public final class ActivityRealMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 底部导航
     */
    @NonNull
    public final BottomNavigationView bottomNavigationView;

    /**
     * real_nav_host_fragment
     */
    @NonNull
    public final FragmentContainerView realNavHostFragment;

    /**
     * Private; the sole caller is bind, after both lookups returned non-null.
     */
    private ActivityRealMainBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull BottomNavigationView bottomNavigationView,
                                    @NonNull FragmentContainerView realNavHostFragment) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.realNavHostFragment = realNavHostFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root; passing parent
        // still lets the root's layout attributes become LayoutParams for it.
        View root = inflater.inflate(R.layout.activity_real_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealMainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            id = R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.real_nav_host_fragment;
            // This lookup finds only the container view itself; no fragment placed in it is part
            // of this binding.
            FragmentContainerView realNavHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (realNavHostFragment == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast fails with ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ActivityRealMainBinding((ConstraintLayout) rootView, bottomNavigationView,
                    realNavHostFragment);
        }
        // id holds whichever of the two IDs was being tried, for example
        // R.id.real_nav_host_fragment when the navigation view was found but the container was
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
