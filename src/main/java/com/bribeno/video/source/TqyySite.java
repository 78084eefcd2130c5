/*
 * Turns pages of a second video site, already parsed by the caller into a JXDocument, into the
 * same beans without doing any download here. Its three list readers share one item extraction:
 * filmType 0, hrefs joined to baseUrl, films named in the application's error video map skipped,
 * and any exception on one item printed and that item dropped. A page with no list items makes
 * them throw NullPointerException, whose message says to move to the next parsing site. getDetail
 * fills a detail bean with numbered playback lines and related films, and getDetailUrl gives the
 * player script address.
 */
package com.bribeno.video.source;

import cn.wanghaomiao.xpath.model.JXDocument;
import cn.wanghaomiao.xpath.model.JXNode;

import com.bribeno.video.MyApplication;
import com.bribeno.video.bean.FilmDetailBean;
import com.bribeno.video.bean.FilterBean;
import com.bribeno.video.bean.VidePartBean;
import com.bribeno.video.bean.VideoListBean;
import com.bribeno.video.bean.VideoListFilterBean;
import com.bribeno.video.bean.VideoSourceBean;

import java.util.ArrayList;
import java.util.List;

public class TqyySite {

    /**
     * Prefix joined to every relative href read from this site's pages.
     */
    public static String baseUrl ="https://v.tqys.la";

