/*
 * Wraps the Douyin open SDK for authorization login, publishing a local video and sending local
 * images to a contact. Each request method stores the caller's listener in a static field and then
 * sends its request through a DouYinOpenApi built from the given activity. The result arrives
 * separately through onDouYinRes, which routes it by response type to whichever listener is
 * stored. A successful authorization is not passed on directly: its auth code is exchanged through
 * Veltefen for a token response, and the open_id in that response is what the login listener
 * receives. setDouYinParams has to run before an authorization callback, because the exchange
 * reads the stored key and secret.
 */
package cn.veltefen.sdk.plugin.impl.third;

import android.app.Activity;
import android.text.TextUtils;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.response.DouYinResponse;
import cn.veltefen.sdk.listener.IVeltefenBaseListener;
import cn.veltefen.sdk.utils.Logger;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.ArrayList;

public class ThirdDouYin {

    /**
     * Read only by the token exchange in onDouYinResp, so it stays null until setDouYinParams is
     * called.
     */
    public static String clientKey;
    public static String clientSecret;
    private static final String auth_server = "https://open.douyin.com";
    /**
     * Only the most recent caller's listener is kept. A new login replaces the previous one, so
     * overlapping requests all report to the last caller.
     */
    private static OnLoginListener onLoginListener;
    /**
     * Shared by share and shareImage. Whichever of the two ran last receives both the type 4 and
     * the type 6 results.
     */
    private static OnShareListener onShareListener;

    //抖音集成
    public static void setDouYinParams(String clientKey, String clientSecret){
          ThirdDouYin.clientKey = clientKey;
          ThirdDouYin.clientSecret = clientSecret;
        }

    /**
     * Requests only the user_info scope and returns the value of authorize. The user's actual
     * decision arrives later through onDouYinRes, not through this return value.
     */
    public static boolean login(Activity activity, final OnLoginListener loginListener) {
             onLoginListener=loginListener;
             DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
             Authorization.Request request=new Authorization.Request();
             //用户授权时必选权限
             request.scope="user_info";//用户信息
             //调用授权
             return douYinOpenApi.authorize(request);
             }

    /**
     * The host's SDK callback handler passes every Douyin response here.
     */
    public static void onDouYinRes(BaseResp baseResp) {
    //抖音SDK回调入口
    onDouYinResp(baseResp);
    }

    /**
     * Dispatches on the response type, following the comments below: 4 is a normal share, 2 an
     * authorization and 6 a contact share. Any other type is only logged. Each branch returns
     * quietly when its listener was never set.
     */
    private static void onDouYinResp(BaseResp baseResp) {
        Logger.d("分享类型："+baseResp.getType());
        //4：分享回调
        //2：授权登录回调
        //6：联系人分享回调
        if (baseResp.getType() == 4) {
            if(onShareListener==null){
                return;
            }
            // The cast relies on type 4 always being a share response.
            Share.Response response=(Share.Response) baseResp;
            if(response.isSuccess()){
                Logger.d("分享成功");
                onShareListener.onShareSucceed("douyin","分享成功");
            }else if(response.isCancel()){
                onShareListener.onShareCancel("douyin");
            }else {
                Logger.d("suberrorcode:"+response.subErrorCode);
                onShareListener.onShareFailed("douyin","分享失败："+response.subErrorCode);
            }
        } else if(baseResp.getType() == 2) { //授权
            if(onLoginListener==null){
                return;
            }
            Authorization.Response response=(Authorization.Response)baseResp;
            if(response.isSuccess()){
                Logger.d("抖音返回的code:"+response.authCode);

                //用授权码换取access_token，返回数据中包含用户的openid
                Veltefen.getInstance().getDouyinAcctoken(clientKey, response.authCode, clientSecret, new IVeltefenBaseListener() {
                    @Override
                    public void baseCallBack(int errorCode, String msg, Object object) {
                        // Only errorCode 0 leads to a listener call from this callback.
                        if(errorCode==0){
                            DouYinResponse response=(DouYinResponse)object;
                            if(response!=null && response.getData()!=null && !TextUtils.isEmpty(response.getData().getOpen_id())){
                                // The caller receives the open_id in the slot where a code would
                                // normally go.
                                onLoginListener.onLoginSucceed("douyin",response.getData().getOpen_id());//这里直接返回用户的openid
                            }else {
                                onLoginListener.onLoginFailed("douyin","获取token失败");
                            }
                        }
                    }
                });
            }else if(response.isCancel()){
                onLoginListener.onLoginCancel("douyin");
            }else {
                // The SDK's own errorMsg is forwarded unchanged as the failure message.
                onLoginListener.onLoginFailed("douyin",baseResp.errorMsg);
            }
        }else if(baseResp.getType() == 6){
            if(onShareListener==null){
                return;
            }
            // Contact shares also answer with Share.Response and are reported exactly like type 4,
            // under the same platform name.
            Share.Response response=(Share.Response) baseResp;
            if(response.isSuccess()){
                Logger.d("分享成功");
                onShareListener.onShareSucceed("douyin","分享成功");
            }else if(response.isCancel()){
                onShareListener.onShareCancel("douyin");
            }else {
                Logger.d("suberrorcode:"+response.subErrorCode);
                onShareListener.onShareFailed("douyin","分享失败："+response.subErrorCode);
            }
        }
    }

    /**
     * Wraps the single videoPath in a one-element list, because VideoObject takes a list of paths.
     * The caller's hashtag list is attached as given. No result is returned here; the outcome
     * comes back through onDouYinRes.
     */
    public static void share(Activity activity, String videoPath, ArrayList<String> mHashTagList, OnShareListener shareListener) {
        Logger.d("分享的视频文件地址："+videoPath);
        onShareListener=shareListener;
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        Share.Request request = new Share.Request();
        //分享本地视频
        ArrayList<String> mVideoPathList = new ArrayList<>();
        mVideoPathList.add(videoPath);
        VideoObject mediaObject = new VideoObject();
        mediaObject.mVideoPaths = mVideoPathList;
        MediaContent content = new MediaContent();
        content.mMediaObject = mediaObject;
        request.mMediaContent = content;
        //分享配置信息
        request.mState = "tangro分享";
        request.mHashTagList=mHashTagList;
        douYinOpenApi.share(request);
    }


    /**
     * Sends local images to a Douyin contact rather than publishing them. mImagePaths must be
     * non-null, because its toString is logged before anything else runs.
     */
    public static void shareImage(Activity activity,ArrayList<String> mImagePaths,OnShareListener shareListener){
        Logger.d("图片地址："+mImagePaths.toString());
        onShareListener=shareListener;
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        ShareToContact.Request request = new ShareToContact.Request();
        //分享图片(本地)
        ImageObject imageObject = new ImageObject();
        imageObject.mImagePaths = mImagePaths;
        MediaContent content=new MediaContent();
        content.mMediaObject=imageObject;
        request.mMediaContent=content;

        // Uses the same fixed state string as share.
        request.mState = "tangro分享";
        douYinOpenApi.shareToContacts(request);
        }

}
