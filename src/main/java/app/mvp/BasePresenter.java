/*
 * Stores the attached object in mView; getView returns null before attachView and after
 * detachView.
 */
package app.mvp;

/**
 * 持有所绑定页面的Presenter；页面销毁后getView()为null
 */
public class BasePresenter<V> implements Presenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
