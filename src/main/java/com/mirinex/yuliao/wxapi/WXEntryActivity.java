/*
 * Receives WeChat open SDK callback intents, passes them to the SDK, and posts a successful
 * login-authorization response to the default EventBus before closing. onCreate builds and
 * registers the API object and hands it the launching intent. onNewIntent and onActivityResult
 * hand later intents to the same object. The SDK answers through onReq and onResp, and onResp
 * finishes the activity.
 */
package com.mirinex.yuliao.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.lib.utils.GsonUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Logger.d("------------------------------------");
        try {
            // A false result means the SDK handled nothing, so there is nothing to wait for and
            // the activity closes.
            boolean b = api.handleIntent(getIntent(), this);
            if (!b) {
                Logger.e("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d("baseReq:" + GsonUtils.jsonToString(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.e("baseResp:" + "--A" + GsonUtils.jsonToString(baseResp));
        Logger.e("baseResp--B:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode);
        // Serializing the SDK response to JSON and parsing it back fills the app's entity with
        // fields matched by name.
        WXBaseRespEntity wxBaseRespEntity = GsonUtils.jsonToBean(GsonUtils.jsonToString(baseResp), WXBaseRespEntity.class);
        // The entity is posted only for errCode ERR_OK with type COMMAND_SENDAUTH; any other code
        // or type posts nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        EventBus.getDefault().post(wxBaseRespEntity);
                        break;
                }
                break;
        }
        // Finishing runs after every response, whether or not an event was posted.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void getUserInfo(WXAccessTokenEntity wxAccessTokenEntity) {
    }
}
