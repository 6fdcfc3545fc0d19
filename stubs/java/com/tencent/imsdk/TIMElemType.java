// Stand-in for the Tencent IM SDK's TIMElemType (com.tencent.imsdk): the kinds of message elements
// this in-memory IM carries.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text
}
