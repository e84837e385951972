/*
 * Gives typed access to the adapter_viewpage_item layout, a ConstraintLayout holding a single
 * ImageView, ivImgResult. Every instance comes through bind, which either finds that image under
 * the root or throws NullPointerException naming its id.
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

import com.sylavia.app_real.R;

public final class AdapterViewpageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImgResult;

  private AdapterViewpageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImgResult) {
    this.rootView = rootView;
    this.ivImgResult = ivImgResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root. Attaching, when requested,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_viewpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewpageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_img_result;
      // If the id is present but belongs to a view that is not an ImageView, the generic lookup
      // fails with ClassCastException instead of the missing-view error.
      ImageView ivImgResult = ViewBindings.findChildViewById(rootView, id);
      if (ivImgResult == null) {
        break missingId;
      }

      return new AdapterViewpageItemBinding((ConstraintLayout) rootView, ivImgResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
