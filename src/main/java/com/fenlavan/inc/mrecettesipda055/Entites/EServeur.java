/*
 * Carries the server's host name and port as text, both null until set; ServiceGenerator passes
 * them to Parameters.Config.ConfigSystem.IP to build the base address.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

/**
 * Host and port of the web service, filled by UtilEServeur from the preferences. Not stored in
 * the database.
 */
public class EServeur {
    private String HOSTNAME;
    private String PORT;

    public String getHOSTNAME() {
        return HOSTNAME;
    }

    public void setHOSTNAME(String HOSTNAME) {
        this.HOSTNAME = HOSTNAME;
    }

    public String getPORT() {
        return PORT;
    }

    public void setPORT(String PORT) {
        this.PORT = PORT;
    }
}
