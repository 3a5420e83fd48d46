/*
 * Adds static behaviour check results to the shared BehaviourCheckCollector. An APPLOG result is
 * added right away when two configured schema values differ. It then asks the detection API for a
 * report and, on success, turns a failed "init" sub-detection into an INIT result. Known message
 * markers get their own message, solution text and code.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.callback.DetectionCallback;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionReport;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.SubDetection;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckCollector;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckResult;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;

public class BehaviourCheckStarter {
    public static void runBehaviourCheck() {
        // Each schema is compared by its string value; when they differ, an APPLOG result with
        // code "2" and an empty message is added before the detection request starts.
        if (!AppIdManager.appLogScheme().equals(ConfigManager.AppConfig.appLogSchema())) {
            BehaviourCheckCollector.getInstance().addResult(BehaviourCheckType.APPLOG,
                BehaviourCheckResult.create("static", "\u6df1\u5ea6\u8f6c\u5316",
                    "2", ""));
        }

        // Reports a failed "init" detection as an init check result.
        LGDetectionManager.getDetectionApi().generateDetectionReport(
            new DetectionCallback<DetectionReport>() {
            @Override
            public void onFail(int errorCode, String message) {
            }

            @Override
            public void onSuccess(DetectionReport lgDetectionReport) {
                SubDetection detection = findInitDetection(lgDetectionReport);
                // Only a failed init detection produces a result; a missing init entry or a
                // non-failed state adds nothing.
                if (detection != null && detection.getState() == LGDetectionConstant.DetectionState.FAIL) {
                    String msg = detection.getMessage();
                    String resolve = "";
                    // Stays empty when neither marker below matches; the result then carries the
                    // original message and an empty solution.
                    String code = "";
                    if (msg.contains("channel\u4e0d\u5339\u914d")) {
                        msg = "\u6e20\u9053channel\u53c2\u6570\u4e0d\u5339\u914d\uff0c\u53ef\u80fd\u5bfc\u81f4\u5f52\u56e0\u6570\u636e\u4e0d\u51c6\u786e\uff01";
                        resolve = "\u68c0\u67e5\u521d\u59cb\u5316\u63a5\u53e3\u7684channel\u8d4b\u503c\uff0ciOS\u7248\u672c\u4e3aApp Store\uff0cAndroid\u5b98\u65b9\u6e20\u9053\u4e3ajrtt\uff0c\u5176\u4ed6\u8bf7\u4e0eSDK\u4ea7\u54c1\u786e\u8ba4\uff0c\u907f\u514d\u4f7f\u7528 test\u3002";
                        code = "1";
                    }

                    // Tested on msg as the branch above may have rewritten it; when it matches,
                    // its message, solution and code overwrite the earlier values.
                    if (msg.contains("app_id\u4e0d\u5339\u914d")) {
                        msg = "\u5305\u540d\u4e0eappid\u4e0d\u5339\u914d\uff0c\u8bf7\u8054\u7cfb\u8fd0\u8425\u540c\u5b66\u786e\u8ba4\u540e\u53f0\u914d\u7f6e\u3002";
                        resolve = "\u5f53\u524dAPP\u5305\u540d\u4e0eappid\u4e0d\u5339\u914d\uff0c\u8bf7\u8054\u7cfb\u8fd0\u8425\u540c\u5b66\u7ed9\u786e\u8ba4\u540e\u53f0\u53c2\u6570\u914d\u7f6e\u60c5\u51b5\u3002";
                        code = "2";
                    }

                    BehaviourCheckCollector.getInstance()
                        .addResult(BehaviourCheckType.INIT, BehaviourCheckResult.createWithSolution("static",
                        "\u521d\u59cb\u5316", code, msg, resolve));
                }
            }

            // Returns the first sub-detection whose key is "init", or null for a null report, an
            // empty list or no match.
            private SubDetection findInitDetection(DetectionReport lgDetectionReport) {
                if (lgDetectionReport != null && !lgDetectionReport.subDetections.isEmpty()) {
                    for (SubDetection subdetection : lgDetectionReport.subDetections) {
                        if (subdetection.key.equals("init")) {
                            return subdetection;
                        }
                    }

                }
                return null;
            }
        });
    }
}
