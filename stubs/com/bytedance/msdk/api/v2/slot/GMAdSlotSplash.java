/* Stand-in for the ad network SDK (com.bytedance.msdk): a splash request. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public static class Builder {
        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
