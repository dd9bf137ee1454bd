/*
 * Binds the activity_txt_link layout to typed view references. inflate builds the view tree and
 * passes its root to bind, which looks up eleven required descendants by id and fails at once if
 * any is absent. Only the root and six of those views are kept as fields. The frame container, the
 * constraint layout, the fourth and fifth text views and the ProgressWebView must still exist for
 * bind to succeed, but they are not exposed. getRoot returns the same view that was passed to
 * bind.
 */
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
import com.zalnerel.awinel.inhnu.R;
import com.zalnerel.awinel.inhnu.view.ProgressWebView;

public final class ActivityTxtLinkBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView firstTextView;

    /**
     * Holds the view with id secondTextView_txt_link, not an id named qtvPaste. Renaming that id
     * in the layout has to be matched in bind, not here.
     */
    @NonNull
    public final TextView qtvPaste;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Takes all twelve views that bind resolved, in the same order as the lookups, and stores the
     * root plus six of them. frameLayout, fragment, secondTextView's name, fourthTextView,
     * fifthTextView and webView go no further than this call.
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
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTxtLinkBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so that inflate returns the layout's own root rather
        // than the parent, which is what bind needs. The parent is still passed so the inflater
        // can build the root's layout params from it.
        View root = inflater.inflate(R.layout.activity_txt_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTxtLinkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so after a break id names exactly the view that was
        // missing. When several views are absent, the order of the steps decides which one the
        // error reports.
        missingId: {
            id = R.id.container;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.fragment_txt_link;
            ConstraintLayout fragment = rootView.findViewById(id);
            if (fragment == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.firstTextView_txt_link;
            TextView firstTextView = rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondTextView_txt_link;
            TextView secondTextView = rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            CommonTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topBar;
            QMUITopBarLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.thirdTextView_txt_link;
            TextView thirdTextView = rootView.findViewById(id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.fourthTextView_txt_link;
            TextView fourthTextView = rootView.findViewById(id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.fifthTextView;
            TextView fifthTextView = rootView.findViewById(id);
            if (fifthTextView == null) {
                break missingId;
            }

            id = R.id.webView;
            ProgressWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityTxtLinkBinding((QMUIWindowInsetLayout2) rootView, frameLayout, fragment,
                    editText, firstTextView, secondTextView, tabLayout, topBar, thirdTextView,
                    fourthTextView, fifthTextView, webView);
        }
        // getResourceName gives the full package:type/entry form. For example, if
        // fragment_txt_link is absent, the message ends with the app package followed by
        // :id/fragment_txt_link.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
