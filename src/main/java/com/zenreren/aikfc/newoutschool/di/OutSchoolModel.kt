/*
 * Registers the dependency graph as a Koin module. The Retrofit instance, which must come from
 * another loaded module, builds OutSchoolService. That service is wrapped once in a shared
 * OutSchoolResponse.
 */
package com.zenreren.aikfc.newoutschool.di

import com.zenreren.aikfc.newoutschool.api.OutSchoolService
import com.zenreren.aikfc.newoutschool.vm.OutSchoolResponse
import com.zenreren.aikfc.newoutschool.vm.OutSchoolVM
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

val outSchoolModel = module {
    single { get<Retrofit>().create(OutSchoolService::class.java) }
    single { OutSchoolResponse(get<OutSchoolService>()) }
    // Each view model gets the application context and that shared OutSchoolResponse.
    viewModel { OutSchoolVM(androidApplication(), get<OutSchoolResponse>()) }
}
