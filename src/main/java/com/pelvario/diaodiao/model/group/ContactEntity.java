package com.pelvario.diaodiao.model.group;

/**
 * A matched phone contact in ContactResponse; no member is read.
 */
public class ContactEntity {
}
