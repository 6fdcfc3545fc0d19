package com.ixvirel.http.exception;

/**
 * Error codes checked in requestException. RE_LOGIN and UN_BIND_PHONE use small values that do not
 * overlap the 1000-range local codes.
 */
public interface ErrorType {
    int SUCCESS = 1;
    //未知错误
    int UNKNOWN = 1000;
    //解析错误
    int PARSE_ERROR = 1001;
    //网络错误
    int NETWORD_ERROR = 1002;
    //协议出错
    int HTTP_ERROR = 1003;
    //操作错误
    int OPERATE_ERROR = 1004;
    //令牌过期，需要重新登录
    int RE_LOGIN = 121;
    //请先绑定手机号再登录
    int UN_BIND_PHONE = 122;
}
