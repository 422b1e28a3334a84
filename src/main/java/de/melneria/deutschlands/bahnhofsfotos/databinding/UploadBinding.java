/*
 * Holds typed references to the views of the upload layout: a RelativeLayout root, two check
 * boxes, a comment field, two spinners and a panorama text view. Callers either inflate the
 * layout, which then passes its root to bind, or hand an already inflated view to bind directly.
 * bind looks up each child by id in a fixed order and builds the binding only when all six are
 * found; otherwise it throws. Every field is final and set once in the private constructor.
 */
package de.melneria.deutschlands.bahnhofsfotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.melneria.deutschlands.bahnhofsfotos.R;

public final class UploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChecksum;

  @NonNull
  public final CheckBox cbSpecialLicense;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final Spinner spActive;

  @NonNull
  public final Spinner spCountries;

  @NonNull
  public final TextView txtPanorama;

  /**
   * Private, so bind is the only way to obtain an instance with all views already checked as
   * present.
   */
  private UploadBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChecksum,
      @NonNull CheckBox cbSpecialLicense, @NonNull EditText etComment, @NonNull Spinner spActive,
      @NonNull Spinner spCountries, @NonNull TextView txtPanorama) {
    this.rootView = rootView;
    this.cbChecksum = cbChecksum;
    this.cbSpecialLicense = cbSpecialLicense;
    this.etComment = etComment;
    this.spActive = spActive;
    this.spCountries = spCountries;
    this.txtPanorama = txtPanorama;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachment off and adds the view separately, so the inflated root is returned
    // and bound rather than the parent.
    View root = inflater.inflate(R.layout.upload, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.cb_checksum;
      CheckBox cbChecksum = ViewBindings.findChildViewById(rootView, id);
      if (cbChecksum == null) {
        break missingId;
      }

      id = R.id.cb_special_license;
      CheckBox cbSpecialLicense = ViewBindings.findChildViewById(rootView, id);
      if (cbSpecialLicense == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.sp_active;
      Spinner spActive = ViewBindings.findChildViewById(rootView, id);
      if (spActive == null) {
        break missingId;
      }

      id = R.id.sp_countries;
      Spinner spCountries = ViewBindings.findChildViewById(rootView, id);
      if (spCountries == null) {
        break missingId;
      }

      id = R.id.txt_panorama;
      TextView txtPanorama = ViewBindings.findChildViewById(rootView, id);
      if (txtPanorama == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UploadBinding((RelativeLayout) rootView, cbChecksum, cbSpecialLicense, etComment,
          spActive, spCountries, txtPanorama);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
