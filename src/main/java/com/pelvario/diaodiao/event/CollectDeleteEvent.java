package com.pelvario.diaodiao.event;

/**
 * 收藏
 */

public class CollectDeleteEvent {
}
