/*
 * Plain data holder mapped twice: ORMLite binds the fields to the tb_bugs columns, and Gson maps
 * them to JSON keys. The six-argument constructor fills everything except id, which ORMLite
 * assigns when the report is inserted.
 */
package com.fenlavan.inc.mrecettesipda055.Entites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table tb_bugs: one local error report, waiting to be sent. Gson writes and reads it by these
 * field names, so they are also the names on the wire.
 */
@DatabaseTable(tableName = "tb_bugs")
public class EBugs {
    /**
     * Stays 0 until ORMLite inserts the row, so Gson writes 0 for a report that has not been saved
     * yet.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "flag")
    private String flag;
    @DatabaseField(columnName = "contents")
    private String contents;
    /**
     * Stored as text in whatever form the caller passes; nothing here parses or orders it.
     */
    @DatabaseField(columnName = "date")
    private String date;
    @DatabaseField(columnName = "device")
    private String device;
    @DatabaseField(columnName = "user")
    private String user;
    @DatabaseField(columnName = "imei")
    private String imei;

    /**
     * ORMLite and Gson build instances through this constructor.
     */
    public EBugs() {
    }

    /**
     * All six parameters are String, so swapping two arguments still compiles; their order matches
     * the field order.
     */
    public EBugs(String flag, String contents, String date, String device, String user, String imei) {
        this.flag = flag;
        this.contents = contents;
        this.date = date;
        this.device = device;
        this.user = user;
        this.imei = imei;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
