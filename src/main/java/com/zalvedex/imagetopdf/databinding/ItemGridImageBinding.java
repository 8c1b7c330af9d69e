/*
 * Binds R.layout.item_grid_image, one grid cell with an image, a drag handle, a page number and a
 * name. bind finds four children by id and throws a NullPointerException naming the first one
 * absent. lytParent is the RelativeLayout root itself rather than a child.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvedex.imagetopdf.R;

/**
 * Holds the views of R.layout.item_grid_image, one page of the grid.
 */
public final class ItemGridImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dragSelector;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final TextView pageNo;

  @NonNull
  public final TextView tvName;

  private ItemGridImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dragSelector,
      @NonNull ImageView image, @NonNull RelativeLayout lytParent, @NonNull TextView pageNo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.dragSelector = dragSelector;
    this.image = image;
    this.lytParent = lytParent;
    this.pageNo = pageNo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because it is only used in this addView
    // call.
    View root = inflater.inflate(R.layout.item_grid_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dragSelector;
      ImageView dragSelector = ViewBindings.findChildViewById(rootView, id);
      if (dragSelector == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Taken by casting the root, not by id lookup, so this step has no null check and cannot
      // break out; rootView and lytParent end up the same object.
      RelativeLayout lytParent = (RelativeLayout) rootView;

      id = R.id.pageNo;
      TextView pageNo = ViewBindings.findChildViewById(rootView, id);
      if (pageNo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGridImageBinding((RelativeLayout) rootView, dragSelector, image, lytParent,
          pageNo, tvName);
    }
    // Reached only after a break, when id holds the last id tried; getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
