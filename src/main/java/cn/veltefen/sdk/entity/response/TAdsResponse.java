package cn.veltefen.sdk.entity.response;

import java.util.List;

/**
 * Answer of app-recommend: the recommended apps.
 */
public class TAdsResponse {

    private List<TAdBean> list;
}
