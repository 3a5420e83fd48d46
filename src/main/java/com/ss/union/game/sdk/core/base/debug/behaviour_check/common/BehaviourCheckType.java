package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

/**
 * What a behaviour check result is about.
 */
public enum BehaviourCheckType {
    /**
     * Printed by name at the start of each collector log line.
     */
    APPLOG, INIT, REWARD_VIDEO, SPLASH
}
