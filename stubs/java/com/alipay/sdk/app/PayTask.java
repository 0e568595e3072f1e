// Stand-in for the Alipay SDK's PayTask (billing is not rebuilt here): no payment is ever made and it never answers
// paid. A well-formed order (app_id and biz_content present) is answered as cancelled by the user (6001); any other
// order fails (4000) with a result JSON whose sub_msg says why.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo != null && orderInfo.contains("app_id=") && orderInfo.contains("biz_content=")) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "系统繁忙，请稍后再试");
            result.put("result", "{\"code\":\"40002\",\"msg\":\"Invalid Arguments\",\"sub_msg\":\"订单信息无效\"}");
        }
        return result;
    }
}
