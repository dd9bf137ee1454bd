// Stand-in for the unserved library RxHttp: the Observable that a request gives, which can also
// be converted with `as` (e.g. to a lifecycle-bound ObservableLife).
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;

public final class ObservableCall<T> extends Observable<T> {
    private final Observable<T> source;

    ObservableCall(Observable<T> source) {
        this.source = source;
    }

    public <R> R as(ObservableConverter<T, ? extends R> converter) {
        return to(converter);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
