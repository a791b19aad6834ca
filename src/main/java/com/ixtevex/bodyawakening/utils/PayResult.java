/*
 * Wraps the map from the Alipay SDK's payV2 call and keeps only its resultStatus entry, as a
 * string.
 */
package com.ixtevex.bodyawakening.utils;

import java.util.Map;

/**
 * 支付宝 payV2 的结果。resultStatus：9000 成功，其他见 PayResultActivity
 */
public class PayResult {
    private String resultStatus = "";

    public PayResult(Map<String, String> rawResult) {
        // A null map or a missing key leaves the "" default.
        if (rawResult != null && rawResult.get("resultStatus") != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    /**
     * 从不为 null，没有时为 ""
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
