/*
 * Static constants for the browser: key strings, URL templates, search engine ids and the tables
 * behind its grid views. The second-grid tables are parallel by index, so text i pairs with URL i.
 * Bracketed texts are group headers whose URL is empty. The Chinese and traditional lists hold
 * forty entries in eight groups of five, and the default list holds thirty-two, with a last group
 * of twelve. VIP index lists point into these tables; for example, 13 is the fourth item of the
 * third group. initializeConstantsFromResources replaces two fields' defaults, so it must run
 * before they are read.
 */
package com.raldarel.browser.constants;

import android.content.Context;

import com.easy.browser.R;

public class Constants {

    /**
     * Key strings that must match exactly wherever they are read back; EXTRA_SAVED_URL's value is
     * upper case while the other two are lower case.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_SAVED_URL = "EXTRA_SAVED_URL";
    public static final String EXTRA_NEW_TAB = "extra_new_tab";

    /**
     * Preference key strings; the value, not the field name, is the stored key, and the last one
     * repeats its own field name while the others use a shorter camel-case form.
     */
    public static final String PREFERENCES_GENERAL_HOME_PAGE = "GeneralHomePage";
    public static final String PREFERENCES_GENERAL_SEARCH_URL = "GeneralSearchUrl";
    public static final String PREFERENCES_PRIVACY_CLEAR_CACHE_ON_EXIT = "PrivacyClearCacheOnExit";
    public static final String PREFERENCES_BROWSER_ENABLE_COOKIES = "BrowserEnableCookies";
    public static final String PREFERENCES_BROWSER_ENABLE_JAVASCRIPT = "BrowserEnableJavascript";
    public static final String PREFERENCES_BROWSER_ENABLE_IMAGES = "BrowserEnableImages";
    public static final String PREFERENCES_BROWSER_RESTORE_LAST_PAGE = "PREFERENCES_BROWSER_RESTORE_LAST_PAGE";

    /**
     * A fixed blank-page address; unlike URL_ABOUT_START it is final and needs no initialization.
     */
    public static final String URL_ABOUT_BLANK = "about:blank";
    /**
     * Not final: starts empty and only holds the start-page URL once
     * initializeConstantsFromResources has run.
     */
    public static String URL_ABOUT_START = "";
    /**
     * Template with one %s placeholder, so String.format(URL_GOOGLE_MOBILE_VIEW, "a.com") gives
     * the next constant's prefix followed by a.com.
     */
    public static final String URL_GOOGLE_MOBILE_VIEW = "http://www.google.com/gwt/x?u=%s";
    /**
     * The same prefix without the placeholder, usable for plain concatenation or prefix matching.
     */
    public static final String URL_GOOGLE_MOBILE_VIEW_NO_FORMAT = "http://www.google.com/gwt/x?u=";
    /**
     * Not final; this literal is only the default until initializeConstantsFromResources
     * overwrites it from resources, and its %s takes the search query.
     */
    public static String URL_SEARCH_GOOGLE = "http://www.google.com/search?ie=UTF-8&sourceid=navclient&gfns=1&q=%s";
    /**
     * Prefix text; the query text is appended after q=.
     */
    public static final String URL_ACTION_SEARCH = "action:search?q=";

    /**
     * Consecutive ids 0 to 3, so they can also serve as array indices in this order.
     */
    public static final int GOOGLE = 0;
    public static final int BAIDU = 1;
    public static final int YAHOO = 2;
    public static final int BING = 3;


    /**
     * Five drawable ids in slot order; BOTTOM_GRIDVIEW_POSITIONS lists the matching indices 0 to
     * 4, so the two arrays stay in step only while both have five entries.
     */
    public static int[] BOTTOM_BAR_IMGS = {
            R.drawable.bottom_bar_bookmark,
            R.drawable.bottom_bar_back,
            R.drawable.bottom_bar_homepage_normal,
            R.drawable.bottom_bar_forward,
            R.drawable.bottom_bar_menu
    };

    public static int[] BOTTOM_GRIDVIEW_POSITIONS = new int[]{
            0, 1, 2, 3, 4
    };

    //国内版第一个GRIDVIEW的图片
    public static int[] FIRST_WEB_IMGS_CN = new int[]{
            R.drawable.baidu,
            R.drawable.ifeng,
            R.drawable.souhu,
            R.drawable.taobao,
            R.drawable.tianmao,
            R.drawable.jd,
            R.drawable.tenxun,
            R.drawable.renren,
            R.drawable.weibo
    };

    //国外版第一个GRIDVIEW的图片
    public static int[] FIRST_WEB_IMGS_DEF = new int[]{
            R.drawable.google,
            R.drawable.yahoo,
            R.drawable.cnn,
            R.drawable.amazon,
            R.drawable.ebay,
            R.drawable.tumblr,
            R.drawable.facebook,
            R.drawable.twitter,
            R.drawable.google_plus
    };

    //国内第二个GRIDVIEW的TEXT
    public static String[] SECOND_WEB_TEXT_CN = {
            "[购物]",
            "凡客",
            "唯品会",
            "买卖宝",
            "移淘",
            "[小说]",
            "怡情",
            "起点",
            "红袖",
            "百度",
            "[娱乐]",
            "八卦",
            "日韩",
            "电影",
            "专题",
            "[装扮]",
            "发型",
            "美体",
            "美颜",
            "时尚",
            "[生活]",
            "YOKA",
            "瑞丽",
            "健康",
            "美食",
            "[情感]",
            "知音",
            "情感",
            "职场",
            "私房话",
            "[搞笑]",
            "捧腹",
            "糗百",
            "麻花",
            "段子",
            "[工具]",
            "天气",
            "解梦",
            "星座",
            "算命"
    };

