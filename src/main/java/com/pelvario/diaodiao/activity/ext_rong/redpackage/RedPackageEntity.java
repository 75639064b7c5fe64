package com.pelvario.diaodiao.activity.ext_rong.redpackage;

import java.io.Serializable;

/**
 * 发红包页面成功后以 "redpackage" 返回给 RedPackagePlugin 的结果（插件不读其内容）
 */
public class RedPackageEntity implements Serializable {
}
