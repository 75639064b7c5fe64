/*
 * Serializable response holding only the returned id string.
 */
package com.pelvario.diaodiao.model.redpackage;

import java.io.Serializable;

public class SendRedpacketResponse implements Serializable {

    public String id;
}
