/*
 * Declares the backend's Retrofit endpoints as suspend functions, so they must be called from a
 * coroutine. Every call is a POST whose response is a CommonBean wrapping the typed payload.
 * Simple lookups send their id or search term as a URL query parameter, even though they are
 * POSTs. Ad, play, recommendation and report calls use @FormUrlEncoded form fields. The only
 * nullable field is pl_id on videoPlay, and Retrofit leaves a null @Field out of the form.
 */
package com.evdalin.net

import com.evdalin.net.bean.ActivateBean
import com.evdalin.net.bean.CommonBean
import com.evdalin.net.bean.HomeColumnBean
import com.evdalin.net.bean.HomeTabBean
import com.evdalin.net.bean.RankingTabBean
import com.evdalin.net.bean.SearchBean
import com.evdalin.net.bean.SearchHotBean
import com.evdalin.net.bean.UpdateBean
import com.evdalin.net.bean.UserInformation
import com.evdalin.net.bean.VideoDetailAdBean
import com.evdalin.net.bean.VideoPlayBean
import com.evdalin.net.bean.VideoZyListBean
import com.evdalin.net.entity.AdEntity
import com.evdalin.net.entity.VideoEntity

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths start with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL carries.
 */
interface ApiService {
    /**
     * The payload type has no fields, so only code and msg of the envelope carry information.
     */
    @POST("/api/user/active")
    suspend fun activate(): CommonBean<ActivateBean>

    /**
     * Takes no parameters; the user has to be identified by something other than the request
     * arguments.
     */
    @POST("/api/user/information")
    suspend fun userInformation(): CommonBean<UserInformation>

    /**
     * 首页
     */
    @POST("/api/user/tab")
    suspend fun homePage(): CommonBean<List<HomeTabBean>>

    /**
     * 设备数据上传
     */
    @POST("/api/user/id_up")
    suspend fun deviceUpload(): CommonBean<Unit>

    /**
     * 广告接口
     * @param ad_space 广告位置
     */
    @FormUrlEncoded
    @POST("/api/user/ad")
    suspend fun ad(@Field("ad_space") ad_space:String):CommonBean<List<AdEntity>>

    /**
     * 广告上报
     * @param ad_space 广告位置
     * @param ad_code 广告id
     * @param ad_type 广告类型
     * @param ad_status 广告状态
     */
    @FormUrlEncoded
    @POST("/api/user/ad_up")
    suspend fun adReport(
        @Field("ad_space") ad_space: String,
        @Field("ad_code") ad_code: String,
        @Field("ad_type") ad_type: String,
        @Field("ad_status") ad_status: String
    ): CommonBean<Unit>

    /**
     * column_id goes into the query string, not the body; the result holds both banners and the
     * column list.
     */
    @POST("/api/user/tab_column")
    suspend fun homeColumn(@Query("column_id") column_id: String): CommonBean<HomeColumnBean>

    /**
     * plate_id is a query parameter, and the result is a flat video list for one plate.
     */
    @POST("/api/user/plate")
    suspend fun homeColumnMore(@Query("plate_id") plate_id: String): CommonBean<List<VideoEntity>>

    /**
     * Returns the ranking tabs whose ids are then passed to rankingColumn.
     */
    @POST("/api/user/rank_tab")
    suspend fun rankingPage(): CommonBean<List<RankingTabBean>>

    /**
     * Same query-parameter pattern as homeColumn, but the result is a plain video list with no
     * banners.
     */
    @POST("/api/user/rank_tab_column")
    suspend fun rankingColumn(@Query("column_id") column_id: String): CommonBean<List<VideoEntity>>

    /**
     * Retrofit URL-encodes searchname, so spaces and non-ASCII text are safe in the query string.
     */
    @POST("/api/user/search")
    suspend fun search(@Query("searchname") searchname: String): CommonBean<List<SearchBean>>

    /**
     * Takes no arguments and returns a single SearchHotBean rather than a list.
     */
    @POST("/api/user/searchhot")
    suspend fun searchHot(): CommonBean<SearchHotBean>

    /**
     * Takes no arguments, so nothing the client sends selects the update information that comes
     * back.
     */
    @POST("/api/user/update")
    suspend fun updating(): CommonBean<UpdateBean>

    /**
     * video_id is a query parameter here, while videoPlay and guessYourLike send it as a form
     * field.
     */
    @POST("/api/user/videodetail")
    suspend fun videoDetail(@Query("video_id") video_id: String): CommonBean<VideoEntity>

    /**
     * @param video_id 视频id
     * @param playlink_num 集数-传入视频链接对应索引
     * @param source 源
     * @param pl_id 线路id
     */
    @FormUrlEncoded
    @POST("/api/user/videoplay")
    suspend fun videoPlay(
        @Field("video_id") video_id: String,
        @Field("playlink_num") playlink_num: String,
        @Field("source") source: String,
        @Field("pl_id") pl_id: String?
    ): CommonBean<VideoPlayBean>

    /**
     * Android端视频详情接口
     * @param video_id 视频ID
     * @param playlink_num 视频集数
     * @param is_download 视频播放是否下载
     * @return VideoDetailAdBean
     */
    @FormUrlEncoded
    @POST("/api/user/videoplay_ad")
    suspend fun videoDetailAd(
        @Field("video_id") video_id: String,
        @Field("playlink_num") playlink_num: String,
        @Field("is_download") is_download: String
    ): CommonBean<VideoDetailAdBean>

    /**
     * 获取视频选集列表
     */
    @POST("/api/user/video_zylist")
    suspend fun videoZyList(@Query("video_id") video_id: String): CommonBean<List<VideoZyListBean>>

    /**
     * 猜你喜欢
     */
    @FormUrlEncoded
    @POST("/api/user/guessYourLike")
    suspend fun guessYourLike(@Field("video_id") video_id: String): CommonBean<List<VideoEntity>>

    /**
     * All ten fields are non-null Strings, so numbers such as playindex have to be converted to
     * text first; the response data is a String.
     */
    @FormUrlEncoded
    @POST("/api/user/report")
    suspend fun report(
        @Field("video_id") video_id: String,
        @Field("title") title: String,
        @Field("play_url") play_url: String,
        @Field("url_header") url_header: String,
        @Field("source") source: String,
        @Field("source_name") source_name: String,
        @Field("playindex") playindex: String,
        @Field("v_type") v_type: String,
        @Field("pl_id") pl_id: String,
        @Field("status") status: String,
    ): CommonBean<String>

}
