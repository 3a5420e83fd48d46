/* Stand-in for the ad network SDK (com.bytedance.msdk): the fallback network slot and app id of a splash request. */
package com.bytedance.msdk.api.v2;

public interface GMNetworkRequestInfo {
    String getAdNetworkSlotId();

    String getAppId();
}
