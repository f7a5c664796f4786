package cn.veltefen.sdk.entity.response;

import java.util.List;

/**
 * Answer of capital/transfer-setting: the amounts that can be cashed out and the least balance.
 */
public class PostResponse {

    private List<Integer> amounts;
    private int minBalance;
}
