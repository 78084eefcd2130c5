package com.bribeno.video.source

import com.bribeno.video.Sites
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

/** Each site's parser against the stand-in, and HttpEntrance's routing and fallback. */
@RunWith(RobolectricTestRunner::class)
class SourcesTest {
    @Before
    fun point() = Sites.point()

    private val movies = listOf("星河远航", "雨夜追踪", "长街少年", "最后的守望", "北方的灯塔", "深海来信")

    @Test
    fun ggdyReadsEveryPage() {
        val site = HttpGGDYHelper.getInstance()
        val home = site.home
        assertEquals(movies, home.type01.map { it.filmName })
        assertEquals(listOf("小龙与云朵", "机甲少年", "森林里的灯"), home.type04.map { it.filmName })
        // A null filter address means an unfiltered list; the Tkys calls below pass "" for the
        // same page.
        val page1 = site.getVideoListOfIndex("1", 1, null)
        assertEquals(10, page1.dataList.size)
        assertEquals(9, site.getVideoListOfIndex("1", 2, null).dataList.size)
        // The first entry of a filter row is its group label, followed by the options; on an
        // unfiltered page "全部" is the active one.
        assertEquals(listOf("地区", "全部", "中国", "美国", "日本"), page1.filterList[0].map { it.name })
        assertTrue(page1.filterList[0][1].isActive)
        val china = page1.filterList[0][2]
        // Passing an option's own address filters the list, marks that option active, and puts its
        // name into filterTitle in place of the group's default.
        val filtered = site.getVideoListOfIndex("1", 1, china.url)
        assertEquals(7, filtered.dataList.size)
        assertTrue(filtered.filterList[0][2].isActive)
        assertEquals("电影 中国 全部年份", filtered.filterTitle)
        assertEquals(listOf("城市猎人", "歌声里的城市"), site.search("城", 1).map { it.filmName })
        val detail = site.detail(home.type02[0].href)
        assertEquals("山海人家", detail.title)
        assertEquals(listOf("高清线路", "备用线路"), detail.playlist.map { it.name })
        assertEquals(4, detail.playlist[1].playlist.size)
        assertTrue(detail.desc.startsWith("山海人家，2023年中国电视剧"))
        assertEquals("https://media.example.com/ggdy/14-1-2.m3u8", site.getPlayUrl(detail.playlist[1].playlist[2].url))
    }

    @Test
    fun tkysReadsEveryPage() {
        val site = HttpTkysHelper.getInstance()
        assertEquals(movies, site.home.type01.map { it.filmName })
        assertEquals(9, site.getVideoListOfIndex("1", 2, "").dataList.size)
        val year = site.getVideoListOfIndex("1", 1, "").filterList[1][2]
        assertEquals("2023", year.name)
        assertEquals(5, site.getVideoListOfIndex("1", 1, year.url).dataList.size)
        assertEquals(listOf("机甲少年"), site.search("机甲", 1).map { it.filmName })
        val detail = site.detail(site.home.type03[1].href)
        assertEquals("歌声里的城市", detail.title)
        assertEquals(listOf("周末大玩家", "厨房挑战赛"), detail.otherVideo.map { it.filmName })
        assertEquals("https://media.example.com/tkys/18-0-1.m3u8", site.getPlayUrl(detail.playlist[0].playlist[1].url))
    }

