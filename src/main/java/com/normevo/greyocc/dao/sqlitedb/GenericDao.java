/*
 * Generic contract for create, read, update, delete and save operations on one entity type T.
 */
package com.normevo.greyocc.dao.sqlitedb;

public interface GenericDao<T> {

    T create(T entity);

    T read(T entity);

    T update(T entity);

    void delete(T entity);

    void save(T entity);

    void deleteExtended(T entity);
}
