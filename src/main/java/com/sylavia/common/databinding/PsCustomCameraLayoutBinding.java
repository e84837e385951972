/*
 * Gives typed access to the camera entry layout's LinearLayout root and its one required child,
 * the LinearLayout under llyt_go_camera. Callers either inflate it, which builds the views and
 * passes the root to bind, or call bind on views they already have.
 */
package com.sylavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.common.R;

public final class PsCustomCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llytGoCamera;

  private PsCustomCameraLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llytGoCamera) {
    this.rootView = rootView;
    this.llytGoCamera = llytGoCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only shapes the layout params. The view is
    // added afterwards when attachToParent is true, and a null parent then throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ps_custom_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomCameraLayoutBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.llyt_go_camera;
      LinearLayout llytGoCamera = ViewBindings.findChildViewById(rootView, id);
      if (llytGoCamera == null) {
        break missingId;
      }

      // The root is cast without a check, so calling bind on a root that is not a LinearLayout
      // throws ClassCastException once the child is found.
      return new PsCustomCameraLayoutBinding((LinearLayout) rootView, llytGoCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
