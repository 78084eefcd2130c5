/*
 * Gives callers one static entry point over four backend helpers: HttpGGDYHelper, HttpTkysHelper,
 * HttpXingKongHelper and HttpHelper. Home, list and search requests read the shared static
 * HttpHelper.firstLoadSourceIndex on every call and try helpers one at a time. Only a thrown
 * exception moves on to the next helper, after its message is written through LogUtil, and the
 * first value returned is passed back unchanged. Detail and play-address requests never fall back,
 * and the class keeps no state of its own.
 */
package com.bribeno.video.source;

import android.text.TextUtils;

import com.bribeno.video.bean.FilmDetailBean;
import com.bribeno.video.bean.HomeBean;
import com.bribeno.video.bean.VideoListBean;
import com.bribeno.video.bean.VideoListFilterBean;
import com.bribeno.video.tools.LogUtil;

import java.util.List;

/**
 * Picks a data source for each request. List calls start from the source chosen by
 * HttpHelper.firstLoadSourceIndex and fall back through the others in a fixed order; detail and
 * play calls route by the id's URL prefix instead.
 */
public class HttpEntrance {

    /**
     * Returns the first home page any source yields. Index 0 tries GGDY, Tkys, XingKong, then
     * HttpHelper; index 1 tries Tkys, GGDY, XingKong, then HttpHelper. Index 2 tries XingKong,
     * GGDY, Tkys, then HttpHelper, and any other value tries HttpHelper, GGDY, Tkys, then
     * XingKong.
     */
    public static HomeBean getHome() throws Exception {

        // 光棍
        if (HttpHelper.firstLoadSourceIndex == 0) {
            // Each index branch ends in a return or in an uncaught call, so control never falls
            // through to a later branch. The last helper's exception goes to the caller.
            try {
                return HttpGGDYHelper.getInstance().getHome();
            } catch (Exception e) {
                LogUtil.Companion.d("光棍失败" + e.getMessage());
                try {
                    return HttpTkysHelper.getInstance().getHome();
                } catch (Exception e1) {
                    LogUtil.Companion.d("天空影视失败" + e1.getMessage());
                    try {
                        return HttpXingKongHelper.getHome();
                    } catch (Exception e2) {
                        LogUtil.Companion.d("星空失败" + e2.getMessage());
                        return HttpHelper.getInstance().getHome();
                    }

                }
            }
        }

        // 天空
        if (HttpHelper.firstLoadSourceIndex == 1) {
            try {
                return HttpTkysHelper.getInstance().getHome();
            } catch (Exception e) {
                LogUtil.Companion.d("天空影视失败" + e.getMessage());
                try {
                    return HttpGGDYHelper.getInstance().getHome();
                } catch (Exception e1) {
                    LogUtil.Companion.d("光棍失败" + e1.getMessage());
                    try {
                        return HttpXingKongHelper.getHome();
                    } catch (Exception e2) {
                        LogUtil.Companion.d("星空失败" + e2.getMessage());
                        return HttpHelper.getInstance().getHome();
                    }
                }
            }
        }

        // 星空
        if (HttpHelper.firstLoadSourceIndex == 2) {
            try {
                return HttpXingKongHelper.getHome();
            } catch (Exception e) {
                LogUtil.Companion.d("星空失败" + e.getMessage());
                try {
                    return HttpGGDYHelper.getInstance().getHome();
                } catch (Exception e1) {
                    LogUtil.Companion.d("光棍失败" + e1.getMessage());
                    try {
                        return HttpTkysHelper.getInstance().getHome();
                    } catch (Exception e2) {
                        LogUtil.Companion.d("天空影视失败" + e2.getMessage());
                        return HttpHelper.getInstance().getHome();
                    }
                }
            }
        }


        // 天启
        try {
            // Reached only when firstLoadSourceIndex is outside 0 to 2. Here XingKong is the last
            // resort, and its exception is not caught.
            return HttpHelper.getInstance().getHome();
        } catch (Exception e) {
            LogUtil.Companion.d("天启失败" + e.getMessage());
            try {
                return HttpGGDYHelper.getInstance().getHome();
            } catch (Exception e1) {
                LogUtil.Companion.d("光棍失败" + e1.getMessage());
                try {
                    return HttpTkysHelper.getInstance().getHome();
                } catch (Exception e2) {
                    LogUtil.Companion.d("天空影视失败" + e2.getMessage());
                    return HttpXingKongHelper.getHome();
                }

            }
        }

    }

