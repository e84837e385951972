/*
 * Wraps the inflated mine layout, whose root is a ConstraintLayout holding twenty-four child
 * views: nine ConstraintLayouts, eight ImageViews and seven TextViews. Both inflate methods end in
 * bind, which looks up every id once and only then constructs the object, so each public field
 * stays non-null for the whole life of the binding. If any id is absent, lookup stops at the first
 * one checked and a NullPointerException naming it is thrown, so no partial binding is ever
 * returned.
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

public final class RealFragmentMineBinding implements ViewBinding {
  /**
   * Private and read through getRoot; its ConstraintLayout type matches the cast that bind applies
   * to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final references set once by the constructor; callers read them directly
   * and cannot swap in other views.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clConnect;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clRefund;

  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clVipInfo;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivRefund;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvService;

  /**
   * Private, so bind is the only way to create an instance, and bind reaches this call only after
   * all twenty-four lookups have returned non-null views.
   */
  private RealFragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clConnect,
      @NonNull ConstraintLayout clList, @NonNull ConstraintLayout clOrder,
      @NonNull ConstraintLayout clPrivacy, @NonNull ConstraintLayout clRefund,
      @NonNull ConstraintLayout clService, @NonNull ConstraintLayout clUserInfo,
      @NonNull ConstraintLayout clVipInfo, @NonNull ImageView ivAbout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivConnect, @NonNull ImageView ivOrder, @NonNull ImageView ivPrivacy,
      @NonNull ImageView ivRefund, @NonNull ImageView ivService, @NonNull ImageView ivVipLogo,
      @NonNull TextView tvAbout, @NonNull TextView tvConnect, @NonNull TextView tvNickname,
      @NonNull TextView tvOrder, @NonNull TextView tvPrivacy, @NonNull TextView tvRefund,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clConnect = clConnect;
    this.clList = clList;
    this.clOrder = clOrder;
    this.clPrivacy = clPrivacy;
    this.clRefund = clRefund;
    this.clService = clService;
    this.clUserInfo = clUserInfo;
    this.clVipInfo = clVipInfo;
    this.ivAbout = ivAbout;
    this.ivAvatar = ivAvatar;
    this.ivConnect = ivConnect;
    this.ivOrder = ivOrder;
    this.ivPrivacy = ivPrivacy;
    this.ivRefund = ivRefund;
    this.ivService = ivService;
    this.ivVipLogo = ivVipLogo;
    this.tvAbout = tvAbout;
    this.tvConnect = tvConnect;
    this.tvNickname = tvNickname;
    this.tvOrder = tvOrder;
    this.tvPrivacy = tvPrivacy;
    this.tvRefund = tvRefund;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than plain View, so callers can use layout-specific
    // methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static RealFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything and is not given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater itself never attaches the view; parent, if present, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.real_fragment_mine, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealFragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path below, which reports whatever id was assigned last.
    missingId: {
      // Lookups run in field order: layouts first, then images, then texts. If clList and
      // tvService are both absent, checking breaks at clList, so only clList is reported.
      id = R.id.clAbout;
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.clConnect;
      ConstraintLayout clConnect = ViewBindings.findChildViewById(rootView, id);
      if (clConnect == null) {
        break missingId;
      }

      id = R.id.clList;
      ConstraintLayout clList = ViewBindings.findChildViewById(rootView, id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.clOrder;
      ConstraintLayout clOrder = ViewBindings.findChildViewById(rootView, id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.clPrivacy;
      ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.clRefund;
      ConstraintLayout clRefund = ViewBindings.findChildViewById(rootView, id);
      if (clRefund == null) {
        break missingId;
      }

      id = R.id.clService;
      ConstraintLayout clService = ViewBindings.findChildViewById(rootView, id);
      if (clService == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.clVipInfo;
      ConstraintLayout clVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (clVipInfo == null) {
        break missingId;
      }

      id = R.id.ivAbout;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ivRefund;
      ImageView ivRefund = ViewBindings.findChildViewById(rootView, id);
      if (ivRefund == null) {
        break missingId;
      }

      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.ivVipLogo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      // This id uses an underscore, unlike the camel-case ids around it, so the layout must
      // declare tv_about or bind fails at this step.
      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a root of any other type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new RealFragmentMineBinding((ConstraintLayout) rootView, clAbout, clConnect, clList,
          clOrder, clPrivacy, clRefund, clService, clUserInfo, clVipInfo, ivAbout, ivAvatar,
          ivConnect, ivOrder, ivPrivacy, ivRefund, ivService, ivVipLogo, tvAbout, tvConnect,
          tvNickname, tvOrder, tvPrivacy, tvRefund, tvService);
    }
    // getResourceName turns the numeric id that failed into its full resource name, so the error
    // message points to the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
