/*
 * Scrapes a second video website whose pages are served in gb2312. It builds URLs and fetches
 * pages here, then hands every parsed page to a TqyySite method. Each call builds a URL from
 * TqyySite.baseUrl, fetches it synchronously, decodes the bytes with InputStreamTOString, and
 * passes a JXDocument to the matching TqyySite parser. getHome reuses getVideoListOfIndex for four
 * categories. getPlayUrl needs two requests: the part page, then the script address found on it.
 */
package com.bribeno.video.source;

import android.text.TextUtils;

import cn.wanghaomiao.xpath.model.JXDocument;

import com.bribeno.video.bean.FilmDetailBean;
import com.bribeno.video.bean.HomeBean;
import com.bribeno.video.bean.VideoListBean;
import com.bribeno.video.bean.VideoListFilterBean;
import com.bribeno.video.tools.LogUtil;
import com.bribeno.video.tools.VideoTools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;

public class HttpHelper {

    /**
     * Uses OkHttp's default timeouts, unlike the 60-second client of the other helper.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .build();
    public static int firstLoadSourceIndex = 2;


    public static HttpHelper getInstance() {
        return new HttpHelper();
    }


    public String download(String url) throws Exception {

        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    /**
     * Fetches page 1 of categories "1" to "4" in sequence, so home loading makes four requests.
     * Each section is cut to the first six items with subList.
     */
    public HomeBean getHome() throws Exception {
        HomeBean homeBean = new HomeBean();
        for (int i = 1; i < 5; i++) {
            List<VideoListBean> videoDTOS = getVideoListOfIndex(i + "", 1);
            if (videoDTOS.size() > 6) {
                videoDTOS = videoDTOS.subList(0, 6);
            }
            if (i == 1) {
                homeBean.setType01(videoDTOS);
            } else if (i == 2) {
                homeBean.setType02(videoDTOS);
            } else if (i == 3) {
                homeBean.setType03(videoDTOS);
            } else {
                homeBean.setType04(videoDTOS);
            }
        }
        return homeBean;
    }

    public List<VideoListBean> getVideoListOfIndex(String type_id, int pn) throws Exception {
        /**
         * 电影：
         * 第一页：https://www.tqyy.net/dy/dy1/index.html
         * 第n页：https://www.tqyy.net/dy/dy1/index2.html
         * 电视剧：
         * 第一页：https://www.tqyy.net/dsj/dsj1/index.html
         * 第n页：https://www.tqyy.net/dsj/dsj1/index2.html
         * */
        String pageUrl = "";
        // Page 1 uses "index.html" and page n uses "indexN.html". A pn of 0 or below also maps to
        // the first page.
        if (pn > 1) {
            pageUrl = String.valueOf(pn);
        }

        // "1" and any unrecognised type_id fall through to the movie path.
        String typeUrlName = "dy/dy1";
        if (TextUtils.equals("2", type_id)) {
            typeUrlName = "dsj/dsj1";
        } else if (TextUtils.equals("3", type_id)) {
            typeUrlName = "zony";
        } else if (TextUtils.equals("4", type_id)) {
            typeUrlName = "donm";
        }
        String url = TqyySite.baseUrl + "/" + typeUrlName + "/index" + pageUrl + ".html";
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        InputStream inputStream = response.body().byteStream();
        // The body is decoded as gb2312 explicitly, so the site's Chinese text does not depend on
        // the charset the response declares.
        String html = InputStreamTOString(inputStream, "gb2312");
        JXDocument doc = new JXDocument(Jsoup.parse(html));
        return TqyySite.getHomeList(doc);
    }

    public VideoListFilterBean getVideoListOfIndex2(String type_id, int pn, String filterUrl) throws Exception {
        /**
         * 电影：
         * 第一页：https://www.tqyy.net/dy/dy1/index.html
         * 第n页：https://www.tqyy.net/dy/dy1/index2.html
         * 电视剧：
         * 第一页：https://www.tqyy.net/dsj/dsj1/index.html
         * 第n页：https://www.tqyy.net/dsj/dsj1/index2.html
         * */
        String pageUrl = "";
        if (pn > 1) {
            pageUrl = String.valueOf(pn);
        }

        String typeUrlName = "dy/dy1";
        if (TextUtils.equals("2", type_id)) {
            typeUrlName = "dsj/dsj1";
        } else if (TextUtils.equals("3", type_id)) {
            typeUrlName = "zony";
        } else if (TextUtils.equals("4", type_id)) {
            typeUrlName = "donm";
        }


        // Whatever number VideoTools.extractNumbersFromString finds in filterUrl is passed to
        // getHomeList2 as the page to load.
        int loadFilterPage = VideoTools.extractNumbersFromString(filterUrl);//加载第几页
        String urlStart = TqyySite.baseUrl + "/" + typeUrlName + "/index" + pageUrl + ".html";

        // An absolute filterUrl is treated as a directory: with pn 3, "…/x/" becomes
        // "…/x/index3.html", while page 1 requests it unchanged. Any other filterUrl is replaced
        // by the category URL built above.
        if (null != filterUrl && filterUrl.startsWith("http")) {
            if (pn >= 2) {
                filterUrl += "index" + pn + ".html";
            }
        } else {
            filterUrl = urlStart;
        }

        Request request = new Request.Builder().url(filterUrl).build();
        Response response = client.newCall(request).execute();
        InputStream inputStream = response.body().byteStream();
        String html = InputStreamTOString(inputStream, "gb2312");
        JXDocument doc = new JXDocument(Jsoup.parse(html));
        return TqyySite.getHomeList2(doc, loadFilterPage);
    }

