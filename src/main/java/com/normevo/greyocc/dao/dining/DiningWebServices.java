/*
 * Deprecated Retrofit interface declaring a single GET for dining locations that returns an
 * unparsed Response call.
 */
package com.normevo.greyocc.dao.dining;

import com.normevo.greyocc.dao.Response;

import retrofit.Call;
import retrofit.http.GET;

@Deprecated
public interface DiningWebServices {

    @GET("dining/get-dining-locations")
    Call<Response> loadDiningLocations();
}
