/*
 * Wraps the imagepicker_activity_camera layout without exposing any child views; the binding holds
 * only the RelativeLayout root returned by getRoot. inflate creates the tree and bind casts it, so
 * a root of another type fails with ClassCastException.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvedex.imagetopdf.R;

public final class ImagepickerActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ImagepickerActivityCameraBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagepickerActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagepickerActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imagepicker_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagepickerActivityCameraBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case this bind reports as a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImagepickerActivityCameraBinding((RelativeLayout) rootView);
  }
}
