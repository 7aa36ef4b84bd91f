/*
 * Keeps one process-wide HTTP stack and rebuilds it on demand. init stores the debug flag, channel
 * and base URL, then rebuildClient builds a new OkHttp client, Retrofit instance and ApiService
 * from them. The shared headerInterceptor lives for the singleton's lifetime, so its channel id
 * carries across rebuilds. In debug mode the build needs a Context, so setContext must run before
 * init or rebuildClient.
 */
package app.network

import android.content.Context
import com.evdalin.net.ApiService
import com.chuckerteam.chucker.api.ChuckerInterceptor
import java.lang.ref.WeakReference
import java.net.Proxy
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient private constructor() {



    /**
     * The one interceptor instance is added to every rebuilt client, so its fields apply to all
     * later requests.
     */
    val headerInterceptor: HeaderInterceptor = HeaderInterceptor()

    /**
     * Starts as true, so a rebuild before init takes the debug path and needs a Context.
     */
    var debugMode: Boolean = true
    companion object {
        /**
         * The weak reference keeps this holder from pinning the Context, but the Context can be
         * collected while the reference is still held.
         */
        private lateinit var contextRef: WeakReference<Context>

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClient()
        }

        fun getInstance(): ApiClient {
            return instanceLazy.value
        }
        fun getSharedInstance(): ApiClient {
            return getInstance()
        }
        fun setContext(ctx: Context) {
            contextRef = WeakReference<Context>(ctx)
        }
        fun getContext(): Context {
            // Throws if setContext was never called or the Context has been collected.
            return contextRef.get()!!
        }

    }

    /**
     * baseUrl has to be set before rebuildClient, because Retrofit.Builder reads it.
     */
    fun init(debug:Boolean, channelName:String, baseUrl :String) {
        this.debugMode = debug
        headerInterceptor.channelId = channelName
        this.baseUrl = baseUrl
        rebuildClient()
    }

    lateinit var chuckerInterceptor: Interceptor
    lateinit var baseUrl:String
    lateinit var retrofit: Retrofit
    lateinit var apiService:ApiService
    fun rebuildClient(){
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()


        // Debug logs whole request and response bodies. Release logs only request and response
        // lines.
        if (debugMode) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            chuckerInterceptor = ChuckerInterceptor(context = ApiClient.getContext())
        }else{
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
            chuckerInterceptor = Interceptor { chain ->
                chain.proceed(chain.request())
            }
        }
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .addNetworkInterceptor(logging)
            .addInterceptor(headerInterceptor)

        // Release clients bypass any system proxy. Debug clients use the default proxy settings
        // and add the Chucker inspector.
        val okHttpClient:OkHttpClient = if(debugMode){
            builder.addInterceptor(chuckerInterceptor).build()
        }else{
            builder.proxy(Proxy.NO_PROXY).build()
        }
        retrofit = Retrofit.Builder().client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()

        // retrofit and apiService are replaced on each rebuild. Code that kept an older apiService
        // keeps using the old client.
        apiService = retrofit.create(ApiService::class.java)
    }
}
