/*
 * Shows a screen of recommended games: a list of reward items and an auto-playing image banner,
 * both filled from the Veltefen getRecommendCaseOne response. onCreate binds the views and an
 * adapter over tAdBeanList. onResume reloads the data each time the screen comes back, so the
 * shared lists are cleared and refilled on every load. Banner images are flattened out of each
 * group's inner image list. Each image gets a copy of its group's download URL, app name and
 * package name, so the click handler in ImageLoader can open or download that app.
 */
package cn.veltefen.sdk.plugin.impl.third;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.response.BannerBean;
import cn.veltefen.sdk.entity.response.RecommendResponse;
import cn.veltefen.sdk.entity.response.TAdBean;
import cn.veltefen.sdk.listener.IVeltefenBaseListener;
import cn.veltefen.sdk.plugin.VeltefenAd;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.ResUtils;
import cn.veltefen.sdk.plugin.impl.Utils.VeltefenUtils;
import cn.veltefen.sdk.plugin.impl.adapter.TryPlayGameAdapter;
import cn.veltefen.sdk.plugin.impl.widget.SampleBanner;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class TryPlayActivity extends Activity {

    private TryPlayGameAdapter recommendGameAdapter;
    private ListView tryGameListView;
    private SampleBanner banner;
    /**
     * Banner groups exactly as returned, each holding its own images and app data.
     */
    private List<TAdBean> adBannerList =new ArrayList<>();
    /**
     * Flattened image list handed to the banner view.
     */
    private List<BannerBean> bannerList=new ArrayList<>();
    /**
     * Backing list of the adapter. It is changed in place so the adapter keeps seeing the same
     * list object.
     */
    private List<TAdBean> tAdBeanList=new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.id(this,R.layout.activity_try_play_layout));

        findViewById(ResUtils.id(this,R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tryGameListView=findViewById(ResUtils.id(this,R.id.listView_try_games));
        recommendGameAdapter=new TryPlayGameAdapter(this, tAdBeanList);
        tryGameListView.setAdapter(recommendGameAdapter);
        banner=findViewById(ResUtils.id(this,R.id.try_game_banner));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the content after returning from another
        // screen, such as an opened game.
        initData();
    }

    public void initData(){
        Veltefen.getInstance().getRecommendCaseOne(new IVeltefenBaseListener() {
            @Override
            public void baseCallBack(int errorCode, String msg, Object object) {
                // A null response keeps the previous content on screen. Once a response exists,
                // its getData() is used without a check.
                RecommendResponse response =(RecommendResponse) object;
                if(response==null){
                    return;
                }
                tAdBeanList.clear();
                bannerList.clear();
                adBannerList.clear();
                adBannerList.addAll(response.getData().getBannerList());
                tAdBeanList.addAll(response.getData().getRewardList());
                // The list refresh happens before the banner data is built, so the list updates
                // even if the banner loop is slow.
                recommendGameAdapter.notifyDataSetChanged();

                // Example: groups holding 3 and 0 images give a bannerList of 3, all tagged with
                // the first group's download URL, name and package. A group with no images adds
                // nothing.
                for (int i = 0; i < response.getData().getBannerList().size(); i++) {
                    List<BannerBean> itemBanners = response.getData().getBannerList().get(i).getBannerList();
                    String downLoadUrl = response.getData().getBannerList().get(i).getDownloadUrl();
                    String appName = response.getData().getBannerList().get(i).getAppName();
                    String packName = response.getData().getBannerList().get(i).getPacketName();
                    if(itemBanners.size()>0){
                        for(int j=0;j<itemBanners.size();j++){
                            BannerBean bannerBean=itemBanners.get(j);
                            bannerBean.setDownloadUrl(downLoadUrl);
                            bannerBean.setAppName(appName);
                            bannerBean.setPackName(packName);
                            bannerList.add(bannerBean);
                        }

                    }
                }
                // The banner restarts on every load, showing each image for 5000 milliseconds and
                // cycling automatically.
                banner.setImages(bannerList)
                        .setDelayTime(5000)
                        .isAutoPlay(true)
                        .setImageLoader(new ImageLoader())
                        .start();

            }
        });
    }
    /**
     * Called by the banner for each item in bannerList. It creates plain ImageViews and binds the
     * image and click action for the BannerBean at that position.
     */
    public class ImageLoader implements ImageLoaderInterface<View>{


        @Override
        public void displayImage(Context context, Object o, View view) {
            final BannerBean bannerBean=(BannerBean) o;

            if(bannerBean!=null){
                // Skips the image load once the activity is destroyed, because Glide rejects a
                // destroyed activity.
                if (!VeltefenUtils.isDestory(TryPlayActivity.this)){
                    Glide.with(context).load(bannerBean.getUrl()).placeholder(ResUtils.id(context,R.drawable.veltefen_img_loading)).centerCrop().into(((ImageView)view));
                }
            }
            // Each view's listener captures the bean bound to it, so a click opens or downloads
            // the app of the image currently shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VeltefenAd.getInstance().openApplication(bannerBean.getAppName(),bannerBean.getPackName(),TryPlayActivity.this,bannerBean.getDownloadUrl());
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            return new ImageView(context);
        }
    }

}
