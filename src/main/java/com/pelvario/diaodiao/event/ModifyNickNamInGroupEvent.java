/*
 * Immutable event carrying only the new nickname; it names no group.
 */
package com.pelvario.diaodiao.event;

/**
 * 修改我在群里的昵称
 */
public class ModifyNickNamInGroupEvent {
    private String nickName;

    public ModifyNickNamInGroupEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
