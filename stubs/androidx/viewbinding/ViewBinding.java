// Stand-in for androidx.viewbinding (androidx.databinding:viewbinding is not served): a small
// working replacement with only the members that the app's binding classes use.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout. */
public interface ViewBinding {
  /** The outermost view of the layout. */
  @NonNull
  View getRoot();
}
