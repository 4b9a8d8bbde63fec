// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): the app only makes one and asks for
// permissions through its own PermissionUtil.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

public class RxPermissions {
    public RxPermissions(Activity activity) {
    }
}
