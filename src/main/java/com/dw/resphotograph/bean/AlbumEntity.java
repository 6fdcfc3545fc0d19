/*
 * Declares an empty class with no fields or methods.
 */
package com.dw.resphotograph.bean;

public class AlbumEntity {
}
