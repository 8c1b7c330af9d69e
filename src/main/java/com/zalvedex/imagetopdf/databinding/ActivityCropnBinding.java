/*
 * Binds R.layout.activity_cropn, whose root is a LinearLayout holding the ViewPager2 vpCrop. Both
 * inflate forms inflate the layout unattached and pass the root to bind. bind looks up vpCrop and
 * throws rather than returning a binding with a null view.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvedex.imagetopdf.R;

/**
 * Holds the views of R.layout.activity_cropn: the pager of pages to crop.
 */
public final class ActivityCropnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 vpCrop;

  private ActivityCropnBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 vpCrop) {
    this.rootView = rootView;
    this.vpCrop = vpCrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards, so parent must be non-null
    // whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_cropn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropnBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block with id still holding the missing view's id,
    // which the lines below turn into a resource name for the message.
    missingId: {
      id = R.id.vpCrop;
      ViewPager2 vpCrop = ViewBindings.findChildViewById(rootView, id);
      if (vpCrop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; bind on any other view throws
      // ClassCastException.
      return new ActivityCropnBinding((LinearLayout) rootView, vpCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
