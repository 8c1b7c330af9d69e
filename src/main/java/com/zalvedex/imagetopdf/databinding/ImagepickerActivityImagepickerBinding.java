/*
 * Gives typed access to the picker screen: the RelativeLayout root, a fragment container, and the
 * SnackBarView and ImagePickerToolbar widgets from the picker package. inflate creates
 * R.layout.imagepicker_activity_imagepicker and passes the root to bind. bind looks up three
 * children by id and builds the binding only when each is found.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvedex.imagetopdf.R;
import com.zalvedex.imagetopdf.picker.widget.ImagePickerToolbar;
import com.zalvedex.imagetopdf.picker.widget.SnackBarView;

public final class ImagepickerActivityImagepickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView; bind assigns it by casting the root rather than by an id search.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SnackBarView snackbar;

  @NonNull
  public final ImagePickerToolbar toolbar;

  private ImagepickerActivityImagepickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FragmentContainerView fragmentContainer,
      @NonNull SnackBarView snackbar, @NonNull ImagePickerToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.snackbar = snackbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagepickerActivityImagepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagepickerActivityImagepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached; setting attachToParent to true adds it through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.imagepicker_activity_imagepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagepickerActivityImagepickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when all children exist, and no missing id is reported.
      RelativeLayout container = (RelativeLayout) rootView;

      // fragmentContainer is searched first. If both it and toolbar are missing, the message names
      // only fragmentContainer.
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.snackbar;
      SnackBarView snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar lookup is typed as the custom ImagePickerToolbar, so the view with this id
      // must be that class or a subclass of it.
      ImagePickerToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ImagepickerActivityImagepickerBinding((RelativeLayout) rootView, container,
          fragmentContainer, snackbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
