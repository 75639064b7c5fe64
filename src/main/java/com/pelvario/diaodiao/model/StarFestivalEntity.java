/*
 * Bundles one FestivalEntity and one StarEntity so both travel as a single value. create stores
 * the two references as given.
 */
package com.pelvario.diaodiao.model;

public class StarFestivalEntity {
    public FestivalEntity festivalEntity;
    public StarEntity starEntity;

    public static StarFestivalEntity create(FestivalEntity festivalEntity, StarEntity starEntity) {
        StarFestivalEntity entity = new StarFestivalEntity();
        entity.festivalEntity = festivalEntity;
        entity.starEntity = starEntity;
        return entity;
    }
}
