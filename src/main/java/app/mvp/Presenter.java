/*
 * BaseFragment calls attachView with itself from onViewCreated and detachView from onDestroy.
 */
package app.mvp;

/**
 * 页面的Presenter，绑定在它的页面上
 */
public interface Presenter<V> {

    void attachView(V view);

    void detachView();
}
