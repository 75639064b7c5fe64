package com.pelvario.diaodiao.model.other;

/**
 * Item of the users/getHelp list, which nothing calls; no member is read.
 */
public class HelpInfo {
}
