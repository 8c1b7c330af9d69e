/*
 * Binds R.layout.item_crop, one page of the crop pager. The page is a LinearLayout holding a
 * CropImageView, close and rotate buttons, a crop button and two text views. bind looks up the
 * seven children in declaration order and throws a NullPointerException naming the first one
 * absent, so a returned binding has every field set. The inflate forms inflate unattached and
 * attach afterwards only when asked.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.zalvedex.imagetopdf.R;

/**
 * Holds the views of R.layout.item_crop, one page of the crop screen.
 */
public final class ItemCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonRotateLeft;

  @NonNull
  public final Button buttonRotateRight;

  @NonNull
  public final CropImageView cropImageView1;

  /**
   * Declared as a Button, so it is bound with Button's type even though its id starts like the
   * image views elsewhere.
   */
  @NonNull
  public final Button ivCrop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvImageName;

  private ItemCropBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClose,
      @NonNull Button buttonRotateLeft, @NonNull Button buttonRotateRight,
      @NonNull CropImageView cropImageView1, @NonNull Button ivCrop, @NonNull TextView tvCount,
      @NonNull TextView tvImageName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonRotateLeft = buttonRotateLeft;
    this.buttonRotateRight = buttonRotateRight;
    this.cropImageView1 = cropImageView1;
    this.ivCrop = ivCrop;
    this.tvCount = tvCount;
    this.tvImageName = tvImageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below gives the same tree as attaching during inflation.
    // It also keeps root as the inflated LinearLayout, since inflate with attach set returns the
    // parent instead.
    View root = inflater.inflate(R.layout.item_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the absent view. Only a full run
    // through every lookup reaches the constructor's return.
    missingId: {
      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonRotateLeft;
      Button buttonRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotateLeft == null) {
        break missingId;
      }

      id = R.id.buttonRotateRight;
      Button buttonRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotateRight == null) {
        break missingId;
      }

      id = R.id.cropImageView1;
      CropImageView cropImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView1 == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      Button ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvImageName;
      TextView tvImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageName == null) {
        break missingId;
      }

      // The cast assumes item_crop's root is a LinearLayout; calling bind on any other view throws
      // ClassCastException.
      return new ItemCropBinding((LinearLayout) rootView, buttonClose, buttonRotateLeft,
          buttonRotateRight, cropImageView1, ivCrop, tvCount, tvImageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
