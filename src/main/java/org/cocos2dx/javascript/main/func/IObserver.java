/*
 * Callback for a result message and code broadcast by ObserverProxy.
 */
package org.cocos2dx.javascript.main.func;

/**
 * 通用结果回调
 *
 */
public interface IObserver {
    void onChange(String msg, int code);
}
