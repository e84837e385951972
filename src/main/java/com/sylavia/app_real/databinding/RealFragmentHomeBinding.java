/*
 * Wraps the inflated home layout, whose root is a ScrollView holding seven ImageViews and two
 * ConstraintLayouts. Both inflate methods end in bind, which finds each child once and only then
 * builds the object, so callers read fields instead of searching the tree again. If any of the
 * nine ids is absent, no binding is built and a NullPointerException naming that id is thrown.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.app_real.R;

public final class RealFragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers can read the root but cannot replace
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView homeIvBanner;

  @NonNull
  public final ImageView homeIvBuyVip;

  @NonNull
  public final ImageView homeIvFive;

  @NonNull
  public final ImageView homeIvFour;

  @NonNull
  public final ImageView homeIvOne;

  @NonNull
  public final ImageView homeIvThree;

  @NonNull
  public final ImageView homeIvTwo;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Private, so bind is the only way to create an instance; bind calls it only after all nine
   * lookups succeed, which is why every field can be marked non-null.
   */
  private RealFragmentHomeBinding(@NonNull ScrollView rootView, @NonNull ImageView homeIvBanner,
      @NonNull ImageView homeIvBuyVip, @NonNull ImageView homeIvFive, @NonNull ImageView homeIvFour,
      @NonNull ImageView homeIvOne, @NonNull ImageView homeIvThree, @NonNull ImageView homeIvTwo,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutTop) {
    this.rootView = rootView;
    this.homeIvBanner = homeIvBanner;
    this.homeIvBuyVip = homeIvBuyVip;
    this.homeIvFive = homeIvFive;
    this.homeIvFour = homeIvFour;
    this.homeIvOne = homeIvOne;
    this.homeIvThree = homeIvThree;
    this.homeIvTwo = homeIvTwo;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RealFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself; parent serves here only
    // to supply layout params.
    View root = inflater.inflate(R.layout.real_fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealFragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.home_iv_banner;
      ImageView homeIvBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeIvBanner == null) {
        break missingId;
      }

      id = R.id.home_iv_buy_vip;
      ImageView homeIvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (homeIvBuyVip == null) {
        break missingId;
      }

      id = R.id.home_iv_five;
      ImageView homeIvFive = ViewBindings.findChildViewById(rootView, id);
      if (homeIvFive == null) {
        break missingId;
      }

      id = R.id.home_iv_four;
      ImageView homeIvFour = ViewBindings.findChildViewById(rootView, id);
      if (homeIvFour == null) {
        break missingId;
      }

      id = R.id.home_iv_one;
      ImageView homeIvOne = ViewBindings.findChildViewById(rootView, id);
      if (homeIvOne == null) {
        break missingId;
      }

      id = R.id.home_iv_three;
      ImageView homeIvThree = ViewBindings.findChildViewById(rootView, id);
      if (homeIvThree == null) {
        break missingId;
      }

      id = R.id.home_iv_two;
      ImageView homeIvTwo = ViewBindings.findChildViewById(rootView, id);
      if (homeIvTwo == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // rootView must really be a ScrollView; a root of any other type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new RealFragmentHomeBinding((ScrollView) rootView, homeIvBanner, homeIvBuyVip,
          homeIvFive, homeIvFour, homeIvOne, homeIvThree, homeIvTwo, layoutBottom, layoutTop);
    }
    // id still holds the lookup that broke out. For example, if home_iv_four is absent, checking
    // stops there and its full resource name is reported, even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
