/*
 * Wraps a list of ContactEntity under the key user; the list stays null until set.
 */
package com.pelvario.diaodiao.model.group;

import java.util.List;

public class ContactResponse {
    private List <ContactEntity>user;

    public List<ContactEntity> getUser() {
        return user;
    }

    public void setUser(List<ContactEntity> user) {
        this.user = user;
    }
}
