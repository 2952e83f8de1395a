/*
 * Clears and measures the app's cache off the main thread and reports the result to the view as
 * text. cleanCache and loadCacheSize each wrap a private emitter method in Observable.create and
 * apply the library's local scheduler transformer, bound to the view's lifecycle. Each sends the
 * emitted size string to showWarning and any error message to showError. The view is cast both to
 * a LifecycleProvider and to a Context, so it must be both.
 */
package com.evsalia.secretchat.presenter;

import android.content.Context;
import android.os.Environment;

import com.comm.lib.app.BaseHolder;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.contract.OperationContract;
import com.evsalia.secretchat.im.CacheUtils;
import com.evsalia.secretchat.remote.OperationRemote;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class CachePresenter extends BasePresenter<OperationContract.OperationView, OperationRemote>
        implements OperationContract.OperationPresenter {
    @Override
    public final OperationRemote createModel() {
        return new OperationRemote();
    }

    /**
     * Clears the caches, then shows the size that remains. Any error is shown with its message
     * through showError.
     */
    public final void cleanCache() {
        // The method reference supplies the emitter body, which only runs when the observer below
        // subscribes, on the scheduler chosen by localSchedulers.
        Observable.create(CachePresenter.this::doCleanCache)
                .compose(RxTransformers.localSchedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new Observer<String>() {
                    public void onSubscribe(Disposable d) {
                        // Loading starts here and is ended by whichever terminal callback arrives,
                        // onError or onComplete.
                        CachePresenter.this.getView().showLoading();
                    }

                    public void onNext(String s) {
                        CachePresenter.this.getView().showWarning(s);
                    }

                    public void onError(Throwable throwable) {
                        CachePresenter.this.getView().hideLoading();
                        CachePresenter.this.getView().showError(throwable.getMessage());
                    }

                    public void onComplete() {
                        CachePresenter.this.getView().hideLoading();
                    }
                });
    }

    /**
     * Clears Glide's disk image cache first, then the external cache directory, then the internal
     * one. It emits the new size on success and an error otherwise. The onComplete that follows an
     * onError is ignored by the emitter.
     */
    private void doCleanCache(ObservableEmitter<String> emitter) throws Exception {
        Context context = (Context) getView();
        com.bumptech.glide.Glide imageLoader = com.bumptech.glide.Glide.get(BaseHolder.application);
        // Glide's clearDiskCache must not run on the main thread, and this assertion throws if it
        // does; an exception thrown inside the create body reaches onError.
        com.bumptech.glide.util.Util.assertBackgroundThread();
        imageLoader.clearDiskCache();
        // The external cache is cleared only when external storage is mounted, and its delete
        // result is not checked, so only the internal directory decides success or failure.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            CacheUtils.deleteDir(context.getExternalCacheDir());
        }
        // On success the size is measured again after deletion and emitted as a string for
        // showWarning.
        if (CacheUtils.deleteDir(context.getCacheDir())) {
            emitter.onNext(CacheUtils.getCacheSize((Context) getView()));
        } else {
            emitter.onError(new Throwable("clean cache fail"));
        }
        emitter.onComplete();
    }

    public final void loadCacheSize() {
        Observable.create(CachePresenter.this::computeCacheSize)
                .compose(RxTransformers.localSchedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new Observer<String>() {

                    public void onSubscribe(Disposable d) {
                        // Unlike cleanCache, this flow hides loading on subscription and never
                        // shows it.
                        CachePresenter.this.getView().hideLoading();
                    }

                    public void onNext(String s) {
                        CachePresenter.this.getView().showWarning(s);
                    }

                    public void onError(Throwable throwable) {
                        CachePresenter.this.getView().showError(throwable.getMessage());
                    }

                    public void onComplete() {

                    }
                });
    }

    private void computeCacheSize(ObservableEmitter<String> emitter) throws Exception {
        // Emits one size string and then completes; an exception from getCacheSize is routed to
        // onError by Observable.create.
        emitter.onNext(CacheUtils.getCacheSize((Context) getView()));
        emitter.onComplete();
    }
}
