/*
 * Holds references to the views of the dialog_real_function layout: a ConstraintLayout root with a
 * CardView, an EasyImageView, four TextViews and a VideoView. Either inflate overload inflates the
 * layout and passes the root to bind, which resolves the seven ids in declaration order. bind
 * returns a fully populated holder or throws NullPointerException with the resource name of the
 * first id it could not resolve, so no field is null on a returned instance.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.easyview.EasyImageView;
import com.sylavia.app_real.R;

public final class DialogRealFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EasyImageView ivVideo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, because bind is the only caller and it passes only views it has already checked for
   * null.
   */
  private DialogRealFunctionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull EasyImageView ivVideo, @NonNull TextView tvContent, @NonNull TextView tvRemark,
      @NonNull TextView tvStart, @NonNull TextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivVideo = ivVideo;
    this.tvContent = tvContent;
    this.tvRemark = tvRemark;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind and
    // its ConstraintLayout cast rely on. With true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.dialog_real_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The assignment casts whatever view carries iv_video to EasyImageView, so a view of another
      // class under that id throws ClassCastException here.
      id = R.id.iv_video;
      EasyImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // R.id.tv_title is one constant also used by the text result layout. The lookup is limited
      // to views under rootView, so it finds this dialog's title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new DialogRealFunctionBinding((ConstraintLayout) rootView, cardView, ivVideo,
          tvContent, tvRemark, tvStart, tvTitle, videoView);
    }
    // id keeps the value of the failed lookup. For example, a layout lacking videoView throws with
    // that entry's full resource name after the other six were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
