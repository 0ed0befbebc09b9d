package com.brabeno.gamesdk.base.interfaces;

/**
 * 启动结果回调：游戏实现它，onAppStart 在玩家同意隐私政策后回调 onSuccess，拒绝时回调 onFailure。
 */
public interface IAppListener {

    void onSuccess();

    /**
     * The reason the start did not pass, e.g. the privacy tip text after a refusal.
     */
    void onFailure(Object o);
}
