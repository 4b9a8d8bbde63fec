/*
 * Takes the text between the braces after resultStatus= in a payment result string and keeps it
 * for getResultStatus; null input or no match leaves it null.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay SDK result string: resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private static final Pattern RESULT_STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = RESULT_STATUS.matcher(rawResult);
        if (matcher.find()) {
            // find stops at the first match: "memo={x};resultStatus={42}" gives "42".
            resultStatus = matcher.group(1);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
