/*
 * Gives typed access to the top bar layout's back icon, status bar, title and save texts and its
 * nested spinner views, under a LinearLayout root. Both inflate overloads build the views and pass
 * the root to bind. bind checks the children in a fixed order and builds the instance only when
 * all are present. It can also be called on a view inflated elsewhere. All fields are final and
 * set once in the private constructor, so an instance does not change after bind returns.
 */
package com.sylavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.common.R;

public final class LayoutTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The same object as rootView: bind casts the root itself instead of searching for a child with
   * this id.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * Wraps the included child found under spinner_view. Its own bind checks that layout's children,
   * so a gap there fails inside that call, not in the checks here.
   */
  @NonNull
  public final IncludeSpinnerViewBinding spinnerView;

  @NonNull
  public final TextView statusBar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private LayoutTopBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llRoot, @NonNull IncludeSpinnerViewBinding spinnerView,
      @NonNull TextView statusBar, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llRoot = llRoot;
    this.spinnerView = spinnerView;
    this.statusBar = statusBar;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the only place children are checked, so both inflate paths fail the same way on a
    // missing view.
    return bind(root);
  }

  @NonNull
  public static LayoutTopBarBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This cast runs only after
      // iv_back is found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.spinner_view;
      View spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }
      IncludeSpinnerViewBinding binding_spinnerView = IncludeSpinnerViewBinding.bind(spinnerView);

      id = R.id.status_bar;
      TextView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      return new LayoutTopBarBinding((LinearLayout) rootView, ivBack, llRoot, binding_spinnerView,
          statusBar, tvSave, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
