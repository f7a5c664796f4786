package cn.veltefen.sdk.policy;

/**
 * Seconds to wait before the next init retry: first, then doubling up to max.
 */
public class RetryPolicy {

    private final int max;
    private int next;

    public RetryPolicy(int first, int max) {
        this.next = first;
        this.max = max;
    }

    public synchronized int getInterval() {
        int interval = next;
        next = Math.min(next * 2, max);
        return interval;
    }
}
