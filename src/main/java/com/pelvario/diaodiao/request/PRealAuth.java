/*
 * Request with four public strings, realName, idCard, frontIdCard and backIdCard; the create
 * factory fills all four in one call.
 */
package com.pelvario.diaodiao.request;

public class PRealAuth {
    public String realName;

    public String idCard;
    public String frontIdCard;
    public String backIdCard;

    public static PRealAuth create(String realName,String idCard,String frontIdCard,String backIdCard){
        PRealAuth auth = new PRealAuth();
        auth.idCard = idCard;
        auth.realName = realName;
        auth.frontIdCard = frontIdCard;
        auth.backIdCard = backIdCard;
        return auth;
    }
}
