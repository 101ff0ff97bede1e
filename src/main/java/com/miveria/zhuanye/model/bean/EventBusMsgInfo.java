/*
 * Immutable EventBus payload carrying one int set in the constructor.
 */
package com.miveria.zhuanye.model.bean;

/**
 * EventBus 消息：视频序号（详情页用作回复类型 0 / 1）
 */
public class EventBusMsgInfo {
    private int videoId;

    public EventBusMsgInfo(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoId() {
        return videoId;
    }
}
