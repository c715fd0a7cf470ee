/*
 * Connects a VideosListAdapter.ViewHolder to the child views of one inflated row. The constructor
 * looks up six views by id in the source view and assigns them to the holder's fields. unbind
 * later sets those same six fields back to null, so each binding is set up once and cleared once.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.videoScreen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.tv9live.tv9bharatvarshliveapp.R;

public class VideosListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideosListAdapter.ViewHolder target;

    public VideosListAdapter$ViewHolder_ViewBinding(VideosListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup needs a view with that id and type under source; the quoted field name
        // labels the error raised when the view is missing.
        target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
        target.videoDurationText = Utils.findRequiredViewAsType(source, R.id.video_duration_text, "field 'videoDurationText'", TextView.class);
        target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitleText'", TextView.class);
        target.videoUploadedText = Utils.findRequiredViewAsType(source, R.id.video_uploaded_text, "field 'videoUploadedText'", TextView.class);
        target.videoCardView = Utils.findRequiredViewAsType(source, R.id.videoCardView, "field 'videoCardView'", CardView.class);
        target.adContainerNativeNewsList = Utils.findRequiredViewAsType(source, R.id.adPlaceholderNewsList, "field 'adContainerNativeNewsList'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideosListAdapter.ViewHolder target = this.target;
        // Because target is cleared before the fields, a second call to unbind throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoThumbnail = null;
        target.videoDurationText = null;
        target.videoTitleText = null;
        target.videoUploadedText = null;
        target.videoCardView = null;
        target.adContainerNativeNewsList = null;
    }
}
