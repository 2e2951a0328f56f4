/*
 * Stand-in for the Aliyun player SDK's AliPlayerFactory (not served by any registry): makes the
 * stand-in player.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        // context is ignored here, unlike the Aliyun SDK's factory, which creates its player with
        // it.
        return new AliPlayer();
    }
}
