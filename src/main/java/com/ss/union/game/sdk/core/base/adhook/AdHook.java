package com.ss.union.game.sdk.core.base.adhook;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Hands out the ad service through a proxy: reward video and splash loads go to their hook first,
 * which records the request and swaps the listener in args[2], then on to the real service.
 */
public interface AdHook {
    static LGMediationAdService hookService(final LGMediationAdService real) {
        return (LGMediationAdService) Proxy.newProxyInstance(LGMediationAdService.class.getClassLoader(),
            new Class[] {LGMediationAdService.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Matched by name only, so every overload of these methods goes through the
                    // hook.
                    if (method.getName().equals("loadRewardVideoAd")) {
                        RewardVideoAdHook.handleCall(proxy, method, args);
                    } else if (method.getName().equals("loadSplashAd")) {
                        SplashAdHook.handleCall(proxy, method, args);
                    }
                    // The hook runs first with the same args array, so any changes it makes reach
                    // the real service.
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        // Unwrapped so that callers see the service's own exception, not
                        // InvocationTargetException.
                        throw e.getTargetException();
                    }
                }
            });
    }
}
