/*
 * Task list answer: each Task holds an id, a name, a reward and a status from the server.
 */
package cn.veltefen.sdk.entity.response;

import java.util.List;

/**
 * Answer of app-user/task-list and task-sign.
 */
public class UserTask {

    private List<Task> tasks;

    public static class Task {
        private String taskId;
        private String name;
        private int reward;
        private int status;
    }
}
