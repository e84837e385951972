/*
 * Holds typed references to the views of the activity_real_text_result layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up seven child views by id in
 * a fixed order. bind either builds the holder or throws, naming the first id it could not find.
 * Only bind calls the private constructor, so every field of a returned holder is non-null.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.app_real.R;

public final class ActivityRealTextResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etResult;

  @NonNull
  public final ImageView ivGoHome;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView resultScanResult;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToCamera;

  private ActivityRealTextResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etResult, @NonNull ImageView ivGoHome,
      @NonNull ConstraintLayout layoutTop, @NonNull TextView resultScanResult,
      @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull TextView tvToCamera) {
    this.rootView = rootView;
    this.etResult = etResult;
    this.ivGoHome = ivGoHome;
    this.layoutTop = layoutTop;
    this.resultScanResult = resultScanResult;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvToCamera = tvToCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are not turned into layout
    // params and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root rather than the parent, which
    // bind needs. parent only supplies the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_real_text_result, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTextResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.et_result;
      // The lookup returns a generic type, so a view with this id that is not an EditText throws
      // ClassCastException here rather than reaching the null check.
      EditText etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.iv_go_home;
      ImageView ivGoHome = ViewBindings.findChildViewById(rootView, id);
      if (ivGoHome == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.result_scan_result;
      TextView resultScanResult = ViewBindings.findChildViewById(rootView, id);
      if (resultScanResult == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException even after every lookup succeeds.
      return new ActivityRealTextResultBinding((ConstraintLayout) rootView, etResult, ivGoHome,
          layoutTop, resultScanResult, tvSave, tvTitle, tvToCamera);
    }
    // Reached only by a break, with id still holding the failed lookup. For example, if tv_save is
    // absent the message ends with its resource name, and tv_title and tv_to_camera are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
