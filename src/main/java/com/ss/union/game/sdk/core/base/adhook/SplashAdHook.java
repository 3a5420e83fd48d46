/*
 * Tracks one splash ad load through three layers of dynamic proxies: the load listener, the loaded
 * splash ad and its interaction callback. handleCall creates the shared record from args[1], logs
 * the load request, and replaces the listener in args[2]. Load errors, loads and timeouts are
 * recorded on the listener, a show on the ad, and dismiss and show failure on the callback. Each
 * handler records before forwarding, and a hooking failure is reported while leaving the original
 * object in the argument array.
 */
package com.ss.union.game.sdk.core.base.adhook;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;

import lib.sdk.common.core.base.util.log.printer.LogPrinter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class SplashAdHook implements AdHook {
    static void handleCall(Object proxy, Method method, Object[] args) throws Throwable {
        // The record is built once per load call and captured by every proxy below, so events from
        // the listener, the ad and the callback all land on it.
        final AdBehaviourTracker.AdRecord behaviour = AdBehaviourTracker.AdRecord.from(AdConfigParser.parse(args[1]));
        AdBehaviourTracker.Splash.onLoadRequested(behaviour);
        hookSplashAdListener(args, behaviour);
    }

    // Wraps the load listener so load results are recorded before the original listener runs.
    private static void hookSplashAdListener(Object[] args, final AdBehaviourTracker.AdRecord behaviour) {
        try {
            // Kept before args[2] is replaced, so forwarding reaches the game's listener rather
            // than looping back into the proxy.
            final Object target = args[2];
            Class<?> clazz = Class
                .forName("com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationSplashAdListener");
            args[2] = Proxy.newProxyInstance(
                clazz.getClassLoader(), new Class[] {clazz}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
                        // Any other method is forwarded without recording anything.
                        switch (method.getName()) {
                            case "onError":
                                // Expects an Integer code and a String message as the first two
                                // callback arguments.
                                AdBehaviourTracker.Splash.onLoadError(behaviour, (Integer) args[0], (String) args[1]);
                                break;
                            case "onSplashAdLoad":
                                AdBehaviourTracker.Splash.onLoaded(behaviour);
                                // Wraps the loaded ad in args[0] before the forward below, so the
                                // game's listener is handed the proxy.
                                SplashAdHook.hookSplashAd(args, behaviour);
                                break;
                            case "onTimeout":
                                // A timeout is recorded as its own outcome, separate from a load
                                // error.
                                AdBehaviourTracker.Splash.onLoadTimeout(behaviour);
                                break;
                        }
                        return method.invoke(target, args);
                    }
                });
            LogPrinter.log("LGBehaviourCheck", "BehaviourCheck hook splash ad listener success.");
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook splash ad listener failed.", e);
        }
    }

    private static void hookSplashAd(Object[] args, final AdBehaviourTracker.AdRecord behaviour) {
        try {
            final Object target = args[0];
            // If the ad in args[0] is null, getClass() throws; the catch reports the error and the
            // array keeps the unwrapped value.
            args[0] = Proxy.newProxyInstance(
                target.getClass().getClassLoader(),
                new Class[] {
                    Class.forName("com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd")
                },
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
                        String name = method.getName();
                        if (name.equals("showAd")) {
                            // Logged before the real showAd runs, so the attempt counts even if
                            // showing then throws.
                            AdBehaviourTracker.Splash.onShow(behaviour);
                        } else if (name.equals("setInteractionCallback")) {
                            // Swaps the callback argument before forwarding, so the real ad stores
                            // the proxy and its dismiss and show-fail events get recorded.
                            SplashAdHook.hookSplashInteractionCallback(args, behaviour);
                        }
                        return method.invoke(target, args);
                    }
                });
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook splash ad obj failed.", e);
        }
    }

    private static void hookSplashInteractionCallback(
        Object[] args, final AdBehaviourTracker.AdRecord behaviour) throws Throwable {
        try {
            final Object target = args[0];
            // The proxy exposes only the splash interaction callback interface, built with the
            // loader of the game's callback object.
            args[0] = Proxy.newProxyInstance(
                target.getClass().getClassLoader(),
                new Class[] {Class.forName(
                    "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd$InteractionCallback")},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
                        String name = method.getName();
                        if (name.equals("onAdDismiss")) {
                            AdBehaviourTracker.Splash.onDismissed(behaviour);
                        } else if (name.equals("onAdShowFail")) {
                            AdBehaviourTracker.Splash.onShowFail(behaviour, (Integer) args[0], (String) args[1]);
                        }
                        return method.invoke(target, args);
                    }
                });
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError(
                "hook splash ad interaction listener failed.", e);
        }
    }
}
