/*
 * Binds the activity_txt_result_audio layout, which holds a play, a previous and a next button, a
 * SeekBar, an EditText and two text views under a top bar. inflate creates the tree and hands it
 * to bind, which resolves ten required ids in order and throws on the first absent one. The
 * container frame and the constraint layout are checked but not kept. The EditText is exposed as
 * etContent, and getRoot returns the root as a QMUIWindowInsetLayout2.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class ActivityTxtResultAudioBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    /**
     * Holds the view with id editText, the same id the link and result bindings here look up, so
     * the name etContent exists only on the Java side.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final QMUIAlphaImageButton playButton;

    @NonNull
    public final QMUIAlphaImageButton previousButton;

    @NonNull
    public final QMUIAlphaImageButton nextButton;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Stores the root and eight of the ten views. frameLayout and fragment are required by bind
     * but are discarded here.
     */
    private ActivityTxtResultAudioBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout fragment,
            @NonNull EditText editText, @NonNull QMUIAlphaImageButton playButton,
            @NonNull QMUIAlphaImageButton previousButton, @NonNull QMUIAlphaImageButton nextButton,
            @NonNull SeekBar seekBar, @NonNull QMUITopBarLayout topBar,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.etContent = editText;
        this.playButton = playButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.seekBar = seekBar;
        this.topBar = topBar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTxtResultAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, the only combination in which a
        // null parent is valid.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTxtResultAudioBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so that inflate returns the layout root instead of the
        // parent. Attaching is done by hand on the next lines, which dereference parent.
        View root = inflater.inflate(R.layout.activity_txt_result_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTxtResultAudioBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in a fixed order. When several views are absent, for example both seekBar
        // and topBar, the exception names seekBar because its check comes first.
        missingId: {
            id = R.id.container;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.fragment_txt_result_audio;
            ConstraintLayout fragment = rootView.findViewById(id);
            if (fragment == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.playButton;
            QMUIAlphaImageButton playButton = rootView.findViewById(id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.previousButton;
            QMUIAlphaImageButton previousButton = rootView.findViewById(id);
            if (previousButton == null) {
                break missingId;
            }

            id = R.id.nextButton;
            QMUIAlphaImageButton nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.topBar;
            QMUITopBarLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            // The two text view ids carry a _txt_result_audio suffix. editText, topBar and
            // container use the same unsuffixed ids that the other bindings here look up.
            id = R.id.firstTextView_txt_result_audio;
            TextView firstTextView = rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondTextView_txt_result_audio;
            TextView secondTextView = rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            // Reached only when all ten views were found, so every @NonNull field of the new
            // binding is non-null.
            return new ActivityTxtResultAudioBinding((QMUIWindowInsetLayout2) rootView, frameLayout, fragment,
                    editText, playButton, previousButton, nextButton, seekBar, topBar, firstTextView,
                    secondTextView);
        }
        // The message uses the full resource name. For example, a missing seekBar gives the app
        // package followed by :id/seekBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
