/*
 * A page first runs onCreate, where a false initArgument closes the dialog. onCreateView then
 * inflates the layout found by resource name. onViewCreated stores the root view, attaches the
 * presenter and calls initView, initData, initListener and loadData in that order. back, close and
 * navigation go to the FragmentDialog.Host parent fragment and do nothing without one.
 */
package com.ss.union.game.sdk.common.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.common.util.ResourceUtils;

import app.mvp.Presenter;

/**
 * 一页对话框内容，由FragmentDialog显示在栈顶Activity上。布局与控件都按资源名查找。
 *
 * @param <C> 页面结果回调
 * @param <P> 绑定在本页上的Presenter
 */
public abstract class BaseFragment<C, P extends Presenter> extends Fragment {
    protected P mPresenter;
    private C mCallback;
    private View mRootView;
    /**
     * Set when initArgument fails, so onCreateView returns no view for the page being closed.
     */
    private boolean mArgumentInvalid;

    /**
     * @return 布局的资源名
     */
    protected abstract String getLayoutId();

    /**
     * @return false when the arguments can't serve: the dialog closes.
     */
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    /**
     * The back key; false lets the dialog go back a page (when it is cancelable).
     */
    protected boolean onBackPressed() {
        return false;
    }

    protected P initPresenter() {
        return null;
    }

    protected boolean isShowStatusBar() {
        return false;
    }

    protected boolean isStatusBarDarkMode() {
        return false;
    }

    protected void screenChange2Landscape() {
    }

    protected void screenChange2Portrait() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initArgument(getArguments())) {
            mArgumentInvalid = true;
            close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mArgumentInvalid) {
            return null;
        }
        // ResourceUtils turns the layout name into an id. attachToRoot is false because the
        // fragment manager adds the returned view to the container itself.
        return inflater.inflate(ResourceUtils.getLayoutId(getLayoutId()), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        // Created and attached before the init hooks, so initView and the later steps can already
        // use mPresenter.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // Passes the fragment itself as the view; this unchecked call is why the method
            // suppresses warnings.
            mPresenter.attachView(this);
        }
        initView();
        initData();
        initListener();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detached only when the fragment is destroyed; mPresenter itself is not cleared.
            mPresenter.detachView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, goes to the portrait hook.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenChange2Landscape();
        } else {
            screenChange2Portrait();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(String name) {
        // Works only after onViewCreated has stored mRootView. The id is looked up by resource
        // name and cast to whatever type the caller assigns.
        return (T) mRootView.findViewById(ResourceUtils.getId(name));
    }

    /**
     * Pads the view below the status bar when this page shows the status bar over its content.
     */
    protected void fitStatusBar(View view) {
        if (view == null || !isShowStatusBar()) {
            return;
        }
        // Looks up the platform's status bar height dimension. If it isn't found, the id is 0 and
        // the padding stays the same. Example: a top padding of 16 px with a 72 px bar becomes 88
        // px. Each call adds the height again.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    public C getCallback() {
        return mCallback;
    }

    public void setCallback(C callback) {
        mCallback = callback;
    }

    /**
     * Pops this page; on the first page the dialog closes.
     */
    public void back() {
        FragmentDialog.Host host = getDialogHost();
        if (host != null) {
            host.back(this);
        }
    }

    /**
     * Closes the whole dialog.
     */
    public void close() {
        FragmentDialog.Host host = getDialogHost();
        if (host != null) {
            host.dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the next page in the same dialog; back() on it returns here.
     */
    public void navigation(BaseFragment next) {
        FragmentDialog.Host host = getDialogHost();
        if (host != null && next != null) {
            host.push(this, next);
        }
    }

    private FragmentDialog.Host getDialogHost() {
        Fragment parent = getParentFragment();
        return parent instanceof FragmentDialog.Host ? (FragmentDialog.Host) parent : null;
    }
}
