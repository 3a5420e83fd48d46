/*
 * Eagerly created, process-wide broadcaster that passes each result to every registered observer
 * in the order they were added.
 */
package org.cocos2dx.javascript.main.func;

import java.util.ArrayList;
import java.util.List;

public class ObserverProxy {
    private static ObserverProxy instance = new ObserverProxy();

    private List<IObserver> observers = new ArrayList<>();

    public static ObserverProxy getInstance() {
        return instance;
    }

    public void addObserver(IObserver observer) {
        // Duplicates are not filtered, so an observer added twice receives each result twice.
        observers.add(observer);
    }

    public void dispatchResult(String msg, int code) {
        for (IObserver observer : observers) {
            observer.onChange(msg, code);
        }
    }
}
