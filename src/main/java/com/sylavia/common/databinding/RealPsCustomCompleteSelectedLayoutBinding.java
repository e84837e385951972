/*
 * Binds the complete and select-count text views of a layout that is inflated straight into a
 * container the caller supplies, with no root of its own. The inflated children become children of
 * that parent. bind is therefore run on the parent, and getRoot returns the parent rather than a
 * new view. There is no parentless inflate overload, because the layout cannot stand alone.
 */
package com.sylavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.common.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class RealPsCustomCompleteSelectedLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MediumBoldTextView psTvComplete;

  @NonNull
  public final MediumBoldTextView psTvSelectNum;

  private RealPsCustomCompleteSelectedLayoutBinding(@NonNull View rootView,
      @NonNull MediumBoldTextView psTvComplete, @NonNull MediumBoldTextView psTvSelectNum) {
    // Holds the caller's parent when built through inflate, or whatever view was handed to bind.
    this.rootView = rootView;
    this.psTvComplete = psTvComplete;
    this.psTvSelectNum = psTvSelectNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RealPsCustomCompleteSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this explicit check fails with the
    // argument's name before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's children to parent, which is why the binding
    // is built from parent itself on the next line.
    inflater.inflate(R.layout.real_ps_custom_complete_selected_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RealPsCustomCompleteSelectedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a failed lookup leaves the missing view's ID for the error;
    // psTvComplete is checked first, so when both are absent it is the one reported.
    missingId: {
      id = R.id.ps_tv_complete;
      MediumBoldTextView psTvComplete = ViewBindings.findChildViewById(rootView, id);
      if (psTvComplete == null) {
        break missingId;
      }

      id = R.id.ps_tv_select_num;
      MediumBoldTextView psTvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (psTvSelectNum == null) {
        break missingId;
      }

      return new RealPsCustomCompleteSelectedLayoutBinding(rootView, psTvComplete, psTvSelectNum);
    }
    // Only reachable by break; turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
