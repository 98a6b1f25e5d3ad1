/*
 * Stand-in for the Baidu Location SDK: receives fixes from LocationClient, on its background
 * thread.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
