/*
 * Singleton that routes subtitle clicks to a fixed list of handlers, built for the activity passed
 * to the first getInstance call. Construction initializes each handler with that activity and
 * registers observer handlers with ObserverProxy. It also watches the activity lifecycle, so
 * destroying that activity clears the singleton. It keeps the adapter so items can be found by
 * title and code and the list refreshed.
 */
package org.cocos2dx.javascript.main.func;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.main.adapter.FuncAdapter;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.bean.FunctionTitle;
import org.cocos2dx.javascript.main.func.impl.AdImpl;
import org.cocos2dx.javascript.main.func.impl.AppreciationImpl;
import org.cocos2dx.javascript.main.func.impl.FeedbackSystemImpl;
import org.cocos2dx.javascript.main.func.impl.FloatBallImpl;
import org.cocos2dx.javascript.main.func.impl.GameReportImpl;
import org.cocos2dx.javascript.main.func.impl.LoginImpl;
import org.cocos2dx.javascript.main.func.impl.PayImpl;
import org.cocos2dx.javascript.main.func.impl.PersonalProtectionImpl;
import org.cocos2dx.javascript.main.func.impl.RealNameImpl;
import org.cocos2dx.javascript.main.func.impl.RedemptionCodeImpl;
import org.cocos2dx.javascript.main.func.impl.SettingsImpl;
import org.cocos2dx.javascript.main.func.impl.UserFetchImpl;

public class FunctionCall {
    private static volatile FunctionCall sInstance;

    /**
     * Order matters: handleClick gives an item to the first handler in this list that claims it.
     */
    private List<IFunctionClick> functionClicks = new ArrayList<>();
    private FuncAdapter adapter;

    public FunctionCall(final Activity activity) {
        // 初始化处理类
        functionClicks.add(new LoginImpl());
        functionClicks.add(new PayImpl());
        functionClicks.add(new RealNameImpl());
        functionClicks.add(new AdImpl());
        functionClicks.add(new AppreciationImpl(activity));
        functionClicks.add(new FeedbackSystemImpl());
        functionClicks.add(new UserFetchImpl());
        functionClicks.add(new RedemptionCodeImpl());
        functionClicks.add(new PersonalProtectionImpl());
        functionClicks.add(new GameReportImpl());
        functionClicks.add(new SettingsImpl());
        functionClicks.add(new FloatBallImpl());

        for (IFunctionClick click : functionClicks) {
            // 初始化操作
            if (click instanceof BaseFunctionClick) {
                ((BaseFunctionClick) click).init(activity);
            }
            if (click instanceof IObserver) {
                // ObserverProxy only appends, so each newly built FunctionCall adds its handlers
                // alongside any registered earlier.
                ObserverProxy.getInstance().addObserver((IObserver) click);
            }
        }
        // 监听activity生命周期
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity act) {
                // Only the destruction of the activity that created this instance clears the
                // singleton and removes this callback; other activities are ignored.
                if (activity == act) {
                    // Unregistering first stops the Application from holding this callback and,
                    // through it, this instance.
                    act.getApplication().unregisterActivityLifecycleCallbacks(this);
                    destroy();
                }
            }
        });
    }

    /**
     * Double-checked locking on a volatile field. The activity is used only when no instance
     * exists, so later arguments are ignored until destroy clears the field.
     */
    public static FunctionCall getInstance(Activity activity) {
        if (sInstance == null) {
            synchronized (FunctionCall.class) {
                if (sInstance == null) {
                    sInstance = new FunctionCall(activity);
                }
            }
        }
        return sInstance;
    }

    // 销毁
    public void destroy() {
        // Releases the activity held by each base handler and clears the singleton. The next
        // getInstance builds fresh handlers, with no adapter until setFunctionAdapter is called
        // again.
        for (IFunctionClick click : functionClicks) {
            // 释放资源
            if (click instanceof BaseFunctionClick) {
                ((BaseFunctionClick) click).destroy();
            }
        }
        sInstance = null;
    }

    // 获取指定的功能实现类 比如通过类型值 TYPE_LOGIN 获取登录功能的实现类
    public IFunctionClick getFunctionImpl(int type) {
        // Matches on getType, skipping handlers that do not extend BaseFunctionClick. It returns
        // null when none match, for example for type 13.
        for (IFunctionClick click : functionClicks) {
            if (click instanceof BaseFunctionClick) {
                if (((BaseFunctionClick) click).getType() == type) {
                    return click;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when there is no adapter, no data, a null or empty title, or no subtitle with
     * that code. Titles are matched by exact name in list order, and the first matching code wins.
     */
    public FunctionSubTitle getFunctionSubTitle(String title, int code) {
        if (adapter == null) {
            return null;
        }
        List<Object> list = adapter.getData();
        if (list == null) {
            return null;
        }

        for (Object o : list) {
            if (o instanceof FunctionTitle) {
                if (!TextUtils.isEmpty(title) && title.equals(((FunctionTitle) o).getName())) {
                    List<FunctionSubTitle> items = ((FunctionTitle) o).getFunctionSubTitles();
                    for (FunctionSubTitle item : items) {
                        if (code == item.getFuncCode()) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    public void handleClick(FunctionSubTitle item) {
        // Stops at the first handler that claims the item; if none claims it, the click has no
        // effect.
        for (IFunctionClick click : functionClicks) {
            if (click.handleClick(item)) {
                click.onClick(item);
                break;
            }
        }
    }

    /**
     * The item is not used; the whole list is refreshed.
     */
    public void refreshUI(FunctionSubTitle item) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setFunctionAdapter(FuncAdapter adapter) {
        this.adapter = adapter;
    }

}
