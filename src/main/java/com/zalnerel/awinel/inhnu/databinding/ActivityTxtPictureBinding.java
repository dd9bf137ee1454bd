/*
 * Binds the activity_txt_picture layout. inflate builds the tree and passes its root to bind,
 * which resolves seven required views by id and throws an exception naming the first missing one.
 * The root, imageView, regionView, topBar and the button found under pullDownButton become fields.
 * The container frame, the constraint layout and the fragmentLayout frame only have to exist. Any
 * binding that is returned therefore holds non-null references for every field.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;
import com.zalnerel.awinel.inhnu.view.RegionView;

public final class ActivityTxtPictureBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Filled from the view with id pullDownButton, so this field follows that id, not its own
     * name.
     */
    @NonNull
    public final QMUIAlphaImageButton backButton;

    @NonNull
    public final RegionView regionView;

    @NonNull
    public final QMUITopBarLayout topBar;

    /**
     * Parameter order matches the lookup order in bind. frameLayout and fragmentLayout are both
     * FrameLayout, so swapping those two arguments would still compile.
     */
    private ActivityTxtPictureBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout fragment,
            @NonNull FrameLayout fragmentLayout, @NonNull ImageView imageView,
            @NonNull QMUIAlphaImageButton pullDownButton, @NonNull RegionView regionView,
            @NonNull QMUITopBarLayout topBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.backButton = pullDownButton;
        this.regionView = regionView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTxtPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment, so the returned root has no
        // parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTxtPictureBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_txt_picture, parent, false);
        // When attachToParent is true, parent must be non-null. The root is added by hand after
        // inflation ran with attachToRoot false, so that inflate returned the layout root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTxtPictureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Ids are checked in a fixed order. For example, with both imageView and topBar absent, id
        // still holds imageView when the block is left, so only imageView is reported.
        missingId: {
            id = R.id.container;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.fragment;
            ConstraintLayout fragment = rootView.findViewById(id);
            if (fragment == null) {
                break missingId;
            }

            id = R.id.fragmentLayout;
            FrameLayout fragmentLayout = rootView.findViewById(id);
            if (fragmentLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.pullDownButton;
            QMUIAlphaImageButton pullDownButton = rootView.findViewById(id);
            if (pullDownButton == null) {
                break missingId;
            }

            id = R.id.regionView;
            RegionView regionView = rootView.findViewById(id);
            if (regionView == null) {
                break missingId;
            }

            id = R.id.topBar;
            QMUITopBarLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a QMUIWindowInsetLayout2,
            // even when all seven lookups succeeded.
            return new ActivityTxtPictureBinding((QMUIWindowInsetLayout2) rootView, frameLayout, fragment,
                    fragmentLayout, imageView, pullDownButton, regionView, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
