/*
 * Binds layout activity_real_big_image: a PhotoView and an ImageView under a ConstraintLayout
 * root. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * imageView first, then iv_back. It returns a binding only when both exist; otherwise it throws,
 * naming the first one not found.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.sylavia.app_real.R;

/**
 * 放大图 -- 页面
 */
public final class ActivityRealBigImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * imageView 图片
     */
    @NonNull
    public final PhotoView imageView;

    /**
     * back
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * Only bind calls this, and only after both child lookups returned non-null views.
     */
    private ActivityRealBigImageBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull PhotoView imageView, @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealBigImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealBigImageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding manually keeps the return value the layout
        // root, which bind needs. Passing parent lets the root's layout attributes resolve against
        // it.
        View root = inflater.inflate(R.layout.activity_real_big_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealBigImageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            id = R.id.imageView;
            // If the view with this ID is not a PhotoView, the assignment throws
            // ClassCastException rather than reaching the missing-ID error.
            PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            return new ActivityRealBigImageBinding((ConstraintLayout) rootView, imageView, ivBack);
        }
        // If imageView resolved but iv_back did not, id equals R.id.iv_back here and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
