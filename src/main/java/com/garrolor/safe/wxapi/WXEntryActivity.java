package com.garrolor.safe.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**============================================
 *类描述：微信回调界面
 *============================================
 */
public class WXEntryActivity extends WXCallbackActivity {
}
