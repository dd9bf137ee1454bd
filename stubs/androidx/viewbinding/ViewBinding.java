// Stand-in for androidx.viewbinding (the view-binding runtime, not served here): the one
// interface that the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
