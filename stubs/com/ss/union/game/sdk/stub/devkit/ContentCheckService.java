/* Stand-in for the content-check (sensitive word) service: text is checked against the short word list
   shipped with the app (assets/lg_sensitive_words.txt, one word a line); it serves once the SDK is
   initialised. */
package com.ss.union.game.sdk.stub.devkit;

import com.ss.union.game.sdk.core.LGSDKCore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lg.sdk.lib.core.common.base.util.ContextHolder;

public class ContentCheckService {
    public static final ContentCheckService INSTANCE = new ContentCheckService();
    private List<String> words;

    /**
     * @return 1 pass, 2 fail (a listed word appears, in any letter case), -1 before SDK init
     */
    public int verifySensitiveWords(String text) {
        if (!LGSDKCore.isInitSuccess()) {
            return -1;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        for (String word : words()) {
            if (lowerText.contains(word)) {
                return 2;
            }
        }
        return 1;
    }

    private synchronized List<String> words() {
        if (words == null) {
            List<String> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    ContextHolder.getContext().getAssets().open("lg_sensitive_words.txt"), "UTF-8"))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        list.add(line.trim().toLowerCase(Locale.ROOT));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("word list missing", e);
            }
            words = list;
        }
        return words;
    }
}
