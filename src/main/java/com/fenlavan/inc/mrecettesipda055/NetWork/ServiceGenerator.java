/*
 * Reads the current server setting, builds a new Retrofit with a Gson converter on it, and returns
 * the proxy for the given interface.
 */
package com.fenlavan.inc.mrecettesipda055.NetWork;

import com.fenlavan.inc.mrecettesipda055.Entites.EServeur;
import com.fenlavan.inc.mrecettesipda055.Memory.Constant;
import com.fenlavan.inc.mrecettesipda055.Memory.Parameters;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilEServeur;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the same server as the Volley requests, built for each call so that a
 * changed server setting is followed.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        EServeur serveur = UtilEServeur.getServeur();
        // Retrofit's baseUrl throws IllegalArgumentException unless the address is a valid HTTP
        // URL ending in a slash, so IP's result must meet both.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(), serveur.getPORT(), Constant.HTTP))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
