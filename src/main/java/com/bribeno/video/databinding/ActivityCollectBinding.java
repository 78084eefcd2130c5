/*
 * Gives typed access to the views of the activity_collect layout. inflate builds the tree from
 * that layout and passes its root to bind, which finds five required child views by id and stores
 * them with the root in final fields. Callers hand getRoot() to the activity or parent and reach
 * the ad view, back image, two text views and list through the public fields. bind can also be
 * used alone on a tree inflated elsewhere.
 */
package com.bribeno.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.video.R;
import com.google.android.gms.ads.AdView;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView titleTv;

  private ActivityCollectBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backTv, @NonNull TextView editTv, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.adView = adView;
    this.backTv = backTv;
    this.editTv = editTv;
    this.mRecyclerView = mRecyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without adding the
    // view, which is added just below instead. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in a fixed order and stop at the first null, so if backTv and titleTv are both
    // absent only backTv is reported.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backTv;
      ImageView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityCollectBinding((LinearLayout) rootView, adView, backTv, editTv,
          mRecyclerView, titleTv);
    }
    // getResourceName turns the int id into its full package:id/entry name, so the message ends
    // in, for example, id/editTv rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
