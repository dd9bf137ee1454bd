// Stand-in for the unserved library RxLife: converters that bind an Observable to a
// LifecycleOwner, disposing it when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    /** Results arrive on the main thread, where every caller works on its views. */
    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}
