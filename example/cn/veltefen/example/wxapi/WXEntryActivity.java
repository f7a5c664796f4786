package cn.veltefen.example.wxapi;

import cn.veltefen.sdk.plugin.impl.third.VeltefenWXEntryActivity;

/** WeChat answers to <game package>.wxapi.WXEntryActivity; the SDK's base class does the work. */
public class WXEntryActivity extends VeltefenWXEntryActivity {
}
