/*
 * Gives typed access to the views of the activity_main layout. inflate builds the tree and passes
 * its root to bind, which requires thirteen child views by id: a collect image, an ad view, an
 * empty-state text, four llType containers, four rcTpye lists, a search image and a
 * SwipeRefreshLayout. All are stored with the root in final fields, so after one inflate the
 * caller passes getRoot() on and reaches every view through the public fields. bind fails on the
 * first id it cannot find and never returns a partly filled object.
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

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the layout's top view to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView IvCollect;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout llType1;

  @NonNull
  public final LinearLayout llType2;

  @NonNull
  public final LinearLayout llType3;

  @NonNull
  public final LinearLayout llType4;

  @NonNull
  public final RecyclerView rcTpye1;

  @NonNull
  public final RecyclerView rcTpye2;

  @NonNull
  public final RecyclerView rcTpye3;

  @NonNull
  public final RecyclerView rcTpye4;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final SwipeRefreshLayout srl;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView IvCollect,
      @NonNull AdView adView, @NonNull TextView emptyTv, @NonNull LinearLayout llType1,
      @NonNull LinearLayout llType2, @NonNull LinearLayout llType3, @NonNull LinearLayout llType4,
      @NonNull RecyclerView rcTpye1, @NonNull RecyclerView rcTpye2, @NonNull RecyclerView rcTpye3,
      @NonNull RecyclerView rcTpye4, @NonNull ImageView searchIv,
      @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.IvCollect = IvCollect;
    this.adView = adView;
    this.emptyTv = emptyTv;
    this.llType1 = llType1;
    this.llType2 = llType2;
    this.llType3 = llType3;
    this.llType4 = llType4;
    this.rcTpye1 = rcTpye1;
    this.rcTpye2 = rcTpye2;
    this.rcTpye3 = rcTpye3;
    this.rcTpye4 = rcTpye4;
    this.searchIv = searchIv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the view the parent's layout params without adding
    // it; adding happens below only on request. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the listed order and stop at the first null, so if emptyTv and srl are both
    // absent only emptyTv is reported.
    missingId: {
      // The layout id is Iv_collect while the field is IvCollect; this line compiles only while
      // the layout keeps that exact id.
      id = R.id.Iv_collect;
      ImageView IvCollect = ViewBindings.findChildViewById(rootView, id);
      if (IvCollect == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // The four llType and four rcTpye ids are each required on their own, so removing any one of
      // these eight views from the layout makes bind throw with that id.
      id = R.id.llType1;
      LinearLayout llType1 = ViewBindings.findChildViewById(rootView, id);
      if (llType1 == null) {
        break missingId;
      }

      id = R.id.llType2;
      LinearLayout llType2 = ViewBindings.findChildViewById(rootView, id);
      if (llType2 == null) {
        break missingId;
      }

      id = R.id.llType3;
      LinearLayout llType3 = ViewBindings.findChildViewById(rootView, id);
      if (llType3 == null) {
        break missingId;
      }

      id = R.id.llType4;
      LinearLayout llType4 = ViewBindings.findChildViewById(rootView, id);
      if (llType4 == null) {
        break missingId;
      }

      id = R.id.rcTpye1;
      RecyclerView rcTpye1 = ViewBindings.findChildViewById(rootView, id);
      if (rcTpye1 == null) {
        break missingId;
      }

      id = R.id.rcTpye2;
      RecyclerView rcTpye2 = ViewBindings.findChildViewById(rootView, id);
      if (rcTpye2 == null) {
        break missingId;
      }

      id = R.id.rcTpye3;
      RecyclerView rcTpye3 = ViewBindings.findChildViewById(rootView, id);
      if (rcTpye3 == null) {
        break missingId;
      }

      id = R.id.rcTpye4;
      RecyclerView rcTpye4 = ViewBindings.findChildViewById(rootView, id);
      if (rcTpye4 == null) {
        break missingId;
      }

      id = R.id.searchIv;
      // The generic result is cast to the declared type on assignment, so a view with id searchIv
      // that is not an ImageView throws ClassCastException here instead of reaching the
      // missing-view path.
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Arguments come in same-typed runs (four LinearLayouts, then four RecyclerViews), so
      // reordering within a run would still compile but would bind fields to the wrong views.
      return new ActivityMainBinding((LinearLayout) rootView, IvCollect, adView, emptyTv, llType1,
          llType2, llType3, llType4, rcTpye1, rcTpye2, rcTpye3, rcTpye4, searchIv, srl);
    }
    // getResourceName gives the id's full package:id/entry name, so a missing third list yields a
    // message ending in id/rcTpye3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
