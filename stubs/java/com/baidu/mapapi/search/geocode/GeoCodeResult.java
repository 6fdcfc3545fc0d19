// Stand-in for the Baidu search SDK's GeoCodeResult (com.baidu.mapapi.search.geocode): the app only
// reverse-geocodes, so no forward result is ever produced.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
