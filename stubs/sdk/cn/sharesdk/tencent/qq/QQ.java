/*
 * Stand-in for ShareSDK: the QQ share target, the platform OnekeyShare customises content for.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
