package cn.veltefen.sdk.entity.response;

import java.util.List;

/**
 * Answer of app-recommend/case-one: the apps of the try-play banner and of its list.
 */
public class RecommendResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<TAdBean> bannerList;
        private List<TAdBean> rewardList;

        public List<TAdBean> getBannerList() {
            return bannerList;
        }

        public List<TAdBean> getRewardList() {
            return rewardList;
        }
    }
}
