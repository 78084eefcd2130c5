/*
 * Gives typed access to the views of the activity_search layout. inflate builds the tree and
 * passes its root to bind, which requires eleven child views by id: two lists, a history
 * container, an input field with a delete image, a progress bar, an ad view, a back image, a
 * clear-history image and two text views. They are stored with the root in final fields, so
 * callers inflate once, pass getRoot() on and reach every view through the public fields. bind
 * either fills every field or throws.
 */
package com.bribeno.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.video.R;
import com.google.android.gms.ads.AdView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the layout's top view to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView HistoryRecyclerView;

  /**
   * Declared as TextView, so the view with id Iv_search in the layout must be a TextView or a
   * subclass, or the lookup's cast fails.
   */
  @NonNull
  public final TextView IvSearch;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backTv;

  @NonNull
  public final ImageView delInput;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final ImageView tvClearAllhistory;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView HistoryRecyclerView, @NonNull TextView IvSearch,
      @NonNull AdView adView, @NonNull ImageView backTv, @NonNull ImageView delInput,
      @NonNull TextView emptyTv, @NonNull EditText etSearch, @NonNull LinearLayout llHistory,
      @NonNull ProgressBar pbBar, @NonNull RecyclerView resultRecyclerView,
      @NonNull ImageView tvClearAllhistory) {
    this.rootView = rootView;
    this.HistoryRecyclerView = HistoryRecyclerView;
    this.IvSearch = IvSearch;
    this.adView = adView;
    this.backTv = backTv;
    this.delInput = delInput;
    this.emptyTv = emptyTv;
    this.etSearch = etSearch;
    this.llHistory = llHistory;
    this.pbBar = pbBar;
    this.resultRecyclerView = resultRecyclerView;
    this.tvClearAllhistory = tvClearAllhistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the view the parent's layout params without adding it;
    // attaching happens below only on request. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the listed order and stop at the first null, so if both lists are missing
    // only HistoryRecyclerView is reported.
    missingId: {
      id = R.id.HistoryRecyclerView;
      RecyclerView HistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (HistoryRecyclerView == null) {
        break missingId;
      }

      // The layout id Iv_search is bound to the field IvSearch; this line compiles only while the
      // layout keeps that id.
      id = R.id.Iv_search;
      TextView IvSearch = ViewBindings.findChildViewById(rootView, id);
      if (IvSearch == null) {
        break missingId;
      }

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

      id = R.id.delInput;
      ImageView delInput = ViewBindings.findChildViewById(rootView, id);
      if (delInput == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // The layout id et_search is bound to the EditText field etSearch; a view with that id of
      // another type throws ClassCastException here, because the generic result is cast on
      // assignment.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.pbBar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.resultRecyclerView;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvClearAllhistory;
      ImageView tvClearAllhistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAllhistory == null) {
        break missingId;
      }

      // Arguments come in same-typed groups (several ImageViews, TextViews and two RecyclerViews),
      // so swapping positions would compile but bind fields to the wrong views.
      return new ActivitySearchBinding((LinearLayout) rootView, HistoryRecyclerView, IvSearch,
          adView, backTv, delInput, emptyTv, etSearch, llHistory, pbBar, resultRecyclerView,
          tvClearAllhistory);
    }
    // getResourceName gives the full package:id/entry name, so the message ends in, for example,
    // id/pbBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
