/*
 * Named, dated folder whose items list starts empty and is created fresh for each instance.
 */
package app.model;

import java.util.ArrayList;

public final class Folder {
    public final String name;
    public final String date;
    public final ArrayList items;

    public Folder(String name, String date) {
        this.name = name;
        this.date = date;
        this.items = new ArrayList();
    }
}
