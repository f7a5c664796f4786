/*
 * Invite task answer: the device's share code and how many users it has invited.
 */
package cn.veltefen.sdk.entity.response;

/**
 * Answer of app-user/invite-task.
 */
public class ShareTask {

    private String shareCode;
    private int invitedCount;
}
