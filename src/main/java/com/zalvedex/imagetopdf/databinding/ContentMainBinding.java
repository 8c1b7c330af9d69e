/*
 * Holds typed references to the views of the content_main layout, so callers reach them through
 * fields instead of repeated id lookups. inflate builds the layout from R.layout.content_main and
 * passes its root to bind. bind looks up each required child by id and wraps the llHelp subtree in
 * its own HelpBinding. The instance is built only after every lookup succeeds. All fields are
 * final and set once in the private constructor, so a binding always reflects the view tree it was
 * bound to.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvedex.imagetopdf.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton idFABAdd;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llGallery;

  /**
   * Nested binding for the included help layout; its root is the child view found under
   * R.id.llHelp, not this binding's root.
   */
  @NonNull
  public final HelpBinding llHelp;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root itself rather than
   * searching for a child with this name.
   */
  @NonNull
  public final LinearLayout lll;

  @NonNull
  public final RecyclerView recyclerView;

  private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull FloatingActionButton idFABAdd, @NonNull ProgressBar imageProgressBar,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llGallery, @NonNull HelpBinding llHelp,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout lll,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adView = adView;
    this.idFABAdd = idFABAdd;
    this.imageProgressBar = imageProgressBar;
    this.llCamera = llCamera;
    this.llGallery = llGallery;
    this.llHelp = llHelp;
    this.llProgress = llProgress;
    this.lll = lll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but leaves attaching to the next step. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in a fixed order and stop at the first missing view. For example, if adView is
    // found but idFABAdd is absent, id still holds R.id.idFABAdd at the break, and the exception
    // names that id and none of the later ones.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.idFABAdd;
      FloatingActionButton idFABAdd = ViewBindings.findChildViewById(rootView, id);
      if (idFABAdd == null) {
        break missingId;
      }

      id = R.id.imageProgressBar;
      ProgressBar imageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.llCamera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llHelp;
      View llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }
      // HelpBinding.bind casts the found view to LinearLayout, so a different view type under
      // llHelp fails with ClassCastException instead of a missing-id error.
      HelpBinding binding_llHelp = HelpBinding.bind(llHelp);

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      LinearLayout lll = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast requires the layout root
      // to be a LinearLayout.
      return new ContentMainBinding((LinearLayout) rootView, adView, idFABAdd, imageProgressBar,
          llCamera, llGallery, binding_llHelp, llProgress, lll, recyclerView);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message identifies
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
