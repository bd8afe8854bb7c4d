/*
 * Declares a Retrofit service with a single form-encoded POST that sends a page selector, a tax
 * payload and a user id to the taxation endpoint. The response body is read as a GenericObjet
 * wrapping ETaxation.
 */
package com.fenlavan.inc.mrecettesipda055.Implemente;

import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;
import com.fenlavan.inc.mrecettesipda055.Memory.Keys;
import com.fenlavan.inc.mrecettesipda055.Memory.Parameters;
import com.fenlavan.inc.mrecettesipda055.Utils.GenericObjet;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHttpRestrofit {
    /**
     * Retrofit needs FormUrlEncoded whenever a method has Field parameters. The relative path is
     * resolved against the base URL the Retrofit instance was built with. The uid field is named
     * by Keys.PreferencesKeys.UID, so changing that key also changes the wire field name.
     */
    @FormUrlEncoded
    @POST(Parameters.URL_REQUEST_POST_TAXATION)
    Call<GenericObjet<ETaxation>> addTaxation(@Field("PAGE_REQUEST") String page,
                                          @Field("TAXE") String taxe,
                                          @Field(Keys.PreferencesKeys.UID) String uid
    );
}
