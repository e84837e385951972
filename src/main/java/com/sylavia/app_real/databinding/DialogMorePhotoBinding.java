/*
 * Binds the dialog_more_photo layout: a ConstraintLayout root holding a LinearLayout,
 * llBtnContainer, and two TextViews, tvConfirm and tvEsc. inflate creates the views and delegates
 * to bind, which checks the three ids in that order and stops at the first one absent. Only bind
 * calls the private constructor, so every field of a returned holder refers to a view found under
 * the root.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.app_real.R;

public final class DialogMorePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEsc;

  private DialogMorePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBtnContainer, @NonNull TextView tvConfirm, @NonNull TextView tvEsc) {
    this.rootView = rootView;
    this.llBtnContainer = llBtnContainer;
    this.tvConfirm = tvConfirm;
    this.tvEsc = tvEsc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMorePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is created without layout params from any container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMorePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMorePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.ll_btn_container;
      // If llBtnContainer is missing, tv_confirm and tv_esc are never checked, so the error
      // reports only this id even when several are absent.
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_esc;
      TextView tvEsc = ViewBindings.findChildViewById(rootView, id);
      if (tvEsc == null) {
        break missingId;
      }

      // Reached only once all three views are non-null; the root cast requires a ConstraintLayout.
      return new DialogMorePhotoBinding((ConstraintLayout) rootView, llBtnContainer, tvConfirm,
          tvEsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
