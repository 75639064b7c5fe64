package com.pelvario.diaodiao.model.single;

/**
 * Element of FriendListEntity's friendListEntities; no member is read.
 */
public class FriendItemEntity {
}
