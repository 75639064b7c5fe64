/*
 * Builds an ObjectBox store builder for a model whose only entity is TestEntity. It registers
 * TestEntity_.__INSTANCE together with the serialized model bytes from getModel.
 */
package com.pelvario.diaodiao.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(TestEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 2852755266419056650L);
        // Zero ids here record that the model has no indexes and no relations.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TestEntity");
        entityBuilder.id(1, 2852755266419056650L).lastPropertyId(1, 6527802153593725227L);
        entityBuilder.flags(1);
        // The id field is the entity's single property, and its ids repeat the lastPropertyId
        // given above.
        entityBuilder.property("id", 6).id(1, 6527802153593725227L).flags(3);
        // entityDone closes the entity before build serializes the whole model to bytes.
        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}
