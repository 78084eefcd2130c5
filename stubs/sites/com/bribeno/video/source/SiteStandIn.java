/*
 * Stand-in for the four video web sites the app reads (they can't be reached here): one local HTTP
 * server on a free loopback port that renders, per request, each site's pages in the shape its
 * parser in this package reads, from the catalogue in stubs/sites/catalogue.json. Each site has its
 * own path prefix: /ggdy, /tkys, /xk and /tqyy (whose pages are gb2312); every cover address,
 * /img/N.png, answers the one plain image stubs/sites/cover.png. Used by the start and the tests,
 * never by the app itself.
 */
package com.bribeno.video.source;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class SiteStandIn {
    static final int PAGE_SIZE = 10;
    static final Charset GB2312 = Charset.forName("GB2312");

    static class Video {
        String title;
        int type;
        int year;
        String area;
        int episodes;
        transient int id;
    }

    static class Catalogue {
        List<String> sources;
        List<String> types;
        Map<String, String> areas;
        List<Integer> years;
        List<Video> videos;
    }

    private final HttpServer server;
    private final Catalogue catalogue;
    private final byte[] coverImage;

    private SiteStandIn() throws IOException {
        catalogue = new Gson().fromJson(Files.readString(Paths.get("stubs/sites/catalogue.json")), Catalogue.class);
        for (int i = 0; i < catalogue.videos.size(); i++) catalogue.videos.get(i).id = i + 1;
        coverImage = Files.readAllBytes(Paths.get("stubs/sites/cover.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static SiteStandIn start() throws IOException {
        return new SiteStandIn();
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the four sources of the app at this server. */
    public void pointSources() {
        pointSources(root());
    }

    /** Points the four sources of the app at the site paths under root. */
    public static void pointSources(String root) {
        HttpGGDYHelper.url01 = root + "/ggdy";
        HttpTkysHelper.url02 = root + "/tkys";
        HttpXingKongHelper.baseUrl = root + "/xk";
        TqyySite.baseUrl = root + "/tqyy";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String page = null;
        Charset charset = StandardCharsets.UTF_8;
        try {
            Matcher cover = COVER.matcher(path);
            if (cover.matches() && video(cover.group(1)) != null) {
                reply(exchange, 200, "image/png", coverImage);
                return;
            }
            if (path.startsWith("/ggdy")) page = stui("/ggdy", path.substring(5));
            else if (path.startsWith("/tkys")) page = stui("/tkys", path.substring(5));
            else if (path.startsWith("/xk")) page = xingKong(path.substring(3), query);
            else if (path.startsWith("/tqyy")) {
                charset = GB2312;
                page = tqyy(path.substring(5), query);
            }
        } catch (RuntimeException e) {
            page = null;
        }
        byte[] body = (page == null ? "<html><body>404</body></html>" : page).getBytes(charset);
        reply(exchange, page == null ? 404 : 200, "text/html; charset=" + charset.name(), body);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the catalogue ----

    List<Video> find(Predicate<Video> filter) {
        return catalogue.videos.stream().filter(filter).collect(Collectors.toList());
    }

    static List<Video> page(List<Video> videos, int page) {
        int from = Math.min(videos.size(), (page - 1) * PAGE_SIZE);
        return videos.subList(from, Math.min(videos.size(), from + PAGE_SIZE));
    }

    static Predicate<Video> filter(int type, String area, String year) {
        return v -> v.type == type && (area.isEmpty() || v.area.equals(area)) && (year.isEmpty() || String.valueOf(v.year).equals(year));
    }

    Video video(String id) {
        return catalogue.videos.get(Integer.parseInt(id) - 1);
    }

    List<Video> related(Video video) {
        return find(v -> v.type == video.type && v != video).stream().limit(3).collect(Collectors.toList());
    }

    String typeName(int type) {
        return catalogue.types.get(type - 1);
    }

    String desc(Video v) {
        return v.title + "，" + v.year + "年" + catalogue.areas.get(v.area) + typeName(v.type) + "。";
    }

    static final Pattern COVER = Pattern.compile("/img/(\\d+)\\.png");

    String cover(Video v) {
        return root() + "/img/" + v.id + ".png";
    }

    /** The episode links of one source, the same on every site. */
    static String episodes(Video v, int source) {
        StringBuilder b = new StringBuilder();
        for (int e = 0; e < v.episodes; e++)
            b.append("<li><a href=\"/play/").append(v.id).append('-').append(source).append('-').append(e)
                    .append(".html\">第").append(e + 1).append("集</a></li>");
        return b.toString();
    }

    /** The first videos of a type, as a home page lists them. */
    List<Video> home(int type) {
        return find(v -> v.type == type).stream().limit(6).collect(Collectors.toList());
    }

    static String stream(String site, int id, int source, int episode) {
        return "https://media.example.com/" + site + "/" + id + "-" + source + "-" + episode + ".m3u8";
    }

    static String html(String body) {
        return "<html><body>" + body + "</body></html>";
    }

    static Map<String, String> params(String query, Charset charset) {
        Map<String, String> params = new HashMap<>();
        if (query != null) for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], charset) : "");
        }
        return params;
    }

    // ---- GGDY and Tkys share one page layout ----

    static final Pattern STUI_CLASS = Pattern.compile("/class/(\\d+)-(\\d+)\\.html|/a/(\\d+)(?:-(\\d+))?\\.html");
    static final Pattern STUI_FILTER = Pattern.compile("/class/(\\d+)-([a-z]*)-(\\d*)-(\\d*)---\\.html");
    static final Pattern STUI_SEARCH = Pattern.compile("/so/(.*)----------(\\d+)---\\.html");
    static final Pattern VOD = Pattern.compile("/vod/(\\d+)\\.html");
    static final Pattern PLAY = Pattern.compile("/play/(\\d+)-(\\d+)-(\\d+)\\.html");

    String stuiItems(List<Video> videos) {
        StringBuilder b = new StringBuilder();
        for (Video v : videos)
            b.append("<li><div><a title=\"").append(v.title).append("\" href=\"/vod/").append(v.id)
                    .append(".html\" data-original=\"").append(cover(v)).append("\"></a></div></li>");
        return b.toString();
    }

    String stui(String site, String path) {
        Matcher m;
        if (path.isEmpty() || path.equals("/")) {
            StringBuilder b = new StringBuilder("<div class=\"stui-pannel__bd\"><ul><li>首页</li></ul>");
            for (int type = 1; type <= 4; type++) b.append("<ul>").append(stuiItems(home(type))).append("</ul>");
            return html(b.append("</div>").toString());
        }
        if ((m = STUI_CLASS.matcher(path)).matches()) {
            String type = m.group(1) != null ? m.group(1) : m.group(3);
            String page = m.group(1) != null ? m.group(2) : m.group(4);
            return stuiList(Integer.parseInt(type), "", "", page == null ? 1 : Integer.parseInt(page));
        }
        if ((m = STUI_FILTER.matcher(path)).matches())
            return stuiList(Integer.parseInt(m.group(1)), m.group(2), m.group(3), m.group(4).isEmpty() ? 1 : Integer.parseInt(m.group(4)));
        if ((m = STUI_SEARCH.matcher(path)).matches()) {
            String keyword = m.group(1);
            List<Video> found = page(find(v -> v.title.contains(keyword)), Integer.parseInt(m.group(2)));
            return html("<div class=\"stui-pannel__bd clearfix\"><ul>" + stuiItems(found) + "</ul></div>");
        }
        if ((m = VOD.matcher(path)).matches()) {
            Video v = video(m.group(1));
            StringBuilder b = new StringBuilder("<div class=\"stui-content__thumb\"><a class=\"pic\"><img data-original=\"")
                    .append(cover(v)).append("\"/></a></div><div class=\"stui-content__detail\"><h1 class=\"title\"><font>")
                    .append(v.title).append("</font></h1><p class=\"data\">类型：").append(typeName(v.type))
                    .append("</p><p class=\"data\">制片国家/地区：").append(catalogue.areas.get(v.area))
                    .append("</p><p class=\"data\">上映日期：").append(v.year)
                    .append("</p><p class=\"desc detail\"><span>简介：</span>").append(desc(v)).append("</p></div>");
            for (int s = 0; s < catalogue.sources.size(); s++) {
                b.append("<div class=\"stui-vodlist__head\"><div><div><h3 class=\"title\">").append(catalogue.sources.get(s))
                        .append("</h3></div><ul class=\"stui-content__playlist clearfix\">");
                b.append(episodes(v, s));
                b.append("</ul></div></div>");
            }
            b.append("<ul class=\"stui-vodlist clearfix\">").append(stuiItems(related(v))).append("</ul>");
            return html(b.toString());
        }
        if ((m = PLAY.matcher(path)).matches())
            return html("<script>var player_data={\"url\":\"" + stream(site.substring(1), Integer.parseInt(m.group(1)),
                    Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) + "\",\"from\":\"m3u8\"}</script>");
        return null;
    }

    String stuiList(int type, String area, String year, int page) {
        List<Video> videos = page(find(filter(type, area, year)), page);
        StringBuilder b = new StringBuilder("<div class=\"head clearfix\"><span class=\"text\">")
                .append(typeName(type)).append(' ').append(area.isEmpty() ? "全部地区" : catalogue.areas.get(area))
                .append(' ').append(year.isEmpty() ? "全部年份" : year).append("</span></div>");
        b.append("<div class=\"item\"><ul class=\"clearfix\"><li><span>地区</span></li>");
        stuiOption(b, "全部", area.isEmpty(), "/class/" + type + "--" + year + "----.html");
        for (Map.Entry<String, String> a : catalogue.areas.entrySet())
            stuiOption(b, a.getValue(), a.getKey().equals(area), "/class/" + type + "-" + a.getKey() + "-" + year + "----.html");
        b.append("</ul></div><div class=\"item\"><ul class=\"clearfix\"><li><span>年份</span></li>");
        stuiOption(b, "全部", year.isEmpty(), "/class/" + type + "-" + area + "-----.html");
        for (int y : catalogue.years)
            stuiOption(b, String.valueOf(y), String.valueOf(y).equals(year), "/class/" + type + "-" + area + "-" + y + "----.html");
        b.append("</ul></div><div class=\"stui-pannel__bd clearfix\"><ul>").append(stuiItems(videos)).append("</ul></div>");
        return html(b.toString());
    }

    static void stuiOption(StringBuilder b, String name, boolean active, String href) {
        b.append(active ? "<li class=\"active\">" : "<li>").append("<a href=\"").append(href).append("\">").append(name).append("</a></li>");
    }

    // ---- XingKong ----

    static final Pattern XK_CLASS = Pattern.compile("/cq/(\\d+)(?:-(\\d+))?\\.html");
    static final Pattern XK_FILTER = Pattern.compile("/show/(\\d+)-([a-z]*)-(\\d*)\\.html");

    String xkItems(List<Video> videos) {
        StringBuilder b = new StringBuilder();
        for (Video v : videos)
            b.append("<li><a title=\"").append(v.title).append("\" href=\"/vod/").append(v.id)
                    .append(".html\" data-original=\"").append(cover(v)).append("\"></a></li>");
        return b.toString();
    }

    String xingKong(String path, String query) {
        Matcher m;
        if (path.isEmpty() || path.equals("/")) {
            StringBuilder b = new StringBuilder("<div id=\"conch-content\"><div><div></div><div></div><div></div>");
            for (int type = 1; type <= 4; type++)
                b.append("<div><div><div><div></div><div><div><ul>").append(xkItems(home(type))).append("</ul></div></div></div></div></div>");
            return html(b.append("</div></div>").toString());
        }
        if ((m = XK_CLASS.matcher(path)).matches())
            return xkList(Integer.parseInt(m.group(1)), "", "", m.group(2) == null ? 1 : Integer.parseInt(m.group(2)));
        if ((m = XK_FILTER.matcher(path)).matches())
            return xkList(Integer.parseInt(m.group(1)), m.group(2), m.group(3), 1);
        if (path.equals("/search.php")) {
            Map<String, String> params = params(query, StandardCharsets.UTF_8);
            String keyword = params.get("searchword");
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            return html("<div class=\"row\"><div class=\"hl-list-wrap\"><ul>"
                    + xkItems(page(find(v -> v.title.contains(keyword)), page)) + "</ul></div></div>");
        }
        if ((m = VOD.matcher(path)).matches()) {
            Video v = video(m.group(1));
            StringBuilder b = new StringBuilder("<div><span class=\"hl-item-thumb hl-lazy\" title=\"").append(v.title)
                    .append("\" data-original=\"").append(cover(v)).append("\"></span></div>")
                    .append("<div class=\"hl-dc-content\"><div><div><div><ul class=\"clearfix\">")
                    .append("<li><em>片名：</em>").append(v.title).append("</li><li><em>类型：</em>").append(typeName(v.type))
                    .append("</li><li><em>地区：</em>").append(catalogue.areas.get(v.area)).append("</li><li><em>年份：</em>")
                    .append(v.year).append("</li><li><em>简介：</em>").append(desc(v)).append("</li></ul></div></div></div></div>")
                    .append("<div id=\"playlist\"><div></div><div><div><div>");
            for (String source : catalogue.sources) b.append("<a>").append(source).append("</a>");
            b.append("</div></div></div></div><div class=\"row\">");
            for (int s = 0; s < catalogue.sources.size(); s++) {
                b.append("<div class=\"hl-list-wrap\"><ul>");
                b.append(episodes(v, s));
                b.append("</ul></div>");
            }
            b.append("</div><div class=\"hl-change-box1\"><ul>").append(xkItems(related(v))).append("</ul></div>");
            return html(b.toString());
        }
        if ((m = PLAY.matcher(path)).matches())
            return html("<script>var now=\"" + stream("xk", Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3))) + "\";</script>");
        return null;
    }

    String xkList(int type, String area, String year, int page) {
        StringBuilder b = new StringBuilder("<div class=\"hl-filter-wrap hl-navswiper\"><span>地区</span><ul>");
        xkOption(b, "全部", area.isEmpty(), "/show/" + type + "--" + year + ".html");
        for (Map.Entry<String, String> a : catalogue.areas.entrySet())
            xkOption(b, a.getValue(), a.getKey().equals(area), "/show/" + type + "-" + a.getKey() + "-" + year + ".html");
        b.append("</ul></div><div class=\"hl-filter-wrap hl-navswiper\"><span>年份</span><ul>");
        xkOption(b, "全部", year.isEmpty(), "/show/" + type + "-" + area + "-.html");
        for (int y : catalogue.years)
            xkOption(b, String.valueOf(y), String.valueOf(y).equals(year), "/show/" + type + "-" + area + "-" + y + ".html");
        b.append("</ul></div><div class=\"hl-filter-wrap hl-filter-opt hl-navswiper\"><ul><li>").append(typeName(type))
                .append("</li><li>").append(area.isEmpty() ? "全部地区" : catalogue.areas.get(area)).append("</li><li>")
                .append(year.isEmpty() ? "全部年份" : year).append("</li></ul></div>");
        b.append("<div class=\"hl-list-wrap\"><ul>").append(xkItems(page(find(filter(type, area, year)), page))).append("</ul></div>");
        return html(b.toString());
    }

    static void xkOption(StringBuilder b, String name, boolean active, String href) {
        b.append("<li><a class=\"").append(active ? "hl-text-conch active" : "hl-text-conch").append("\" href=\"")
                .append(href).append("\">").append(name).append("</a></li>");
    }

    // ---- Tqyy (gb2312); sub-list 1 of movies and series is all of them, 2 to 4 one area each ----

    static final Pattern TQ_LIST = Pattern.compile("/(dy/dy|dsj/dsj|zony|donm)(\\d*)/(?:index(\\d*)\\.html)?");
    static final Pattern TQ_DATA = Pattern.compile("/playdata/(\\d+)-(\\d+)\\.js");
    static final List<String> TQ_DIRS = List.of("dy/dy", "dsj/dsj", "zony", "donm");

    String tqItems(List<Video> videos) {
        StringBuilder b = new StringBuilder();
        for (Video v : videos)
            b.append("<li><a href=\"/vod/").append(v.id).append(".html\"><img alt=\"").append(v.title)
                    .append("\" src=\"").append(cover(v)).append("\"/></a></li>");
        return b.toString();
    }

    String tqyy(String path, String query) {
        Matcher m;
        if ((m = TQ_LIST.matcher(path)).matches()) {
            int type = TQ_DIRS.indexOf(m.group(1)) + 1;
            List<String> areas = new ArrayList<>(catalogue.areas.keySet());
            int sub = m.group(2).isEmpty() ? 1 : Integer.parseInt(m.group(2));
            String area = sub >= 2 ? areas.get(sub - 2) : "";
            int page = m.group(3) == null || m.group(3).isEmpty() ? 1 : Integer.parseInt(m.group(3));
            StringBuilder b = new StringBuilder();
            if (type <= 2) {
                String dir = "/" + m.group(1);
                b.append("<div class=\"son_nav\"><ul><li><a href=\"").append(dir).append("1/\">全部</a></li>");
                for (int i = 0; i < areas.size(); i++)
                    b.append("<li><a href=\"").append(dir).append(i + 2).append("/\">").append(catalogue.areas.get(areas.get(i))).append("</a></li>");
                b.append("</ul></div>");
            }
            b.append("<div class=\"list\"><ul>").append(tqItems(page(find(filter(type, area, "")), page))).append("</ul></div>");
            return html(b.toString());
        }
        if (path.equals("/search.asp")) {
            Map<String, String> params = params(query, GB2312);
            String keyword = params.get("searchword");
            return html("<div class=\"list\"><ul>" + tqItems(page(find(v -> v.title.contains(keyword)),
                    Integer.parseInt(params.get("page")))) + "</ul></div>");
        }
        if ((m = VOD.matcher(path)).matches()) {
            Video v = video(m.group(1));
            StringBuilder b = new StringBuilder("<div class=\"pic\"><img src=\"").append(cover(v)).append("\"/></div>")
                    .append("<div class=\"intro\"><h1>").append(v.title).append("</h1><div>类型：").append(typeName(v.type))
                    .append("</div><div>地区：").append(catalogue.areas.get(v.area)).append("</div><div>年份：").append(v.year)
                    .append("</div></div><div class=\"description\">").append(desc(v)).append("</div><div>");
            for (int s = 0; s < catalogue.sources.size(); s++) {
                b.append("<div class=\"playlist\"><ul>");
                b.append(episodes(v, s));
                b.append("</ul></div>");
            }
            b.append("</div><div><ul class=\"nicon-list\">");
            for (Video r : related(v))
                b.append("<li><a href=\"/vod/").append(r.id).append(".html\">").append(r.title).append("</a></li>");
            return html(b.append("</ul></div>").toString());
        }
        if ((m = PLAY.matcher(path)).matches())
            return html("<div class=\"player\"><script src=\"/playdata/" + m.group(1) + "-" + m.group(2) + ".js\"></script></div>");
        if ((m = TQ_DATA.matcher(path)).matches()) {
            Video v = video(m.group(1));
            int s = Integer.parseInt(m.group(2));
            List<String> episodes = new ArrayList<>();
            for (int e = 0; e < v.episodes; e++)
                episodes.add("'第" + (e + 1) + "集$" + stream("tqyy", v.id, s, e) + "$m3u8'");
            return "var VideoListJson=[['" + catalogue.sources.get(s) + "',[" + String.join(",", episodes) + "]]],urlinfo='/play/';";
        }
        return null;
    }
}
