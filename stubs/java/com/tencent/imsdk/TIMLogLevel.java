// Stand-in for the Tencent IM SDK's TIMLogLevel (com.tencent.imsdk).
package com.tencent.imsdk;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
