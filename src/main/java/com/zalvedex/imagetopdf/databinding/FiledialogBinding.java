/*
 * Gives typed access to the controls of the filedialog layout: a name field, a greyscale check
 * box, password controls (check box, card, text field and show button), and a radio group with
 * four compression buttons. inflate creates the tree from R.layout.filedialog and passes the root
 * to bind. bind performs twelve id lookups in a fixed order and constructs the binding only when
 * all of them succeed. Because every field is final and non-null after construction, callers can
 * read checked states and text without null checks for as long as they hold the binding.
 */
package com.zalvedex.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvedex.imagetopdf.R;

public final class FiledialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox greyScaleCheck;

  @NonNull
  public final CheckBox passwordCheck;

  /**
   * Typed as CardView, so the view under R.id.passwordLayout must be a CardView, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView passwordLayout;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final EditText pdfName;

  @NonNull
  public final LinearLayout pdflayout;

  /**
   * The group and its four RadioButton fields come from separate lookups, so each id must exist in
   * the layout even if only the group is read.
   */
  @NonNull
  public final RadioGroup radioCompression;

  @NonNull
  public final RadioButton radioHighCompression;

  @NonNull
  public final RadioButton radioLowCompression;

  @NonNull
  public final RadioButton radioMediumCompression;

  @NonNull
  public final RadioButton radioNoCompression;

  /**
   * Declared as ImageButton; the view with this id must be one for bind to succeed.
   */
  @NonNull
  public final ImageButton showPassword;

  private FiledialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox greyScaleCheck,
      @NonNull CheckBox passwordCheck, @NonNull CardView passwordLayout,
      @NonNull EditText passwordText, @NonNull EditText pdfName, @NonNull LinearLayout pdflayout,
      @NonNull RadioGroup radioCompression, @NonNull RadioButton radioHighCompression,
      @NonNull RadioButton radioLowCompression, @NonNull RadioButton radioMediumCompression,
      @NonNull RadioButton radioNoCompression, @NonNull ImageButton showPassword) {
    this.rootView = rootView;
    this.greyScaleCheck = greyScaleCheck;
    this.passwordCheck = passwordCheck;
    this.passwordLayout = passwordLayout;
    this.passwordText = passwordText;
    this.pdfName = pdfName;
    this.pdflayout = pdflayout;
    this.radioCompression = radioCompression;
    this.radioHighCompression = radioHighCompression;
    this.radioLowCompression = radioLowCompression;
    this.radioMediumCompression = radioMediumCompression;
    this.radioNoCompression = radioNoCompression;
    this.showPassword = showPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiledialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiledialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true, the root
    // is added explicitly, and parent must not be null.
    View root = inflater.inflate(R.layout.filedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiledialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The twelve checks run from greyScaleCheck to showPassword. If passwordText is the first
    // missing view, id equals R.id.passwordText at the break, and the later lookups such as
    // pdfName never run.
    missingId: {
      id = R.id.greyScaleCheck;
      CheckBox greyScaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (greyScaleCheck == null) {
        break missingId;
      }

      id = R.id.passwordCheck;
      CheckBox passwordCheck = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheck == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      CardView passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordText;
      EditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.pdfName;
      EditText pdfName = ViewBindings.findChildViewById(rootView, id);
      if (pdfName == null) {
        break missingId;
      }

      id = R.id.pdflayout;
      LinearLayout pdflayout = ViewBindings.findChildViewById(rootView, id);
      if (pdflayout == null) {
        break missingId;
      }

      id = R.id.radioCompression;
      RadioGroup radioCompression = ViewBindings.findChildViewById(rootView, id);
      if (radioCompression == null) {
        break missingId;
      }

      id = R.id.radioHighCompression;
      RadioButton radioHighCompression = ViewBindings.findChildViewById(rootView, id);
      if (radioHighCompression == null) {
        break missingId;
      }

      id = R.id.radioLowCompression;
      RadioButton radioLowCompression = ViewBindings.findChildViewById(rootView, id);
      if (radioLowCompression == null) {
        break missingId;
      }

      id = R.id.radioMediumCompression;
      RadioButton radioMediumCompression = ViewBindings.findChildViewById(rootView, id);
      if (radioMediumCompression == null) {
        break missingId;
      }

      id = R.id.radioNoCompression;
      RadioButton radioNoCompression = ViewBindings.findChildViewById(rootView, id);
      if (radioNoCompression == null) {
        break missingId;
      }

      id = R.id.showPassword;
      ImageButton showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null; the root must be a LinearLayout for
      // this cast to pass.
      return new FiledialogBinding((LinearLayout) rootView, greyScaleCheck, passwordCheck,
          passwordLayout, passwordText, pdfName, pdflayout, radioCompression, radioHighCompression,
          radioLowCompression, radioMediumCompression, radioNoCompression, showPassword);
    }
    // The resource name is resolved from the id recorded at the break, so the message always
    // matches the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
