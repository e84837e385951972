/*
 * Binds ten required views of the custom title bar. They are the arrow, delete and back icons, the
 * album background and click area, the cancel text, a MarqueeTextView title, the inner title bar
 * RelativeLayout, a divider line and a top status bar view. inflate requires a parent, adds the
 * layout's views directly into it, and then binds the parent. So rootView and getRoot return the
 * caller's view group, not a view from this layout. bind can also be pointed at any view that
 * already holds these children.
 */
package com.sylavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylavia.common.R;
import com.luck.picture.lib.widget.MarqueeTextView;

public final class PsCustomTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView psIvArrow;

  @NonNull
  public final ImageView psIvDelete;

  @NonNull
  public final ImageView psIvLeftBack;

  @NonNull
  public final RelativeLayout psRlAlbumBg;

  @NonNull
  public final View psRlAlbumClick;

  @NonNull
  public final TextView psTvCancel;

  @NonNull
  public final MarqueeTextView psTvTitle;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final View titleBarLine;

  @NonNull
  public final View topStatusBar;

  private PsCustomTitleBarBinding(@NonNull View rootView, @NonNull ImageView psIvArrow,
      @NonNull ImageView psIvDelete, @NonNull ImageView psIvLeftBack,
      @NonNull RelativeLayout psRlAlbumBg, @NonNull View psRlAlbumClick,
      @NonNull TextView psTvCancel, @NonNull MarqueeTextView psTvTitle,
      @NonNull RelativeLayout rlTitleBar, @NonNull View titleBarLine, @NonNull View topStatusBar) {
    this.rootView = rootView;
    this.psIvArrow = psIvArrow;
    this.psIvDelete = psIvDelete;
    this.psIvLeftBack = psIvLeftBack;
    this.psRlAlbumBg = psRlAlbumBg;
    this.psRlAlbumClick = psRlAlbumClick;
    this.psTvCancel = psTvCancel;
    this.psTvTitle = psTvTitle;
    this.rlTitleBar = rlTitleBar;
    this.titleBarLine = titleBarLine;
    this.topStatusBar = topStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at runtime. This check gives a NullPointerException named
    // parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate attach the new views to parent. Binding parent afterwards
    // is what lets the lookups below find them.
    inflater.inflate(R.layout.ps_custom_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static PsCustomTitleBarBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // The ten lookups run in field order and each sets id first. A break therefore leaves id at
    // the missing view, and the views after it are never looked up.
    missingId: {
      id = R.id.ps_iv_arrow;
      ImageView psIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (psIvArrow == null) {
        break missingId;
      }

      id = R.id.ps_iv_delete;
      ImageView psIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (psIvDelete == null) {
        break missingId;
      }

      id = R.id.ps_iv_left_back;
      ImageView psIvLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (psIvLeftBack == null) {
        break missingId;
      }

      id = R.id.ps_rl_album_bg;
      RelativeLayout psRlAlbumBg = ViewBindings.findChildViewById(rootView, id);
      if (psRlAlbumBg == null) {
        break missingId;
      }

      id = R.id.ps_rl_album_click;
      View psRlAlbumClick = ViewBindings.findChildViewById(rootView, id);
      if (psRlAlbumClick == null) {
        break missingId;
      }

      id = R.id.ps_tv_cancel;
      TextView psTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (psTvCancel == null) {
        break missingId;
      }

      id = R.id.ps_tv_title;
      MarqueeTextView psTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (psTvTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_line;
      View titleBarLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLine == null) {
        break missingId;
      }

      id = R.id.top_status_bar;
      View topStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (topStatusBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so every field of a built instance
      // holds one. Views not found never produce a partly filled binding.
      return new PsCustomTitleBarBinding(rootView, psIvArrow, psIvDelete, psIvLeftBack, psRlAlbumBg,
          psRlAlbumClick, psTvCancel, psTvTitle, rlTitleBar, titleBarLine, topStatusBar);
    }
    // Example: if ps_iv_arrow, ps_iv_delete and ps_iv_left_back are found but ps_rl_album_bg is
    // not, id is R.id.ps_rl_album_bg, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
