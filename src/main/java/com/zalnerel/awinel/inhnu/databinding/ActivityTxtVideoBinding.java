/*
 * Binds the activity_txt_video layout. bind looks up eleven required views by id in a fixed order
 * and throws on the first absent one, and inflate feeds it the freshly inflated root. Several
 * fields are named differently from the ids they hold, so the mapping in the constructor, not the
 * field name, tells which layout view each field is. The container frame and the constraint layout
 * are required but not kept, and the root is exposed as a QMUIWindowInsetLayout2.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityTxtVideoBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Holds the ImageView with id coverImage, not the one with id imageView.
     */
    @NonNull
    public final ImageView ivPlay;

    /**
     * Holds the view with id loadingIndicator.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds the ImageView with id imageView, which the constructor receives as playButton.
     */
    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final QMUITopBarLayout topBar;

    /**
     * Filled from id firstTextView_txt_result_audio. thirdTextView below is filled from
     * secondTextView_txt_result_audio. These are the same ids the audio result binding resolves.
     */
    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final VideoView videoView;

    /**
     * Parameters follow the lookup order in bind. coverImage and playButton are both ImageView, so
     * swapping them compiles but swaps ivPlay and playIcon.
     */
    private ActivityTxtVideoBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout fragment,
            @NonNull FrameLayout videoContainer, @NonNull ImageView coverImage,
            @NonNull ProgressBar loadingIndicator, @NonNull ImageView playButton,
            @NonNull TextView firstTextView, @NonNull QMUITopBarLayout topBar,
            @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.ivPlay = coverImage;
        this.progressBar = loadingIndicator;
        this.playIcon = playButton;
        this.firstTextView = firstTextView;
        this.topBar = topBar;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTxtVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTxtVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, which bind casts. With
        // true it would return the parent, and bind would search and cast the parent instead.
        View root = inflater.inflate(R.layout.activity_txt_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTxtVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // For example, if coverImage and videoView are both absent, id still equals
        // R.id.coverImage when the block is left, because that check comes earlier.
        missingId: {
            id = R.id.container;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.fragment_txt_video;
            ConstraintLayout fragment = rootView.findViewById(id);
            if (fragment == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            FrameLayout videoContainer = rootView.findViewById(id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.coverImage;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = rootView.findViewById(id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView playButton = rootView.findViewById(id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.firstTextView_txt_video;
            TextView firstTextView = rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.topBar;
            QMUITopBarLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.firstTextView_txt_result_audio;
            TextView secondTextView = rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.secondTextView_txt_result_audio;
            TextView thirdTextView = rootView.findViewById(id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            return new ActivityTxtVideoBinding((QMUIWindowInsetLayout2) rootView, frameLayout, fragment,
                    videoContainer, coverImage, loadingIndicator, playButton, firstTextView, topBar,
                    secondTextView, thirdTextView, videoView);
        }
        // Callers get this exception naming the resource, rather than a binding with a null field.
        // An example is the package followed by :id/videoView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
