/*
 * Binds R.layout.activity_main, whose root is itself the DrawerLayout, held as both rootView and
 * drawer. bind first binds the included app bar through AppBarMainBinding.bind, which binds that
 * layout's own views, and then finds the navigation view. The first id not found is reported in a
 * NullPointerException. The two inflate forms differ only in whether the new root is added to a
 * parent.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zalvedex.imagetopdf.R;

/**
 * Holds the views of R.layout.activity_main: the drawer, the included app bar and the navigation
 * view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final AppBarMainBinding mainContent;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull AppBarMainBinding mainContent, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.mainContent = mainContent;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The drawer comes from casting the root, not from a child lookup, so it needs no id and
      // cannot be missing; a root that is not a DrawerLayout throws ClassCastException.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.mainContent;
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // Binding the included layout here means a view missing inside app_bar_main throws from
      // AppBarMainBinding.bind, naming that view, before nav_view is ever checked.
      AppBarMainBinding binding_mainContent = AppBarMainBinding.bind(mainContent);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // rootView and drawer are the same object, so getRoot and drawer give the same view.
      return new ActivityMainBinding((DrawerLayout) rootView, drawer, binding_mainContent, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
