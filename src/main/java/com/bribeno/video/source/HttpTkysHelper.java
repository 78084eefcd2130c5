/*
 * Scrapes one video website's HTML pages into the app's bean objects. It uses OkHttp for blocking
 * GET requests, Jsoup with XPath queries to parse pages, and fastjson to read embedded player
 * data. Each public method builds a URL from getBaseUrl, fetches it through download, then walks
 * the parsed document. Relative hrefs from anchors are joined onto the base URL, so the results
 * can be passed straight back into detail and getPlayUrl. No state is kept between calls except
 * the HTTP client, and every method does network I/O, so Android callers must run them off the
 * main thread.
 */
package com.bribeno.video.source;

import android.text.TextUtils;

import cn.wanghaomiao.xpath.model.JXDocument;
import cn.wanghaomiao.xpath.model.JXNode;

import com.alibaba.fastjson.JSONObject;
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
import okhttp3.Response;

import org.jsoup.Jsoup;

/**
 * 放映
 */
public class HttpTkysHelper {

    /**
     * One client per helper instance, with the timeouts set in the constructor.
     */
    final private OkHttpClient client;
    /**
     * Static and not final, so it is shared by every instance and is the prefix joined onto every
     * relative href this class returns.
     */
    static String url02 = "https://www.mylgds.com";

    /**
     * Returns a new helper, and with it a new OkHttpClient, on every call; instances share nothing
     * except url02.
     */
    public static HttpTkysHelper getInstance() {
        return new HttpTkysHelper();
    }

