/*
 * Called with the recommended-apps answer of app-recommend.
 */
package cn.veltefen.sdk.listener;

import cn.veltefen.sdk.entity.response.TAdsResponse;

public interface IVeltefenRecommendListener {
    void recommendGames(TAdsResponse response);
}
