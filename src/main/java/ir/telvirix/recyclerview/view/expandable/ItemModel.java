/*
 * Immutable holder of a title and a description, each paired with an int background color, stored
 * as public final fields set once in the constructor.
 */
package ir.telvirix.recyclerview.view.expandable;

public class ItemModel {
    public final String Title;
    public final String Description;
    public final int TitleBackgroundColor;
    public final int DescriptionBackgroundColor;

    public ItemModel(String title, String description, int titleBackgroundColor, int descriptionBackgroundColor) {
        Title = title;
        Description = description;
        TitleBackgroundColor = titleBackgroundColor;
        DescriptionBackgroundColor = descriptionBackgroundColor;
    }
}
