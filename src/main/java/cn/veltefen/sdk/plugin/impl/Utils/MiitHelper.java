/*
 * Starts the miitmdid identifier SDK and forwards the OAID it returns asynchronously. getDeviceIds
 * calls MdidSdkHelper.InitSdk with this object as listener and records the five listed init codes
 * as unsupported. When the SDK later calls OnSupport, the support flag is stored, the OAID is
 * read, the supplier is shut down and the AppIdsUpdater receives the value.
 */
package cn.veltefen.sdk.plugin.impl.Utils;

import android.content.Context;
import android.util.Log;

import cn.veltefen.sdk.plugin.impl.VeltefenBaseApplication;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater callback){
        listener = callback;
    }

    /**
     * Each listed code stores false together with that code; any other return value leaves the
     * support flag for OnSupport to set.
     */
    public void getDeviceIds(Context cxt){
        int errCode = CallFromReflect(cxt);
        // init error codes: OAID is marked as unsupported
        if (errCode == 1008612) {
            VeltefenBaseApplication.setIsSupportOaid(false,errCode);
        } else if (errCode == 1008613) {
            VeltefenBaseApplication.setIsSupportOaid(false,errCode);
        } else if (errCode == 1008611) {
            VeltefenBaseApplication.setIsSupportOaid(false,errCode);
        } else if (errCode == 1008614) {
            VeltefenBaseApplication.setIsSupportOaid(false,errCode);
        } else if (errCode == 1008615) {
            VeltefenBaseApplication.setIsSupportOaid(false,errCode);
        }

        Log.d(getClass().getSimpleName(), "return value: " + errCode);
    }

    private int CallFromReflect(Context cxt){
        //反射调用
        return MdidSdkHelper.InitSdk(cxt, true,this);
    }

    private int DirectCall(Context cxt){
        //直接调用
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier returns before the flag is set and without calling the updater, so no
        // OAID arrives in that case.
        if(supplier == null){
            return;
        }
        VeltefenBaseApplication.setIsSupportOaid(isSupport);
        String oaid = supplier.getOAID();
        // The OAID is read before shutDown, and the supplier is not touched after it.
        supplier.shutDown();

        if(listener !=null){
            listener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater{
        void OnIdsAvalid(String oaid);
    }
}
