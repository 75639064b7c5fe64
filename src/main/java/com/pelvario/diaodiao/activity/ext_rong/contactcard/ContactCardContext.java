/*
 * A process-wide singleton that holds one IContactCardInfoProvider. ContactCardPlugin reads it on
 * every click, so it must be set before the card button is used, or the plugin's call throws.
 */
package com.pelvario.diaodiao.activity.ext_rong.contactcard;

/**
 * 名片插件的数据来源（App 启动时设置）
 */
public class ContactCardContext {
    private static final ContactCardContext INSTANCE = new ContactCardContext();

    private IContactCardInfoProvider contactCardInfoProvider;

    public static ContactCardContext getInstance() {
        return INSTANCE;
    }

    public IContactCardInfoProvider getContactCardInfoProvider() {
        return contactCardInfoProvider;
    }

    public void setContactCardInfoProvider(IContactCardInfoProvider contactCardInfoProvider) {
        this.contactCardInfoProvider = contactCardInfoProvider;
    }
}
