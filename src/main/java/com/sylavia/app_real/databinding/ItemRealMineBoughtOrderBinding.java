/*
 * Binds the item_real_mine_bought_order layout, a ConstraintLayout holding two ImageViews and five
 * TextViews. inflate creates the tree, optionally attaches it to a parent, and hands the root to
 * bind. bind looks up the seven ids in declaration order and jumps to a single error path on the
 * first null result. Otherwise it passes all the views to the private constructor, so the public
 * final fields are set once and are never null on a returned instance.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.app_real.R;

public final class ItemRealMineBoughtOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRealOrderCopy;

  @NonNull
  public final ImageView ivRefund;

  @NonNull
  public final TextView tvRealAmount;

  @NonNull
  public final TextView tvRealAmountTip;

  @NonNull
  public final TextView tvRealOrder;

  @NonNull
  public final TextView tvRealPayDate;

  @NonNull
  public final TextView tvRealPayTypeTitle;

  /**
   * The parameter order matches the order of lookups in bind, and each argument is stored
   * unchanged.
   */
  private ItemRealMineBoughtOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRealOrderCopy, @NonNull ImageView ivRefund,
      @NonNull TextView tvRealAmount, @NonNull TextView tvRealAmountTip,
      @NonNull TextView tvRealOrder, @NonNull TextView tvRealPayDate,
      @NonNull TextView tvRealPayTypeTitle) {
    this.rootView = rootView;
    this.ivRealOrderCopy = ivRealOrderCopy;
    this.ivRefund = ivRefund;
    this.tvRealAmount = tvRealAmount;
    this.tvRealAmountTip = tvRealAmountTip;
    this.tvRealOrder = tvRealOrder;
    this.tvRealPayDate = tvRealPayDate;
    this.tvRealPayTypeTitle = tvRealPayTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealMineBoughtOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealMineBoughtOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. attachToRoot stays false
    // so that bind receives the item root, not the parent.
    View root = inflater.inflate(R.layout.item_real_mine_bought_order, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealMineBoughtOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_real_order_copy;
      // A view with this id that is not an ImageView makes this assignment throw
      // ClassCastException before the null check runs.
      ImageView ivRealOrderCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivRealOrderCopy == null) {
        break missingId;
      }

      id = R.id.iv_refund;
      ImageView ivRefund = ViewBindings.findChildViewById(rootView, id);
      if (ivRefund == null) {
        break missingId;
      }

      id = R.id.tv_real_amount;
      TextView tvRealAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealAmount == null) {
        break missingId;
      }

      id = R.id.tv_real_amount_tip;
      TextView tvRealAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRealAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_real_order;
      TextView tvRealOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvRealOrder == null) {
        break missingId;
      }

      id = R.id.tv_real_pay_date;
      TextView tvRealPayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayDate == null) {
        break missingId;
      }

      id = R.id.tv_real_pay_type_title;
      TextView tvRealPayTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayTypeTitle == null) {
        break missingId;
      }

      return new ItemRealMineBoughtOrderBinding((ConstraintLayout) rootView, ivRealOrderCopy,
          ivRefund, tvRealAmount, tvRealAmountTip, tvRealOrder, tvRealPayDate, tvRealPayTypeTitle);
    }
    // The labelled break lands here with id set to the first failed lookup. For example, if only
    // tv_real_pay_date is missing, five lookups have passed and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
