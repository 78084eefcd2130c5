/*
 * Scrapes one video website into the app's beans: home sections, paged category lists with filter
 * rows, film details with play sources, search results and finally a stream address. Each public
 * method fetches one page through download, parses it with Jsoup inside a JXDocument, picks nodes
 * by XPath and makes every relative href absolute with getBaseUrl(). The URLs built here come back
 * as inputs: list hrefs go to detail, part URLs go to getPlayUrl, and filter URLs go to
 * getVideoListOfIndex. Only index and url01 are shared statics; each getInstance call builds its
 * own client.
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

public class HttpGGDYHelper {

    /**
     * getBaseUrl reads this, but both of its branches return url01, so the value does not change
     * any URL built here.
     */
    static int index = 0;
    static String url01 = "https://www.ggdy.net";
    /**
     * Connect, read and write each allow 60 seconds before the blocking call fails.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Builds a new helper, and so a new OkHttpClient, on every call rather than handing back a
     * shared one.
     */
    public static HttpGGDYHelper getInstance() {
        return new HttpGGDYHelper();
    }



    /**
     * Blocks the calling thread until the whole body is read into a String. The status code is not
     * checked, so an error page's body comes back like a normal page and only fails later in
     * parsing.
     */
    public String download(String url) throws Exception {

        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }


    public static String getBaseUrl() {
        if (index==0){
            return url01;
        }else {
            return url01;
        }
    }




    /**
     * Fills the four home sections from ul[2] to ul[5] of the same panel. If any one of those
     * lists is empty, the method returns null, even when earlier sections were already filled.
     */
    public HomeBean getHome() throws Exception {
        String html = download(getBaseUrl());
        LogUtil.Companion.d("首页：" + getBaseUrl());
        HomeBean home = new HomeBean();
        JXDocument doc = new JXDocument(Jsoup.parse(html));
        List<JXNode> items = doc.selN("//div[@class='stui-pannel__bd']/ul[2]/li");
        if (items.size() == 0) return null;
        for (JXNode item : items) {
            // get(0) assumes each li has an anchor with title, href and data-original; an empty
            // selection throws IndexOutOfBoundsException and aborts the whole call.
            String name = item.sel("/div/a/@title").get(0).toString();
            String url = item.sel("/div/a/@href").get(0).toString();
            String pic = item.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoDTO = new VideoListBean();
            videoDTO.setCover(pic);
            videoDTO.setHref(getBaseUrl() + url);
            videoDTO.setFilmName(name);
            videoDTO.setFilmType(1);
            // The list is created on the first item. Because an empty section returns early, every
            // HomeBean that is returned has all four lists set.
            List<VideoListBean> videoDTOS = home.getType01();
            if (videoDTOS == null) {
                videoDTOS = new ArrayList<>();
                home.setType01(videoDTOS);
            }
            videoDTOS.add(videoDTO);
            // The break runs after the add, so each section holds six items at most: with ten li
            // nodes, the sixth add makes the size 6, which is greater than 5.
            if (videoDTOS.size() > 5) break;
        }

        //电视
        items = doc.selN("//div[@class='stui-pannel__bd']/ul[3]/li");
        if (items.size() == 0) return null;
        for (JXNode item : items) {
            String name = item.sel("/div/a/@title").get(0).toString();
            String url = item.sel("/div/a/@href").get(0).toString();
            String pic = item.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoDTO = new VideoListBean();
            videoDTO.setCover(pic);
            videoDTO.setHref(getBaseUrl() + url);
            videoDTO.setFilmName(name);
            videoDTO.setFilmType(1);
            List<VideoListBean> videoDTOS = home.getType02();
            if (videoDTOS == null) {
                videoDTOS = new ArrayList<>();
                home.setType02(videoDTOS);
            }
            videoDTOS.add(videoDTO);
            if (videoDTOS.size() > 5) break;
        }

        //综艺
        items = doc.selN("//div[@class='stui-pannel__bd']/ul[4]/li");
        if (items.size() == 0) return null;
        for (JXNode item : items) {
            String name = item.sel("/div/a/@title").get(0).toString();
            String url = item.sel("/div/a/@href").get(0).toString();
            String pic = item.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoDTO = new VideoListBean();
            videoDTO.setCover(pic);
            videoDTO.setFilmType(1);
            videoDTO.setHref(getBaseUrl() + url);
            videoDTO.setFilmName(name);
            List<VideoListBean> videoDTOS = home.getType03();
            if (videoDTOS == null) {
                videoDTOS = new ArrayList<>();
                home.setType03(videoDTOS);
            }
            videoDTOS.add(videoDTO);
            if (videoDTOS.size() > 5) break;
        }

        //动漫
        items = doc.selN("//div[@class='stui-pannel__bd']/ul[5]/li");
        if (items.size() == 0) return null;
        for (JXNode item : items) {
            String name = item.sel("/div/a/@title").get(0).toString();
            String url = item.sel("/div/a/@href").get(0).toString();
            String pic = item.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoDTO = new VideoListBean();
            videoDTO.setCover(pic);
            videoDTO.setFilmType(1);
            videoDTO.setHref(getBaseUrl() + url);
            videoDTO.setFilmName(name);
            List<VideoListBean> videoDTOS = home.getType04();
            if (videoDTOS == null) {
                videoDTOS = new ArrayList<>();
                home.setType04(videoDTOS);
            }
            videoDTOS.add(videoDTO);
            if (videoDTOS.size() > 5) break;
        }
        return home;
    }

    //栏目页
    public VideoListFilterBean getVideoListOfIndex(String type_id, int pn, String urlList) throws Exception {

        /**
         * 分页时：https://www.ggdy.net/class/2-5.html
         *                 https://www.ggdy.net/class/4-2---------1---.html
         * 过滤时：https://www.ggdy.net/class/4-2------1--2017---.html
         * */
        String objurl = getBaseUrl() + "/class/" + type_id + "-" + pn + ".html";
        // When urlList is given, pn is spliced in just before its last "---" instead of using the
        // plain class URL. For example, "A---.html" with pn 2 becomes "A2---.html". A urlList
        // without "---" gives lastIndex -1, and substring then throws.
        if (!TextUtils.isEmpty(urlList)) {
            int lastIndex = urlList.lastIndexOf("---");
            String front = urlList.substring(0, lastIndex);
            String last = urlList.substring(lastIndex);
            objurl = front + pn + last;
        }
        LogUtil.Companion.d("列表：" + objurl);

        String html = download(objurl);


        JXDocument doc = new JXDocument(Jsoup.parse(html));
        List<JXNode> items = doc.selN("//div[@class='stui-pannel__bd clearfix']/ul/li");
        // A page with no list items returns null, and no filters are parsed for it.
        if (items.size() == 0) return null;
        VideoListFilterBean vlfb = new VideoListFilterBean();
        List<VideoListBean> videoDTOS = new ArrayList<>();
        vlfb.setDataList(videoDTOS);
        // Every item on the page is kept, unlike getHome's six-item cap.
        for (JXNode item : items) {
            String name = item.sel("/div/a/@title").get(0).toString();
            String url = item.sel("/div/a/@href").get(0).toString();
            String pic = item.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoDTO = new VideoListBean();
            videoDTO.setCover(pic);
            videoDTO.setHref(getBaseUrl() + url);
            videoDTO.setFilmType(1);
            videoDTO.setFilmName(name);
            videoDTOS.add(videoDTO);
        }


        /**加载过滤*/
        List<JXNode> filterItems = doc.selN("//div[@class='item']/ul[@class='clearfix']");
        List<List<FilterBean>> filterLists = new ArrayList<>();
        vlfb.setFilterList(filterLists);
        // Each matched ul becomes one filter row. An li with an anchor links to that anchor's
        // absolute href. An li with only a span is the current choice and gets objurl, so picking
        // it reloads this page. A row with no usable li is dropped.
        for (JXNode filterItem : filterItems) {
            List<FilterBean> filterBeans = new ArrayList<>();
            List<JXNode> liTags = filterItem.sel("//li");
            for (JXNode liTag : liTags) {
                List<JXNode> aTags = liTag.sel("//a");
                // selected is true only when the li's class attribute is exactly "active"; an li
                // with extra classes counts as unselected.
                boolean selected = TextUtils.equals("active", liTag.getElement().attr("class"));
                if (null != aTags && aTags.size() > 0) {
                    String filterText = aTags.get(0).getElement().text();
                    String filterUrl = aTags.get(0).getElement().attr("href");
                    filterBeans.add(new FilterBean(filterText, getBaseUrl() + filterUrl, selected));
                } else {
                    List<JXNode> spans = liTag.sel("//span");
                    if (null != spans && spans.size() > 0) {
                        String filterText = spans.get(0).getElement().text();
                        filterBeans.add(new FilterBean(filterText, objurl, selected));
                    }
                }
            }
            if (filterBeans.size() > 0) {
                filterLists.add(filterBeans);
            }
        }

        //filterTitle
        JXNode filterTitleSpan = doc.selNOne("//div[@class='head clearfix']/span[@class='text']");
        // The title is optional; when the span is absent, filterTitle is left unset.
        if (null != filterTitleSpan) {
            String filterTitle = filterTitleSpan.getElement().text();
            vlfb.setFilterTitle(filterTitle);
        }
        LogUtil.Companion.d("过滤：" + filterLists.size());
        return vlfb;
    }

    /**
     * id is the absolute page URL, such as an href produced by the list methods. The cover and
     * title are read without null checks, so the page must contain both.
     */
    public FilmDetailBean detail(String id) throws Exception {
        String html = download(id);
        JXDocument doc = new JXDocument(Jsoup.parse(html));
        FilmDetailBean filmDetailDTO = new FilmDetailBean();

        String coverImage = doc.selNOne("//div/a[@class='pic']/img").getElement().attr("data-original");
        String title = doc.selNOne("//h1[@class='title']/font/text()").toString();

        //简介组
        String desc = doc.selNOne("//div[@class='stui-content__detail']/p[@class='desc detail']/text()").toString();
        List<JXNode> details = doc.selN("//div[@class='stui-content__detail']/p[@class='desc detail']/span");
        // The description starts with the paragraph's own text. Then each span's text is appended
        // with no separator, skipping only spans whose markup contains the "简介：" label.
        for (JXNode detail : details) {
            String text = detail.toString();
            if (text.indexOf("简介：") != -1) {
                continue;
            } else {
                desc += detail.getElement().text();
            }
        }

        //分类地区等
        String tipType = "";
        String tipRegion = "";
        String tipDirector = "";
        String tipDate = "";
        String tipState = "";
        List<JXNode> typeAreaData = doc.selN("//div[@class='stui-content__detail']/p[@class='data']");
        // The first matching label wins for each p. The checks run in this order, so a p
        // containing both "类型" and "导演" fills only tipType.
        for (JXNode jxNode : typeAreaData) {
            String text = jxNode.toString();
            if (text.indexOf("类型") > -1) {
                tipType = jxNode.getElement().text();
            } else if (text.indexOf("制片国家/地区") > -1) {
                tipRegion = jxNode.getElement().text();
            } else if (text.indexOf("导演") > -1) {
                tipDirector = jxNode.getElement().text();
            } else if (text.indexOf("上映日期") > -1) {
                tipDate = jxNode.getElement().text();
            } else if (text.indexOf("状态") > -1) {
                tipState = jxNode.getElement().text();
            }
        }
        // Fields are joined with two spaces, and missing ones leave empty slots. For example, only
        // tipType "T" and tipDate "D" give "T      D  ".
        String subTitle = tipType + "  " + tipRegion + "  " + tipDirector + "  " + tipDate + "  " + tipState;
        filmDetailDTO.setImg(coverImage);
        filmDetailDTO.setTitle(title);
        filmDetailDTO.setDesc(desc);
        filmDetailDTO.setSubTitle(subTitle);
        List<VideoSourceBean> videoSourceDTOS = new ArrayList<>();
        filmDetailDTO.setPlaylist(videoSourceDTOS);
        filmDetailDTO.setFilmType(1);
        /**加载播放列表*/
        List<JXNode> playPartItems = doc.selN("//div[@class='stui-vodlist__head']/div");
        // If the first container yields no play groups, a second panel layout is tried.
        if (playPartItems == null || playPartItems.size() == 0) {
            playPartItems = doc.selN("//div[@class='stui-pannel stui-pannel-bg clearfix']/div");
        }
        for (JXNode playPartItem : playPartItems) {
            // Each group must have an h3 with class title, or get(0) throws.
            String sourceName = playPartItem.sel("//div/h3[@class='title']").get(0).getElement().text();
            List<JXNode> sources = playPartItem.sel("//li");
            VideoSourceBean videoSourceDTO = new VideoSourceBean();
            videoSourceDTO.setName(sourceName);
            List<VidePartBean> videoSourcePlayDTOS = new ArrayList<>();
            videoSourceDTO.setPlaylist(videoSourcePlayDTOS);
            // The source is added before its parts are filled. Later adds still show up because
            // the same list object is held by the bean.
            videoSourceDTOS.add(videoSourceDTO);

            for (JXNode source : sources) {

                String vodTitle = source.sel("//a").get(0).getElement().text();
                String vodUrl = source.sel("//a").get(0).getElement().attr("href");

                VidePartBean videoSourcePlayDTO = new VidePartBean();
                videoSourcePlayDTO.setTitle(vodTitle);
                // Part URLs are made absolute here because getPlayUrl downloads them directly.
                videoSourcePlayDTO.setUrl(getBaseUrl() + vodUrl);
                videoSourcePlayDTOS.add(videoSourcePlayDTO);

            }

        }


        List<VideoListBean> otherVideoDTOS = new ArrayList<>();
        filmDetailDTO.setOtherVideo(otherVideoDTOS);
        // Related titles are parsed like list items and are not capped.
        List<JXNode> guessitems = doc.selN("//ul[@class='stui-vodlist clearfix']/li");
        for (JXNode item : guessitems) {
            String name = item.sel("/div/a/@title").get(0).toString();
            String url = item.sel("/div/a/@href").get(0).toString();
            String pic = item.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoDTO = new VideoListBean();
            videoDTO.setCover(pic);
            videoDTO.setHref(getBaseUrl() + url);
            videoDTO.setFilmType(1);
            videoDTO.setFilmName(name);
            otherVideoDTOS.add(videoDTO);
        }
        return filmDetailDTO;
    }

    /**
     * keyWord is URL-encoded into the path, so / ? or # in it stay part of the word. pn sits where
     * the page number goes, as in the example above.
     */
    public List<VideoListBean> search(String keyWord, int pn) throws Exception {
        /**https://www.ggdy.net/so/%E8%9C%98%E8%9B%9B----------2---.html*/
        String url = getBaseUrl() + "/so/" + URLEncoder.encode(keyWord, "UTF-8").replace("+", "%20") + "----------" + pn + "---.html";
        // URLEncoder turns a space into "+", and the replace above rewrites it to %20 for the
        // path. For example, "a b" is sent as "a%20b".
        LogUtil.Companion.d(url);
        String html = download(url);
        JXDocument doc = new JXDocument(Jsoup.parse(html));
        List<JXNode> items = doc.selN("//div[@class='stui-pannel__bd clearfix']/ul/li");
        List<VideoListBean> videoDTOS = new ArrayList<>();
        for (JXNode item : items) {

            String name = item.sel("/div/a/@title").get(0).toString();
            String href = item.sel("/div/a/@href").get(0).toString();
            String pic = item.sel("/div/a/@data-original").get(0).toString();
            VideoListBean videoDTO = new VideoListBean();
            videoDTO.setCover(pic);
            videoDTO.setHref(getBaseUrl() + href);
            videoDTO.setFilmName(name);
            // Unlike the other list builders, no filmType is set here. A page with no items gives
            // an empty list rather than null.
            videoDTOS.add(videoDTO);
        }
        return videoDTOS;
    }

    /**
     * Three ways are tried in order: the JSON assigned to player_data, then the JSON assigned to
     * player_aaaa, then a raw scan for ".m3u8". An empty string means none of them worked.
     */
    public String getPlayUrl(String url) throws Exception {
        String html = download(url);
        // The lazy group with DOTALL captures everything from the "=" to the first "</script>",
        // across line breaks, and hands it to fastjson as one object.
        Pattern pattern = Pattern.compile("var player_data=(.*?)</script>", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            String str = matcher.group(1);
            JSONObject json = JSONObject.parseObject(str);
            String playUrl = json.getString("url");
            LogUtil.Companion.d("播放链接1：" + playUrl);
            return playUrl;
        }
        Matcher matcher2 = Pattern.compile("var player_aaaa=(.*?)</script>", Pattern.DOTALL).matcher(html);
        if (matcher2.find()) {
            String str = matcher2.group(1);
            JSONObject json = JSONObject.parseObject(str);
            String playUrl = json.getString("url");
            LogUtil.Companion.d("播放链接2：" + playUrl);
            return playUrl;
        }
        int endIndex = html.indexOf(".m3u8");
        if (endIndex == -1) {
            LogUtil.Companion.d("没有获取到播放链接");
            return "";
        } else {
            int startIndex = html.lastIndexOf("https", endIndex - 1);
            if (startIndex != -1) {
                String playUrl = html.substring(startIndex, endIndex + 5);
                playUrl = playUrl.replace("\\", "");//去掉反斜杠
                LogUtil.Companion.d("播放链接3：" + playUrl);
                return playUrl;
            }
        }
        // Reached only when a ".m3u8" exists but no "https" comes before it.
        LogUtil.Companion.d("没有获取到播放链接");
        return "";
    }
}
