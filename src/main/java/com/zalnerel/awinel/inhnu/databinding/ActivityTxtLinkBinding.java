package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.view.ProgressWebView;

/**
 * Holds the views of one inflated layout. Every public field is non-null once an instance exists,
 * because bind throws before construction if any lookup comes back empty.
 */
public final class ActivityTxtLinkBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView qtvPaste;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private ActivityTxtLinkBinding(@NonNull QMUIWindowInsetLayout2 rootView, @NonNull FrameLayout frameLayout,
            @NonNull ConstraintLayout fragment, @NonNull EditText editText,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView,
            @NonNull CommonTabLayout tabLayout, @NonNull QMUITopBarLayout topBar,
            @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
            @NonNull TextView fifthTextView, @NonNull ProgressWebView webView) {
        this.rootView = rootView;
        this.editText = editText;
        this.firstTextView = firstTextView;
        this.qtvPaste = secondTextView;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.thirdTextView = thirdTextView;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTxtLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and its layout_ attributes have no parent
        // to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTxtLinkBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so layout params are generated for it. Attaching is left to addView
        // below so that the layout root, not the parent, reaches bind. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(2131427373, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTxtLinkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The label and the String missingId below are in separate namespaces, so the shared name
        // compiles. Lookups run in this order, which decides only which missing view is reported
        // first. A view found with the wrong class fails its cast with ClassCastException instead.
        missingId: {
            id = 2131230829;
            FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131230952;
            ConstraintLayout fragment = (ConstraintLayout) rootView.findViewById(id);
            if (fragment == null) {
                break missingId;
            }

            id = 2131231058;
            EditText editText = (EditText) rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = 2131231527;
            TextView firstTextView = (TextView) rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131231532;
            TextView secondTextView = (TextView) rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            id = 2131231692;
            CommonTabLayout tabLayout = (CommonTabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131231746;
            QMUITopBarLayout topBar = (QMUITopBarLayout) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = 2131231790;
            TextView thirdTextView = (TextView) rootView.findViewById(id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = 2131231925;
            TextView fourthTextView = (TextView) rootView.findViewById(id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = 2131231926;
            TextView fifthTextView = (TextView) rootView.findViewById(id);
            if (fifthTextView == null) {
                break missingId;
            }

            id = 2131231998;
            ProgressWebView webView = (ProgressWebView) rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // A root of any type other than QMUIWindowInsetLayout2 throws ClassCastException here,
            // even when every child was found.
            return new ActivityTxtLinkBinding((QMUIWindowInsetLayout2) rootView, frameLayout, fragment,
                    editText, firstTextView, secondTextView, tabLayout, topBar, thirdTextView,
                    fourthTextView, fifthTextView, webView);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
