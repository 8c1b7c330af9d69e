/*
 * Gives typed access to the progress bar and the three text views of the
 * dialog_progress_bar_compress layout, whose root is a RelativeLayout. inflate creates the view
 * tree and hands it to bind. bind looks up each child by id and constructs the binding only when
 * all four are present. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvedex.imagetopdf.R;

public final class DialogProgressBarCompressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarCompressImg;

  @NonNull
  public final TextView txtProgressPercentage;

  @NonNull
  public final TextView txtProgressValue;

  @NonNull
  public final TextView txtTitle;

  private DialogProgressBarCompressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarCompressImg, @NonNull TextView txtProgressPercentage,
      @NonNull TextView txtProgressValue, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.progressBarCompressImg = progressBarCompressImg;
    this.txtProgressPercentage = txtProgressPercentage;
    this.txtProgressValue = txtProgressValue;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBarCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBarCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to produce layout params; attaching, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_bar_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBarCompressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order. If txt_progress_value is missing, id holds
    // R.id.txt_progress_value when the block is left, and txt_title is never searched.
    missingId: {
      id = R.id.progress_bar_compress_img;
      ProgressBar progressBarCompressImg = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCompressImg == null) {
        break missingId;
      }

      id = R.id.txt_progress_percentage;
      TextView txtProgressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressPercentage == null) {
        break missingId;
      }

      id = R.id.txt_progress_value;
      TextView txtProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressValue == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws ClassCastException
      // even though every child was found.
      return new DialogProgressBarCompressBinding((RelativeLayout) rootView, progressBarCompressImg,
          txtProgressPercentage, txtProgressValue, txtTitle);
    }
    // Runs only after a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
