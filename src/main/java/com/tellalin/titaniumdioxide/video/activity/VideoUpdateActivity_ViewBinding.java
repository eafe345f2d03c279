/*
 * Connects VideoUpdateActivity's views and clicks. It finds the image, edit text and counter in
 * the given root view and stores them in the activity's fields. Clicks on the video image and the
 * release button go to onViewClicked through debouncing listeners. unbind clears the fields and
 * listeners, and may run only once.
 */
package com.tellalin.titaniumdioxide.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.titaniumdioxide.R;

public class VideoUpdateActivity_ViewBinding implements Unbinder {
  private VideoUpdateActivity target;

  private View ivVideoUrlView;

  private View btnReleaseView;

  public VideoUpdateActivity_ViewBinding(VideoUpdateActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoUpdateActivity_ViewBinding(final VideoUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    // Kept so unbind can detach the listener.
    ivVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEditText'", EditText.class);
    target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    // Kept so unbind can detach the listener; this button has no field in the activity.
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoUpdateActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVideoUrl = null;
    target.mEditText = null;
    target.mControlInputTv = null;

    ivVideoUrlView.setOnClickListener(null);
    ivVideoUrlView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
