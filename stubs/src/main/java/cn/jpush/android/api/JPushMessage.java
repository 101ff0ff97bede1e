/* Stand-in for the JPush client SDK: the result of a sequence-numbered tag operation. */
package cn.jpush.android.api;

public class JPushMessage {
    private int sequence;
    private int errorCode;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
