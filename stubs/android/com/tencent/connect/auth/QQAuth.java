// Stand-in for Tencent's QQ SDK: the app only declares a field of this type.
package com.tencent.connect.auth;

public class QQAuth {
}