    public static  List<VideoListBean> getHomeList(final JXDocument jxDoc) {
        List<VideoListBean> mlist = new ArrayList<>();
        // Matches every li held directly in a ul that sits directly in any div of the page.
        List<JXNode> listJXNode = jxDoc.selN("//div/ul/li");
        // An empty match is reported as an exception rather than as an empty list.
        if(listJXNode.size() == 0){
            throw new NullPointerException("没数据了换下一个解析站点");
        }
        for (JXNode one : listJXNode) {
            try {
                VideoListBean bean = new VideoListBean();
                bean.setFilmType(0);
                String href = one.sel("//a").get(0).getElement().attr("href");
                String name = one.sel("//img").get(0).getElement().attr("alt");
                String img = one.sel("//img").get(0).getElement().attr("src");

                bean.setFilmName(name);
                bean.setCover(img);
                bean.setHref(baseUrl + href);

                //跳过已记录在错误视频表中的影片
                if (MyApplication.Companion.getInstance().getErrorVideoMap().containsKey(name)) continue;

                mlist.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return mlist;
    }
    /**
     * Reads the same items as getHomeList and adds exactly one filter row built from the son_nav
     * links. filterPosition is the 1-based position of the link to mark as selected.
     */
    public static VideoListFilterBean getHomeList2(final JXDocument jxDoc , int filterPosition) {
        VideoListFilterBean bean = new VideoListFilterBean();
        List<VideoListBean> mlist = new ArrayList<>();
        bean.setDataList(mlist);
        List<JXNode> listJXNode = jxDoc.selN("//div/ul/li");
        if(listJXNode.size() == 0){
            throw new NullPointerException("没数据了换下一个解析站点");
        }
        for (JXNode one : listJXNode) {
            try {
                VideoListBean bean2 = new VideoListBean();
                bean2.setFilmType(0);
                String href = one.sel("//a").get(0).getElement().attr("href");
                String name = one.sel("//img").get(0).getElement().attr("alt");
                String img = one.sel("//img").get(0).getElement().attr("src");

                bean2.setFilmName(name);
                bean2.setCover(img);
                bean2.setHref(baseUrl + href);

                //跳过已记录在错误视频表中的影片
                if (MyApplication.Companion.getInstance().getErrorVideoMap().containsKey(name)) continue;

                mlist.add(bean2);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

//        每个li里的a是一个分类筛选项
        List<JXNode> eachLi = jxDoc.selN("//div[@class='son_nav']/ul/li");
        List<List<FilterBean>> lists = new ArrayList<>();
        bean.setFilterList(lists);

        List<FilterBean> oneNav = new ArrayList<>();
        // The row is attached before it is filled, so the filter list always holds one row, even
        // an empty one.
        lists.add(oneNav);

        // The count rises before the try, so it matches the li's 1-based position even when
        // earlier items failed. filterPosition 2 marks the second link, while 0 marks none.
        int i = 0;
        for (JXNode one2 : eachLi) {
            i++;
            try {
                String href = one2.sel("//a").get(0).getElement().attr("href");
                String name = one2.sel("//a").get(0).getElement().text();
                oneNav.add(new FilterBean(name  ,  baseUrl+href, filterPosition == i ));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (!oneNav.isEmpty()){
            //末尾添加一个空的占位项
            oneNav.add(new FilterBean("","",false));
        }

        return bean;
    }

    /**
     * Parses exactly like getHomeList: same query, same empty check and same error-map skip.
     */
    public static List<VideoListBean> getSearch(final JXDocument jxDoc) {
        List<VideoListBean> mlist = new ArrayList<>();
        List<JXNode> listJXNode = jxDoc.selN("//div/ul/li");
        if(listJXNode.size() == 0){
            throw new NullPointerException("没数据了换下一个解析站点");
        }
        for (JXNode one : listJXNode) {
            try {
                VideoListBean bean = new VideoListBean();
                bean.setFilmType(0);
                String href = one.sel("//a").get(0).getElement().attr("href");
                String name = one.sel("//img").get(0).getElement().attr("alt");
                String img = one.sel("//img").get(0).getElement().attr("src");

                bean.setFilmName(name);
                bean.setCover(img);
                bean.setHref(baseUrl + href);

                //跳过已记录在错误视频表中的影片
                if (MyApplication.Companion.getInstance().getErrorVideoMap().containsKey(name)) continue;

                mlist.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return mlist;
    }

    /**
     * The page URL is kept as the film id. The cover and title are read outside any try, so a
     * missing image or h1 stops the whole parse.
     */
    public static FilmDetailBean getDetail(JXDocument jxDoc, String url) {
        FilmDetailBean mFilmDetailBean = new FilmDetailBean();

        String img = jxDoc.selNOne("//body/div/img").getElement().attr("src");
        String name = jxDoc.selNOne("//div[@class='intro']/h1/text()").toString();

        String type = "";
        String area = "";
        String actor = "";
        String state = "";
        String year = "";
        String intro = "";
        // A page without a description div leaves the description empty instead of failing.
        try {
            intro = jxDoc.selNOne("//div[@class='description']")
                    .getElement().text();

        }catch (Exception e){
            e.printStackTrace();
        }
        // Each info div is sorted by the first label its string form contains, tested in the order
        // 类型, 地区, 主演, 状态, 年份. The stored text keeps the label, and a div with none of them is
        // ignored.
        List<JXNode> typeStuff = jxDoc.selN("//div[@class='intro']/div");
        for (JXNode node1: typeStuff){
            if (node1.toString().indexOf("类型")>-1){
                type = node1.getElement().text();
            }else if (node1.toString().indexOf("地区")>-1){
                area = node1.getElement().text();
            }else if (node1.toString().indexOf("主演")>-1){
                actor = node1.getElement().text();
            }else if (node1.toString().indexOf("状态")>-1){
                state = node1.getElement().text();
            }else if (node1.toString().indexOf("年份")>-1){
                year = node1.getElement().text();
            }
        }
        mFilmDetailBean.setId(url);
        mFilmDetailBean.setImg(img);
        mFilmDetailBean.setTitle(name);
        mFilmDetailBean.setFilmType(0);
        mFilmDetailBean.setDesc(intro);

        // Always five parts; for example, a page with only a type "T" gives "T |  |  |  | ".
        mFilmDetailBean.setSubTitle(type + " | " + area + " | " + actor + " | " + state + " | " + year);

        List<VideoSourceBean> mVideoSourceList = new ArrayList<>();
        mFilmDetailBean.setPlaylist(mVideoSourceList);

        // The first four playlists get numbered line names, and every later one is named 其它线路.
        int lineIndex = 0;
        List<JXNode> playlistNodes = jxDoc.selN("//div/div[@class='playlist']");
        for (JXNode oneLine : playlistNodes){
            String itemName;
            VideoSourceBean sourceBean = new VideoSourceBean();
            if (lineIndex == 0){
                itemName = "线路①";
            }else if (lineIndex == 1){
                itemName = "线路②";
            }else if (lineIndex == 2){
                itemName = "线路③";
            }else if (lineIndex == 3){
                itemName = "线路④";
            }else {
                itemName = "其它线路";
            }
            lineIndex++;
            sourceBean.setName(itemName);
            List<VidePartBean> infos = new ArrayList<>();
            sourceBean.setPlaylist(infos);

            // The source is added before its episodes are read, so an exception inside the loop
            // below leaves a partly filled line in place and is not caught here.
            mVideoSourceList.add(sourceBean);

            List<JXNode> liList = oneLine.sel("//ul/li");
            for (JXNode oneLink : liList) {
                String itemTitle = oneLink.sel("//a").get(0).getElement().text();
                String detail = oneLink.sel("//a").get(0).getElement().attr("href");
                String playUrl = baseUrl + detail;

                VidePartBean partBean = new VidePartBean();
                partBean.setTitle(itemTitle);

                    partBean.setUrl(playUrl);

                infos.add(partBean);
            }
        }

        // Related films carry a name and an absolute href but no cover.
        List<JXNode> like = jxDoc.selN("//div/ul[@class='nicon-list']/li");
        if(like != null){

            List<VideoListBean> otherList = new ArrayList<>();
            mFilmDetailBean.setOtherVideo(otherList);
            for(JXNode oneLink : like){
                String otherName = oneLink.sel("//a").get(0).getElement().text();
                String detail = oneLink.sel("//a/@href").get(0).toString();

                VideoListBean bean =  new VideoListBean();
                bean.setHref(baseUrl + detail);
                bean.setFilmType(0);
                bean.setFilmName(otherName);
                otherList.add(bean);
            }
        }
        return mFilmDetailBean;
    }

    /**
     * Joins the src of the first script inside the player div to baseUrl; a page without such a
     * script throws.
     */
    public static String getDetailUrl(final JXDocument jxDoc) {
        List<JXNode> detail = jxDoc.selN("//div[@class='player']/script");
        String urlPath = detail.get(0).getElement().attr("src");
        String sourceUrl = baseUrl + urlPath;

        return sourceUrl;
    }


}
