/*
 * Holds one collection's name, which is fixed when the object is created.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.models;

public class Collection {
    private final String collectionName;

    public Collection(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getCollectionName() {
        return collectionName;
    }

}