    public HttpTkysHelper() {
        // Connect, read and write timeouts are each 60 seconds, so a stalled page can block the
        // calling thread for up to a minute per phase.
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Performs a synchronous GET and returns the whole body as a string. The status code is not
     * checked, so error pages are returned and parsed like any other page. Network failures
     * propagate as exceptions.
     */
    public String download(String url) throws Exception {
        Request request = new Request.Builder().url(url)
                .build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    public static String getBaseUrl() {
        return url02;
    }

    /**
     * 首页列表
     */
    public HomeBean getHome() throws Exception {
        // The home page is the bare base URL with no path.
        String indexUrl = getBaseUrl();
        String htmlString = download(indexUrl);
        LogUtil.Companion.d("首页：" + indexUrl);

        HomeBean homeBean = new HomeBean();

        JXDocument doc = new JXDocument(Jsoup.parse(htmlString));
        // ul[2] through ul[5] under the panel body are read in turn into type01 through type04.
        List<JXNode> jxNodes = doc.selN("//div[@class='stui-pannel__bd']/ul[2]/li");
        // If any of the four sections has no items, the whole result is null and lists already
        // filled are discarded.
        if (jxNodes.size() == 0) {
            return null;
        }
        for(JXNode jxNode:jxNodes){
            String title=jxNode.sel("/div/a/@title").get(0).toString();
            String href=jxNode.sel("/div/a/@href").get(0).toString();
            String cover=jxNode.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoListBean=new VideoListBean();
            videoListBean.setCover(cover);
            videoListBean.setHref(getBaseUrl()+href);
            videoListBean.setFilmName(title);
            videoListBean.setFilmType(1);

            List<VideoListBean> list=homeBean.getType01();
            if (list == null) {
                list=new ArrayList<>();
                homeBean.setType01(list);
            }
            list.add(videoListBean);
            // The check runs after the add, so each section stops at six entries: the sixth add
            // makes the size 6 > 5.
            if (list.size() > 5) {
                break;
            }
        }

        // Reuses the same parsed document; only the list index in the XPath changes.
        jxNodes = doc.selN("//div[@class='stui-pannel__bd']/ul[3]/li");
        if (jxNodes.size() == 0) {
            return null;
        }
        for(JXNode jxNode:jxNodes){
            String title=jxNode.sel("/div/a/@title").get(0).toString();
            String href=jxNode.sel("/div/a/@href").get(0).toString();
            String cover=jxNode.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoListBean=new VideoListBean();
            videoListBean.setCover(cover);
            videoListBean.setHref(getBaseUrl()+href);
            videoListBean.setFilmName(title);
            videoListBean.setFilmType(1);

            List<VideoListBean> list=homeBean.getType02();
            if (list == null) {
                list=new ArrayList<>();
                homeBean.setType02(list);
            }
            list.add(videoListBean);
            if (list.size() > 5) {
                break;
            }
        }

        jxNodes = doc.selN("//div[@class='stui-pannel__bd']/ul[4]/li");
        if (jxNodes.size() == 0) {
            return null;
        }
        for(JXNode jxNode:jxNodes){
            String title=jxNode.sel("/div/a/@title").get(0).toString();
            String href=jxNode.sel("/div/a/@href").get(0).toString();
            String cover=jxNode.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoListBean=new VideoListBean();
            videoListBean.setCover(cover);
            videoListBean.setFilmType(1);
            videoListBean.setHref(getBaseUrl()+href);
            videoListBean.setFilmName(title);

            List<VideoListBean> list=homeBean.getType03();
            if (list == null) {
                list=new ArrayList<>();
                homeBean.setType03(list);
            }
            list.add(videoListBean);
            if (list.size() > 5) {
                break;
            }
        }

        jxNodes = doc.selN("//div[@class='stui-pannel__bd']/ul[5]/li");
        if (jxNodes.size() == 0) {
            return null;
        }
        for(JXNode jxNode:jxNodes){
            String title=jxNode.sel("/div/a/@title").get(0).toString();
            String href=jxNode.sel("/div/a/@href").get(0).toString();
            String cover=jxNode.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoListBean=new VideoListBean();
            videoListBean.setCover(cover);
            videoListBean.setFilmType(1);
            videoListBean.setHref(getBaseUrl()+href);
            videoListBean.setFilmName(title);

            List<VideoListBean> list=homeBean.getType04();
            if (list == null) {
                list=new ArrayList<>();
                homeBean.setType04(list);
            }
            list.add(videoListBean);
            if (list.size() > 5) {
                break;
            }
        }

        return homeBean;
    }

    /**
     * 根据页码加载列表
     */
    public VideoListFilterBean getVideoListOfIndex(String type_id, int pageNum, String oldUrl) throws Exception {
        // This /class/ form is always replaced on the next lines, because getBaseUrl returns url02
        // and so the startsWith check holds.
        String url = getBaseUrl() + "/class/" + type_id + "-" + pageNum + ".html";
        if (url.startsWith(url02)) {
            // Page 1 has no page suffix. For example, type "5" gives /a/5.html on page 1 and
            // /a/5-3.html on page 3.
            if (pageNum == 1) {
                url = getBaseUrl() + "/a/" + type_id + ".html";
            } else {
                url = getBaseUrl() + "/a/" + type_id + "-" + pageNum + ".html";
            }
        }
        // A non-empty oldUrl, such as a filter href from an earlier call, overrides both forms
        // above.
        if (!TextUtils.isEmpty(oldUrl)) {
            // The page number is inserted just before the last "---". With oldUrl ending
            // "-----.html" and pageNum 3, i points at the last three dashes, giving "--3---.html".
            // If oldUrl has no "---", i is -1 and substring throws.
            int i = oldUrl.lastIndexOf("---");
            url = oldUrl.substring(0, i) + pageNum + oldUrl.substring(i);
        }
        LogUtil.Companion.d("列表：" + url);
        String htmlString = download(url);
        JXDocument doc = new JXDocument(Jsoup.parse(htmlString));
        List<JXNode> jxNodes = doc.selN("//div[@class='stui-pannel__bd clearfix']/ul/li");
        // An empty page yields null rather than an empty bean, so callers must null-check to
        // detect the end of the list.
        if (jxNodes.size() == 0) {
            return null;
        }
        VideoListFilterBean listFilterBean = new VideoListFilterBean();
        List<VideoListBean> listBeans = new ArrayList<>();
        listFilterBean.setDataList(listBeans);
        for (JXNode jxNode : jxNodes) {
            String title = jxNode.sel("/div/a/@title").get(0).toString();
            String href = jxNode.sel("/div/a/@href").get(0).toString();
            String cover = jxNode.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoListBean = new VideoListBean();
            videoListBean.setCover(cover);
            videoListBean.setHref(getBaseUrl() + href);
            videoListBean.setFilmType(1);
            videoListBean.setFilmName(title);
            listBeans.add(videoListBean);
        }

        // Each filter row becomes one inner list, in page order. Rows that yield no items are
        // dropped.
        List<JXNode> filterNodeList = doc.selN("//div[@class='item']/ul[@class='clearfix']");
        List<List<FilterBean>> dataList = new ArrayList<>();
        listFilterBean.setFilterList(dataList);
        for (JXNode jxNode : filterNodeList) {
            List<FilterBean> filterList = new ArrayList<>();
            List<JXNode> filterItem = jxNode.sel("//li");
            for (JXNode node : filterItem) {
                List<JXNode> tips = node.sel("//a");
                // An li counts as selected only when its class attribute is exactly "active";
                // extra classes make the check false.
                boolean active = TextUtils.equals("active", node.getElement().attr("class"));
                if (tips != null && tips.size() > 0) {
                    String text = tips.get(0).getElement().text();
                    String href = tips.get(0).getElement().attr("href");
                    filterList.add(new FilterBean(text, getBaseUrl() + href, active));
                } else {
                    // An li without a link is shown as plain text. It is given the URL of the
                    // current page, so choosing it reloads the same list.
                    tips = node.sel("//span");
                    if (tips != null && tips.size() > 0) {
                        String text = tips.get(0).getElement().text();
                        filterList.add(new FilterBean(text, url, active));
                    }
                }
            }
            if (filterList.size() > 0) {
                dataList.add(filterList);
            }
        }

        // The title is optional; when the element is absent, filterTitle is simply left unset.
        JXNode filterNode = doc.selNOne("//div[@class='head clearfix']/span[@class='text']");
        if (filterNode != null) {
            listFilterBean.setFilterTitle(filterNode.getElement().text());
        }
        LogUtil.Companion.d("过滤：" + dataList.size());
        return listFilterBean;
    }

    /**
     * 详情
     */
    public FilmDetailBean detail(String href) throws Exception {
        // href is expected to be an absolute URL, such as the values built by the list methods.
        String htmlString = download(href);

        JXDocument doc = new JXDocument(Jsoup.parse(htmlString));
        FilmDetailBean filmDetailBean = new FilmDetailBean();

        // Both selNOne lookups are dereferenced directly, so a page without the cover image or the
        // title element throws NullPointerException.
        String image = doc.selNOne("//div/a[@class='pic']/img").getElement().attr("data-original");
        String title = doc.selNOne("//h1[@class='title']/font/text()").toString();

        // The description starts as the paragraph's own text nodes. Span texts are then appended,
        // except any span whose markup contains the 简介： label.
        String desc = doc.selNOne("//div[@class='stui-content__detail']/p[@class='desc detail']/text()").toString();
        List<JXNode> tipDescList = doc.selN("//div[@class='stui-content__detail']/p[@class='desc detail']/span");
        for (JXNode node : tipDescList) {
            String text = node.toString();
            if (text.indexOf("简介：") == -1) {
                desc = desc + node.getElement().text();
            }

        }

        String tipType = "";
        String tipRegion = "";
        String tipDirector = "";
        String tipDate = "";
        String tipState = "";
        List<JXNode> tipList = doc.selN("//div[@class='stui-content__detail']/p[@class='data']");
        for (JXNode node : tipList) {
            String text = node.toString();
            // Each data paragraph is matched against the labels in this order and fills only the
            // first one that matches. A label that never appears stays empty.
            if (text.indexOf("类型") > -1) {
                tipType = node.getElement().text();
            } else if (text.indexOf("制片国家/地区") > -1) {
                tipRegion = node.getElement().text();
            } else if (text.indexOf("导演") > -1) {
                tipDirector = node.getElement().text();
            } else if (text.indexOf("上映日期") > -1) {
                tipDate = node.getElement().text();
            } else if (text.indexOf("状态") > -1) {
                tipState = node.getElement().text();
            }
        }

        filmDetailBean.setImg(image);
        filmDetailBean.setTitle(title);
        filmDetailBean.setDesc(desc);
        // The five values are always joined with two spaces each, so missing values leave runs of
        // blank separators.
        filmDetailBean.setSubTitle(tipType + "  " + tipRegion + "  " + tipDirector + "  " + tipDate + "  " + tipState);
        List<VideoSourceBean> sourceList = new ArrayList<>();
        filmDetailBean.setPlaylist(sourceList);
        filmDetailBean.setFilmType(1);

        // Headings and play lists are paired by position: the nth list takes its name from the nth
        // heading. If there are fewer headings than lists, heads.get throws.
        List<JXNode> heads = doc.selN("//div[@class='stui-vodlist__head']");
        List<JXNode> chapters = doc.selN("//ul[@class='stui-content__playlist clearfix']");
        int bodyIndex = 0;
        // Fallback selector for pages that lack the playlist ul; each child div of the panel is
        // then treated as one source.
        if (chapters == null || chapters.size() == 0) {
            chapters = doc.selN("//div[@class='stui-pannel stui-pannel-bg clearfix']/div");
        }
        for (JXNode node : chapters) {
            String head = heads.get(bodyIndex).sel("//h3").get(0).getElement().text();
            List<JXNode> chapterList = node.sel("//li");
            VideoSourceBean videoSourceBean = new VideoSourceBean();
            videoSourceBean.setName(head);
            List<VidePartBean> partList = new ArrayList<>();
            videoSourceBean.setPlaylist(partList);
            sourceList.add(videoSourceBean);
            for (JXNode li : chapterList) {
                // Only the first anchor in each li is used for both the episode name and its URL.
                String chapterName = li.sel("//a").get(0).getElement().text();
                String chapterUrl = li.sel("//a").get(0).getElement().attr("href");
                VidePartBean playListBean = new VidePartBean();
                playListBean.setTitle(chapterName);
                // Episode URLs are made absolute here so they can be passed straight to
                // getPlayUrl.
                playListBean.setUrl(getBaseUrl() + chapterUrl);
                partList.add(playListBean);
            }
            bodyIndex++;
        }

        List<VideoListBean> otherList = new ArrayList<>();
        filmDetailBean.setOtherVideo(otherList);
        // Related videos are read from every matching list on the page, using the same card layout
        // as the home and list pages.
        List<JXNode> otherNodes = doc.selN("//ul[@class='stui-vodlist clearfix']/li");
        for (JXNode node : otherNodes) {
            String titleItem = node.sel("/div/a/@title").get(0).toString();
            String hrefItem = node.sel("/div/a/@href").get(0).toString();
            String coverItem = node.sel("/div/a/@data-original").get(0).toString();
            VideoListBean filmListBean = new VideoListBean();
            filmListBean.setCover(coverItem);
            filmListBean.setHref(getBaseUrl() + hrefItem);
            filmListBean.setFilmType(1);
            filmListBean.setFilmName(titleItem);
            otherList.add(filmListBean);
        }
        return filmDetailBean;
    }

    /**
     * 根据搜索词搜索
     */
    public List<VideoListBean> search(String keyWord, int pageNum) throws Exception {
        // The keyword is URL-encoded into the path. For example, "abc" on page 2 gives
        // "/so/abc----------2---.html".
        String url = getBaseUrl() + "/so/" + URLEncoder.encode(keyWord, "UTF-8").replace("+", "%20") + "----------" + pageNum + "---.html";
        LogUtil.Companion.d(url);

        String htmlString = download(url);
        JXDocument doc = new JXDocument(Jsoup.parse(htmlString));
        // Uses the same result layout as the category list page.
        List<JXNode> jxNodes = doc.selN("//div[@class='stui-pannel__bd clearfix']/ul/li");
        List<VideoListBean> listBeans = new ArrayList<>();
        // Unlike getVideoListOfIndex, no results give an empty list rather than null. filmType is
        // not set on these beans.
        for (JXNode jxNode : jxNodes) {
            String title = jxNode.sel("/div/a/@title").get(0).toString();
            String href = jxNode.sel("/div/a/@href").get(0).toString();
            String cover = jxNode.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoListBean = new VideoListBean();
            videoListBean.setCover(cover);
            videoListBean.setHref(getBaseUrl() + href);
            videoListBean.setFilmName(title);
            listBeans.add(videoListBean);
        }
        return listBeans;
    }

    /**
     * 获取真实地址
     */
    public String getPlayUrl(String playUrl) throws Exception {
        String htmlString = download(playUrl);

        // Captures, lazily and across newlines (DOTALL), everything after the player_data
        // assignment up to the first closing script tag, then parses it as JSON and returns its
        // "url" field.
        String urlPattern = "var player_data=(.*?)</script>";
        Pattern pattern = Pattern.compile(urlPattern, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(htmlString);
        if (matcher.find()) {
            JSONObject playData = JSONObject.parseObject(matcher.group(1));
            LogUtil.Companion.d("播放链接1：" + playData.getString("url"));
            return playData.getString("url");
        } else {
            // Second attempt: the same capture for the alternative variable name used by some
            // pages.
            urlPattern = "var player_aaaa=(.*?)</script>";
            pattern = Pattern.compile(urlPattern, Pattern.DOTALL);
            matcher = pattern.matcher(htmlString);
            if (matcher.find()) {
                JSONObject playData = JSONObject.parseObject(matcher.group(1));
                LogUtil.Companion.d("播放链接2：" + playData.getString("url"));
                return playData.getString("url");
            } else {
                // Last resort: the first ".m3u8" anywhere in the page marks the end of the
                // address.
                int endIndex = htmlString.indexOf(".m3u8");
                if (endIndex == -1) {
                    LogUtil.Companion.d("没有获取到播放链接");
                    return "";
                }
                // Searches backwards from just before ".m3u8" for the nearest "https" to find
                // where the address starts.
                int startIndex = htmlString.lastIndexOf("https", endIndex - 1);
                if (startIndex != -1) {
                    // endIndex + 5 keeps the five characters of ".m3u8" in the result.
                    String realUrl = htmlString.substring(startIndex, endIndex + 5);
                    realUrl = realUrl.replace("\\", "");
                    LogUtil.Companion.d("播放链接3：" + realUrl);
                    return realUrl;
                } else {
                    // The empty string, not null, signals that no address was found, here and in
                    // the branch above.
                    LogUtil.Companion.d("没有获取到播放链接");
                    return "";
                }
            }
        }
    }
}
