/*
 * Carries the server's code and message for a key behaviour report.
 */
package cn.veltefen.sdk.entity.response;

/**
 * Answer of key-behavior-event.
 */
public class KeyBehaviorEventResponse {

    private int code;
    private String msg;
}
