/*
 * Backs a video detail screen: each public method sends one apiService request through the
 * inherited requestNet and publishes the outcome by writing a private MutableLiveData that
 * observers read through a read-only LiveData twin. Detail, resource list, ad and the play calls
 * pair a data channel with a Boolean error channel that is set to true on failure. The four play
 * methods hit the same videoPlay endpoint and differ only in which channels they fill, so separate
 * observers can follow independent play attempts. loading is raised by loadVideoDetail and later
 * cleared by its failure paths or by playVideoDirect; reportPlay ignores its response.
 */
package com.vv.jingcai.shipin.ui.video

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cast.VideoPlayInfo
import com.evdalin.baselib.base.BaseViewModel
import com.evdalin.net.bean.VideoDetailAdBean
import com.evdalin.net.bean.VideoPlayBean
import com.evdalin.net.bean.VideoZyListBean
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils

class VideoDetailViewModel : BaseViewModel() {

    //加载失败
    private val detailErrorMutable = MutableLiveData<Boolean>()
    /**
     * Every state below follows this pattern: only this class writes the Mutable field, and the UI
     * observes the exposed LiveData.
     */
    val detailError: LiveData<Boolean> = detailErrorMutable
    //添加视频详细信息结果返回
    private val videoDetailMutable = MutableLiveData<VideoEntity?>()
    val videoDetail: LiveData<VideoEntity?> = videoDetailMutable

    //解析视频播放结果返回
    private val playBeanMutable = MutableLiveData<VideoPlayBean>()
    val playBean: LiveData<VideoPlayBean> = playBeanMutable

    //加载失败
    private val playBeanErrorMutable = MutableLiveData<Boolean>()
    val playBeanError: LiveData<Boolean> = playBeanErrorMutable

    //加载中
    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable


    /**
     * Filled only by playVideoBackup; playInfo and playInfoAlt are the same kind of result for
     * playVideo and playVideoAlt.
     */
    private val playInfoBackupMutable = MutableLiveData<VideoPlayInfo?>()
    val playInfoBackup: LiveData<VideoPlayInfo?> = playInfoBackupMutable

    private val playInfoBackupErrorMutable = MutableLiveData<Boolean>()
    val playInfoBackupError: LiveData<Boolean> = playInfoBackupErrorMutable

    private val playInfoMutable = MutableLiveData<VideoPlayInfo?>()
    val playInfo: LiveData<VideoPlayInfo?> = playInfoMutable

    private val playInfoErrorMutable = MutableLiveData<Boolean>()
    val playInfoError: LiveData<Boolean> = playInfoErrorMutable


    private val playInfoAltMutable = MutableLiveData<VideoPlayInfo?>()
    val playInfoAlt: LiveData<VideoPlayInfo?> = playInfoAltMutable

    private val playInfoAltErrorMutable = MutableLiveData<Boolean>()
    val playInfoAltError: LiveData<Boolean> = playInfoAltErrorMutable

    //加载失败
    private val zyListErrorMutable = MutableLiveData<Boolean>()
    val zyListError: LiveData<Boolean> = zyListErrorMutable

    //请求广告信息
    private val adInfoMutable = MutableLiveData<VideoDetailAdBean?>()
    val adInfo: LiveData<VideoDetailAdBean?> = adInfoMutable
    /**
     * Typed nullable like adInfo but only ever posted true.
     */
    private val adErrorMutable = MutableLiveData<Boolean?>()
    val adError: LiveData<Boolean?> = adErrorMutable
    //添加资源列表
    private val zyListMutable = MutableLiveData<List<VideoZyListBean>?>()
    val zyList: LiveData<List<VideoZyListBean>?> = zyListMutable

    //猜你喜欢
    private val guessListMutable = MutableLiveData<List<VideoEntity>?>()
    val guessList: LiveData<List<VideoEntity>?> = guessListMutable

    fun loadAd(
        videoId: String,
        playlinkNum: String,
        isDownLoad: Boolean
    ) {
        // The endpoint takes the download mode as a string flag: true sends "1", false sends "0".
        val downloadFlag = if (isDownLoad) "1" else "0"
        requestNet({
            apiService.videoDetailAd(
                videoId,
                playlinkNum,
                downloadFlag
            )
        }, onSuccess = {
            adInfoMutable.postValue(it)
        }, onError = {
            adErrorMutable.postValue(true)
        })
    }

    /**
     * 解析视频播放地址
     */
    fun playVideo(
        videoId: String,
        playlinkNum: String,
        source: String,
        plId: String?
    ) {
        // A response with a null or empty url counts as a failure, the same as a request error,
        // and goes to the error channel.
        requestNet({ apiService.videoPlay(videoId, playlinkNum, source, plId) }, {
            if (!TextUtils.isEmpty(it.url)) {
                //成功
                playInfoMutable.value = VideoPlayInfo(it, playlinkNum.toInt())
            } else {
                playInfoErrorMutable.postValue(true)
            }
        }, {
            LogUtils.i(it)
            playInfoErrorMutable.postValue(true)
        })
    }

