/*
 * Records a bug by wrapping the six given string fields in an EBugs and passing it to
 * BugDao.create.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import com.fenlavan.inc.mrecettesipda055.Dao.BugDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EBugs;

public class UtilsBugs {
    public  static  void addBugs(String flag, String contents, String date, String device, String user, String imei){
        BugDao.create(new EBugs(flag, contents, date, device, user, imei));
    }
}
