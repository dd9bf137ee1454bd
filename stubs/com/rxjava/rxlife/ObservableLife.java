// Stand-in for the unserved library RxLife: an Observable whose subscription ends when its
// LifecycleOwner is destroyed (nothing more is delivered after that); results arrive on the main thread.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        // Every emission is moved to the main thread here, whereas RxLife's as() leaves emissions
        // on the upstream thread and only asOnMain() switches to the main thread.
        this.upstream = upstream.observeOn(AndroidSchedulers.mainThread());
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LifeObserver<T> observer = new LifeObserver<>(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                try {
                    onNext.accept(t);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    onError.accept(e);
                } catch (Throwable e2) {
                    Exceptions.throwIfFatal(e2);
                    RxJavaPlugins.onError(e2);
                }
            }

            @Override
            public void onComplete() {
            }
        }, owner);
        upstream.subscribe(observer);
        return observer;
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.subscribe(new LifeObserver<>(observer, owner));
    }

    private static void onMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Observer<? super T> downstream;
        private final LifecycleOwner owner;
        private final AtomicReference<Disposable> upstream = new AtomicReference<>();
        private volatile boolean disposed;

        LifeObserver(Observer<? super T> downstream, LifecycleOwner owner) {
            this.downstream = downstream;
            this.owner = owner;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream.set(d);
            onMainThread(() -> {
                if (disposed) return;
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) dispose();
                else owner.getLifecycle().addObserver(this);
            });
            downstream.onSubscribe(this);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) dispose();
        }

        @Override
        public void onNext(T t) {
            if (!disposed) downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if (disposed) return;
            end();
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (disposed) return;
            end();
            downstream.onComplete();
        }

        private void end() {
            disposed = true;
            onMainThread(() -> owner.getLifecycle().removeObserver(this));
        }

        @Override
        public void dispose() {
            if (disposed) return;
            end();
            Disposable d = upstream.getAndSet(null);
            if (d != null) d.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
