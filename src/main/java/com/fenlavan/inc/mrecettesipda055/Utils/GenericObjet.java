/*
 * Generic holder that pairs a single T with a list of T and an integer result code. It is built
 * with no arguments and filled through setters, so each field stays null or zero until it is set.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import java.util.List;

public  class GenericObjet<T> {

    private T taxe;
    private List<T> detailTaxation;
    private int result;

    public GenericObjet(){

    }
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<T> getDetailTaxation() {
        return detailTaxation;
    }

    public void setDetailTaxation(List<T> detailTaxation) {
        this.detailTaxation = detailTaxation;
    }

    public T getTaxe() {
        return taxe;
    }

    public void setTaxe(T taxe) {
        this.taxe = taxe;
    }
}
