// Stand-in for the old WeChat SDK: command types of requests and answers.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}
