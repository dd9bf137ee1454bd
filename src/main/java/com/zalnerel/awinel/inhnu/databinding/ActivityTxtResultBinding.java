/*
 * Binds the activity_txt_result layout, the smallest binding here. bind resolves a container
 * frame, an EditText, an action button and a top bar, in that order, and throws an exception
 * naming the first one that is absent. inflate produces the tree and forwards its root to bind.
 * The container is required but not stored, so the binding exposes only the EditText as etContent,
 * actionButton, topBar and the root.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityTxtResultBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final QMUIAlphaImageButton actionButton;

    @NonNull
    public final QMUITopBarLayout topBar;

    /**
     * frameLayout is received but never assigned, so the container can be reached only through
     * getRoot or findViewById.
     */
    private ActivityTxtResultBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull FrameLayout frameLayout, @NonNull EditText editText,
            @NonNull QMUIAlphaImageButton actionButton, @NonNull QMUITopBarLayout topBar) {
        this.rootView = rootView;
        this.etContent = editText;
        this.actionButton = actionButton;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTxtResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the returned binding's root has no parent until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTxtResultBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from it
        // while still returning the layout root for bind.
        View root = inflater.inflate(R.layout.activity_txt_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTxtResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // With four checks, a layout missing only actionButton leaves id at R.id.actionButton when
        // the block is exited, and the error names that id.
        missingId: {
            id = R.id.container;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.actionButton;
            QMUIAlphaImageButton actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.topBar;
            QMUITopBarLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            return new ActivityTxtResultBinding((QMUIWindowInsetLayout2) rootView, frameLayout, editText,
                    actionButton, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
