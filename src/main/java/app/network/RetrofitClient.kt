/*
 * Builds one Retrofit instance on first use, with base_url from the app config and Gson for
 * bodies, and creates API implementations from it.
 */
package app.network

import legal.AppEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(AppEnvironment.config.urls.getValue("base_url"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
