/*
 * Records each stage of one reward video ad load by wrapping the load listener, the loaded ad and
 * the ad's interaction callback in dynamic proxies. handleCall builds a record from the config in
 * args[1] and logs the request. It then swaps the listener for a proxy, which swaps in a proxy for
 * each ad it delivers, and that ad proxy does the same for any interaction callback it is given.
 * All three layers share one record. Each handler records first, then forwards the call with its
 * possibly rewritten arguments.
 */
package com.ss.union.game.sdk.core.base.adhook;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;

import lib.sdk.common.core.base.util.log.printer.LogPrinter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class RewardVideoAdHook implements AdHook {
    /**
     * Changes args in place: args[1] is read as the ad config and args[2] becomes the listener
     * proxy, so code that later uses this same array gets the proxy. The request is recorded
     * before hooking, so it is logged even if hooking fails.
     */
    static void handleCall(Object proxy, Method method, Object[] args) {
        final AdBehaviourTracker.AdRecord behaviour = AdBehaviourTracker.AdRecord.from(AdConfigParser.parse(args[1]));
        AdBehaviourTracker.RewardVideo.onLoadRequested(behaviour);
        hookRewardVideoListener(args, behaviour);
    }

    // Wraps the load listener so load results are recorded before the original listener runs.
    private static void hookRewardVideoListener(Object[] args, final AdBehaviourTracker.AdRecord behaviour) {
        try {
            // Taken before args[2] is overwritten, so the proxy forwards to the game's own
            // listener and not to itself.
            final Object target = args[2];
            Class<?> clazz = Class.forName("com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationRewardVideoAdListener");
            // Assigned only after Class.forName and proxy creation succeed; on failure the catch
            // reports it and the original listener stays in args[2], so its events go unrecorded.
            args[2] = Proxy.newProxyInstance(
                clazz.getClassLoader(), new Class[] {clazz}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
                        // Only the cases below record anything; every call is still forwarded.
                        switch (method.getName()) {
                            case "onError":
                                AdBehaviourTracker.RewardVideo.onLoadError(behaviour, (Integer) args[0], (String) args[1]);
                                break;
                            case "onRewardVideoAdLoad":
                                AdBehaviourTracker.RewardVideo.onLoaded(behaviour);
                                // Runs before the forward below, so the listener receives the ad
                                // proxy in args[0] instead of the raw ad.
                                RewardVideoAdHook.hookRewardVideoAd(args, behaviour);
                                break;
                            case "onRewardVideoCached":
                                // Cached callbacks record no step, but their ad is wrapped too:
                                // the game may keep the cached ad instead of the loaded one.
                                RewardVideoAdHook.hookRewardVideoAd(args, behaviour);
                                break;
                        }
                        // Proxy also routes equals, hashCode and toString through this handler, so
                        // those reach the wrapped listener too.
                        return method.invoke(target, args);
                    }
                });
            LogPrinter.log("LGBehaviourCheck", "BehaviourCheck hook reward video ad listener success.");
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook reward video ad listener failed.", e);
        }
    }

    /**
     * The proxy implements only the reward video ad interface. A null ad makes target.getClass()
     * throw; the catch reports it and args[0] keeps its old value.
     */
    private static void hookRewardVideoAd(Object[] args, final AdBehaviourTracker.AdRecord behaviour) {
        try {
            final Object target = args[0];
            args[0] = Proxy.newProxyInstance(
                target.getClass().getClassLoader(),
                new Class[] {Class.forName(
                    "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd")},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
                        String name = method.getName();
                        if (name.equals("setInteractionCallback")) {
                            // Wrapped before forwarding, so the real ad registers the proxy and
                            // its show-fail and close events reach the record.
                            RewardVideoAdHook.hookRewardInteractionCallback(args, behaviour);
                        } else if (name.equals("showRewardVideoAd")) {
                            // Recorded before the real call, so a show attempt is logged even if
                            // that call throws.
                            AdBehaviourTracker.RewardVideo.onShow(behaviour);
                        }
                        return method.invoke(target, args);
                    }
                });
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("hook reward video ad obj failed.", e);
        }
    }

    /**
     * Applies the same wrapping one level down: args[0] of setInteractionCallback, the game's
     * callback, is swapped for a proxy bound to the same record.
     */
    private static void hookRewardInteractionCallback(
        Object[] args, final AdBehaviourTracker.AdRecord behaviour) {
        try {
            final Object target = args[0];
            args[0] = Proxy.newProxyInstance(
                target.getClass().getClassLoader(),
                new Class[] {Class.forName(
                    "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd$InteractionCallback")},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
                        String name = method.getName();
                        if (name.equals("onRewardedAdShowFail")) {
                            AdBehaviourTracker.RewardVideo.onShowFail(behaviour, (Integer) args[0], (String) args[1]);
                        } else if (name.equals("onRewardedAdClosed")) {
                            AdBehaviourTracker.RewardVideo.onClosed(behaviour);
                        }
                        return method.invoke(target, args);
                    }
                });
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError(
                "hook reward video ad interaction listener failed.", e);
        }
    }
}
