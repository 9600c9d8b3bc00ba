// Stand-in for the Umeng social SDK (not served by any registry): the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE, QZONE, RENREN, DOUBAN, EMAIL, SMS, TWITTER, FACEBOOK
}
