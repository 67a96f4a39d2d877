package app.model;

/** A list item that tells which row type it is shown as. */
public interface SortableItem {
    int getSortIndex();
}