    /**
     * Lists one page of a category. An empty or null subUrl uses the same index-driven fallback as
     * getHome, with HttpHelper called through getVideoListOfIndex2. A non-empty subUrl fixes the
     * source by its prefix and has no fallback.
     */
    public static VideoListFilterBean getVideoListOfIndex(String vodClass, int page, String subUrl) throws Exception {


        // TextUtils.isEmpty already treats null as empty. The helpers in this block receive subUrl
        // as it is, null or empty.
        if (subUrl == null || TextUtils.isEmpty(subUrl)) {
            // Example: with index 0, GGDY throws and Tkys returns a bean. That bean is returned,
            // XingKong and HttpHelper are never called, and one log line records GGDY's message.
            if (HttpHelper.firstLoadSourceIndex == 0) {

                try {
                    return HttpGGDYHelper.getInstance().getVideoListOfIndex(vodClass, page, subUrl);
                } catch (Exception e) {
                    LogUtil.Companion.d("光棍失败" + e.getMessage());
                    try {
                        return HttpTkysHelper.getInstance().getVideoListOfIndex(vodClass, page, subUrl);
                    } catch (Exception e1) {
                        LogUtil.Companion.d("天空失败" + e1.getMessage());
                        try {
                            return HttpXingKongHelper.getVideoListOfIndex(vodClass, page, subUrl);
                        } catch (Exception e2) {
                            LogUtil.Companion.d("星空失败" + e2.getMessage());
                            return HttpHelper.getInstance().getVideoListOfIndex2(vodClass, page, subUrl);
                        }

                    }
                }
            }


            // Index 1 tries Tkys, GGDY, XingKong, then HttpHelper. An exception from
            // getVideoListOfIndex2 propagates.
            if (HttpHelper.firstLoadSourceIndex == 1) {
                try {
                    return HttpTkysHelper.getInstance().getVideoListOfIndex(vodClass, page, subUrl);
                } catch (Exception e) {
                    LogUtil.Companion.d("天空失败" + e.getMessage());
                    try {
                        return HttpGGDYHelper.getInstance().getVideoListOfIndex(vodClass, page, subUrl);
                    } catch (Exception e1) {
                        LogUtil.Companion.d("光棍" + e1.getMessage());
                        try {
                            return HttpXingKongHelper.getVideoListOfIndex(vodClass, page, subUrl);
                        } catch (Exception e2) {
                            LogUtil.Companion.d("星空失败" + e2.getMessage());
                            return HttpHelper.getInstance().getVideoListOfIndex2(vodClass, page, subUrl);
                        }

                    }
                }
            }

            // Index 2 starts with XingKong and keeps GGDY ahead of Tkys before ending at
            // HttpHelper.
            if (HttpHelper.firstLoadSourceIndex == 2) {
                try {
                    return HttpXingKongHelper.getVideoListOfIndex(vodClass, page, subUrl);
                } catch (Exception e) {
                    LogUtil.Companion.d("星空失败" + e.getMessage());
                    try {
                        return HttpGGDYHelper.getInstance().getVideoListOfIndex(vodClass, page, subUrl);
                    } catch (Exception e1) {
                        LogUtil.Companion.d("光棍" + e1.getMessage());
                        try {
                            return HttpTkysHelper.getInstance().getVideoListOfIndex(vodClass, page, subUrl);
                        } catch (Exception e2) {
                            LogUtil.Companion.d("天空失败" + e2.getMessage());
                            return HttpHelper.getInstance().getVideoListOfIndex2(vodClass, page, subUrl);
                        }

                    }
                }
            }

            // If every source fails here, the last source's exception reaches the caller.
            try {
                return HttpHelper.getInstance().getVideoListOfIndex2(vodClass, page, subUrl);

            } catch (Exception e) {
                LogUtil.Companion.d("天启失败" + e.getMessage());
                try {
                    return HttpGGDYHelper.getInstance().getVideoListOfIndex(vodClass, page, subUrl);
                } catch (Exception e1) {
                    LogUtil.Companion.d("光棍失败" + e1.getMessage());
                    try {
                        return HttpTkysHelper.getInstance().getVideoListOfIndex(vodClass, page, subUrl);
                    } catch (Exception e2) {
                        LogUtil.Companion.d("天空失败" + e2.getMessage());
                        try {
                            return HttpXingKongHelper.getVideoListOfIndex(vodClass, page, subUrl);

                        } catch (Exception e3) {
                            LogUtil.Companion.d("星空失败" + e3.getMessage());
                            throw e3;
                        }
                    }
                }
            }

        }
        // Prefix routing: a subUrl beginning with TqyySite.baseUrl goes to HttpHelper, and one
        // beginning with HttpXingKongHelper.baseUrl goes to HttpXingKongHelper. The first match
        // wins, and errors are not caught.
        if (subUrl.startsWith(TqyySite.baseUrl)) {
            return HttpHelper.getInstance().getVideoListOfIndex2(vodClass, page, subUrl);
        }
        if (subUrl.startsWith(HttpXingKongHelper.baseUrl)) {
            return HttpXingKongHelper.getVideoListOfIndex(vodClass, page, subUrl);
        }
        // Every non-empty subUrl matching neither prefix is sent here.
        return HttpGGDYHelper.getInstance().getVideoListOfIndex(vodClass, page, subUrl);
    }

