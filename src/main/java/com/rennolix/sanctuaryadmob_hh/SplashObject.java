/*
 * Holds a splash object's state: whether it is open, a list of object ids, and an initially
 * inactive flag, with the id and type stored in lowercase.
 */
package com.rennolix.sanctuaryadmob_hh;

import java.util.ArrayList;

public class SplashObject extends GameObject {

    boolean splashOpened;
    ArrayList<String> objectIds;

    public SplashObject(String id, String name, String type) {
        super(id.toLowerCase(), name, type.toLowerCase());
        splashOpened = false;
        isActive = false;
        objectIds = new ArrayList<String>();
    }

    public void addToSplashObject(String objectName) {
        objectIds.add(objectName);
    }

    public void removeFromSplashObject(String object) {
        objectIds.remove(object);
    }

    public void removeSplashObject() {
        // Iterates over a copy so that removing from objectIds during the loop is allowed;
        // afterwards the list is null.
        for (String item : new ArrayList<String>(objectIds)) {
             removeFromSplashObject(item);
        }

        objectIds = null;
    }

    public ArrayList<String> getObjectIds() {
      return objectIds;
    }
}
