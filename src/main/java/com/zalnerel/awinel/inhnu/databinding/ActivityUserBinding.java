/*
 * Binds the activity_user layout, whose root is a QMUIWindowInsetLayout rather than the
 * QMUIWindowInsetLayout2 used by the other bindings here. bind resolves twelve required views in
 * order (two RelativeLayouts, eight TextViews, an ImageView and a top bar) and throws on the first
 * one absent. inflate supplies bind with the inflated root. Every resolved view except imageView15
 * is stored in a public field, and getRoot returns the cast root.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityUserBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout rootView;

    /**
     * Holds the RelativeLayout with id first. The second field below holds the one with id second.
     */
    @NonNull
    public final RelativeLayout first;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final RelativeLayout second;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final QMUITopBarLayout topBar;

    /**
     * Filled from id fifthTextView_user, the only text view here whose id has a suffix. The others
     * use plain ids such as sixthTextView.
     */
    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final TextView seventhTextView;

    @NonNull
    public final TextView eighthTextView;

    /**
     * imageView15 is taken as an argument but never assigned, so that image view is required by
     * bind but can be reached only through the root.
     */
    private ActivityUserBinding(@NonNull QMUIWindowInsetLayout rootView,
            @NonNull RelativeLayout first, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull ImageView imageView15,
            @NonNull RelativeLayout second, @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView, @NonNull QMUITopBarLayout topBar,
            @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
            @NonNull TextView seventhTextView, @NonNull TextView eighthTextView) {
        this.rootView = rootView;
        this.first = first;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.second = second;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.topBar = topBar;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent with attachToParent false. Passing true with a null parent would fail on
        // addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the layout root bind expects. If
        // attachToParent is set, the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.activity_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Twelve checks in a fixed order. For example, a layout lacking both imageView15 and
        // topBar reports imageView15, because the block is left before id moves on to topBar.
        missingId: {
            id = R.id.first;
            RelativeLayout first = rootView.findViewById(id);
            if (first == null) {
                break missingId;
            }

            id = R.id.firstTextView;
            TextView firstTextView = rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            TextView secondTextView = rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.imageView15;
            ImageView imageView15 = rootView.findViewById(id);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.second;
            RelativeLayout second = rootView.findViewById(id);
            if (second == null) {
                break missingId;
            }

            id = R.id.thirdTextView;
            TextView thirdTextView = rootView.findViewById(id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.fourthTextView;
            TextView fourthTextView = rootView.findViewById(id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.topBar;
            QMUITopBarLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.fifthTextView_user;
            TextView fifthTextView = rootView.findViewById(id);
            if (fifthTextView == null) {
                break missingId;
            }

            id = R.id.sixthTextView;
            TextView sixthTextView = rootView.findViewById(id);
            if (sixthTextView == null) {
                break missingId;
            }

            id = R.id.seventhTextView;
            TextView seventhTextView = rootView.findViewById(id);
            if (seventhTextView == null) {
                break missingId;
            }

            id = R.id.eighthTextView;
            TextView eighthTextView = rootView.findViewById(id);
            if (eighthTextView == null) {
                break missingId;
            }

            // Cast to QMUIWindowInsetLayout, not the 2 variant, so a root of the other type would
            // throw ClassCastException here.
            return new ActivityUserBinding((QMUIWindowInsetLayout) rootView, first, firstTextView,
                    secondTextView, imageView15, second, thirdTextView, fourthTextView, topBar,
                    fifthTextView, sixthTextView, seventhTextView, eighthTextView);
        }
        // Example message for a missing sixthTextView: the text followed by the package and
        // :id/sixthTextView.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the rule that each @NonNull field of any returned binding refers to a
        // real view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