    fun playVideoBackup(
        videoId: String,
        playlinkNum: String,
        source: String,
        plId: String?
    ) {
        requestNet({ apiService.videoPlay(videoId, playlinkNum, source, plId) }, {
            if (!TextUtils.isEmpty(it.url)) {
                //成功
                playInfoBackupMutable.value =
                    VideoPlayInfo(it, playlinkNum.toInt())
            } else {
                playInfoBackupErrorMutable.postValue(true)
            }
        }, {
            LogUtils.i(it)
            playInfoBackupErrorMutable.postValue(true)
        })
    }

    fun playVideoAlt(
        videoId: String,
        playlinkNum: String,
        source: String,
        plId: String?
    ) {
        requestNet({ apiService.videoPlay(videoId, playlinkNum, source, plId) }, {
            if (!TextUtils.isEmpty(it.url)) {
                //成功
                playInfoAltMutable.value = VideoPlayInfo(it, playlinkNum.toInt())
            } else {
                playInfoAltErrorMutable.postValue(true)
            }
        }, {
            LogUtils.i(it)
            playInfoAltErrorMutable.postValue(true)
        })
    }


    /**
     * 加载猜你喜欢列表
     */
    fun loadGuessList(videoId: String) {
        // Failures are swallowed: guessList keeps its last value and there is no error channel to
        // observe.
        requestNet({ apiService.guessYourLike(videoId) }, {
            guessListMutable.postValue(it)
        }, {
        })
    }

    /**
     * 解析视频播放地址
     */
    fun playVideoDirect(
        videoId: String,
        playlinkNum: String,
        source: String,
        plId: String?
    ) {
        requestNet({ apiService.videoPlay(videoId, playlinkNum, source, plId) }, {
            if (!TextUtils.isEmpty(it.url)) {
                //成功
                playBeanMutable.value = it
                // Every outcome of this call clears loading, which is also what ends the loading
                // state started by loadVideoDetail.
                loadingMutable.postValue(false)
            } else {
                playBeanErrorMutable.postValue(true)
                loadingMutable.postValue(false)
            }
        }, {
            LogUtils.i(it)
            playBeanErrorMutable.postValue(true)
            loadingMutable.postValue(false)
        })
    }

    /**
     * 返回播放的结果
     */
    fun reportPlay(
        videoEntity: VideoEntity,
        videoPlayBean: VideoPlayBean,
        sourceIndex: Int,
        isPlaySuccess: Boolean,
        plId: String? = null
    ) {
        // Nothing is reported without a url, so a failed attempt that returned no url leaves no
        // report either.
        if (TextUtils.isEmpty(videoPlayBean.url)) {
            return
        }
        val videoId = videoEntity.video_id
        val name = videoEntity.title
        val url = videoPlayBean.url
        val urlHeader =
            if (videoPlayBean.url_header == null) "" else GsonUtils.toJson(videoPlayBean.url_header)
        // Sent as decimal text, e.g. source index 2 becomes "2".
        val sourceNumber = sourceIndex.toString()
        val sourceName = videoPlayBean.source_name
        // playindex is 1-based, as in the play request; pl_id is the variety entry's (empty otherwise).
        val playIndex = (videoEntity.video_index + 1).toString()
        val videoType = videoEntity.video_type
        val plIdText = plId ?: ""
        // The outcome travels as the literal "SUCC" or "FAIL".
        val playResult = if (isPlaySuccess) "SUCC" else "FAIL"

        // Fire-and-forget: both callbacks are empty, so a failed report is neither retried nor
        // surfaced.
        requestNet({
            apiService.report(
                videoId,
                name,
                url,
                urlHeader,
                sourceNumber,
                sourceName,
                playIndex,
                videoType,
                plIdText,
                playResult
            )
        }, {

        }, {

        })
    }

    /**
     * 视频详情
     */
    fun loadVideoDetail(videoId: String) {
        requestNet({
            // Posted from inside the request block, so loading turns on only when requestNet
            // starts running it.
            loadingMutable.postValue(true)
            apiService.videoDetail(videoId)
        }, {
            // A null body is handled like a network failure: error flag set and loading cleared.
            if (it == null) {
                detailErrorMutable.postValue(true)
                loadingMutable.postValue(false)
            } else {
                // Success deliberately leaves loading true; it is cleared later when
                // playVideoDirect finishes, so the two calls are meant to run in that order.
                videoDetailMutable.value = it
            }
        }, {
            detailErrorMutable.postValue(true)
            loadingMutable.postValue(false)
        })
    }

    /**
     * 加载资源列表
     */
    fun loadZyList(videoId: String) {
        requestNet({ apiService.videoZyList(videoId) }, {
            // Only null counts as an error; an empty list is posted as normal data.
            if (it == null) {
                zyListErrorMutable.postValue(true)
            } else {
                zyListMutable.postValue(it)
            }
        }, {
            zyListErrorMutable.postValue(true)
        })
    }
}
