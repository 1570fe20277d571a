package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's share platform enum: the platforms the app offers, with the names the
 * sign-in answer is keyed by and the labels the share panel shows.
 */
public enum SHARE_MEDIA {
    QQ("qq", "QQ", "com.tencent.mobileqq"),
    QZONE("qzone", "QQ空间", "com.tencent.mobileqq"),
    WEIXIN("wxsession", "微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("wxtimeline", "朋友圈", "com.tencent.mm"),
    SINA("sina", "微博", "com.sina.weibo");

    private final String name;
    private final String label;
    private final String packageName;

    SHARE_MEDIA(String name, String label, String packageName) {
        this.name = name;
        this.label = label;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }
}
