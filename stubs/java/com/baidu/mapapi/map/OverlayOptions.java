// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
