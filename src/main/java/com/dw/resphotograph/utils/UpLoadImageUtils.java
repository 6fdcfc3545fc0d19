/*
 * Declares an empty class with no fields or methods.
 */
package com.dw.resphotograph.utils;

public class UpLoadImageUtils {
}
