/* Stand-in for the ad network SDK (com.bytedance.msdk): the show scenes and the keys of a show's extra data. */
package com.bytedance.msdk.api;

public class TTAdConstant {
    public enum GroMoreRitScenes {
        GAME_START_BONUS,
        GAME_FINISH_REWARDS,
        CUSTOMIZE_SCENES
    }

    public enum GroMoreExtraKey {
        RIT_SCENES,
        CUSTOMIZE_RIT_SCENES
    }
}
