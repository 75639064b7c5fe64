/*
 * Describes TestEntity to ObjectBox: its name, numeric id, class, single id property and the
 * factory that makes TestEntityCursor. Each interface method just returns one of the static fields
 * below.
 */
package com.pelvario.diaodiao.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated meta info factory to provide Cursor for accessing properties of TestEntity.
 * Note that this is an internal class.
 */
public final class TestEntity_ implements EntityInfo<TestEntity> {
    @Override
    public Class<TestEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<TestEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TestEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TestEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TestEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final String __ENTITY_NAME = "TestEntity";
    public static final String __DB_NAME = "TestEntity";
    public static final int __ENTITY_ID = 1;
    public static final Class<TestEntity> __ENTITY_CLASS = TestEntity.class;
    /**
     * One Factory instance is shared by every cursor created for this entity.
     */
    public static final CursorFactory<TestEntity> __CURSOR_FACTORY = new TestEntityCursor.Factory();

    @Internal
    static final TestEntityIdGetter __ID_GETTER = new TestEntityIdGetter();

    /**
     * __INSTANCE must be initialized before id, because id's constructor receives it; if it were
     * moved below, id would get null.
     */
    public final static TestEntity_ __INSTANCE = new TestEntity_();

    /**
     * Ordinal 0 and property id 1 make it the first entry of __ALL_PROPERTIES, and true marks it
     * as the id property, which __ID_PROPERTY also points to.
     */
    public final static Property<TestEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public final static Property<TestEntity>[] __ALL_PROPERTIES = new Property[]{id};

    public final static Property<TestEntity> __ID_PROPERTY = id;


    @Internal
    static final class TestEntityIdGetter implements IdGetter<TestEntity> {
        /**
         * Like TestEntityCursor.getId, this maps a null id to 0, so the store sees the object as
         * not yet saved.
         */
        @Override
        public long getId(TestEntity object) {
            Long idValue = object.getId();
            return idValue != null ? idValue : 0;
        }
    }
}
