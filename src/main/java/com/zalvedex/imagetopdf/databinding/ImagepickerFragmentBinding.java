/*
 * Gives typed access to the empty-state text, the circular progress indicator and the list of the
 * imagepicker_fragment layout, whose root is a FrameLayout. inflate builds the view tree and hands
 * it to bind. bind looks up the three children by id and constructs the binding only when all
 * three exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalvedex.imagetopdf.R;

public final class ImagepickerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private ImagepickerFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagepickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagepickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params at inflation; attaching is done afterwards by
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.imagepicker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagepickerFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are looked up under this root only, so R.id.recyclerView here finds this layout's list
    // even though other layouts use the same id.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // Typed as the Material CircularProgressIndicator, so the view with this id must be one, or
      // the assignment fails with ClassCastException.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three children were found; the remaining requirement is that the root itself is a
      // FrameLayout.
      return new ImagepickerFragmentBinding((FrameLayout) rootView, emptyText, progressIndicator,
          recyclerView);
    }
    // id holds whichever of the three ids was being searched when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