    public List<VideoListBean> search(String keyWord, int pn) throws Exception {
        /**
         * 搜索地址：https://www.tqyy.net/search.asp?page=2&searchword=%CD%A5%D7%D3%CD%F5v&searchtype=3
         * */
        String encode = URLEncoder.encode(keyWord, "gb2312");
        // The keyword is percent-encoded as gb2312 bytes to match the site's charset, and
        // searchtype is always sent as -1.
        String url = TqyySite.baseUrl + "/search.asp?page=" + pn + "&searchword=" + encode + "&searchtype=-1";
        LogUtil.Companion.d(url);
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        InputStream inputStream = response.body().byteStream();
        String html = InputStreamTOString(inputStream, "gb2312");
        JXDocument doc = new JXDocument(Jsoup.parse(html));
        return TqyySite.getSearch(doc);
    }

    /**
     * id is the full detail-page URL, and it is passed on to getDetail together with the parsed
     * page.
     */
    public FilmDetailBean detail(String id) throws Exception {
        /**
         * 电影详情信息：https://www.tqyy.net/dy/dy1/202305/14949.html
         * 电视剧详情信息：https://www.tqyy.net/dsj/dsj1/202203/13067.html
         * */
        Request request = new Request.Builder().url(id).build();
        Response response = client.newCall(request).execute();
        InputStream inputStream = response.body().byteStream();
        String html = InputStreamTOString(inputStream, "gb2312");
        JXDocument doc = new JXDocument(Jsoup.parse(html));
        return TqyySite.getDetail(doc, id);
    }

    public String getPlayUrl(String url) throws Exception {
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        InputStream inputStream = response.body().byteStream();
        String html = InputStreamTOString(inputStream, "gb2312");
        JXDocument doc = new JXDocument(Jsoup.parse(html));
        // The part page only points to a script address; the stream URLs are in that second
        // response.
        String playApi = TqyySite.getDetailUrl(doc);

        /**播放地址直接在跳转页面的循环上*/
        int index;
        // The part number is the text between the last "-" and the last ".". For example,
        // "…/x-3.html" gives 3. Anything unparsable falls back to 0.
        try {
            index = Integer.parseInt(url.substring(url.lastIndexOf("-") + 1, url.lastIndexOf(".")));
        } catch (Exception e) {
            e.printStackTrace();
            index = 0;
        }

        Request request01 = new Request.Builder().url(playApi).build();
        Response response01 = client.newCall(request01).execute();
        InputStream inputStream01 = response01.body().byteStream();
        String scriptCode = InputStreamTOString(inputStream01, "gb2312");
        LogUtil.Companion.d("天启：" + scriptCode);
        // The +1 skips only the "=", so the slice starts at "[[" and runs up to ",urlinfo=". If
        // either marker is missing, substring throws.
        int start = scriptCode.indexOf("=[[") + 1;
        int end = scriptCode.indexOf(",urlinfo=");
        String playUrls = scriptCode.substring(start, end);
        // 使用正则表达式来匹配字符串中的内容
        Pattern pattern = Pattern.compile("https:\\/\\/[\\w.-]+(?:\\/[\\w.-]*)*\\.m3u8");
        Matcher matcher = pattern.matcher(playUrls);

        // 创建一个列表来存储匹配的结果
        List<String> result = new ArrayList<>();

        // 查找所有匹配项并添加到结果列表中
        while (matcher.find()) {
            result.add(matcher.group());
        }
        if (result.size() == 0) {
            return "";
        }

        // The part number picks from all matched URLs in page order. An index past the match count
        // throws IndexOutOfBoundsException.
        return result.get(index);
    }


    /**
     * Buffers the whole stream in 1024-byte chunks and decodes it once at the end. Decoding once
     * means a multi-byte character split across chunks still comes out whole. An unknown charset
     * name throws UnsupportedEncodingException.
     */
    public static String InputStreamTOString(InputStream in, String cn) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count = -1;
        while ((count = in.read(data, 0, 1024)) != -1)
            outStream.write(data, 0, count);

        return new String(outStream.toByteArray(), cn);
    }
}
