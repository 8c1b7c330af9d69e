/*
 * Binds R.layout.app_bar_main, a RelativeLayout root, to typed fields through eleven child
 * lookups, one of them the included content layout. bind checks the ids in a fixed order: the four
 * action images, content, the back, done and sort images, the two rows, then the toolbar. It stops
 * at the first id not found and names it in a NullPointerException. content is resolved through
 * ContentMainBinding.bind, so one call binds the app bar, its included content and their views.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvedex.imagetopdf.R;

/**
 * Holds the views of R.layout.app_bar_main: the toolbar with its actions, the sort bar, the
 * included content and the overlay shown while pages load.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionConvertPdf;

  @NonNull
  public final ImageView actionDeleteAll;

  @NonNull
  public final ImageView actionReorder;

  @NonNull
  public final ImageView actionShowFiles;

  /**
   * A binding for the included layout rather than a single view, so the content's views are
   * reached as fields of this object.
   */
  @NonNull
  public final ContentMainBinding content;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionConvertPdf,
      @NonNull ImageView actionDeleteAll, @NonNull ImageView actionReorder,
      @NonNull ImageView actionShowFiles, @NonNull ContentMainBinding content,
      @NonNull ImageView ivBack, @NonNull ImageView ivDone, @NonNull ImageView ivSort,
      @NonNull LinearLayout llSort, @NonNull LinearLayout llTop, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionConvertPdf = actionConvertPdf;
    this.actionDeleteAll = actionDeleteAll;
    this.actionReorder = actionReorder;
    this.actionShowFiles = actionShowFiles;
    this.content = content;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.ivSort = ivSort;
    this.llSort = llSort;
    this.llTop = llTop;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // Inflating unattached and adding the view afterwards keeps root as the inflated layout
    // itself, which bind needs in order to cast it to RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // For example, if ivDone is absent, the five lookups before it succeeded, ivSort and later ids
    // are never checked, and the message names ivDone.
    int id;
    missingId: {
      id = R.id.action_convert_pdf;
      ImageView actionConvertPdf = ViewBindings.findChildViewById(rootView, id);
      if (actionConvertPdf == null) {
        break missingId;
      }

      id = R.id.action_delete_all;
      ImageView actionDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (actionDeleteAll == null) {
        break missingId;
      }

      id = R.id.action_reorder;
      ImageView actionReorder = ViewBindings.findChildViewById(rootView, id);
      if (actionReorder == null) {
        break missingId;
      }

      id = R.id.action_show_files;
      ImageView actionShowFiles = ViewBindings.findChildViewById(rootView, id);
      if (actionShowFiles == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // ContentMainBinding.bind runs before the remaining lookups, so a view missing inside the
      // included content throws from there, even if ivBack or a later id is also missing.
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarMainBinding((RelativeLayout) rootView, actionConvertPdf, actionDeleteAll,
          actionReorder, actionShowFiles, binding_content, ivBack, ivDone, ivSort, llSort, llTop,
          toolbar);
    }
    // This line is reached only through a break, so the constructor never receives a null view;
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