    //繁体版第二个GRIDVIEW的TEXT
    public static String[] SECOND_WEB_TEXT_HK = {
            "[購物]",
            "凡客",
            "唯品會",
            "買賣寶",
            "移淘",
            "[小說]",
            "怡情",
            "起點",
            "紅袖",
            "百度",
            "[娛樂]",
            "八卦",
            "日韓",
            "電影",
            "專題",
            "[裝扮]",
            "髮型",
            "美體",
            "美顏",
            "時尚",
            "[生活]",
            "YOKA",
            "瑞麗",
            "健康",
            "美食",
            "[情感]",
            "知音",
            "情感",
            "職場",
            "私房話",
            "[搞笑]",
            "捧腹",
            "糗百",
            "麻花",
            "段子",
            "[工具]",
            "天氣",
            "解夢",
            "星座",
            "算命"
    };

    //国内第二个GRIDVIEW的URL
    public static final String[] SECOND_WEB_URL_CN = new String[]{
            "",
            "m.vancl.com",
            "m.vipshop.com",
            "g.17mmb.cn",
            "ytao.cn",
            "",
            "wap.cmread.com",
            "m.qidian.com",
            "m.hongxiu.com",
            "m.baidu.com/xs",
            "",
            "ent.sina.cn/?sa=t81d30v30",
            "ent.sina.cn/?sa=t35d9v500",
            "3g.ifeng.com/ent/movie/moviei",
            "m.sohu.com/c/546/",
            "",
            "faxingw.cn/wap/",
            "m.rayli.com.cn/iphone/meiti/14/channel.shtml",
            "fashion.3g.cn/beauty.php",
            "3g.yoka.com",
            "",
            "3g.yoka.com",
            "m.rayli.com",
            "3g.39.net/woman",
            "mobi.trends.com.cn/diet/",
            "",
            "m.zhiyin.cn",
            "m.sohu.com/c/21/?_once_=000025_top_yc_v3",
            "3g.ifeng.com/education/xyzc/dir?vt=5&cid=5256&mid=7hdFO4",
            "m.sifanghua.cn",
            "",
            "m.pengfu.com",
            "m.qiushibaike.com",
            "m.kl688.com",
            "joke.roboo.com",
            "",
            "wap.weather.gov.cn",
            "aqioo.cn/dream",
            "dp.sina.cn/dpool/astro/starent/xingyun.php",
            "3g.d1xz.net/sm/",
    };

    //国内VIP项
    public static int[] SECOND_WEB_TEXT_VIP_IDS = {13, 31};
    //国内HIGH_VIP项
    public static int[] SECOND_WEB_TEXT_HIGH_VIP_IDS = {2};

    //国外第二个GRIDVIEW的TEXT
    public static String[] SECOND_WEB_TEXT_DEF = {
            "[Shop]",
            "Ebay",
            "Amazon",
            "Paypal",
            "[Social]",
            "Facebook",
            "Twitter",
            "Tumblr",
            "[Mail]",
            "Gmail",
            "Hotmail",
            "Y!Mail",
            "[New]",
            "CNN",
            "CBS",
            "Yahoo",
            "[Sport]",
            "NBA",
            "Tennis",
            "Nascar",
            "[Other]",
            "Pinterest",
            "Linkedin",
            "TNW",
            "Digg",
            "Mobango",
            "Mobile9",
            "Flickr",
            "Yelp",
            "NYTimes",
            "IMDB",
            "Hulu"
    };


    //国外第二个GRIDVIEW的URL
    public static final String[] SECOND_WEB_URL_DEF = new String[]{
            "",
            "ebay.com",
            "amazon.com",
            "paypal.com",
            "",
            "facebook.com",
            "twitter.com",
            "tumblr.com",
            "",
            "mail.google.com",
            "hotmail.com",
            "mail.yahoo.com",
            "",
            "cnnmobile.com",
            "m.cbsnews.com",
            "yahoo.com",
            "",
            "m.nba.com",
            "tennis.com",
            "nascar.com",
            "",
            "pinterest.com",
            "m.linkedin.com",
            "thenextweb.com",
            "digg.com",
            "wap.mobango.com",
            "t.mobile9.com",
            "m.flickr.com",
            "m.yelp.com",
            "mobile.nytimes.com",
            "m.imdb.com",
            "hulu.com",
    };

    /**
     * Mutable shared text, null until some code assigns it.
     */
    public static String feedBackContent;//意见反馈内容



    //从资源中读取搜索地址和起始页地址
    public static void initializeConstantsFromResources(Context context) {
        // Both lookups overwrite static fields, so reads made before this call see the defaults,
        // which is an empty string for the start URL; a later call simply reloads both from
        // resources.
        URL_SEARCH_GOOGLE = context.getResources().getString(R.string.Constants_SearchUrlGoogle);
        URL_ABOUT_START = context.getResources().getString(R.string.def_url_text);
    }
}
