/*
 * Gives typed access to the views of the activity_home_list layout. inflate builds the tree and
 * passes its root to bind, which requires nine child views by id: an ad view, a back image, a
 * filter container with its title and list, a main list, another text view, a SwipeRefreshLayout
 * and a title. They are kept with the root in final fields, so a caller inflates once, passes
 * getRoot() on, and then works through the public fields. bind can also wrap a tree inflated
 * elsewhere, provided it holds all nine ids.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.video.R;
import com.google.android.gms.ads.AdView;

public final class ActivityHomeListBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the layout's top view to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backTv;

  @NonNull
  public final LinearLayout filterLL;

  @NonNull
  public final TextView filterTitleTv;

  @NonNull
  public final RecyclerView mFilterRecyclerView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView titleTv;

  private ActivityHomeListBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backTv, @NonNull LinearLayout filterLL,
      @NonNull TextView filterTitleTv, @NonNull RecyclerView mFilterRecyclerView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView openTv,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.adView = adView;
    this.backTv = backTv;
    this.filterLL = filterLL;
    this.filterTitleTv = filterTitleTv;
    this.mFilterRecyclerView = mFilterRecyclerView;
    this.mRecyclerView = mRecyclerView;
    this.openTv = openTv;
    this.srl = srl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without adding
    // the view; attaching is done separately so that both overloads end in bind. With
    // attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the listed order and stop at the first null, so if filterLL and srl are both
    // absent the exception names only filterLL.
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

      id = R.id.filterLL;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, so the root LinearLayout can never satisfy this lookup.
      LinearLayout filterLL = ViewBindings.findChildViewById(rootView, id);
      if (filterLL == null) {
        break missingId;
      }

      id = R.id.filterTitleTv;
      TextView filterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleTv == null) {
        break missingId;
      }

      id = R.id.mFilterRecyclerView;
      RecyclerView mFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.openTv;
      TextView openTv = ViewBindings.findChildViewById(rootView, id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.srl;
      // The generic result is cast to the declared type on assignment, so a view with id srl that
      // is not a SwipeRefreshLayout throws ClassCastException here rather than reaching the
      // missing-view path.
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Several arguments share a type (two RecyclerViews, several TextViews), so swapping their
      // positions would still compile but would bind fields to the wrong views.
      return new ActivityHomeListBinding((LinearLayout) rootView, adView, backTv, filterLL,
          filterTitleTv, mFilterRecyclerView, mRecyclerView, openTv, srl, titleTv);
    }
    // getResourceName gives the id's full package:id/entry name, so the message names the view,
    // for example ending in id/openTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
