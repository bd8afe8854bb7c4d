/*
 * Sends an "add" taxation request through a Retrofit service built by ServiceGenerator and returns
 * the parsed response body, blocking the calling thread until the call finishes.
 */
package com.fenlavan.inc.mrecettesipda055.NetWork;

import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;
import com.fenlavan.inc.mrecettesipda055.Implemente.IHttpRestrofit;
import com.fenlavan.inc.mrecettesipda055.Utils.GenericObjet;

import java.io.IOException;

import retrofit2.Call;

public class HttpRetrofit {

    public static GenericObjet<ETaxation> addTaxation(String ...param){
        IHttpRestrofit service = ServiceGenerator.createService(IHttpRestrofit.class);
        Call<GenericObjet<ETaxation>> call = service.addTaxation("add", param[0], param[1]);
        GenericObjet<ETaxation> rst = null;
        try {
            // At least two arguments are required, because param[0] and param[1] are read
            // directly. The method returns null when execute throws an IOException or when
            // Retrofit yields no body.
            rst = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rst;
    }
}
