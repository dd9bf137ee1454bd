// Stand-in for the unserved library RxFFmpeg: the receiver of a command's progress and end.
package io.microshow.rxffmpeg;

import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress p) {
        if (p.state == RxFFmpegProgress.STATE_CANCEL) {
            onCancel();
            dispose();
        } else {
            onProgress(p.progress, p.progressTime);
        }
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
