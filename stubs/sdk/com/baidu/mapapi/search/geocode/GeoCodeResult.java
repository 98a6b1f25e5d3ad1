/*
 * Stand-in for the Baidu Map SDK: a forward geocoding result. This stand-in does no forward
 * geocoding, so none is ever delivered.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    GeoCodeResult() {
    }
}
