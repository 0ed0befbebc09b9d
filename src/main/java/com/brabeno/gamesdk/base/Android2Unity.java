package com.brabeno.gamesdk.base;

import com.unity3d.player.UnityPlayer;

/**
 * Sends messages to one Unity GameObject, whose script receives them as method calls.
 */
public class Android2Unity {

    private final String gameObjectName;

    public Android2Unity(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    public void sendMessage(String method, String message) {
        UnityPlayer.UnitySendMessage(gameObjectName, method, message);
    }
}
