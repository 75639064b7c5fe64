/*
 * An ObjectBox entity that holds nothing but the id the box assigns when the object is stored.
 */
package com.pelvario.diaodiao.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity that TestEntity_ and TestEntityCursor are generated for; it holds only its id.
 */
@Entity
public class TestEntity {
    @Id
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
