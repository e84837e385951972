/*
 * Binds the toast_layout view tree: inflate inflates the layout without attaching it, adds it to
 * parent only when asked, and hands the root to bind. bind looks up tvMes under that root and
 * wraps both in the binding. A missing tvMes throws NullPointerException naming its resource, and
 * a root that is not a ConstraintLayout throws ClassCastException.
 */
package com.sylavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.common.R;

/**
 * Binding for toast_layout, whose only required child is tvMes.
 */
public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMes;

  private ToastLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMes) {
    this.rootView = rootView;
    this.tvMes = tvMes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so that bind gets the layout's own root
    // and not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.tvMes;
      TextView tvMes = ViewBindings.findChildViewById(rootView, id);
      if (tvMes == null) {
        break missingId;
      }

      return new ToastLayoutBinding((ConstraintLayout) rootView, tvMes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
