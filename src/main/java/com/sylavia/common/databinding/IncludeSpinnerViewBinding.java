package com.sylavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylavia.common.R;

/**
 * Binding for include_spinner_view, which has no child views with ids: only the root is bound.
 * layout_top_bar includes it under the id spinner_view.
 */
public final class IncludeSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeSpinnerViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_spinner_view, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSpinnerViewBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null view is reported here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new IncludeSpinnerViewBinding((LinearLayout) rootView);
  }
}
