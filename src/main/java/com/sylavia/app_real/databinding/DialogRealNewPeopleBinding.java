/*
 * Gives typed, non-null references to the views of the dialog_real_new_people layout, whose root
 * is a LinearLayout rather than the ConstraintLayout used by the other bindings here. Under that
 * root it looks up a ConstraintLayout (ctlytContent), a CardView, two ImageViews, a RecyclerView,
 * three TextViews and a VideoView. inflate produces the tree and calls bind, which checks the nine
 * ids one by one and throws on the first missing one. Only a complete set reaches the private
 * constructor.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.app_real.R;

public final class DialogRealNewPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout ctlytContent;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RecyclerView rvFeedAdList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTry;

  @NonNull
  public final VideoView videoView;

  private DialogRealNewPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout ctlytContent,
      @NonNull ImageView ivTop, @NonNull ImageView ivVideo, @NonNull RecyclerView rvFeedAdList,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull TextView tvTry,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctlytContent = ctlytContent;
    this.ivTop = ivTop;
    this.ivVideo = ivVideo;
    this.rvFeedAdList = rvFeedAdList;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvTry = tvTry;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealNewPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealNewPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the LinearLayout itself. addView below
    // attaches it when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_real_new_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealNewPeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // If this view is missing, id holds R.id.ctlyt_content when the break jumps out, and the
      // seven later ids are never tried.
      id = R.id.ctlyt_content;
      ConstraintLayout ctlytContent = ViewBindings.findChildViewById(rootView, id);
      if (ctlytContent == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.rv_feed_ad_list;
      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      RecyclerView rvFeedAdList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedAdList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; passing any other view to bind throws ClassCastException
      // here even though every child was found.
      return new DialogRealNewPeopleBinding((LinearLayout) rootView, cardView, ctlytContent, ivTop,
          ivVideo, rvFeedAdList, tvCancel, tvTitle, tvTry, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
