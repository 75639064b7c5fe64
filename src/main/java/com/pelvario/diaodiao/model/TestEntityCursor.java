/*
 * Links TestEntity to the ObjectBox native store. The nested Factory builds a cursor over a
 * transaction and a native cursor handle. put sends the entity's id to the native collect call,
 * then stores the id that comes back on the entity. A null id is sent as 0, which ObjectBox treats
 * as a new object that needs an id.
 */
package com.pelvario.diaodiao.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "TestEntity".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class TestEntityCursor extends Cursor<TestEntity> {
    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public final long getId(TestEntity entity) {
        long value;
        {
            Long idValue = entity.getId();
            value = idValue != null ? idValue : 0;
        }
        return value;
    }

    @Override
    public final long put(TestEntity entity) {
        Long idValue = entity.getId();
        // Only the id goes to the native call, because TestEntity_ lists no other property.
        long pk = idValue != null ? idValue : 0;
        long insertedId = collect004000(cursor, pk, 3, 0,0, 0, 0, 0,0, 0, 0);
        entity.setId(insertedId);
        return insertedId;
    }
    private final static TestEntity_.TestEntityIdGetter ID_GETTER = TestEntity_.__ID_GETTER;
    
    /** Internal usage only. */
    @Internal
    static final class Factory implements CursorFactory<TestEntity> {
        @Override
        public Cursor<TestEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TestEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public TestEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TestEntity_.__INSTANCE, boxStore);
    }
}
