package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.comm.util.AdError;
import com.vv.jingcai.stubads.AdBox;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT native express (feed) loader: answers with placeholder ad views. */
public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onNoAD(AdError error);
    }

    /**
     * The size is ignored here; GDT renders express ads at this size.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        AdBox.post(() -> {
            if (posId == null || posId.isEmpty()) { listener.onNoAD(AdError.noAd()); return; }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) views.add(new NativeExpressADView(context, listener));
            listener.onADLoaded(views);
        });
    }
}
