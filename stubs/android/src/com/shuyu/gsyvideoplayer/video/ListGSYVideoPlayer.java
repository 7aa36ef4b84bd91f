package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for GSYVideoPlayer's ListGSYVideoPlayer: plays a list of GSYVideoModel, going on to the next at the end. */
public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {
    protected List<GSYVideoModel> mUriList = new ArrayList<>();
    protected int mPlayPosition;

    public ListGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ListGSYVideoPlayer(Context context) {
        super(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        return setUp(url, cacheWithPlay, position, null, new HashMap<>());
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData) {
        return setUp(url, cacheWithPlay, position, cachePath, mapHeadData, true);
    }

    /** changeState is kept for callers: the state is always reset to normal here. */
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData, boolean changeState) {
        mUriList = url;
        mPlayPosition = position;
        GSYVideoModel model = url.get(position);
        return setUp(model.getUrl(), cacheWithPlay, cachePath, mapHeadData, model.getTitle());
    }

    @Override
    public void onAutoCompletion() {
        if (!playNext()) {
            super.onAutoCompletion();
        }
    }

    /** Plays the next entry of the list; false at its end. */
    public boolean playNext() {
        if (mPlayPosition >= mUriList.size() - 1) {
            return false;
        }
        mPlayPosition++;
        GSYVideoModel model = mUriList.get(mPlayPosition);
        // The next entry is set up without the cache flag or request headers given to the first
        // setUp, unlike GSYVideoPlayer's ListGSYVideoPlayer, which carries them over.
        setUp(model.getUrl(), false, null, null, model.getTitle());
        startPlayLogic();
        return true;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof ListGSYVideoPlayer && to instanceof ListGSYVideoPlayer) {
            ((ListGSYVideoPlayer) to).mUriList = ((ListGSYVideoPlayer) from).mUriList;
            ((ListGSYVideoPlayer) to).mPlayPosition = ((ListGSYVideoPlayer) from).mPlayPosition;
        }
    }
}
