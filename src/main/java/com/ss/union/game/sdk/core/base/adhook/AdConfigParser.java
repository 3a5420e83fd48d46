package com.ss.union.game.sdk.core.base.adhook;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;

/**
 * Reads the ad slot id (codeID) from a load DTO; null when the DTO is missing or has none.
 */
class AdConfigParser {
    static String parse(Object dto) {
        if (dto == null) {
            return null;
        }
        try {
            // Reads only a public field named codeID. A missing field or a non-String value lands
            // in the catch and gives null.
            return (String) dto.getClass().getField("codeID").get(dto);
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("parse ad config failed.", e);
            return null;
        }
    }
}
