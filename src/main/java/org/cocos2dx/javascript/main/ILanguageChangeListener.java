/*
 * Callback that applies a new locale, given a context from which localized resources can be
 * rebuilt.
 */
package org.cocos2dx.javascript.main;

import android.content.Context;

import java.util.Locale;

public interface ILanguageChangeListener {
    void onChange(Context context, Locale locale);
}
