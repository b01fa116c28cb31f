/*
 * Wires the app's dependency graph for Koin, in three layers: view models are built on
 * repositories, and repositories are built on Retrofit service interfaces. One logging OkHttp
 * client and one Retrofit instance are created with the remote module and shared by every service.
 * The combined module list at the end is the set of modules to load together.
 */
package com.zenreren.aikfc.net

import android.util.Log
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.networkRequest.AiInterceptor
import com.zenreren.aikfc.base.networkRequest.MoreBaseUrlInterceptor
import com.zenreren.aikfc.base.networkRequest.remote.LoginService
import com.zenreren.aikfc.base.networkRequest.remote.MarkService
import com.zenreren.aikfc.base.networkRequest.repo.LoginRepo
import com.zenreren.aikfc.base.networkRequest.repo.MarkRepo
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.newoutschool.di.outSchoolModel
import com.zenreren.aikfc.newoutschool.viewmodel.PreciseReviewViewModel
import com.zenreren.aikfc.tutor.repo.TutoringRepo
import com.zenreren.aikfc.tutor.service.TutoringService
import com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel
import com.zenreren.aikfc.tutor.viewmodel.WordTrainViewModel
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Each view model's constructor argument is resolved by type through get(), so each needs a
 * matching definition in one of the modules in appModule.
 */
val viewModelModule = module {
    viewModel { MarkViewModel(get()) }
    viewModel { TutoringViewModel(get()) }
    viewModel { WordTrainViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    //精准复盘
    viewModel { PreciseReviewViewModel(get()) }
}

/**
 * factory makes a new repository on every injection instead of sharing one instance.
 */
val repoModule = module {
    factory { MarkRepo(get()) }
    factory { TutoringRepo(get()) }
    factory { LoginRepo(get()) }
}
val remoteModule = module {
    // Every log line goes out at error level under the same tag that the level check below reads.
    val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Log.e("==HTTP==", "拦截器骚操作message:$message")
        }

    })
    // BODY logs headers and full bodies of every call, at error level, only when the tag is enabled for debug.
    interceptor.level = if (Log.isLoggable("==HTTP==", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
    else HttpLoggingInterceptor.Level.NONE
    // Built once when this module is declared. Application interceptors run in the order added,
    // and network interceptors run after all of them. So the logger sees the request after
    // MoreBaseUrlInterceptor and AiInterceptor have acted on it.
    val client = OkHttpClient.Builder()
        .addInterceptor(MoreBaseUrlInterceptor())
        .addNetworkInterceptor(interceptor)
        .addInterceptor(AiInterceptor())
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()
    // Scalars is registered before Gson, so plain String bodies are read as text and other types
    // fall through to Gson.
    single {
        Retrofit.Builder()
            .baseUrl(URLConstant.JCPT_BASE_URL)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    // Each service interface is created once from the shared Retrofit singleton.
    single { get<Retrofit>().create(MarkService::class.java) }
    single { get<Retrofit>().create(TutoringService::class.java) }
    single { get<Retrofit>().create(LoginService::class.java) }

}

val appModule: List<Module> = listOf(
    viewModelModule,
    repoModule,
    remoteModule,
    outSchoolModel
)
