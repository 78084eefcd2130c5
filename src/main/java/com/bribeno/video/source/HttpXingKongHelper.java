/*
 * Scrapes one video site: each public method downloads a page synchronously through the shared
 * client, parses it with Jsoup, and queries it with XPath through JXDocument to fill bean objects.
 * The home page, list pages and the detail page's related section all pass their li nodes to
 * getHomeItem, which turns relative hrefs into absolute ones with baseUrl. Hrefs produced here are
 * fed back in as the link of getVideoListOfIndex, the detailID of detail, and the playUrl of
 * getPlayUrl. Every method is static, and network or parse failures reach the caller as
 * exceptions.
 */
package com.bribeno.video.source;

import android.text.TextUtils;

import cn.wanghaomiao.xpath.model.JXDocument;
import cn.wanghaomiao.xpath.model.JXNode;

import com.bribeno.video.bean.FilmDetailBean;
import com.bribeno.video.bean.FilterBean;
import com.bribeno.video.bean.HomeBean;
import com.bribeno.video.bean.VidePartBean;
import com.bribeno.video.bean.VideoListBean;
import com.bribeno.video.bean.VideoListFilterBean;
import com.bribeno.video.bean.VideoSourceBean;
import com.bribeno.video.tools.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HttpXingKongHelper {
    /**
     * Root of the home, list and search URLs, and the prefix joined to every relative href scraped
     * from this site.
     */
    static String baseUrl = "http://cqcnet.cn";

    /**
     * One client is shared by all calls, with connect, read and write timeouts of 60 seconds each.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Blocking GET that returns the whole body as text; OkHttp does not throw on a non-2xx status,
     * so an error page is parsed like any other.
     */
    private static String download(String url) throws Exception {
        Request request = new Request.Builder().url(url).build();
        return client.newCall(request).execute().body().string();
    }

    public static HomeBean getHome() throws Exception {
        String url;
        HomeBean homeBean = new HomeBean();

        //首页地址
        url = baseUrl;
        LogUtil.Companion.d("首页：" + url);
        String result = download(url);

        Document doc = Jsoup.parse(result);
        JXDocument listDoc = new JXDocument(doc);

        // XPath indexes are 1-based, so these four queries take the list items of the 4th to 7th
        // div sections under conch-content, one section per type.
        homeBean.setType01(getHomeItem(listDoc.selN("//div[@id='conch-content']/div/div[4]/div/div/div[2]/div/ul/li")));
        homeBean.setType02(getHomeItem(listDoc.selN("//div[@id='conch-content']/div/div[5]/div/div/div[2]/div/ul/li")));
        homeBean.setType03(getHomeItem(listDoc.selN("//div[@id='conch-content']/div/div[6]/div/div/div[2]/div/ul/li")));
        homeBean.setType04(getHomeItem(listDoc.selN("//div[@id='conch-content']/div/div[7]/div/div/div[2]/div/ul/li")));

        return homeBean;
    }

    private static List<VideoListBean> getHomeItem(List<JXNode> typeNodes) {
        String imgHrefPath = "/a/@href";
        String imgPath = "/a/@data-original";
        String titlePath = "/a/@title";

        List<VideoListBean> mlist = new ArrayList<>();
        for (JXNode one : typeNodes) {
            String title = one.sel(titlePath).get(0).toString();
            String href = one.sel(imgHrefPath).get(0).toString();
            String img = one.sel(imgPath).get(0).toString();
            VideoListBean bean = new VideoListBean();
            bean.setCover(img);
            bean.setFilmType(1);
            bean.setHref(baseUrl + href);
            bean.setFilmName(title);
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(href)) {
                mlist.add(bean);
            }
        }
        return mlist;
    }

    public static VideoListFilterBean getVideoListOfIndex(String type_id, int page, String link) throws Exception {
        String url;
        //列表地址
        url = baseUrl + "/cq/" + type_id + "-" + page + ".html";
        if (page == 1) {
            url = baseUrl + "/cq/" + type_id + ".html";
        }
        if (!TextUtils.isEmpty(link)) {
            url = link;
        }
        LogUtil.Companion.d("列表：" + url);

        String str = download(url);
        Document document = Jsoup.parse(str);

        JXDocument listDoc = new JXDocument(document);
        List<JXNode> list = listDoc.selN("//div[@class='hl-list-wrap']/ul/li");
        VideoListFilterBean vfb = new VideoListFilterBean();
        vfb.setDataList(getHomeItem(list));

        // Each matching div becomes one filter row; its first entry is the row title, followed by
        // one entry per usable link.
        List<JXNode> nodes = listDoc.selN("//div[@class='hl-filter-wrap hl-navswiper']");
        List<List<FilterBean>> lists = new ArrayList<>();
        vfb.setFilterList(lists);
        for (JXNode one : nodes) {
            List<FilterBean> oneNav = new ArrayList<>();
            // 第一个span是该筛选行的标题
            List<JXNode> firstSpan = one.sel("//span");
            if (firstSpan != null && firstSpan.size() > 0) {
                String title = firstSpan.get(0).getElement().text();
                // The title entry points at the page that was just loaded and is never marked
                // selected.
                oneNav.add(new FilterBean(title, url, false));
            }
            // 每个li里的a是一个筛选项
            List<JXNode> eachLi = one.sel("//li");
            for (JXNode one2 : eachLi) {
                List<JXNode> liA = one2.sel("//a");
                if (liA != null && liA.size() > 0) {
                    // class为"hl-text-conch active"的是当前选中项
                    boolean aClassActive = TextUtils.equals("hl-text-conch active", liA.get(0).getElement().attr("class"));
                    String aTitle = liA.get(0).getElement().text();
                    String aHref = liA.get(0).getElement().attr("href");
                    // Empty and "#" hrefs are dropped together with their titles, so such options
                    // never appear in the row.
                    if (!TextUtils.isEmpty(aHref) && !TextUtils.equals("#", aHref)) {
                        oneNav.add(new FilterBean(aTitle, baseUrl + aHref, aClassActive));
                    }
                }
            }
            // 除标题外至少有一个筛选项才保留
            if (oneNav.size() > 1) {
                lists.add(oneNav);
            }
        }

        // Joins the selected-option texts with a leading space each; items "Action" and "Comedy"
        // give " Action Comedy".
        String filterTitle = "";
        List<JXNode> filterEach = listDoc.selN("//div[@class='hl-filter-wrap hl-filter-opt hl-navswiper']/ul/li");
        for (JXNode node : filterEach) {
            filterTitle += " " + node.getElement().text();
        }
        vfb.setFilterTitle(filterTitle);
        return vfb;
    }

    public static List<VideoListBean> search(String wd, int pg) throws Exception {
        String search_url;
        // wd is URL-encoded once, so &, # or + in it stay part of the search word.
        wd = URLEncoder.encode(wd, "UTF-8");
        // URLEncoder turns spaces into "+", so wd "a b" with pg 2 gives
        // /search.php?page=2&searchword=a+b&searchtype=, while pg 1 uses the shorter form without
        // page or searchtype.
        search_url = baseUrl + "/search.php?page=" + pg + "&searchword=" + wd + "&searchtype=";
        if (pg == 1) {
            search_url = baseUrl + "/search.php?searchword=" + wd;
        }
        LogUtil.Companion.d("星空" + search_url);
        String result = download(search_url);

        Document mDocOfDetail = Jsoup.parse(result);
        JXDocument mJXDocumentOfDetail = new JXDocument(mDocOfDetail);
        List<JXNode> listJXNode = mJXDocumentOfDetail.selN("//div[@class='row']/div[@class='hl-list-wrap']/ul/li");
        LogUtil.Companion.d("星空" + listJXNode.size());

        List<VideoListBean> mlist = new ArrayList<>();

        // Same extraction and filter as getHomeItem, but with "//a" paths in place of "/a".
        String imgHrefPath = "//a/@href";
        String imgPath = "//a/@data-original";
        String titlePath = "//a/@title";
        for (JXNode one : listJXNode) {
            String title = one.sel(titlePath).get(0).toString();
            String href = one.sel(imgHrefPath).get(0).toString();
            String img = one.sel(imgPath).get(0).toString();
            VideoListBean bean = new VideoListBean();
            bean.setCover(img);
            bean.setFilmType(1);
            bean.setHref(baseUrl + href);
            bean.setFilmName(title);
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(href)) {
                mlist.add(bean);
            }
        }
        return mlist;
    }

    /**
     * detailID is a full page URL, such as an href built by getHomeItem or search, and is
     * downloaded as is.
     */
    public static FilmDetailBean detail(String detailID) throws Exception {
        String result = download(detailID);

        Document mDocOfDetail = Jsoup.parse(result);
        JXDocument mJXDocumentOfDetail = new JXDocument(mDocOfDetail);

        // 影片标题和封面
        JXNode sourceInfo = mJXDocumentOfDetail.selNOne("//div/span[@class='hl-item-thumb hl-lazy']");

        String title = sourceInfo.getElement().attr("title");
        String img = sourceInfo.getElement().attr("data-original");
        // 影片信息列表
        List<JXNode> infoList = mJXDocumentOfDetail.selN("//div[@class='hl-dc-content']/div/div/div/ul[@class='clearfix']/li");

        FilmDetailBean mFilmDetailBean = new FilmDetailBean();
        mFilmDetailBean.setTitle(title);
        mFilmDetailBean.setImg(img);

        StringBuffer subTitleBuffer = new StringBuffer();
        // The label in each row's em decides its use: a 简介 row becomes the description with its
        // prefix removed, while 片名 and 时长 rows are dropped. Rows with text "A" and "B" build "A |
        // B | ", trimmed below to "A | B".
        for (JXNode infoListItem : infoList) {

            // Each info row must hold an em; only the first one is read as the label.
            JXNode highlightElement = infoListItem.sel("/em").get(0);
            String highlightStr = highlightElement.getElement().text();
            String other = infoListItem.getElement().text();
            if (highlightStr.startsWith("简介")) {
                other = other.replace("简介：", "");
                mFilmDetailBean.setDesc(other);
                continue;
            }

            if (highlightStr.startsWith("片名") || highlightStr.startsWith("时长")) {
                continue;
            }

            subTitleBuffer.append(other + " | ");
        }
        // Strips the trailing " | ". If every row was skipped, the buffer is empty and the sub title
        // is empty.
        mFilmDetailBean.setSubTitle(subTitleBuffer.toString().substring(0, Math.max(0, subTitleBuffer.length() - 3)));

        List<VideoSourceBean> mVideoSourceList = new ArrayList<>();
        mFilmDetailBean.setPlaylist(mVideoSourceList);
        List<JXNode> playlistNodes = mJXDocumentOfDetail.selN("//div[@class='row']/div[@class='hl-list-wrap']/ul");
        List<JXNode> tabNodes = mJXDocumentOfDetail.selN("//div[@id='playlist']/div[2]/div[1]/div/a");

        // Source names and episode lists are paired by index, so playlistNodes must have at least
        // as many ul elements as there are tabs, or get(i) throws.
        for (int i = 0; i < tabNodes.size(); i++) {
            String itemName = tabNodes.get(i).getElement().text();
            VideoSourceBean sourceBean = new VideoSourceBean();
            sourceBean.setName(itemName);

            List<VidePartBean> infos = new ArrayList<>();
            sourceBean.setPlaylist(infos);

            // Episodes of source i come from the li items of the i-th list, with each play URL
            // made absolute through baseUrl.
            List<JXNode> liList = playlistNodes.get(i).sel("//li");
            for (JXNode oneLink : liList) {
                String itemTitle = oneLink.sel("//a").get(0).getElement().text();
                String playUrl = oneLink.sel("//a").get(0).getElement().attr("href");

                VidePartBean partBean = new VidePartBean();
                partBean.setTitle(itemTitle);
                partBean.setUrl(baseUrl + playUrl);
                infos.add(partBean);
            }

            mVideoSourceList.add(sourceBean);
        }

        // Related films go through getHomeItem, so they follow its title and href filter and get
        // filmType 1.
        List<JXNode> listJXNode = mJXDocumentOfDetail.selN("//div[@class='hl-change-box1']/ul/li");
        mFilmDetailBean.setOtherVideo(getHomeItem(listJXNode));

        return mFilmDetailBean;
    }


    /**
     * Returns the first m3u8 address found in the play page, or an empty string when there is
     * none.
     */
    public static String getPlayUrl(String playUrl) throws Exception {
        String result = download(playUrl);

        // 使用Pattern和Matcher来匹配
        Pattern pattern = Pattern.compile("https:\\/\\/[\\w.-]+(?:\\/[\\w.-]*)*\\.m3u8");
        Matcher matcher = pattern.matcher(result);

        String url = "";
        // 查找第一个匹配的URL
        if (matcher.find()) {
            url = matcher.group();
            LogUtil.Companion.d("播放链接2：" + url);
            return url;
        }

        int start = result.indexOf(".m3u8");
        if (start == -1) {
            LogUtil.Companion.d("没有获取到播放链接");
            return "";
        }

        String url2Start = "https";
        // 查找.m3u8前最后一个https的位置，截取成链接
        int last = result.lastIndexOf(url2Start, start - 1);
        if (last != -1) {
            start += 5;
            String url2 = result.substring(last, start).replace("\\", "");
            LogUtil.Companion.d("播放链接2：" + url2);
            return url2;
        } else {
            LogUtil.Companion.d("没有获取到播放链接");
            return "";
        }

    }
}
