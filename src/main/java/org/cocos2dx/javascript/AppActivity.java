package org.cocos2dx.javascript;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.base.BaseActivity;
import org.cocos2dx.javascript.main.adapter.FuncAdapter;
import org.cocos2dx.javascript.utils.DemoFunctionUtils;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * Launcher screen: the list of SDK functions.
 */
public class AppActivity extends BaseActivity {

    /**
     * Called from a Timer thread 2 s after SDK init failed; DemoTips shows the notice on the UI
     * thread.
     */
    public static void callJsFunctionNetWorkUI() {
        DemoTips.getInstance().show("网络异常，SDK初始化失败，请检查网络后重试");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.demo_activity_main;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_function);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tests look up rows in this adapter by function code, so the codes must stay stable.
        recyclerView.setAdapter(new FuncAdapter(this, DemoFunctionUtils.build(this)));
    }

    /**
     * These hooks stay empty because the list is built fully in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void retryLoadData() {

    }
}
