/*
 * Binds the views of the activity_video_detail layout. inflate inflates the layout and passes its
 * root to bind, which looks up each of the twelve required child views by id and builds the
 * binding only when all of them are present. Lookups run in a fixed order, and the first missing
 * view ends the search with a NullPointerException that names that view's resource. Every field is
 * final and set once in the private constructor, so a binding always refers to the views of a
 * single inflated root.
 */
package com.bribeno.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView IntroTv;

  /**
   * The field is named IvCollect, while the view's id is Iv_collect.
   */
  @NonNull
  public final ImageView IvCollect;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView imPic;

  @NonNull
  public final RecyclerView otherLikeRcyclerView;

  @NonNull
  public final TextView otherLikeTv;

  @NonNull
  public final RecyclerView partRcyclerView;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final StandardGSYVideoPlayer sgsyPlayer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView IntroTv,
      @NonNull ImageView IvCollect,
      @NonNull AdView adView,
      @NonNull TextView contentTv,
      @NonNull ImageView imPic,
      @NonNull RecyclerView otherLikeRcyclerView,
      @NonNull TextView otherLikeTv,
      @NonNull RecyclerView partRcyclerView,
      @NonNull ProgressBar pbBar,
      @NonNull StandardGSYVideoPlayer sgsyPlayer,
      @NonNull TabLayout tabLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.IntroTv = IntroTv;
    this.IvCollect = IvCollect;
    this.adView = adView;
    this.contentTv = contentTv;
    this.imPic = imPic;
    this.otherLikeRcyclerView = otherLikeRcyclerView;
    this.otherLikeTv = otherLikeTv;
    this.partRcyclerView = partRcyclerView;
    this.pbBar = pbBar;
    this.sgsyPlayer = sgsyPlayer;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the inflater does not generate layout params for
    // the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added manually, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return; id still holds
    // the id that failed, which the error path below reports.
    missingId: {
      id = R.id.IntroTv;
      // Searches the views under rootView for the id, so a view outside that tree counts as
      // missing.
      TextView IntroTv = ViewBindings.findChildViewById(rootView, id);
      if (IntroTv == null) {
        break missingId;
      }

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

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.im_pic;
      ImageView imPic = ViewBindings.findChildViewById(rootView, id);
      if (imPic == null) {
        break missingId;
      }

      id = R.id.otherLikeRcyclerView;
      RecyclerView otherLikeRcyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherLikeRcyclerView == null) {
        break missingId;
      }

      id = R.id.otherLikeTv;
      TextView otherLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (otherLikeTv == null) {
        break missingId;
      }

      id = R.id.partRcyclerView;
      RecyclerView partRcyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partRcyclerView == null) {
        break missingId;
      }

      id = R.id.pbBar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.sgsyPlayer;
      StandardGSYVideoPlayer sgsyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (sgsyPlayer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, IntroTv, IvCollect, adView, contentTv, imPic, otherLikeRcyclerView, otherLikeTv, partRcyclerView, pbBar, sgsyPlayer, tabLayout, titleTv);
    }
    // Turns the failing id into its "package:type/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
