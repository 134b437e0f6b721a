/*
 * One share task with progress counts and a status flag; isReceive derives whether the reward can
 * be claimed from them.
 */
package com.garsatro.ors.entity;

public class ShareTask {
    private int current;//当前完成任务
    private boolean status;//是否可领取(已完成且未领取)
    private String task;//任务
    private String task_id;//任务id
    private int total;//总分享任务

    public int getCurrent() {
        return current;
    }

    public String getTask() {
        return task;
    }

    public String getTask_id() {
        return task_id;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 是否已经完成任务且没有领取
     */
    public boolean isReceive() {
        // True when status is false and current has reached total. For example, current 3 and
        // total 3 give true, and total 0 gives true whenever status is false.
        return !isStatus() && getCurrent() >= getTotal();
    }

    public boolean isStatus() {
        return status;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
