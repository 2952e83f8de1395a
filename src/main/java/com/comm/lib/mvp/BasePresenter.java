package com.comm.lib.mvp;

/**
 * Base of every presenter: holds the screen (V) while it is attached and the model (M, a remote) that
 * createModel builds once, when the presenter is made.
 */
public abstract class BasePresenter<V, M> {
    protected M model;
    private V view;

    public BasePresenter() {
        model = createModel();
    }

    protected abstract M createModel();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Null once the screen is detached; callbacks that outlive the screen check for it.
     */
    public V getView() {
        return view;
    }

    public void detachView(boolean isFinish) {
        view = null;
    }
}
