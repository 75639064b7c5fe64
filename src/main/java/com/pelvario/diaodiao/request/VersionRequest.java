/*
 * Request with a single public system string, null until the caller sets it.
 */
package com.pelvario.diaodiao.request;

public class VersionRequest {
    public String system;
}
