package com.ss.union.game.sdk.core.realName.entity;

/**
 * Reward granted for a real-name verification; null when the verification brings none.
 */
public class LGRealNameRewardInfo {
}
