/*
 * Gives typed access to the views of the activity_play_page layout, whose root is a FrameLayout.
 * inflate builds the tree and passes its root to bind, which requires six child views by id: a
 * back image, a progress bar, a StandardGSYVideoPlayer, a VideoView, a lock image and a WebView.
 * They are stored with the root in final fields, so callers inflate once, pass getRoot() on and
 * then drive every view through the public fields.
 */
package com.bribeno.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.video.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityPlayPageBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because this layout's top view is cast to it in bind; getRoot returns
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backTv;

  @NonNull
  public final ProgressBar customProgressBar;

  @NonNull
  public final StandardGSYVideoPlayer jzVideo;

  @NonNull
  public final VideoView loaclView;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final WebView webView;

  private ActivityPlayPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView backTv,
      @NonNull ProgressBar customProgressBar, @NonNull StandardGSYVideoPlayer jzVideo,
      @NonNull VideoView loaclView, @NonNull ImageView lockIv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.customProgressBar = customProgressBar;
    this.jzVideo = jzVideo;
    this.loaclView = loaclView;
    this.lockIv = lockIv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from it without adding the view. With
    // attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_play_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the listed order and stop at the first null, so if jz_video and webView are
    // both absent only jz_video is reported.
    missingId: {
      id = R.id.backTv;
      ImageView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      // The layout id custom_progress_bar is bound to the field customProgressBar; this line
      // compiles only while the layout keeps that id.
      id = R.id.custom_progress_bar;
      ProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.jz_video;
      // The generic result is cast to StandardGSYVideoPlayer on assignment, so a view with this id
      // of another type throws ClassCastException here rather than reaching the missing-view path.
      StandardGSYVideoPlayer jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.loaclView;
      VideoView loaclView = ViewBindings.findChildViewById(rootView, id);
      if (loaclView == null) {
        break missingId;
      }

      id = R.id.lockIv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the top
      // view is not a FrameLayout.
      return new ActivityPlayPageBinding((FrameLayout) rootView, backTv, customProgressBar, jzVideo,
          loaclView, lockIv, webView);
    }
    // getResourceName gives the full package:id/entry name, so the message ends in, for example,
    // id/loaclView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
