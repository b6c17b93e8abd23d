/*
 * Builds the Retrofit service for the targets API once per base address and keeps it until the
 * address changes.
 */
package network

import io.tools.models.api.BaseBody
import io.tools.models.api.TargetsGSON
import io.tools.models.api.TargetsModelActions
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    /**
     * The enum goes out by name, so the call requests targets?action=list relative to baseUrl.
     */
    @GET("targets")
    fun getTargets(@Query("action") action: TargetsModelActions): Call<BaseBody<TargetsGSON>>
}

object ApiClient {

    private var service: ApiService? = null

    /** The API's base address, set at the app's start from the api_url setting. */
    var baseUrl = ""
        /**
         * Dropping the cached service makes the next service() call rebuild against the new
         * address.
         */
        @Synchronized set(value) {
            field = value
            service = null
        }

    @Synchronized
    fun service() = service ?: Retrofit.Builder().baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(ApiService::class.java).also { service = it }
}
