/*
 * appId is read from ConfigManager once, when this class is initialized.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

/**
 * 广告SDK配置：广告应用id取自SDK配置文件
 */
public class AdSdkConfig {
    public static String appId = ConfigManager.AppConfig.adAppId();
}