    /**
     * Searches using the same start-index rule. An empty list from a helper is returned as it is
     * and does not try the next source; only an exception does.
     */
    public static List<VideoListBean> search(String keyword, int page) throws Exception {

        // Example: with index 0 and every helper throwing, three messages are logged and
        // HttpHelper's exception reaches the caller.
        if (HttpHelper.firstLoadSourceIndex == 0) {
            try {
                return HttpGGDYHelper.getInstance().search(keyword, page);
            } catch (Exception e) {
                LogUtil.Companion.d("光棍失败" + e.getMessage());
                try {
                    return HttpTkysHelper.getInstance().search(keyword, page);
                } catch (Exception e1) {
                    LogUtil.Companion.d("天空失败" + e1.getMessage());
                    try {
                        return HttpXingKongHelper.search(keyword, page);
                    } catch (Exception e2) {
                        LogUtil.Companion.d("星空失败" + e2.getMessage());
                        return HttpHelper.getInstance().search(keyword, page);
                    }
                }
            }
        }

        if (HttpHelper.firstLoadSourceIndex == 1) {
            try {
                return HttpTkysHelper.getInstance().search(keyword, page);
            } catch (Exception e) {
                LogUtil.Companion.d("天空失败" + e.getMessage());
                try {
                    return HttpGGDYHelper.getInstance().search(keyword, page);
                } catch (Exception e1) {
                    LogUtil.Companion.d("光棍失败" + e1.getMessage());
                    try {
                        return HttpXingKongHelper.search(keyword, page);
                    } catch (Exception e2) {
                        LogUtil.Companion.d("星空失败" + e2.getMessage());
                        return HttpHelper.getInstance().search(keyword, page);
                    }


                }
            }
        }

        // With index 2 the order is XingKong, Tkys, GGDY, then HttpHelper. Unlike getHome and
        // getVideoListOfIndex for the same index, Tkys comes before GGDY.
        if (HttpHelper.firstLoadSourceIndex == 2) {
            try {
                return HttpXingKongHelper.search(keyword, page);
            } catch (Exception e) {
                LogUtil.Companion.d("星空失败" + e.getMessage());
                try {
                    return HttpTkysHelper.getInstance().search(keyword, page);
                } catch (Exception e1) {
                    LogUtil.Companion.d("天空失败" + e1.getMessage());
                    try {
                        return HttpGGDYHelper.getInstance().search(keyword, page);
                    } catch (Exception e2) {
                        LogUtil.Companion.d("光棍失败" + e2.getMessage());
                        return HttpHelper.getInstance().search(keyword, page);
                    }
                }
            }
        }

        // Only for an index outside 0 to 2: HttpHelper goes first, and XingKong goes last with no
        // catch.
        try {
            return HttpHelper.getInstance().search(keyword, page);
        } catch (Exception e) {
            LogUtil.Companion.d("天启失败" + e.getMessage());
            try {
                return HttpGGDYHelper.getInstance().search(keyword, page);
            } catch (Exception e1) {
                LogUtil.Companion.d("光棍失败" + e1.getMessage());
                try {
                    return HttpTkysHelper.getInstance().search(keyword, page);
                } catch (Exception e2) {
                    LogUtil.Companion.d("天空失败" + e2.getMessage());
                    return HttpXingKongHelper.search(keyword, page);
                }
            }
        }
    }

    /**
     * Picks exactly one helper from the id's prefix and never falls back, so that helper's
     * exceptions reach the caller. A null id is logged and then throws NullPointerException at the
     * first startsWith.
     */
    public static FilmDetailBean detail(String id) throws Exception {

        LogUtil.Companion.d("详情：" + id);

        // Checks run in order and the first matching prefix wins. For example, an id starting with
        // HttpXingKongHelper.baseUrl, but not TqyySite.baseUrl, goes to HttpXingKongHelper.detail.
        if (id.startsWith(TqyySite.baseUrl)) {
            return HttpHelper.getInstance().detail(id);
        } else if (id.startsWith(HttpXingKongHelper.baseUrl)) {
            return HttpXingKongHelper.detail(id);
        } else if (id.startsWith(HttpTkysHelper.getBaseUrl())) {
            return HttpTkysHelper.getInstance().detail(id);
        }
        // Any id matching none of the three prefixes goes to HttpGGDYHelper.
        return HttpGGDYHelper.getInstance().detail(id);
    }

    /**
     * Resolves a play address using the same prefix order as detail, so an id with a given prefix
     * reaches the same helper in both methods.
     */
    public static String getPlayUrl(String id) throws Exception {
        LogUtil.Companion.d("获取播放地址：" + id);

        // Unlike the list methods, this ignores firstLoadSourceIndex entirely.
        if (id.startsWith(TqyySite.baseUrl)) {
            return HttpHelper.getInstance().getPlayUrl(id);
        } else if (id.startsWith(HttpXingKongHelper.baseUrl)) {
            return HttpXingKongHelper.getPlayUrl(id);
        } else if (id.startsWith(HttpTkysHelper.getBaseUrl())) {
            return HttpTkysHelper.getInstance().getPlayUrl(id);
        }
        return HttpGGDYHelper.getInstance().getPlayUrl(id);

    }
}
