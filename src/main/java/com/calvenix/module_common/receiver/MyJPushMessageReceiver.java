/*
 * JPush receiver that handles the results of tag operations. The sequence number sent with a tag
 * request comes back in the result and selects a branch here. Each of the three known sequences
 * reads the error code, and any other sequence falls through to default.
 */
package com.calvenix.module_common.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送自定义pushservice
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Sequence numbers a caller passes with a tag request, so results for set, get and clean calls
     * can be told apart below.
     */
    public static final int SEQUENCE_SET_TAG = 1;
    public static final int SEQUENCE_GET_TAGS = 2;
    public static final int SEQUENCE_CLEAN_TAGS = 3;


    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // Echoes the sequence given with the request that produced this result.
        int sequence = jPushMessage.getSequence();
        switch (sequence) {
            case SEQUENCE_SET_TAG:
                jPushMessage.getErrorCode();
                break;
            case SEQUENCE_GET_TAGS:
                jPushMessage.getErrorCode();
                break;
            case SEQUENCE_CLEAN_TAGS:
                jPushMessage.getErrorCode();
                break;
            default:
                break;
        }

    }

}
