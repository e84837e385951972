/*
 * Holds the views of the layout_real_generate_picture_waiting layout: a ConstraintLayout root with
 * a FrameLayout, an ImageView, a ProgressBar and a TextView. bind resolves those four ids in order
 * and either builds the holder or throws NullPointerException naming the first id not found. Both
 * inflate overloads end in bind.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.app_real.R;

public final class LayoutRealGeneratePictureWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ProgressBar pbProgressbar;

  @NonNull
  public final TextView tvProgress;

  private LayoutRealGeneratePictureWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivLoading,
      @NonNull ProgressBar pbProgressbar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.flProgressbar = flProgressbar;
    this.ivLoading = ivLoading;
    this.pbProgressbar = pbProgressbar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRealGeneratePictureWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRealGeneratePictureWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so the returned view stays the
    // layout root that bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_real_generate_picture_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRealGeneratePictureWaitingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.pb_progressbar;
      // The ProgressBar is only found here; this class does not set its progress or any text on
      // tvProgress.
      ProgressBar pbProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new LayoutRealGeneratePictureWaitingBinding((ConstraintLayout) rootView, flProgressbar,
          ivLoading, pbProgressbar, tvProgress);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry, for example
    // ending in id/tv_progress when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