    @Test
    fun xingKongReadsEveryPage() {
        // XingKong is used through static calls, not through getInstance.
        val home = HttpXingKongHelper.getHome()
        assertEquals(movies, home.type01.map { it.filmName })
        assertEquals(listOf("周末大玩家", "歌声里的城市", "厨房挑战赛"), home.type03.map { it.filmName })
        assertEquals(9, HttpXingKongHelper.getVideoListOfIndex("1", 2, null).dataList.size)
        val page1 = HttpXingKongHelper.getVideoListOfIndex("1", 1, null)
        // This site's filterTitle starts with a space, unlike GGDY's.
        assertEquals(" 电影 全部地区 全部年份", page1.filterTitle)
        val japan = page1.filterList[0][4]
        assertEquals("日本", japan.name)
        val filtered = HttpXingKongHelper.getVideoListOfIndex("1", 1, japan.url)
        assertEquals(listOf("最后的守望", "城市猎人", "失落的钟声"), filtered.dataList.map { it.filmName })
        assertTrue(filtered.filterList[0][4].isActive)
        assertEquals(listOf("侦探笔记"), HttpXingKongHelper.search("侦探", 1).map { it.filmName })
        val detail = HttpXingKongHelper.detail(home.type01[0].href)
        assertEquals("星河远航", detail.title)
        assertEquals("类型：电影 | 地区：中国 | 年份：2023", detail.subTitle)
        assertEquals(2, detail.playlist.size)
        assertEquals("https://media.example.com/xk/1-1-0.m3u8", HttpXingKongHelper.getPlayUrl(detail.playlist[1].playlist[0].url))

        // A detail page with only title and synopsis rows has an empty sub title.
        val page = "<div><span class=\"hl-item-thumb hl-lazy\" title=\"短片\"></span></div><div class=\"hl-dc-content\">" +
            "<div><div><div><ul class=\"clearfix\"><li><em>片名：</em>短片</li><li><em>简介：</em>一段短片。</li></ul></div></div></div></div>"
        // A one-off server on a loopback port chosen by the system serves one fixed page for any
        // path, so the detail parser can be tried on a page with only title and synopsis rows.
        val bare = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        bare.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(page.toByteArray()) }
        }
        bare.start()
        try {
            val short = HttpXingKongHelper.detail("http://127.0.0.1:" + bare.address.port + "/vod/1.html")
            assertEquals("", short.subTitle)
            assertEquals("一段短片。", short.desc)
        } finally {
            // Stopped in finally, so the port is freed even when an assert fails.
            bare.stop(0)
        }
    }

    @Test
    fun tqyyReadsEveryPage() {
        val site = HttpHelper.getInstance()
        assertEquals(movies, site.home.type01.map { it.filmName })
        // HttpHelper's list pages come from getVideoListOfIndex2.
        assertEquals(9, site.getVideoListOfIndex2("1", 2, null).dataList.size)
        val page1 = site.getVideoListOfIndex2("2", 1, "")
        val usa = page1.filterList[0][2]
        assertEquals("美国", usa.name)
        val filtered = site.getVideoListOfIndex2("2", 1, usa.url)
        assertEquals(listOf("侦探笔记"), filtered.dataList.map { it.filmName })
        assertTrue(filtered.filterList[0][2].isActive)
        assertEquals(listOf("深海来信"), site.search("深海", 1).map { it.filmName })
        val detail = site.detail(site.home.type04[1].href)
        assertEquals("机甲少年", detail.title)
        assertEquals(listOf("小龙与云朵", "森林里的灯"), detail.otherVideo.map { it.filmName })
        assertEquals("https://media.example.com/tqyy/21-1-3.m3u8", site.getPlayUrl(detail.playlist[1].playlist[3].url))
    }

    @Test
    fun entranceFallsBackAndRoutesByAddress() {
        // With XingKong closed, home comes from GGDY, so the first link starts with GGDY's url01.
        HttpXingKongHelper.baseUrl = Sites.closedAddress() + "/xk"
        val home = HttpEntrance.getHome()
        assertTrue(home.type01[0].href.startsWith(HttpGGDYHelper.url01))
        // With GGDY also closed, search falls through to Tkys.
        HttpGGDYHelper.url01 = Sites.closedAddress() + "/ggdy"
        assertTrue(HttpEntrance.search("城", 1)[0].href.startsWith(HttpTkysHelper.url02))
        Sites.point()
        val tqyy = HttpHelper.getInstance().home.type02[0].href
        // A detail address from HttpHelper goes to its parser, whatever source answered last.
        assertEquals("山海人家", HttpEntrance.detail(tqyy).title)
        // A play address under Tkys's url02 is resolved by Tkys.
        assertEquals("https://media.example.com/tkys/15-0-0.m3u8", HttpEntrance.getPlayUrl(HttpTkysHelper.url02 + "/play/15-0-0.html"))
    }
}
