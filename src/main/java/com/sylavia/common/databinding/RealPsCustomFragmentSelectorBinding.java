/*
 * Binds the six child views of the selector screen layout, whose root is a ConstraintLayout, into
 * final typed fields. Inflation through either inflate overload hands the new root to bind. bind
 * can also wrap a view the caller inflated another way. bind checks each child in a fixed order
 * and throws on the first absent one, so no instance is ever built with a null field.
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
import com.sylavia.common.ui.widgets.realPicture.CustomBottomNavBar;
import com.sylavia.common.ui.widgets.realPicture.CustomCompleteSelectView;
import com.sylavia.common.ui.widgets.realPicture.CustomSelectTitleBar;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.RecyclerPreloadView;

public final class RealPsCustomFragmentSelectorBinding implements ViewBinding {
  /**
   * getRoot returns this with its ConstraintLayout type, so callers can use constraint features
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBottomNavBar bottomNarBar;

  @NonNull
  public final CustomCompleteSelectView psCompleteSelect;

  /**
   * The recycler is typed as RecyclerPreloadView, so a layout that declares the recycler ID with a
   * different view class fails here at runtime.
   */
  @NonNull
  public final RecyclerPreloadView recycler;

  @NonNull
  public final CustomSelectTitleBar titleBar;

  @NonNull
  public final TextView tvCurrentDataTime;

  @NonNull
  public final MediumBoldTextView tvDataEmpty;

  private RealPsCustomFragmentSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBottomNavBar bottomNarBar,
      @NonNull CustomCompleteSelectView psCompleteSelect, @NonNull RecyclerPreloadView recycler,
      @NonNull CustomSelectTitleBar titleBar, @NonNull TextView tvCurrentDataTime,
      @NonNull MediumBoldTextView tvDataEmpty) {
    this.rootView = rootView;
    this.bottomNarBar = bottomNarBar;
    this.psCompleteSelect = psCompleteSelect;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.tvCurrentDataTime = tvCurrentDataTime;
    this.tvDataEmpty = tvDataEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealPsCustomFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealPsCustomFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; the parent only shapes layout
    // parameters, and the conditional addView below does the attaching, failing with a
    // NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.real_ps_custom_fragment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealPsCustomFragmentSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten with the next ID before each search, so a null result breaks out with id
    // naming the missing view; the first absent view in this order is the only one reported.
    missingId: {
      id = R.id.bottom_nar_bar;
      CustomBottomNavBar bottomNarBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNarBar == null) {
        break missingId;
      }

      id = R.id.ps_complete_select;
      CustomCompleteSelectView psCompleteSelect = ViewBindings.findChildViewById(rootView, id);
      if (psCompleteSelect == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerPreloadView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomSelectTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_data_time;
      TextView tvCurrentDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDataTime == null) {
        break missingId;
      }

      id = R.id.tv_data_empty;
      MediumBoldTextView tvDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDataEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when all six children exist.
      return new RealPsCustomFragmentSelectorBinding((ConstraintLayout) rootView, bottomNarBar,
          psCompleteSelect, recycler, titleBar, tvCurrentDataTime, tvDataEmpty);
    }
    // Reached only by break; the numeric ID is resolved to its resource name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
